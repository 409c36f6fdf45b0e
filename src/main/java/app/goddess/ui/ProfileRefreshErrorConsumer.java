/*
 * Acts as the error handler of that same subscription: on an error it also re-requests the current
 * user's profile, so failures still refresh the profile.
 */
package app.goddess.ui;

import io.reactivex.functions.Consumer;

public class ProfileRefreshErrorConsumer implements Consumer {
    public final GoddessVideoChatFragment fragment;

    public ProfileRefreshErrorConsumer(GoddessVideoChatFragment GoddessVideoChatFragment) {
        this.fragment = GoddessVideoChatFragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        GoddessVideoChatFragment.refreshCurrentUser(this.fragment);
    }
}
