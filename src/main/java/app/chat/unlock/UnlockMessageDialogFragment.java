/*
 * Dialog that offers to unlock a paid private image or video message for its gem price.
 * onCreateView reads the UnlockMessageModel from the arguments, logs a show event, fills the title
 * and subtitle, and wires the panel to UnlockClickListener, which calls requestUnlock directly or
 * after a recharge. requestUnlock sends the server request. On success it dismisses, subtracts the
 * price from the cached balance and notifies the UnlockListener; on failure it re-enables the
 * panel. Pending requests are held in requestDisposables, which onDismiss disposes.
 */
package app.chat.unlock;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import androidx.databinding.DataBindingUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.databinding.FrameTextBinding2;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.model.UnlockMessageModel;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

public class UnlockMessageDialogFragment extends SafeDialogFragment {
    /**
     * Read from the "unlock_message_model" argument; it stays null when the arguments or that
     * entry are missing.
     */
    public UnlockMessageModel unlockMessage;
    public FrameTextBinding2 binding;
    /**
     * Set by the caller; when null, both result toasts and the onUnlocked callback are skipped.
     */
    public UnlockListener listener;
    /**
     * Created in onCreateView, so requestUnlock must not run before the view exists.
     */
    public CompositeDisposable requestDisposables;

    public final void requestUnlock() {
        if (getActivity() instanceof MiVideoChatActivity) {
            ((MiVideoChatActivity) getActivity()).showProgress();
        }
        // Disabling the panel blocks a second request while one is pending. Only the failure path
        // re-enables it, because success dismisses the dialog.
        this.binding.container.setEnabled(false);
        Disposable disposable = ApiProvider.requestUnlockMessage(this.unlockMessage, new ApiCallback() {
            @Override
            public void onFail(String error) {
                AnalyticsEvents.logUnlockMessageResult(UnlockMessageDialogFragment.this.unlockMessage, false, error);
                UnlockMessageDialogFragment.this.finishVideoChat();
                UnlockMessageDialogFragment.this.binding.container.setEnabled(true);
                if (UnlockMessageDialogFragment.this.listener != null) {
                    // Toast duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(MiApp.instance, R.string.unlock_failed, 0).show();
                }
            }

            @Override
            public void onSuccess(Object result) {
                VCProto.UnlockPrivateResponse response = (VCProto.UnlockPrivateResponse) result;
                AnalyticsEvents.logUnlockMessageResult(UnlockMessageDialogFragment.this.unlockMessage, true, null);
                UnlockMessageDialogFragment.this.finishVideoChat();

                // The dialog is dismissed before the balance update and the listener call, so
                // onUnlocked runs while the dialog is already closing.
                UnlockMessageDialogFragment.this.dismiss();
                StringBuilder sb = new StringBuilder();
                sb.append("requestUnlockMessage success: ");
                sb.append(response);
                AccountManager accountManager = AccountManager.getInstance();
                long price = UnlockMessageDialogFragment.this.unlockMessage.price;
                VCProto.AccountInfo accountInfo = accountManager.getAccountInfo();
                if (accountInfo != null) {
                    VCProto.UserAccount userAccount = accountInfo.userAccount;
                    if (userAccount != null) {
                        // Deducts the price from the cached balance so the shown balance updates
                        // without a refetch. Example: 500 gems and price 60 leave 440. The
                        // deduction is skipped when account info or its user account is missing.
                        userAccount.gemsBalance -= price;
                        // Pushes the reduced balance back through SessionManager.
                        SessionManager.getInstance().updateAccountInfo(accountInfo);
                    }
                }
                if (UnlockMessageDialogFragment.this.listener != null) {
                    Toast.makeText(MiApp.instance, R.string.successfully_unlocked, 0).show();
                    UnlockMessageDialogFragment.this.listener.onUnlocked();
                }
            }
        });
        this.requestDisposables.add(disposable);
    }


    @Override public void onDismiss(DialogInterface dialog) {
        // Disposing cancels a request still in flight, so its callbacks do not act on a closed
        // dialog; RxJava also disposes anything added to the composite afterwards.
        requestDisposables.dispose();
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FrameTextBinding2) DataBindingUtil.inflate(inflater, R.layout.fragment_unlock_message, container, false);
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        requestDisposables = new CompositeDisposable();
        // Without arguments or a model, no unlock handler is attached and the texts stay as the
        // layout defines them.
        if (getArguments() != null) {
            unlockMessage = getArguments().getParcelable("unlock_message_model");
            if (unlockMessage != null) {
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("price", String.valueOf(unlockMessage.price));
                params.put("message_id", unlockMessage.messageId);
                params.put("targetJid", unlockMessage.targetJid);
                params.put("category", unlockMessage.category);
                params.put("url", unlockMessage.url);
                params.put("jid", SessionManager.getCurrentJid());
                AnalyticsEvents.sendEvent("event_unlock_message_show", params);

                CharSequence unlockSubtitle;
                // The category "private_img" uses the image text; any other category, including
                // null, uses the video text.
                if(TextUtils.equals(unlockMessage.category, "private_img")){
                    unlockSubtitle = getString(R.string.unlock_message_image, unlockMessage.price);
                } else{
                    unlockSubtitle = getString(R.string.unlock_message_video, unlockMessage.price);
                }
                binding.subtitle.setText(unlockSubtitle);
                CharSequence unlockTitle = getString(R.string.unlock_message, unlockMessage.price);
                binding.title.setText(unlockTitle);
                binding.container.setOnClickListener(new UnlockClickListener(this));
                setupDialogWindow();
            }
        }
        return binding.getRoot();
    }

    public interface UnlockListener {
        // Called after the message has been unlocked.
        void onUnlocked();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null, for example when the fragment is not shown as a dialog; then
        // the size is left alone.
        if(dialog == null || dialog.getWindow()== null) {
            return;
        }

        // The width is the screen width minus a 40dp margin on each side, and -2 is WRAP_CONTENT
        // for the height. Example: 1080px at 3x density gives 1080 - 240 = 840px.
        int width = UIHelper.getScreenWidth(MiApp.instance) - DensityUtil.dp2px(40.0F) * 2;
        dialog.getWindow().setLayout(width, -2);
    }
}
