/*
 * Queues a bounce-scroll animator and passes it a ProfileLoadTask for the same profile, which in
 * turn hands on to VideoPlaybackTask.
 */
package app.videocall.ui;

import app.util2.ViewAnimations;

import com.galtavik.happy.model.UserProfile;

public final class ProfileSubscribeTask implements Runnable {
    public final VideoChatFragment2 presenter;
    public final UserProfile profile;

    public ProfileSubscribeTask(VideoChatFragment2 p, UserProfile u) {
        this.presenter = p;
        this.profile = u;
    }

    @Override
    public final void run() {
        presenter.animations.add(ViewAnimations.bounceScrollAnimator(presenter.binding, new ProfileLoadTask(presenter, profile)));
    }
}
