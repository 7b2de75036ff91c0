/*
 * Declares a single lookup that maps a name to a LogSink.
 */
package app.auth.spi;

import logging.LogSink;

public interface ProviderFinder {
   LogSink findProvider(String name);
}
