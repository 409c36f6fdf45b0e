/*
 * Abstract binding base that keeps a CountDownView, a MessageChatHeader and a RecyclerView list as
 * final fields from its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.CountDownView;

public abstract class ChatHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final CountDownView countDown;
    @NonNull
    public final MessageChatHeader header;
    @NonNull
    public final RecyclerView list;

    public ChatHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CountDownView countDown, MessageChatHeader header, LinearLayout root
        , RecyclerView list) {
        // The LinearLayout root argument is accepted but not stored. Only the other three views
        // get fields, and they are assigned exactly as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.countDown = countDown;
        this.header = header;
        this.list = list;
    }
}
