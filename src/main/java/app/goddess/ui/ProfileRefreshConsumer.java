package app.goddess.ui;

import i.b.f0.f_2;

/**
 * Refetches the current user for each event on the filtered stream.
 */
public class ProfileRefreshConsumer implements f_2 {
    public final GoddessVideoChatFragment fragment;

    public ProfileRefreshConsumer(GoddessVideoChatFragment GoddessVideoChatFragment) {
        this.fragment = GoddessVideoChatFragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        GoddessVideoChatFragment.refreshCurrentUser(this.fragment);
    }
}
