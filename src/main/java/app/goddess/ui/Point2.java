/*
 * Holds a point's centre, radius, angle and dx step as plain mutable data, starting with dx 0.8
 * and radius 0.
 */
package app.goddess.ui;

public class Point2 {
    public float dx = 0.8f;
    public float radius = 0;
    public int angle;

    public int centerX;
    public int centerY;

    @Override
    public String toString() {
        // The alpha in the text is the constant 255, not a field.
        return "Point{" +
                "dx=" + dx +
                ", alpha=" + 255 +
                ", radius=" + radius +
                ", angle=" + angle +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                '}';
    }
}
