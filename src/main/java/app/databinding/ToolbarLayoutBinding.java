/*
 * Abstract binding for a toolbar layout: a back icon, left and right FrameLayout slots, a centre
 * LinearLayout, and title and subtitle texts, all in a RelativeLayout root. Subclasses pass the
 * views in, and callers read them from the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final LinearLayout centerContainer;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout rightContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Neighbouring parameters share types (two ImageViews, two FrameLayouts, two TextViews), so
     * subclasses must keep this exact order; a swap would still compile but wire the wrong view.
     */
    public ToolbarLayoutBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final ImageView backIcon, final ImageView iconView, final FrameLayout leftContainer, final LinearLayout centerContainer, final RelativeLayout rootLayout, final FrameLayout rightContainer, final TextView titleText, final TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.leftContainer = leftContainer;
        this.centerContainer = centerContainer;
        this.rootLayout = rootLayout;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
