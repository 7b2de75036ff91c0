// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package app.device;

public class StorageInfo {
    public StorageInfo(String totalSpace, String freeSpace) {}
}
