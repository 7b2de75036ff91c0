// Stand-in for SLF4J's NOPLogger, under the name R8 left it: a logger that drops everything.
package nologging;

import logging.LogSink;

public final class SilentLogSink implements LogSink {
    public static final SilentLogSink INSTANCE = new SilentLogSink();

    private SilentLogSink() {
    }
}
