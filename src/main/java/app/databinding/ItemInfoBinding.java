/*
 * Holds an avatar image and name and time texts for a data binding. The actionIcon image passed to
 * the constructor is accepted but not stored, so only three views are reachable through fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView timeText;

    public ItemInfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatar, ImageView actionIcon, TextView nameText, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
    }

}
