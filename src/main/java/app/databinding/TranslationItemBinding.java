/*
 * Base binding for a translated message row. It holds a LinearLayout, a text view and a rounded
 * avatar, plus a ReplyMessage variable. A subclass supplies the views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.ReplyMessage;
import com.galtavik.happy.module.chat.content.adapter.TranslationStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class TranslationItemBinding extends ViewDataBinding {
    /**
     * Layout variable with no setter declared here, so callers or subclasses assign it directly.
     */
    public ReplyMessage state;

    public final LinearLayout linearLayout;
    public final TextView textView;
    public final RoundedImageView avatarImage;

    /**
     * The component, root and fieldCount go to ViewDataBinding; the layout, text and avatar
     * arguments are stored in their fields.
     */
    public TranslationItemBinding(Object component, View root, int fieldCount, LinearLayout layout, TextView text, TranslationStateView stateView,
                       RoundedImageView avatar) {
        super(component, root, fieldCount);
        this.linearLayout = layout;
        this.textView = text;
        this.avatarImage = avatar;
    }

}
