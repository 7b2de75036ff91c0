/*
 * Captures every argument of ImageComposable.render so that it can be replayed later with just a
 * Composer. invoke calls render with the stored painter source, modifier, loader, alignment,
 * content scale and flags, then returns Unit.
 */
package ui.compose.painter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import app.functions.BinaryAction;
import app.functions.Consumer;

import app.lang.Unit;

public final class PainterComposableLambda implements BinaryAction {
    public final PainterSource painterSource;
    public final Modifier modifier;
    public final Consumer loader;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final int flags;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * Values are stored exactly as given and reused unchanged on each invoke.
     */
    public PainterComposableLambda(PainterSource painterSource, Modifier modifier, Consumer loader, Alignment alignment, ContentScale contentScale, int flags, int changedFlags, int changedFlags1) {
        this.painterSource = painterSource;
        this.modifier = modifier;
        this.loader = loader;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // changedObject is ignored; the changed masks come from the captured values, with the
        // lowest bit of changedFlags set before updateChangedFlags.
        ImageComposable.render(this.painterSource, this.modifier, this.loader, this.alignment, this.contentScale, this.flags, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
        return Unit.INSTANCE;
    }
}
