/*
 * First step of the profile reveal chain. It adds a bounce-scroll animator to the fragment's
 * animators list, with ProfileThenRunnable as its follow-up. That step adds the move-up animator,
 * which in turn leads to AnchorViewRunnable.
 */
package app.videocall.ui;

import app.util2.ViewAnimations;

import com.galtavik.happy.model.UserProfile;

public final class ProfileLoadRunnable implements Runnable {
    public final VideoChatFragment presenter;
    public final UserProfile profile;

    public ProfileLoadRunnable(VideoChatFragment videoChatFragment, UserProfile userProfile) {
        this.presenter = videoChatFragment;
        this.profile = userProfile;
    }

    @Override
    public final void run() {
        VideoChatFragment videoChatFragment = this.presenter;
        UserProfile userProfile = this.profile;
        videoChatFragment.animators.add(ViewAnimations.bounceScrollAnimator(videoChatFragment.binding, new ProfileThenRunnable(videoChatFragment, userProfile)));
    }
}
