/*
 * Static lookup table from an EventHandlerType ordinal to a switch case number, filled once when
 * the class is initialized.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandlerType;

public abstract class EventHandlerSwitchMap {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$EventHandlerType;

    static {
        // Sized to the enum's constant count. Ordinal 1 maps to case 1, ordinal 0 maps to case 2,
        // and every other ordinal stays 0.
        int[] map = new int[EventHandlerType.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$templates$renderer$events$handlers$EventHandlerType = map;
    }
}
