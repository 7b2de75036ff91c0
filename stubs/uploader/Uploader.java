// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package uploader;

public class Uploader {
    public Uploader(Object context, Object backendRegistry, Object eventStore, Object workScheduler, Object executor, Object guard, Object clock, Object uptimeClock, Object healthMetricsStore) {}
}
