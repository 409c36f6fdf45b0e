/*
 * Covers its area with a shade and lets a listener cut holes in it. Each draw fills the view with
 * SHADOW_COLOR, then hands the listener the canvas and a paint set to SRC_OUT with HOLLOW_COLOR.
 * Shapes drawn with that paint clear the shade where they fall.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * <p>
 * <p>
 * HollowLayout: 镂空布局
 */

public class HollowLayout extends FrameLayout {

  private Paint mPaint;

  private Xfermode mXfermode;

  private OnDrawHollowListener onDrawHollowListener;

  private static final int HOLLOW_COLOR = 0;
  private static final int SHADOW_COLOR = 0xB3000000;


  private RectF mRectF;

  public HollowLayout(Context context) {
    this(context, null);
  }

  public HollowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HollowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // A software layer lets the xfermode act on this view's own pixels, and setWillNotDraw(false)
    // makes the layout call onDraw.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    setWillNotDraw(false);

    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (mRectF == null) {
      // Sized once at the first draw; later size changes keep the old rectangle.
      mRectF = new RectF(0, 0, getWidth(), getHeight());
    }
    mPaint.setXfermode(null);
    mPaint.setColor(SHADOW_COLOR);
    canvas.drawRect(mRectF, mPaint);
    mPaint.setXfermode(mXfermode);
    mPaint.setColor(HOLLOW_COLOR);

    if (onDrawHollowListener != null) {
      // Children are drawn after onDraw, so they appear above the shade and its holes.
      onDrawHollowListener.draw(canvas, mPaint);
    }
  }

  public void setOnDrawHollowListener(OnDrawHollowListener listener) {
    this.onDrawHollowListener = listener;
  }

  public interface OnDrawHollowListener {
    void draw(Canvas canvas, Paint paint);
  }
}
