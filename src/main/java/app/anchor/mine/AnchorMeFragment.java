package app.anchor.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.billing.gems.SessionManager;
import app.databinding.MinePageBinding;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.jaltevia.MiJalteViaUserActivity;
import com.galtavik.happy.module.mine.GoddessVideoChatPriceSettingActivity;
import com.galtavik.happy.module.mine.MiChatTimeActivity;
import com.galtavik.happy.module.mine.MiIncomeActivity;
import com.galtavik.happy.module.mine.MiTopFansActivity;
import com.galtavik.happy.module.mine.MiWorkReportActivity;
import com.live.veegopro.chat.R;

/**
 * The me tab of a host: the me tab's page, with the host's top three fans shown in its header, and
 * the host's tools: payout (Payoneer), video chat price, work report, income, chat time, recent
 * rechargers, top fans and the chat with her manager.
 */
public class AnchorMeFragment extends MineFragment {
    /** The request code the Payoneer page reports under (see PayoneerClickListener). */
    public static final int REQUEST_PAYONEER = 4097;

    /** Set while a reload is pending, so a failed request leaves the loading indicator up. */
    public boolean needReload;

    public static AnchorMeFragment newInstance() {
        return new AnchorMeFragment();
    }

    @Override
    public void tryLazyInit() {
        super.tryLazyInit();
        TopFansCallback callback = new TopFansCallback(this);
        if (apiCallbacks != null) {
            apiCallbacks.add(callback);
        }
        ApiProvider.requestTopFans(createDestroyObservable(), 0, callback);

        binding.leftPanel.setVisibility(View.VISIBLE);
        // The host's chat time and recent rechargers rows (onTipClick, onEmojiClick).
        ((MinePageBinding) binding).tipItem.setVisibility(View.VISIBLE);
        ((MinePageBinding) binding).emojiItem.setVisibility(View.VISIBLE);
        binding.nameText.setOnClickListener(v -> requestPayoneer());
        binding.contentFrame.setOnClickListener(v -> open(GoddessVideoChatPriceSettingActivity.class));
        binding.getRoot().findViewById(R.id.siv).setOnClickListener(v -> open(MiWorkReportActivity.class));
        binding.getRoot().findViewById(R.id.goddess_mi_title).setOnClickListener(v -> open(MiIncomeActivity.class));
    }

    public void open(Class<? extends Activity> screen) {
        startActivity(new Intent(getActivity(), screen));
    }

    /** Payout: the server gives the page that connects a Payoneer account, offered in its dialog. */
    public void requestPayoneer() {
        setLoadingVisible(true);
        ChatHelper.subscribeSimple(ApiProvider.requestPayoneerUrl().compose(createDestroyObservable()), response -> {
            dismissLoading();
            showPayoneerDialog(false, response.url);
        }, new ErrorRetryConsumer(this));
    }

    public void showPayoneerDialog(boolean connected, String url) {
        PayoneerDialogFragment dialog = new PayoneerDialogFragment();
        dialog.connected = connected;
        dialog.label = url;
        dialog.show(getChildFragmentManager(), "PayoneerDialogFragment");
    }

    /** The Payoneer page's answer comes through home: a connected account is confirmed. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAYONEER && resultCode == Activity.RESULT_OK && data != null
                && data.getBooleanExtra("result", false)) {
            showPayoneerDialog(true, null);
        }
    }

    /** The top fans strip opens the whole list. */
    @Override
    public void onExitClick(View view) {
        open(MiTopFansActivity.class);
    }

    @Override
    public void onTipClick(View view) {
        open(MiChatTimeActivity.class);
    }

    @Override
    public void onEmojiClick(View view) {
        open(MiJalteViaUserActivity.class);
    }

    /** The manager's message row opens the chat with her manager. */
    @Override
    public void onWatchClick(View view) {
        String managerJid = SessionManager.getInstance().getManagerJid();
        if (!TextUtils.isEmpty(managerJid)) {
            startActivity(new Intent(getActivity(), MiMessageChatActivity.class)
                    .putExtra("TARGET_JID", managerJid).putExtra("SOURCE", ""));
        }
    }
}
