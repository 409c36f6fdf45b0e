/*
 * Draws an outer and an inner oval with the paint HollowLayout supplies. Both rectangles are held
 * by reference, so changes the caller makes to them appear on the next draw.
 */
package app.chat.unlock;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galtavik.happy.ui.widgets.HollowLayout;

public class OvalHollowRenderer implements HollowLayout.OnDrawHollowListener {
    public final RectF outerOval;
    public final RectF innerOval;
    public OvalHollowRenderer(ChatRoomMessageFragment host, RectF outerOval, RectF innerOval) {
        super();
        this.outerOval = outerOval;
        this.innerOval = innerOval;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawOval(outerOval, paint);
        canvas.drawOval(innerOval, paint);
    }
}
