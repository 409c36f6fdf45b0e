/*
 * Runs a refresh of an AnchorFriendsFragment that was deferred, once that fragment becomes visible
 * again.
 */
package app.friend.list;

import app.ui.visibility.VisibilityListener;

import com.galtavik.happy.module.friends.anchor.AnchorFriendsFragment;

public final class AnchorLoadListener implements VisibilityListener {
    public final AnchorFriendsFragment fragment;

    @Override
    public final void onVisibilityChanged(boolean z) {
        AnchorFriendsFragment anchorFriendsFragment = this.fragment;
        // Run a refresh that was postponed while the page was hidden
        if (z && anchorFriendsFragment.pendingRefresh) {
            // The flag is cleared before refresh, so further visibility events do not refresh
            // again until something sets it once more.
            anchorFriendsFragment.pendingRefresh = false;
            anchorFriendsFragment.refresh();
        }
    }

    public AnchorLoadListener(AnchorFriendsFragment anchorFriendsFragment) {
        this.fragment = anchorFriendsFragment;
    }
}
