/*
 * Shows a drop-down menu under an anchor view. Tapping secondText closes the popup and forwards
 * the tap to firstListener. Tapping firstText closes it, opens a block confirmation dialog whose
 * confirm view gets a BlockUserClickListener carrying blockListener, and logs a page-show event
 * named by the user's anchor status.
 */
package app.module.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import app.databinding.TwoTextBinding3;
import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

public class MoreMenuPopup {
    /**
     * Replaced on each show call. The click handlers read it at click time, so they close
     * whichever popup is current.
     */
    public PopupWindow popupWindow;

    public void show(final Context context, final String targetJid, View anchor, final View.OnClickListener firstListener, final View.OnClickListener blockListener) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        TwoTextBinding3 binding3 = DataBindingUtil.inflate(inflater, R.layout.more_menu, null, false);
        binding3.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                if (firstListener != null) {
                    // Called after dismissing, with the tapped menu view. When it is null, the tap
                    // only closes the menu.
                    firstListener.onClick(v);
                }
            }
        });

        binding3.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // 点击Block
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ProfileBlockDialog blockDialog = new ProfileBlockDialog(context);
                // blockListener runs only after the block API succeeds, by way of the confirm
                // view.
                BlockUserClickListener blockClickListener = new BlockUserClickListener(MoreMenuPopup.this, targetJid, blockListener);
                // titleText gets the cancel handler, and messageText gets the confirm handler that
                // carries the block listener.
                blockDialog.binding6.titleText.setOnClickListener(new BlockCancelClickListener(blockDialog));
                blockDialog.binding6.messageText.setOnClickListener(new BlockConfirmClickListener(blockDialog, blockClickListener));
                blockDialog.showDialog();

                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("user_jid", SessionManager.getCurrentJid());
                params.put("target_jid", targetJid);
                if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                    AnalyticsEvents.sendEvent("event_goddess_black_page_show", params);
                } else {
                    AnalyticsEvents.sendEvent("event_black_page_show", params);
                }
            }
        });

        popupWindow = new PopupWindow(binding3.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch together with a background drawable lets a tap outside the popup close it.
        // Being focusable lets it receive key events such as back.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.update();

        // The negative y offset lifts the popup 10dp, so it overlaps the bottom of the anchor.
        popupWindow.showAsDropDown(anchor, 0, -AppUtils.dipToPx(10));
    }
}
