/*
 * When the entry's scale animation ends, detaches every listener from that animator and starts the
 * chat entry view's breathing light; the owner passed in is not stored.
 */
package app.activity.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galtavik.happy.module.activities.view.ChatEntryView;

public class BreathingAnimatorListener extends AnimatorListenerAdapter {
    public final ChatEntryView chatEntryView;

    public BreathingAnimatorListener(ChatEntryPresenter owner, ChatEntryView chatEntryView) {
        this.chatEntryView = chatEntryView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Listeners are removed before the light starts, so this animator no longer carries this
        // callback.
        animation.removeAllListeners();
        chatEntryView.startBreathingLight();
    }
}
