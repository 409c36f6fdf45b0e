/*
 * Adds a view, its left/top position, an animator and an animation counter to the point holder,
 * and orders points so that idle ones sort before animating ones, with ties broken by animator
 * count.
 */
package app.goddess.ui;

import android.animation.Animator;
import android.view.View;

public class ViewPoint extends Point2 implements Comparable{
    public View view;
    public int left;
    public int top;
    public Animator animator;
    public boolean animating = false;
    public int animatorCount = 0;


    /**
     * For example, an idle point compared with an animating one returns -1. Two idle points with
     * counts 5 and 2 return 3, so the lower count sorts first. The argument must be a ViewPoint,
     * or the cast throws.
     */
    @Override
    public int compareTo(Object o) {
        if (animating) {
            if (!((ViewPoint) o).animating) {
                return 1;
            } else {
                return animatorCount - ((ViewPoint) o).animatorCount;
            }
        } else {
            if (((ViewPoint) o).animating) {
                return -1;
            } else {
                return animatorCount - ((ViewPoint) o).animatorCount;
            }
        }
    }

    @Override
    public String toString() {
        return "BitmapPoint{" +
                "view=" + view +
                ", left=" + left +
                ", top=" + top +
                ", animator=" + animator +
                ", isAnimator=" + animating +
                ", animatorCount=" + animatorCount +
                '}';
    }
}
