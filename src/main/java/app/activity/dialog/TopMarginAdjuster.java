/*
 * Moves the dialog's first button so that its top margin tracks half the title image's height; it
 * runs after layout, when that height is known.
 */
package app.activity.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ButtonsBinding;
import app.util2.AppUtils;

public final class TopMarginAdjuster implements Runnable {
    public final ButtonsBinding binding;

    public TopMarginAdjuster(ButtonsBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void run() {
        ButtonsBinding binding = this.binding;
        int newTopMargin = binding.imageView.getHeight() / 2;
        ConstraintLayout.LayoutParams buttonLayoutParams = (ConstraintLayout.LayoutParams) binding.firstButton.getLayoutParams();
        // For an image 300 px tall the margin is 150 px minus 12 dp converted to pixels.
        buttonLayoutParams.topMargin = newTopMargin - AppUtils.dipToPx(12);
        binding.firstButton.setLayoutParams(buttonLayoutParams);
    }
}
