/*
 * Abstract source of a Compose Painter, leaving createPainter to subclasses.
 */
package ui.compose.painter;

import androidx.compose.ui.graphics.painter.Painter;

public abstract class PainterHolder {
    public abstract Painter createPainter();
}
