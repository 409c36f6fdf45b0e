/*
 * onSizeChanged centres a square whose side is the view's shorter side, and every resize recentres
 * it. Touch moves the square by the finger's delta, clamped to the view. onDraw paints four shaded
 * strips around the square and then its outline. getCropRect returns the live rectangle, not a
 * copy, so callers see later drags. lastX and lastY carry the previous touch point from one event
 * to the next.
 */
package com.galtavik.happy.module.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The square crop frame over the photo on the crop screen: as wide as the view's shorter side,
 * centred at first, and moved by dragging. The area outside the frame is dimmed.
 */
public class CropView extends View {

    public final RectF cropRect = new RectF();
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX;
    public float lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp converted to pixels, so on a screen with density 3 it is 6 px wide.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The frame in this view's coordinates. */
    public RectF getCropRect() {
        return cropRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Worked example: a 1080x1920 view gives side 1080 and the rectangle (0, 420, 1080, 1500).
        float side = Math.min(w, h);
        cropRect.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The four strips cover everything outside the frame without overlap. The top and bottom
        // strips span the full width, and the left and right strips span only the frame's height.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, shadePaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The clamp keeps the frame inside the view. With left at 0, a move of -30 gives dx 0.
            // When the side equals the width, only vertical moves remain possible.
            float dx = Math.max(-cropRect.left, Math.min(event.getX() - lastX, getWidth() - cropRect.right));
            float dy = Math.max(-cropRect.top, Math.min(event.getY() - lastY, getHeight() - cropRect.bottom));
            cropRect.offset(dx, dy);
            invalidate();
        }
        // The last point is updated on every action, including DOWN, so the first MOVE delta is
        // measured from the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true for ACTION_DOWN is what keeps the view receiving the rest of the gesture.
        return true;
    }
}
