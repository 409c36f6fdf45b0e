/*
 * Holds the title text, an icon image and the subtitle text of an action bar layout for a data
 * binding, plus a public click listener field and an abstract setClickListener for subclasses to
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;

    public abstract void setClickListener(View.OnClickListener l);

    /**
     * Of the nine views passed in, only title, menu and subtitle are stored, so iconImage holds
     * the view passed as menu rather than backward or any of the action images.
     */
    public ActionBarBinding(Object bindingComponent, View root, int localFieldCount,
                            ConstraintLayout content,
                            TextView title, ImageView backward,
                            ImageView menu, ImageView action0, ImageView action1,
                            ImageView action2, ImageView action3, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
        this.iconImage = menu;
        this.subtitleText = subtitle;
    }

    public View.OnClickListener clickListener;
}
