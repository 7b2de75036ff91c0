// Stand-in for SLF4J's Logger, under the name R8 left it: compile-only (no member is called).
package logging;

public interface LogSink {
}
