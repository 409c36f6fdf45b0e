/*
 * Abstract binding for a picture message item with a send state view, a status icon and a rounded
 * avatar, plus a URL variable and a PictureMessage view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.PictureMessage;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class SendStateBinding extends ViewDataBinding {
    public final SendStateView sendStateView;
    public final ImageView statusIcon;
    public final RoundedImageView avatarImage;
    /**
     * Set through the abstract setUrl. viewModel below has no setter in this class, so it stays
     * null until it is assigned directly or by a subclass.
     */
    public String url;
    public PictureMessage viewModel;
    
    public SendStateBinding(final Object o, final View view, final int n, final SendStateView sendStateView, final ImageView statusIcon, final RoundedImageView avatarImage) {
        super(o, view, n);
        this.sendStateView = sendStateView;
        this.statusIcon = statusIcon;
        this.avatarImage = avatarImage;
    }
    
    public abstract void setUrl(final String p0);
}
