/*
 * Animator update listener that asks the chat entry view to redraw on each animation frame;
 * postInvalidate allows the request from any thread.
 */
package app.chat.animation;

import android.animation.ValueAnimator;

import com.galtavik.happy.module.activities.view.ChatEntryView;

public final class ChatEntryInvalidator implements ValueAnimator.AnimatorUpdateListener {

    public final ChatEntryView view;

    public ChatEntryInvalidator(ChatEntryView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.postInvalidate();
    }
}
