/*
 * Mutable pair of integer bounds, min and max, used as the items of the permission rows.
 */
package app.permission;

public class Range {
    public int min;
    public int max;
    public Range(int min, int max, int iconId) {
        this.min = min;
        this.max = max;
    }

}
