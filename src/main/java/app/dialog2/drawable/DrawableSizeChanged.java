package app.dialog2.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * Shows another drawable at a fixed size: the given width and height are reported as its
 * intrinsic size, so compound drawables are laid out at that size.
 */
public class DrawableSizeChanged extends InsetDrawable {
    private final int width;
    private final int height;

    public DrawableSizeChanged(Drawable drawable, int width, int height) {
        super(drawable, 0);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
