/*
 * Draw callback for a hollow layout that paints two rounded rectangles, an outer and an inner one,
 * with one corner radius and the paint the layout supplies.
 */
package app.camera.filter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galtavik.happy.module.live.MiAnchorVideosActivity;
import com.galtavik.happy.ui.widgets.HollowLayout;

public class HollowRoundRectDrawer implements HollowLayout.OnDrawHollowListener {
    public final RectF outerRect;
    public final int roundRectRadius;
    public final RectF innerRect;

    /**
     * The activity argument is not kept; only the two rectangles and the radius are stored for
     * drawing.
     */
    public HollowRoundRectDrawer(MiAnchorVideosActivity cameraFragment, RectF outerRect, int roundRectRadius, RectF innerRect) {
        this.outerRect = outerRect;
        this.roundRectRadius = roundRectRadius;
        this.innerRect = innerRect;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The same radius is used for x and y, so corners are circular arcs; the outer rectangle
        // is drawn before the inner one.
        canvas.drawRoundRect(outerRect, roundRectRadius, roundRectRadius, paint);
        canvas.drawRoundRect(innerRect, roundRectRadius, roundRectRadius, paint);
    }
}
