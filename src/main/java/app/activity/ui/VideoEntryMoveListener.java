/*
 * Keeps a companion container attached to a draggable video entry icon. On each move it may first
 * trigger the presenter's fade-out, then places the container to the icon's left and 20 dp below
 * the reported y.
 */
package app.activity.ui;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.activity.contract.ActivityActionListener;
import app.activity.contract.ItemCountSource;
import app.billing.gems.SessionManager;
import app.util2.AppUtils;

import com.galtavik.happy.module.activities.view.ChatEntryView;

public final class VideoEntryMoveListener implements ChatEntryView.PositionListener {
    public final ChatEntryPresenter owner;
    public final ItemCountSource entry;
    public final ViewDataBinding binding;
    public final ViewGroup container;
    public final Activity activity;

    public VideoEntryMoveListener(ChatEntryPresenter owner, ItemCountSource entry, ViewDataBinding binding, ViewGroup container, Activity activity) {
        this.owner = owner;
        this.entry = entry;
        this.binding = binding;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(float x, float y) {
        ChatEntryPresenter owner = this.owner;
        ItemCountSource entry = this.entry;
        ViewDataBinding binding = this.binding;
        ViewGroup container = this.container;
        Activity activity = this.activity;
        // The fade-out needs a non-anchor user, an entry that also implements
        // ActivityActionListener, and a set fadeOutPending flag on the owner.
        if (!SessionManager.isCurrentUserAnchor() && entry instanceof ActivityActionListener && owner.fadeOutPending) {
            owner.fadeOut((ActivityActionListener) entry, binding);
        }
        // The container's right edge lands at x; for example, x = 300 with a 120 px container
        // gives 180, the mirror of the chatroom listener's right-side placement.
        container.setX(x - container.getWidth());
        container.setY(AppUtils.dipToPxFloat(activity, 20f) + y);
    }
}
