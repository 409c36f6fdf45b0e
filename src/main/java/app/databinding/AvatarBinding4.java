/*
 * Abstract data binding base that keeps the avatar and badge image views handed in by a subclass
 * constructor and leaves setting the avatar URL to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding4 extends ViewDataBinding {

    public String avatarUrl;
    public final ImageView avatar;
    public final ImageView badge;

    public AvatarBinding4(Object component, View root, int varCount, FrameLayout root1, ImageView avatar, ImageView badge) {
        super(component, root, varCount);
        this.avatar = avatar;
        this.badge = badge;
    }

    public abstract void setAvatarUrl(String url);

}
