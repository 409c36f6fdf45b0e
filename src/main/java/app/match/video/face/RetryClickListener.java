/*
 * Retry click handler that hides the button, fades out the hint, then resets the state, which also
 * disposes the state's subscription.
 */
package app.match.video.face;

import android.view.View;

/**
 * 隐藏提示并重置状态
 */
public final class RetryClickListener implements View.OnClickListener {
    public final FaceState state;

    public RetryClickListener(FaceState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        if (state.binding != null) {
            state.binding.balanceText.setVisibility(View.GONE);
            state.helper.fadeOut(state.binding.nameText);
        }
        state.reset();
    }

}
