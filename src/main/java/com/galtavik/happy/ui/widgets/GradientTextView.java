/*
 * Draws its text itself, centred, with a two-colour horizontal LinearGradient shader instead of a
 * solid colour.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private LinearGradient mLinearGradient;
    //处理这个类，绘制文本使用到了文本的边界矩形
    private Rect mTextBound = new Rect();

    //重写构造函数，设置了attrs参数，为了在布局文件调用的时候时候设置属性值
    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int mViewWidth = getMeasuredWidth();
        // The gradient spans 0 to the measured width at first draw and is then kept, so a later
        // width change does not rescale it.
        if (mLinearGradient == null) {
            //在控件绘制之前初始化LinearGradient
            mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[]{
                    0xFFEE5EC7, 0xFFF8425C}, null, Shader.TileMode.REPEAT);
        }
        Paint paint = getPaint();
        //获取文本
        String text = getText().toString();
        //获取文本边界矩形
        paint.getTextBounds(text, 0, text.length(), mTextBound);
        //设置渐变Shader
        paint.setShader(mLinearGradient);
        //确定在控件中x轴开始绘制的位置，目的是为了使文本居中。
        float startX = getMeasuredWidth() / 2 - mTextBound.width() / 2;
        // The baseline centres the text bounds vertically: a view height of 100 and a bound height
        // of 40 give 50 + 20 = 70.
        int baseline = getMeasuredHeight() / 2 + mTextBound.height() / 2;
        //绘制文本
        canvas.drawText(text, startX, baseline, paint);
    }
}
