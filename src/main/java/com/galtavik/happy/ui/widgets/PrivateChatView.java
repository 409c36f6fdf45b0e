/*
 * Draws four gradient bands that fade inward from the view's edges, plus one line of centred text.
 * Each time the view becomes visible, the band layer fades in over 800 ms while the text fades in,
 * holds and fades out over 4000 ms. onSizeChanged builds the shaders and text position that onDraw
 * uses, and the animators only change the two alpha fields and request a redraw.
 */
package com.galtavik.happy.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.util2.AppUtils;

import com.live.veegopro.chat.R;

public class PrivateChatView extends View {

    /**
     * Cached in onSizeChanged for onDraw and the shaders.
     */
    private int width;
    private int height;

    private Paint mPaint;
    private Paint textPaint;

    private int startColor, endColor;
    /**
     * Depth of each edge band, 56dp converted to pixels.
     */
    private int gradientHeight;

    private LinearGradient mLinearGradientTop;
    private LinearGradient mLinearGradientLeft;
    private LinearGradient mLinearGradientRight;
    private LinearGradient mLinearGradientBottom;

    //透明度动画
    private ValueAnimator alphaAnimate;
    private int textAlpha = 0;
    private int layerAlpha = 0;
    /**
     * Save count returned by saveLayerAlpha, which restoreToCount needs to undo the layer.
     */
    private int layer;

    private int textStartX, textStartY;

    private String text;

    //设置当前View的可见状态触发的动作
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes visibility, so the animations
        // restart on every such change to VISIBLE.
        if (visibility == VISIBLE) {
            alphaAnimate();
        }
    }

    private ValueAnimator layerAnimator;

    private void alphaAnimate() {

        // A running layer animation is cancelled first so that two animators do not write
        // layerAlpha at once.
        if (layerAnimator != null && layerAnimator.isRunning()) {
            layerAnimator.cancel();
        }

        layerAnimator = ValueAnimator.ofInt(0, 255);
        layerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layerAlpha = (int) animation.getAnimatedValue();
                // postInvalidate makes onDraw read the new alpha.
                postInvalidate();
            }
        });
        layerAnimator.setDuration(800);
        layerAnimator.start();


        // The six values split progress into five equal segments: the text fades in over the first
        // fifth, stays opaque for three fifths and fades out over the last.
        ValueAnimator textViewAnimator = ValueAnimator.ofInt(0, 255, 255, 255, 255, 0);
        textViewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                textAlpha = val;
                postInvalidate();

            }
        });
        textViewAnimator.setDuration(4000);
        textViewAnimator.start();
    }

    public PrivateChatView(Context context) {
        super(context);
        init();
    }

    public PrivateChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivateChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        startColor = Color.parseColor("#3DB00083");
        endColor = Color.parseColor("#00D800B9");
        gradientHeight = AppUtils.dipToPx(getContext(), 56);
        text = getResources().getString(R.string.private_chat_started);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        // 18sp converted to pixels for the current display.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getContext().getResources().getDisplayMetrics()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything drawn before restoreToCount is composited at layerAlpha, so one value fades
        // all four bands together.
        layer = canvas.saveLayerAlpha(0, 0, width, height, layerAlpha);
        mPaint.setShader(mLinearGradientTop);
        canvas.drawRect(0, 0, width, gradientHeight, mPaint);
        //画左边的渐变矩形
        mPaint.setShader(mLinearGradientLeft);
        canvas.drawRect(0, 0, gradientHeight, height, mPaint);
        //画右边的渐变矩形
        mPaint.setShader(mLinearGradientRight);
        canvas.drawRect(width - gradientHeight, 0, width, height, mPaint);
        //画下面渐变的矩形
        mPaint.setShader(mLinearGradientBottom);
        canvas.drawRect(0, height - gradientHeight, width, height, mPaint);
        // The text is drawn after the layer is restored, so only textAlpha affects it.
        canvas.restoreToCount(layer);


        // Drawing is skipped while the text is fully transparent.
        if (textAlpha != 0) {
            textPaint.setAlpha(textAlpha);
            canvas.drawText(text, textStartX, textStartY, textPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shaders depend on the size, so they are rebuilt here. Top and left run from
        // startColor at the outer edge to endColor inward, and right and bottom list the colours
        // reversed to get the same outward-to-inward order.
        width = getWidth();
        height = getHeight();
        //画上边部分的矩形
        mLinearGradientTop = new LinearGradient(0, 0, 0,
                gradientHeight, new int[]{startColor,
                endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        //画左边的渐变矩形
        mLinearGradientLeft = new LinearGradient(0, 0, gradientHeight,
                0, new int[]{startColor, endColor},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        //画右边的渐变矩形
        mLinearGradientRight = new LinearGradient(
                width - gradientHeight, 0, width,
                0, new int[]{endColor, startColor},
                new float[]{0, 1}, Shader.TileMode.CLAMP);

        //画下面渐变的矩形
        mLinearGradientBottom = new LinearGradient(
                0, height - gradientHeight, 0,
                height, new int[]{endColor, startColor},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        // Centres the text horizontally; a width of 1080 and text 400 wide give x = 340.
        textStartX = (int) ((width - textPaint.measureText(text)) / 2);
        // drawText treats y as the baseline, so the text sits just above the vertical centre.
        textStartY = height / 2;
    }
}
