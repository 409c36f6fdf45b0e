/*
 * Binding base for a profile list item with a content layout, name, subtitle and detail text
 * views, a divider, a badge container and a rounded avatar. All seven views are stored as final
 * fields, and a nullable LinkMessage field stays null until it is assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProfileItemBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView detailText;

    @NonNull
    public final android.widget.LinearLayout badgeLayout;

    @NonNull
    public final com.galtavik.happy.ui.widgets.drawable.RoundedImageView avatarImage;

    @Nullable
    public app.chat.message.model.LinkMessage mViewModel;

    /**
     * Seven views arrive in layout order. Three are TextViews and two are LinearLayouts, so a
     * swapped argument compiles but binds the wrong view.
     */
    public AbstractProfileItemBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.LinearLayout contentLayout
        ,android.widget.TextView nameText
        ,android.view.View divider
        ,android.widget.TextView subtitleText
        ,android.widget.TextView detailText
        ,android.widget.LinearLayout badgeLayout
        ,com.galtavik.happy.ui.widgets.drawable.RoundedImageView avatarImage
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.badgeLayout = badgeLayout;
        this.avatarImage = avatarImage;
    }
}
