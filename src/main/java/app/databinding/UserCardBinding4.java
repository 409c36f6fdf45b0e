/*
 * Abstract binding for a card with a name text, a time text, a badge icon and a rounded avatar
 * inside a LinearLayout, plus a nullable MediaMessage held in the user field. Subclasses implement
 * setUser to receive that message, while the constructor takes only views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.message.model.MediaMessage;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class UserCardBinding4 extends ViewDataBinding {

    /**
     * Starts null because the constructor does not set it; setUser is the declared way to supply
     * it.
     */
    @Nullable
    public MediaMessage user;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final RoundedImageView avatar;

    public UserCardBinding4(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final TextView nameText, final LinearLayout container, final ImageView badge, final TextView timeText, final RoundedImageView avatar) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.container = container;
        this.badge = badge;
        this.timeText = timeText;
        this.avatar = avatar;
    }

    public abstract void setUser(@Nullable final MediaMessage User);

}
