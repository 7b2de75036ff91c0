// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Alignment;
import com.moloco.sdk.internal.ortb.model.d0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c;

public class k_2 {
    public k_2(Alignment location, PaddingValues contentPadding, c viewEvent, z_2 countdownStyle, long animationDuration,
            long animationDelay, long countdownDuration, d0_2 countdownButtonData) {}
}
