/*
 * Evaluates a cubic Bézier curve from the start PointF to the end PointF through two fixed control
 * points, for use by a value animator.
 */
package app.dialog2;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {

    public PointF controlPoint1, controlPoint2;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        float tt = 1 - t;

        PointF point = new PointF();

        // The Bernstein weights are (1−t)³, 3(1−t)²t, 3(1−t)t² and t³, which are 0.125, 0.375,
        // 0.375 and 0.125 at t=0.5. So start (0,0), controls (0,100) and (100,100), and end
        // (100,0) give (50, 75).
        point.x = (start.x) * tt * tt * tt
                + (controlPoint1.x) * 3 * tt * tt * t
                + (controlPoint2.x) * 3 * tt * t * t
                + (end.x) * t * t * t;
        point.y = (start.y) * tt * tt * tt
                + (controlPoint1.y) * 3 * tt * tt * t
                + (controlPoint2.y) * 3 * tt * t * t
                + (end.y) * t * t * t;
        return point;
    }
}
