/*
 * Holds typed references to a message header view, a LinearLayout and a messages pager for a
 * data-binding layout. A subclass supplies them through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.messages.MessagesViewPager;
import com.galtavik.happy.ui.widgets.HeadViewMessage;

public abstract class MessagesBinding extends ViewDataBinding {

    public final HeadViewMessage headView;
    public final LinearLayout linearLayout;
    public final MessagesViewPager messagesPager;

    /**
     * The component, root and fieldCount go to ViewDataBinding; the three views are stored as they
     * are given.
     */
    public MessagesBinding(Object component, View root, int fieldCount, HeadViewMessage head, LinearLayout root2, MessagesViewPager messages) {
        super(component, root, fieldCount);
        this.headView = head;
        this.linearLayout = root2;
        this.messagesPager = messages;
    }

}
