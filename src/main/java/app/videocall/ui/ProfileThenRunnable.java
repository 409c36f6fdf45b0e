/*
 * Second step of the profile reveal chain, run as the bounce-scroll animator's follow-up. It adds
 * a move-up animator to the fragment's animators list with AnchorViewRunnable as its follow-up,
 * passing on the same fragment and profile.
 */
package app.videocall.ui;

import app.util2.ViewAnimations;

import com.galtavik.happy.model.UserProfile;

import io.reactivex.functions.Action;

public final class ProfileThenRunnable implements Action {
    public final VideoChatFragment presenter;
    public final UserProfile profile;

    public ProfileThenRunnable(VideoChatFragment videoChatFragment, UserProfile userProfile) {
        this.presenter = videoChatFragment;
        this.profile = userProfile;
    }

    @Override
    public final void run() {
        VideoChatFragment videoChatFragment = this.presenter;
        UserProfile userProfile = this.profile;
        videoChatFragment.animators.add(ViewAnimations.moveUpAnimator(videoChatFragment.binding, new AnchorViewRunnable(videoChatFragment, userProfile)));
    }
}
