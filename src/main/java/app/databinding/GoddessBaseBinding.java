/*
 * Gives typed access to a dialog's title, two description texts, a background image and two text
 * buttons, stored once by the constructor from views a subclass supplies. One more view,
 * contentLayout, is not passed in but is fetched from the root by id while the object is built.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the goddess dialog: title, descriptions, background and two buttons.
 */
public abstract class GoddessBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView friendDes;

    @NonNull
    public final android.widget.TextView friendSubDes;

    @NonNull
    public final android.widget.ImageView goddessBg;

    @NonNull
    public final android.widget.TextView goddessTitle;

    @NonNull
    public final android.widget.TextView tvClose;

    @NonNull
    public final android.widget.TextView tvRecharge;

    /** The text and buttons below the banner, looked up by id in the root. */
    public final View contentLayout = getRoot().findViewById(com.live.veegopro.chat.R.id.content_layout);

    /**
     * Field initializers such as contentLayout run right after super returns, so getRoot already
     * yields _root. If the layout has no view with the content_layout id, findViewById gives null
     * and contentLayout stays null.
     */
    public GoddessBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView friendDes,
            android.widget.TextView friendSubDes,
            android.widget.ImageView goddessBg,
            android.widget.TextView goddessTitle,
            android.widget.TextView tvClose,
            android.widget.TextView tvRecharge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friendDes = friendDes;
        this.friendSubDes = friendSubDes;
        this.goddessBg = goddessBg;
        this.goddessTitle = goddessTitle;
        this.tvClose = tvClose;
        this.tvRecharge = tvRecharge;
    }
}
