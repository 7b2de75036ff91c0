// Stand-in for media3's handler-thread supplier of AsynchronousMediaCodecAdapter.Factory, under the name R8 left it: compile-only.
package codecadapter;

public class HandlerThreadSupplier {
    public HandlerThreadSupplier(int trackType, int index) {}
    public Object get() { return null; }
}
