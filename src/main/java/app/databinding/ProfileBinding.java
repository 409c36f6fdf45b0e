/*
 * Base binding for a profile-style row. Its layout variables (avatar URL, name, title, subtitle,
 * count, selected flag and a MatchFilterDialog) each have an abstract setter. The views include a
 * root and a content LinearLayout, an image, four text views and a divider. A concrete subclass
 * supplies the views and implements the setters that move each variable into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.match.overlay.MatchFilterDialog;

public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * Each variable field pairs with the setter of the same name below; the subclass's setter
     * assigns it.
     */
    public String avatarUrl;
    public String name;
    public String title;
    public String subtitle;
    /**
     * A primitive int, so it reads 0 until setCount is called.
     */
    public int count;
    /**
     * Reads false until setSelected is called.
     */
    public boolean selected;
    public MatchFilterDialog user;

    public final LinearLayout rootLayout;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final View divider;

    public ProfileBinding(Object component, View root, int fieldCount, LinearLayout root2, ImageView image, LinearLayout content,
                          TextView first, TextView second, TextView third, TextView fourth, View line) {
        super(component, root, fieldCount);
        this.rootLayout = root2;
        this.imageView = image;
        this.contentLayout = content;
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
        this.fourthText = fourth;
        this.divider = line;
    }

    public abstract void setName(String name);
    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);
    public abstract void setSelected(boolean selected);
    public abstract void setUser(MatchFilterDialog user);
    public abstract void setAvatarUrl(String avatarUrl);
    public abstract void setCount(int count);
}
