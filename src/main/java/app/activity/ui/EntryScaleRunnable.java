/*
 * Plays the entry icon's pop-in. It resets the outer view's scale, centers the icon's pivot, then
 * scales the icon from 0.1 up to 1.1 and back to 1 over 800 ms with deceleration.
 * ImageLoadListener posts it once the image is ready, and BreathingAnimatorListener takes over
 * when it ends.
 */
package app.activity.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.galtavik.happy.module.activities.view.ChatEntryView;

public final class EntryScaleRunnable implements Runnable {
    public final ChatEntryPresenter owner;
    public final View view;
    public final ChatEntryView chatEntryView;

    public EntryScaleRunnable(ChatEntryPresenter owner, View view, ChatEntryView chatEntryView) {
        this.owner = owner;
        this.view = view;
        this.chatEntryView = chatEntryView;
    }

    @Override
    public final void run() {
        ChatEntryPresenter owner = this.owner;
        View view = this.view;
        ChatEntryView chatEntryView = this.chatEntryView;
        float a = 0.1F;
        float b = 1.1F;
        float c = 1F;

        view.setScaleX(1);
        view.setScaleY(1);
        // The pivot is half the laid-out width and height, so scaling grows from the center; left
        // 0 and right 97 gives pivot x 48, because integer division drops the odd pixel.
        chatEntryView.setPivotX((chatEntryView.getRight() - chatEntryView.getLeft()) / 2);
        chatEntryView.setPivotY((chatEntryView.getBottom() - chatEntryView.getTop()) / 2);
        AnimatorSet as = new AnimatorSet();
        // Both axes share the same keyframes, so the icon keeps its aspect ratio while it
        // overshoots to 1.1.
        as.playTogether(ObjectAnimator.ofFloat(chatEntryView, View.SCALE_X, a, b, c),
                ObjectAnimator.ofFloat(chatEntryView, View.SCALE_Y, a, b, c));
        as.setInterpolator(new DecelerateInterpolator());
        as.addListener(new BreathingAnimatorListener(owner, chatEntryView));
        as.setDuration(800).start();
    }
}
