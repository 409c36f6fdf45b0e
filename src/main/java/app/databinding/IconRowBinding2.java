/*
 * Abstract binding for an icon row: a title text and an AppCompatImageView in a RelativeLayout,
 * plus a nullable Range value.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.permission.Range;

public abstract class IconRowBinding2 extends ViewDataBinding {

    /**
     * Nullable and not set by the constructor, so it starts null until assigned.
     */
    @Nullable
    public Range range;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final RelativeLayout container;

    /**
     * There is no range parameter; the constructor stores only the three views.
     */
    public IconRowBinding2(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final TextView titleText, final AppCompatImageView iconView, final RelativeLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.container = container;
    }

}
