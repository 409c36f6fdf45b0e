/*
 * Abstract base for chat-message cards. Its constructor inflates the named layout into a new
 * LinearLayout container and then calls initViews. bindData must be called separately afterward.
 */
package chat.faq.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.chat.model.ChatMessage;
import app.util.ResourceHelper;

public abstract class BaseCardView {
    public Context context;
    public LinearLayout container;
    public ChatMessage message;

    public abstract void bindData();

    public abstract void initViews();

    public BaseCardView(Context context, ChatMessage message, String layoutResource) {
        this.context = context;
        this.message = message;
        int resId = ResourceHelper.getResourceId(context, "layout", layoutResource);
        this.container = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        inflater.inflate(resId, this.container, true);
        // initViews runs inside this superclass constructor, before subclass field initializers
        // run, so subclass fields assigned in initViews must not have initializers, or those will
        // overwrite them.
        initViews();
    }
}
