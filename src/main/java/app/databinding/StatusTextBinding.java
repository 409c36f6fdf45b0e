/*
 * Abstract binding that exposes a title text and a subtitle text as non-null final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class StatusTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Forwards the component, root and field count to ViewDataBinding first. Subclasses pass the
     * remaining views in this order, with the two TextViews last, title before subtitle.
     */
    public StatusTextBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final RoundedImageView avatar, final ImageView icon, final LinearLayout container, final TextView titleText, final TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
