/*
 * Abstract DrawableCallback that declares no members, so subclasses supply every callback method.
 */
package ui.compose.painter;

import app.target.DrawableCallback;

public abstract class ImageState implements DrawableCallback {}
