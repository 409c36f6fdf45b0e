/*
 * Abstract binding base that holds a frame, three rounded avatar views and a name text view, all
 * passed in by a subclass constructor and kept as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarGridBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RoundedImageView avatar1;
    @NonNull
    public final RoundedImageView avatar2;
    @NonNull
    public final RoundedImageView avatar3;
    @NonNull
    public final TextView name;

    public AvatarGridBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frame, RoundedImageView avatar_1, RoundedImageView avatar_2
        , RoundedImageView avatar_3, TextView name) {
        // The local field count goes to ViewDataBinding unchanged. The @NonNull marks are not
        // checked here, so a null view is stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.avatar1 = avatar_1;
        this.avatar2 = avatar_2;
        this.avatar3 = avatar_3;
        this.name = name;
    }
}
