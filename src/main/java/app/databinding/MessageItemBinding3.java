/*
 * Abstract data binding base for a message row. It stores the avatar, status and media icons, a
 * progress bar and two text views, plus title and message variables that subclasses set through
 * the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.TranslatableMediaMessage;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class MessageItemBinding3 extends ViewDataBinding {

    /**
     * Unlike the view fields, these variables are not final and hold null until something assigns
     * them.
     */
    public String title;
    public TranslatableMediaMessage message;
    public final RoundedImageView avatar;
    public final ImageView statusIcon;
    public final ImageView mediaIcon;
    public final ProgressBar progress;
    public final TextView timeText;
    public final TextView nameText;

    public MessageItemBinding3(Object component, View root, int varCount, RoundedImageView avatar, ImageView statusIcon, ImageView mediaIcon, LinearLayout avatarContainer, ProgressBar progress, TextView timeText, TextView nameText) {
        super(component, root, varCount);
        this.avatar = avatar;
        this.statusIcon = statusIcon;
        this.mediaIcon = mediaIcon;
        this.progress = progress;
        this.timeText = timeText;
        this.nameText = nameText;
    }

    public abstract void setMessage(TranslatableMediaMessage message);

    public abstract void setTitle(String title);

}
