/*
 * Abstract binding base for a row with an icon, left and right texts, a right-side
 * AppCompatImageView and dividers above and below, all kept as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    public SettingItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomDivider, ImageView icon, AppCompatImageView rightIcon, LinearLayout root
        , View topDivider, TextView leftText, TextView rightText) {
        // Two pairs of parameters share a type: the two dividers are View and the two texts are
        // TextView. A caller that swaps either pair compiles but binds the wrong view;
        // SettingItemBinding2 passes them by slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.icon = icon;
        this.rightIcon = rightIcon;
        this.root = root;
        this.topDivider = topDivider;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
