package app.anchor.mine;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.veegopro.chat.R;

/**
 * Shows the host once, after the me page is laid out, a tip on her video chat price: a popup
 * under the page's content that closes on an outside touch.
 */
public class ShowPopupRunnable implements Runnable {
    public final AnchorMeFragment fragment;

    public ShowPopupRunnable(AnchorMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped when the page left the screen before its first draw.
        if (fragment.getActivity() == null || fragment.binding == null) {
            return;
        }
        View anchor = fragment.binding.scrollContainer;
        TextView tip = new TextView(anchor.getContext());
        tip.setText(R.string.goddess_price_des);
        tip.setBackgroundResource(R.drawable.shape_white_8);
        PopupWindow popup = new PopupWindow(tip, -2, -2, false);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }
}
