/*
 * Turns the base chat screen into the manager view. It hides the input footer, makes the time text
 * open AI help through the shared click listener, and raises the root layout from the bottom. Lazy
 * loading is turned off.
 */
package app.chat.manager.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.util2.AppUtils;

public class MyManagerFragment extends BaseChatFragment {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        binding.anchorFooter.setVisibility(View.GONE);
        binding.timeText.setVisibility(View.VISIBLE);
        binding.timeText.setOnClickListener(GarriMexClickListener.INSTANCE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.rootLayout.getLayoutParams();
        // 48dp is converted to pixels for the current screen density. The margin is changed on the
        // existing params object, and setLayoutParams is not called.
        params.bottomMargin = AppUtils.dipToPx(48f);
    }

    @Override
    public void onLazyLoad() {
        // do nothing
    }


}
