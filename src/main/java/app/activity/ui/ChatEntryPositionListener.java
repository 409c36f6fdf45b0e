/*
 * Keeps a companion container attached to a draggable chat entry icon. On each position change it
 * may first trigger the presenter's fade-out, then places the container just right of the icon and
 * 20 dp below the reported y.
 */
package app.activity.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.activity.contract.ActivityActionListener;
import app.activity.contract.ItemCountSource;
import app.billing.gems.SessionManager;
import app.util2.AppUtils;

import com.galtavik.happy.module.activities.view.ChatEntryView;

public final class ChatEntryPositionListener implements ChatEntryView.PositionListener {
    public final ChatEntryPresenter owner;
    public final ItemCountSource entry;
    public final ViewDataBinding binding;
    public final ViewGroup container;
    public final ChatEntryView chatEntryView;
    public final Activity activity;

    public ChatEntryPositionListener(ChatEntryPresenter owner, ItemCountSource entry, ViewDataBinding binding, ViewGroup container, ChatEntryView chatEntryView, Activity activity) {
        this.owner = owner;
        this.entry = entry;
        this.binding = binding;
        this.container = container;
        this.chatEntryView = chatEntryView;
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(float x, float y) {
        ChatEntryPresenter owner = this.owner;
        ItemCountSource entry = this.entry;
        ViewDataBinding binding = this.binding;
        ViewGroup container = this.container;
        ImageView chatEntryView = this.chatEntryView;
        Activity activity = this.activity;
        // The fade-out runs only when three things hold: the current user is not the anchor, the
        // entry also implements ActivityActionListener, and the owner's fadeOutPending flag is
        // set.
        if (!SessionManager.isCurrentUserAnchor() && entry instanceof ActivityActionListener && owner.fadeOutPending) {
            owner.fadeOut((ActivityActionListener) entry, binding);
        }
        // The left edge goes at x plus the icon's pixel width; for example, x = 100 with a 48 px
        // icon puts the container at 148.
        container.setX(x + chatEntryView.getWidth());
        // The 20 dp offset is converted to pixels for this activity's density before y is added.
        container.setY(AppUtils.dipToPxFloat(activity, 20f) + y);
    }
}
