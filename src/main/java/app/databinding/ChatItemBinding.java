/*
 * Abstract data binding base for a list row that keeps a container, one image view and three text
 * views from its constructor. The fields are final, so the views a subclass passes cannot be
 * swapped later.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ChatItemBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView countText;

    public ChatItemBinding(Object component, View root, int varCount, ConstraintLayout container, ImageView countIcon, RoundedImageView avatarIcon, ImageView avatarGift, ImageView vip, ImageView country, LinearLayout userTag, LinearLayout labelTags, LinearLayout stateLayout, TextView nameText, TextView timeText, TextView countText) {
        super(component, root, varCount);
        this.container = container;
        // avatar is filled from the avatarGift argument, not from avatarIcon.
        this.avatar = avatarGift;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
    }

}
