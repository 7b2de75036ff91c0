/*
 * Holds one process-wide MDC adapter in a static field, set once when the class initializes from
 * the provider that ProviderLocator.find returns, or from a fallback built with 15 when no
 * provider is found.
 */
package app.auth.spi;

import app.bridge.TaggedHolder;
import app.heartbeat.MediaCodecAdapterFactory;
import logging.Logger;
import mdc.MdcAdapter;
import service.ProviderLookup;

public abstract class MdcAdapterHolder {
   public static MdcAdapter adapter;

   static
   {
      ProviderLookup provider = ProviderLocator.find();
      if (provider != null) {
         // A nonzero kind casts the provider's adapter to TaggedHolder, and zero casts it to
         // MediaCodecAdapterFactory.
         if (provider.kind != 0) {
            adapter = (TaggedHolder)provider.mdcAdapter;
         } else {
            adapter = (MediaCodecAdapterFactory)provider.mdcAdapter;
         }
      } else {
         Logger.report("Failed to find provider.");
         Logger.report("Defaulting to no-operation MDCAdapter implementation.");
         adapter = new MediaCodecAdapterFactory(15);
      }
   }
}
