/*
 * Shows the signed-in account's id and password, taken from the session's main info, in a dialog,
 * and copies either one to the clipboard on tap. onCreateView stores the account info in the
 * accountInfo field and attaches the copy listeners only when that info exists, so their clicks
 * run with the field set. Each copy logs the same analytics event, told apart by its "channel"
 * parameter. onStart then sizes the dialog window.
 */
package app.anchor.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.databinding.InfoBinding;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.UIHelper;

import androidx.databinding.DataBindingUtil;

import java.util.Map;

public class AccountInfoDialog extends SafeDialogFragment implements View.OnClickListener {
    public VCProto.AccountInfo accountInfo;

    @Override
    public void onClick(View view) {
        // Copy taps are told apart by view id; a click from any other id does nothing.
        if (view.getId() == R.id.view_copy_id) {
            Map<String, String> createCommonParams =
                    AnalyticsEvents.createCommonParams();
            createCommonParams.put("channel", "ID");
            AnalyticsEvents.sendEvent("event_me_account_copy_click", createCommonParams);

            ChatHelper.copyToClipboard(view.getContext(), "id", this.accountInfo.id);
        } else if (view.getId() == R.id.view_copy_password) {
            Map<String, String> createCommonParams2 =
                    AnalyticsEvents.createCommonParams();
            createCommonParams2.put("channel", "Password");
            AnalyticsEvents.sendEvent("event_me_account_copy_click", createCommonParams2);
            ChatHelper.copyToClipboard(view.getContext(), "pw", this.accountInfo.passwd);
        }


    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setupDialogWindow();
        InfoBinding infoBinding =
                (InfoBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_account_info, null, false);
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        // The assignment inside the condition stores the account info only when main info exists.
        // If either is null, the texts stay empty and the copy views get no listener.
        if (!(mainInfo == null || (this.accountInfo = mainInfo.accountInfo) == null)) {
            infoBinding.firstText.setText(getString(R.string.user_uid) + ": " + this.accountInfo.id);
            infoBinding.secondText.setText(getString(R.string.user_password) + ": " + this.accountInfo.passwd);
            infoBinding.thirdText.setOnClickListener(this);
            infoBinding.fourthText.setOnClickListener(this);
        }
        infoBinding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss can throw IllegalStateException, for example after the fragment's state
                // is saved; it is swallowed so the close tap does nothing instead of crashing.
                try {
                    AccountInfoDialog.this.dismiss();
                } catch (IllegalStateException unused) {
                }
            }
        });
        return infoBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Width is the screen width less 30dp on each side, e.g. a 1080px screen at density 3
        // gives 1080 - 180 = 900px; -2 is WRAP_CONTENT for the height.
        if (!(dialog == null || dialog.getWindow() ==
                null)) {
            dialog.getWindow().setLayout(UIHelper.getScreenWidth(MiApp.instance) -
                    (DensityUtil.dp2px(30.0f) * 2), -2);
        }
    }
}
