/*
 * When a queued emoji animation ends, drops the head of the presenter's pending messages and tries
 * to show the next one.
 */
package app.videocall.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class QueueAnimationListener extends AnimatorListenerAdapter {
    public final BaseVideoChatFragment owner;

    public QueueAnimationListener(BaseVideoChatFragment f) {
        this.owner = f;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 队列中的动画播放完成，继续播放下一个
        owner.presenter.pendingMessages.poll();

        // If showNextEmoji returns false, no further emoji starts and the whole root layout is
        // hidden.
        if (!owner.presenter.showNextEmoji(true)) {
            owner.binding.rootLayout.setVisibility(View.GONE);
        }
    }

}
