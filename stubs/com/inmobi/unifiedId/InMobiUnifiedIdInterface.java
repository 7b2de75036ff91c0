// Compile-only stand-in for the InMobi SDK: only the members the code names, with empty bodies.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
