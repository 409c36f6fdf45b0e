/*
 * Clips the image to a rounded rectangle or an oval inside the padding, then strokes an optional
 * border on top. Shape values come from optional layout attributes looked up by name at runtime.
 * Each setter stores its value and invalidates, so the next onDraw rebuilds the clip path from the
 * current size.
 */
package com.galtavik.happy.ui.widgets.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn with rounded corners (or as an oval) and an optional border. The layout may set
 * riv_corner_radius, riv_oval, riv_border_width and riv_border_color when the app declares them.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Radius in pixels, used for both the x and y of every corner; it is ignored while oval is
     * true.
     */
    private float cornerRadius;
    private boolean oval;
    private float borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke style makes the border draw as an outline rather than a filled shape.
        borderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            TypedArray a = styled(attrs, "riv_corner_radius");
            cornerRadius = a == null ? 0 : a.getDimension(0, 0);
            a = styled(attrs, "riv_oval");
            oval = a != null && a.getBoolean(0, false);
            a = styled(attrs, "riv_border_width");
            borderWidth = a == null ? 0 : a.getDimension(0, 0);
            a = styled(attrs, "riv_border_color");
            borderPaint.setColor(a == null ? 0xFF000000 : a.getColor(0, 0xFF000000));
        }
    }

    /** The layout's value of one app attribute, or null when the app declares no such attribute. */
    private TypedArray styled(AttributeSet attrs, String name) {
        // Looks the attribute up by name in the app package; 0 means the app never declared it.
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        // The array holds a single attribute, so callers read its value at index 0.
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public boolean isOval() {
        return oval;
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The content area inside the padding is rebuilt on every draw, so size or padding changes
        // are picked up and the previous draw's border inset is undone.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // The clip applies only to the image; restoring before the border lets the stroke draw on
        // the unclipped canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke straddles its path, so insetting by half the width keeps it inside the
            // bounds. A width of 4 gives an inset of 2, and the stroke covers 0 to 4 pixels in
            // from the edge.
            float inset = borderWidth / 2;
            bounds.inset(inset, inset);
            if (oval) {
                canvas.drawOval(bounds, borderPaint);
            } else {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
