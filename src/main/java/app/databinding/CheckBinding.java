/*
 * Abstract binding for a row with a check box, icon, title and description, plus a Boolean checked
 * variable set through the abstract setChecked.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView titleText;
    public final ImageView iconView;
    public final TextView descText;
    /**
     * Boxed rather than primitive, so it is null until something assigns it, not false.
     */
    public Boolean checked;
    
    /**
     * The LinearLayout argument is accepted but kept in no field, so callers must still pass it
     * between iconView and descText.
     */
    public CheckBinding(final Object o, final View view, final int n, final CheckBox checkBox, final TextView titleText, final ImageView iconView, final LinearLayout linearLayout, final TextView descText) {
        super(o, view, n);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.iconView = iconView;
        this.descText = descText;
    }
    
    public abstract void setChecked(final Boolean p0);
}
