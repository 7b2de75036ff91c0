/*
 * Exposes one static CompositionLocal made with staticCompositionLocalOf, whose default value
 * comes from a d_2 built with 10.
 */
package ui.compose.painter;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class LocalPainter {
    public static final ProvidableCompositionLocal localPainter = CompositionLocalKt.staticCompositionLocalOf(new com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d_2(10));
}
