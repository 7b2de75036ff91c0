// Stand-in for SLF4J's ILoggerFactory, under the name R8 left it: compile-only.
package logging;

public interface LoggerSource {
    LogSink findProvider(String name);
}
