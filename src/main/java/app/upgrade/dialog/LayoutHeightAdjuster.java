/*
 * One-shot global layout listener that shrinks the icon so its bottom does not extend past the
 * subtitle's bottom, once both views have been laid out.
 */
package app.upgrade.dialog;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.databinding.ProgressItemBinding2;

import com.galtavik.happy.module.upgrade.MiMigrateDialogActivity;

public class LayoutHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ProgressItemBinding2 binding;

    public LayoutHeightAdjuster(MiMigrateDialogActivity activity, ProgressItemBinding2 binding) {
        this.binding = binding;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first, because the height change below triggers another layout pass that
        // would otherwise call it again; it must be registered through the icon's tree observer.
        binding.iconImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int subtitleY = binding.subtitleText.getBottom();
        int iconBottom = binding.iconImage.getBottom();
        int top = binding.iconImage.getTop();
        // Example: icon top 40, icon bottom 120 and subtitle bottom 100 give a height of 60, so
        // the icon ends at 100; if the subtitle bottom is not above the icon bottom, the layout is
        // left alone.
        if (subtitleY < iconBottom) {
            ViewGroup.LayoutParams layoutParams = binding.iconImage.getLayoutParams();
            layoutParams.height = subtitleY - top;
            binding.iconImage.setLayoutParams(layoutParams);
        }
    }
}
