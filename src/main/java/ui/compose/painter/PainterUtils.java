/*
 * Keeps shared constants (a fixed zero-size Constraints value and an empty ImageCache) and a
 * composable helper returning a StateValue. rememberPainter returns a non-null argument as is. For
 * null, it reads LocalContext and remembers a StateValue built by StateValueBuilder, rebuilding it
 * when the context changes.
 */
package ui.compose.painter;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Constraints;

import app.request.StateValue;
import app.request.StateValueBuilder;

import app.size.ImageCache;
import app.size.SizeMode;

public abstract class PainterUtils {
    public static final ImageCache emptyCache;
    public static final long zeroConstraints;

    static {
        Constraints.Companion companion = Constraints.Companion;
        // fixed(0, 0) gives minimum and maximum width and height all equal to 0, kept in Compose's
        // packed long form.
        zeroConstraints = companion.fixed_JhjzzOo(0, 0);
        SizeMode defaultMode = SizeMode.DEFAULT;
        emptyCache = new ImageCache();
    }

    public static final StateValue rememberPainter(StateValue stateImage, Composer composer) {
        // Both return paths must close this group, which is why the early return ends it too.
        composer.startReplaceableGroup(1087186730);
        if (stateImage != null) {
            composer.endReplaceableGroup();
            return stateImage;
        }
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // A nested group holds the remembered value, so this path closes two groups before
        // returning.
        composer.startReplaceableGroup(-1245195153);
        boolean changed = composer.changed(context) | composer.changed(stateImage);
        Object rememberedValue = composer.rememberedValue();
        // The value is rebuilt when either input changed or nothing was remembered yet, as on the
        // first composition.
        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
            StateValueBuilder builder = new StateValueBuilder(context);
            builder.value = stateImage;
            rememberedValue = builder.build();
            composer.updateRememberedValue(rememberedValue);
        }
        StateValue result = (StateValue) rememberedValue;
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return result;
    }
}
