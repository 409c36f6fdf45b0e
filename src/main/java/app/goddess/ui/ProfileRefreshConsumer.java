/*
 * Re-requests the current user's profile through the fragment's refreshCurrentUser for every event
 * on the manager-dialog stream it is subscribed to.
 */
package app.goddess.ui;

import io.reactivex.functions.Consumer;

public class ProfileRefreshConsumer implements Consumer {
    public final GoddessVideoChatFragment fragment;

    public ProfileRefreshConsumer(GoddessVideoChatFragment GoddessVideoChatFragment) {
        this.fragment = GoddessVideoChatFragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        GoddessVideoChatFragment.refreshCurrentUser(this.fragment);
    }
}
