/*
 * One installed app choice. The icon and label start null and are filled in only when the package
 * lookup succeeds.
 */
package app.payment.ui;

import android.graphics.drawable.Drawable;

public class UpiAppItem {
    public String packageName;
    public Drawable icon;
    public boolean selected;
    public String label;
    public UpiAppItem(String packageName, boolean selected) {
        this.packageName = packageName;
        this.selected = selected;
    }
}
