package app.goddess.ui;

import i.b.f0.f_2;

/**
 * Errors also trigger a refetch, so a stream failure still refreshes the profile.
 */
public class ProfileRefreshErrorConsumer implements f_2 {
    public final GoddessVideoChatFragment fragment;

    public ProfileRefreshErrorConsumer(GoddessVideoChatFragment GoddessVideoChatFragment) {
        this.fragment = GoddessVideoChatFragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        GoddessVideoChatFragment.refreshCurrentUser(this.fragment);
    }
}
