package app.auth.spi;

/**
 * Returns the provider registered under the given name.
 */
public interface ProviderFinder {
   Provider findProvider(String name);
}
