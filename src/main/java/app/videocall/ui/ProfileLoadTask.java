/*
 * Queues a move-up animator on the fragment and passes it a VideoPlaybackTask for the same profile
 * as its follow-up action, the middle step of a chained intro.
 */
package app.videocall.ui;

import app.util2.ViewAnimations;

import com.galtavik.happy.model.UserProfile;

import io.reactivex.functions.Action;

public final class ProfileLoadTask implements Action {
    public final VideoChatFragment2 presenter;
    public final UserProfile profile;

    public ProfileLoadTask(VideoChatFragment2 p, UserProfile u) {
        this.presenter = p;
        this.profile = u;
    }

    @Override
    public final void run() {
        presenter.animations.add(ViewAnimations.moveUpAnimator(presenter.binding, new VideoPlaybackTask(presenter, profile)));
    }
}
