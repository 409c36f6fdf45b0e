/*
 * Holds the views of a translatable message row: an avatar, name and time texts, a translation
 * state view and the root LinearLayout. It also carries a public messageItem field of type
 * BaseTranslatableMessage, which this class never assigns, so it starts null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.BaseTranslatableMessage;

import com.galtavik.happy.module.chat.content.adapter.TranslationStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class TranslationItemBinding3 extends ViewDataBinding {
    public final RoundedImageView avatarImage;
    public final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final TranslationStateView translationState;
    public BaseTranslatableMessage messageItem;

    /**
     * nameText precedes timeText, and both are TextView. Passing them swapped compiles and binds
     * each view to the other's field.
     */
    public TranslationItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, TextView nameText, TextView timeText,
        TranslationStateView translationState, RoundedImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.translationState = translationState;
    }
}
