package app.util2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view's layouts and reports when the soft keyboard opens or closes, with its height
 * (the part of the window the visible frame no longer covers).
 */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardListener {
        void onKeyboardChanged(boolean shown, int keyboardHeight);
    }

    public View view;
    public KeyboardListener listener;
    private boolean shown;
    private final Rect frame = new Rect();

    public KeyboardObserver(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (this.view == null) {
            return;
        }
        this.view.getWindowVisibleDisplayFrame(this.frame);
        int height = this.view.getRootView().getHeight() - this.frame.bottom;
        // Less than a sixth of the screen is a navigation bar, not a keyboard.
        boolean nowShown = height > this.view.getRootView().getHeight() / 6;
        if (nowShown != this.shown) {
            this.shown = nowShown;
            if (this.listener != null) {
                this.listener.onKeyboardChanged(nowShown, nowShown ? height : 0);
            }
        }
    }
}
