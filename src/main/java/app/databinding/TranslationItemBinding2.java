/*
 * Abstract binding for a translatable message item with a button, a container, a title text and a
 * rounded avatar, plus a BaseTranslatableMessage view model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.BaseTranslatableMessage;

import com.galtavik.happy.module.chat.content.adapter.TranslationStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class TranslationItemBinding2 extends ViewDataBinding {
    public final Button button;
    public final LinearLayout container;
    public final RoundedImageView avatarImage;
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public BaseTranslatableMessage viewModel;
    public final TextView titleText;
    
    /**
     * The TranslationStateView argument is accepted but kept in no field. The views must be passed
     * in this order, with the avatar last.
     */
    public TranslationItemBinding2(final Object o, final View view, final int n, final Button button, final LinearLayout container, final TextView titleText, final TranslationStateView translationStateView, final RoundedImageView avatarImage) {
        super(o, view, n);
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
    }
}
