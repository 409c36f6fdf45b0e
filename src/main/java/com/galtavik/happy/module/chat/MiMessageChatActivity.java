/*
 * Hosts one chat conversation by choosing a chat fragment from the target jid and the signed-in
 * user's role, then placing it in the chat_content container. start() packs the target jid, source
 * and root into the intent, and initViews reads them back. A non-empty source also sends a
 * chatroom-show analytics event. onNewIntent swaps in the new intent and runs initViews again, so
 * a running activity can switch to another conversation. Permission results pass through
 * EasyPermissions into the two PermissionCallbacks methods. onResume starts a background profile
 * check, and finish clears the chat manager's last selection.
 */
package com.galtavik.happy.module.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.callbacks.ProfileCheckSubscriber;
import app.chat.message.ChatManager;
import app.chat.manager.ui.BaseChatFragment;
import app.chat.manager.ui.MyManagerFragment;
import app.chat.unlock.ChatRoomMessageFragment;
import app.config2.PermissionConstants;
import app.databinding.BaseFrameBinding;
import app.rx.functions.EmptyAction;
import app.rx.functions.EmptyErrorConsumer;


import co.weldania.xmpp.XMPPManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.chat2.ServiceConfig;

import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;
import com.galtavik.happy.utility.UIHelper;

public class MiMessageChatActivity extends MiVideoChatActivity<BaseFrameBinding> implements PermissionCallbacks {
    public static final int DEFAULT_MODE = 0;
    /**
     * Each initViews call replaces this with a fresh fragment, and onBackPressed reads it; it
     * stays null until initViews has run.
     */
    public MiAbsMessageFragment chatFragment;

    /**
     * The extra keys written here must match the ones read back in initViews, which also reads
     * "IS_MANAGER" that this method never sets; the manager jid is recognised there by itself.
     */
    public static void start(Context context, String targetJid, String source, String root) {
        Intent intent = new Intent(context, MiMessageChatActivity.class);
        intent.putExtra("TARGET_JID", targetJid);
        intent.putExtra("SOURCE", source);
        intent.putExtra("root", root);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_chat;
    }

    @Override
    public String defaultRootName() {
        return "message";
    }

    /**
     * The fragment is chosen in priority order: manager chat first, then either service jid, then
     * the user's role. For example, a role-102 user opening an ordinary jid gets BaseChatFragment,
     * while a role-5 user opening that same jid gets ChatRoomMessageFragment.
     */
    @Override
    public void initViews() {
        String targetJid = getIntent().getStringExtra("TARGET_JID");
        // The manager's thread opens as the manager chat whether or not IS_MANAGER was passed.
        boolean isManager = getIntent().getBooleanExtra("IS_MANAGER", false)
                || (!TextUtils.isEmpty(targetJid) && TextUtils.equals(targetJid, SessionManager.getInstance().getManagerJid()));
        if (isManager) {
            chatFragment = new MyManagerFragment();
        } else {
            int mode = MiAbsMessageFragment.DEFAULT_INT;
            // Chats with either service jid always get the anchor's BaseChatFragment regardless of
            // the user's role.
            if (TextUtils.equals(ServiceConfig.instance.getHelpService(), targetJid) || TextUtils.equals(XMPPManager.shared().getPayHelpServiceName(), targetJid)) {
                chatFragment = new BaseChatFragment();
            } else {
                VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                // A null userInfo falls through to ChatRoomMessageFragment; only roles 102 and 1
                // get the anchor's fragment for ordinary targets.
                if (userInfo != null && (userInfo.role == 102 || userInfo.role == 1)) {
                    chatFragment = new BaseChatFragment();
                } else {
                    chatFragment = new ChatRoomMessageFragment();
                }
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace() removes whatever fragment is already in chat_content, so a repeat call from
        // onNewIntent leaves exactly one chat fragment. The fragment is tagged with its class
        // name.
        ft.replace(R.id.chat_content, chatFragment, chatFragment.getClass().getName());
        ft.commitAllowingStateLoss();
        // Runs the commit right away, so chatFragment is attached before initViews returns and
        // before any later call such as onBackPressed reaches it.
        getSupportFragmentManager().executePendingTransactions();
        String source = getIntent().getStringExtra("SOURCE");
        if (!TextUtils.isEmpty(source)) {
            String jid = getIntent().getStringExtra("TARGET_JID");
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            // This cast assumes createCommonParams returns an ArrayMap. Any other Map type would
            // throw ClassCastException here. The event is sent with the same map object, so the
            // three puts below are included in it.
            ArrayMap<String, String> arrayParams = (ArrayMap<String, String>) params;
            arrayParams.put("source", source);
            arrayParams.put("target_jid", jid);
            // Sent as the text "true" or "false", taken from UIHelper.isAnchor for the target jid.
            arrayParams.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
            AnalyticsEvents.sendEvent("event_chatroom_show", params);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only a grant that includes WRITE_EXTERNAL_STORAGE starts the translation cache. A grant
        // for recording alone, for example, does nothing here.
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ChatManager manager = ChatManager.getInstance();
            manager.getTranslationCache().initialize();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The press reaches the default back handling only while the fragment reports its menu as
        // showing. In every other case it is swallowed and the activity stays open.
        if (chatFragment.isMenuShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initViews, because initViews reads its extras through
        // getIntent(); without it the previous conversation's extras would be reused.
        setIntent(intent);
        initViews();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the shared ChatManager selection is cleared on every
        // finish, whatever path led to it.
        ChatManager.getInstance().lastSelection = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the receiver lets EasyPermissions call back onPermissionsGranted or
        // onPermissionsDenied, including for requests that the footer starts with codes 3 and 4.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // The profile check runs on each resume, but only once storage permission is held.
        if (EasyPermissions.hasPermissions(this, PermissionConstants.STORAGE_PERMISSIONS)) {
            // bindUntilDestroy ties the work to the activity's lifetime. Both the work and its
            // result stay on the io scheduler, and errors go to an empty consumer, so a failed
            // check has no visible effect.
            Completable.create(ProfileCheckSubscriber.INSTANCE)
                    .compose(bindUntilDestroy())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new EmptyAction(), new EmptyErrorConsumer());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial is ignored. Only a permanently denied permission opens the settings
        // dialog, because the system will no longer show its own prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ChatHelper.showPermissionDialog(this, perms);
        }
    }
}
