/*
 * Wraps a ServiceLoader lookup of ProviderLookup implementations, bound to a given class loader,
 * as a PrivilegedAction.
 */
package app.auth.spi;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

import service.ProviderLookup;

public final class ServiceLoaderAction implements PrivilegedAction {
   public final ClassLoader loader;

   public ServiceLoaderAction(ClassLoader loader) {
      this.loader = loader;
   }

   @Override
   public final Object run() {
      // Returns the lazy loader itself, so providers are created only when it is iterated.
      return ServiceLoader.load(ProviderLookup.class, this.loader);
   }
}
