/*
 * Runs phone binding through Facebook Account Kit. startPhoneLogin builds a phone-login intent and
 * keeps a BindPhoneIntentLauncher for it in accountKitFlow. It then either launches that launcher
 * directly or first asks for READ_PHONE_STATE under request code 4097 and launches once the
 * permission result arrives. The Account Kit answer comes back to onActivityResult under request
 * code 2 and goes to handleAccountKitResult; a token leads to requestAccountAndBind, whose
 * ResponseHandler looks up the account and sends the binding request. The success and failure
 * methods choose a dialog by whether the current user is an anchor, reading the shared source and
 * dismissListener fields.
 */
package com.galtavik.happy.module.login.accountkit;

import android.Manifest;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.bindphone.BindPhoneCallback;
import app.bindphone.BindPhoneIntentLauncher;
import app.bindphone.anchor.BindPhoneResultDialog;
import app.login.phonebind.PhoneBindDialog;
import app.billing.gems.SessionManager;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.ThemeUIManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 绑定手机的父类。
 * 流程：
 * 1. 判断权限
 * 2. 跳FB AccountKit页面
 * 3. 获取FB返回的token
 * 4. 用access token获取当前账号
 * 5. 使用账号信息做后台绑定请求
 * 6. 显示结果的对话框
 */
public abstract class AbstractBindPhoneActivity<T extends ViewDataBinding> extends MiVideoChatActivity<T> implements EasyPermissions.PermissionCallbacks {

    /**
     * Tag passed to the result dialogs and the binding analytics; the subclasses shown fill it
     * from the intent extra "source", so it stays null when that extra is absent.
     */
    @Nullable
    public String source = null;
    /**
     * Handed to the failure dialog by ResponseHandler.onError and then cleared, so that path uses
     * it at most once.
     */
    @Nullable
    public PhoneBindDialog.DismissCallback dismissListener;

    /**
     * Set by startPhoneLogin before any permission request, so the 4097 permission result can
     * launch it later; while null, that result launches nothing.
     */
    public LaunchAction accountKitFlow;

    /**
     * A null, cancelled or failed result is ignored here without any dialog; only a result with no
     * error and no token reports failure with code -1. False is passed as the dialogs' finish
     * flag.
     */
    public void handleAccountKitResult(int requestCode, Intent data) {
        AccountKitLoginResult result = AccountKit.loginResultWithIntent(data);
        if (result != null && !result.wasCancelled()) {
            if (result.getError() == null) {
                AccessToken accessToken = result.getAccessToken();
                if (accessToken != null) {
                    requestAccountAndBind(accessToken, false);
                }
                else {
                    onBindPhoneFailed(-1, false, null, source);
                }
            }
        }
    }

    @Override
    public boolean isHomeActivity() {
        return true;
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; only code 2 gets Account Kit handling here.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            //account kit result
            case 2:
                handleAccountKitResult(requestCode, data);
                break;
        }
    }
    //============================net request==============================

    public void requestAccountAndBind(AccessToken token, boolean finishWhenDismiss) {
        // Progress is shown before the lookup; ResponseHandler.onError hides it again on the error
        // path.
        showProgress();
        // The account lookup uses the token currently stored by the login library, not the token
        // argument; the argument only supplies the values for the binding request. Without a
        // stored token the error callback runs at once.
        AccountKit.getCurrentAccount(new ResponseHandler(this, token, finishWhenDismiss));
    }

    /**
     * Answer of the account lookup: an error shows the failure dialog, an account is sent to the
     * server for binding.
     */
    public static class ResponseHandler implements AccountKitCallback<Account> {
        public final AbstractBindPhoneActivity outer;
        public final AccessToken token;
        /**
         * Carries the finish flag from requestAccountAndBind to the failure dialog.
         */
        public final boolean flag;

        public ResponseHandler(AbstractBindPhoneActivity outer, AccessToken token, boolean flag) {
            this.outer = outer;
            this.token = token;
            this.flag = flag;
        }

        @Override
        public void onError(AccountKitError accountKitError) {
            outer.dismissProgress();
            String error = "getCurrentAccount onError:" + accountKitError;

            // Failure is always reported with code -1, and the listener is cleared after being
            // passed, so a later failure gets null instead.
            outer.onBindPhoneFailed(-1, flag, outer.dismissListener, outer.source);
            outer.dismissListener = null;
        }

        @Override
        public void onSuccess(Account account) {
            // The binding request is tied to this activity's lifecycle up to DESTROY, and is
            // sent with the token's fields and the account's phone number as a string.
            ApiHelper.requestPhoneBinding(outer.bindUntilEvent(ActivityEvent.DESTROY),
                    new BindPhoneCallback(this), token.getAccountId(), account.getPhoneNumber().toString(), token.getToken());
        }
    }

    /**
     * With a user, the session's user is set to null and then to that user; the account-info fetch
     * runs either way, even for a null user.
     */
    public static void updateUserInfo(AbstractBindPhoneActivity activity, VCProto.UserInfo currentUser) {
        if (currentUser != null) {
            SessionManager.getInstance().updateUserInfo(null);
            SessionManager.getInstance().updateUserInfo(currentUser);
        }
        SessionManager.getInstance().fetchAccountInfo(null);
    }

    //============================permission callback==============================

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only permanent denial opens the permission dialog; a plain denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ChatHelper.showPermissionDialog(this, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 4097:
                // EasyPermissions routes the result to onPermissionsGranted or
                // onPermissionsDenied; the flow is then launched whether READ_PHONE_STATE was
                // granted or not.
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                if (accountKitFlow != null) {
                    accountKitFlow.launchForResult();
                }
                break;
        }
    }

    //============================common==============================

    public void onBindPhoneSuccess(int errorCode, boolean finishWhenDismiss, @Nullable PhoneBindDialog.DismissCallback callback, @Nullable String source) {
        // Anchors get BindPhoneResultDialog and a success analytics event with an empty error;
        // other users get PhoneBindDialog and no event from here.
        if (SessionManager.isCurrentUserAnchor()) {
            BindPhoneResultDialog.show(this, BindPhoneResultDialog.ResultType.SUCCESS, errorCode, finishWhenDismiss, callback, source);
            AnalyticsEvents.logBindingResult(source, true,"");
        } else {
            PhoneBindDialog.show(this, PhoneBindDialog.Status.SUCCESS, errorCode, finishWhenDismiss, callback, source);
        }
    }

    public void onBindPhoneFailed(int errorCode, boolean finishWhenDismiss, @Nullable PhoneBindDialog.DismissCallback callback, @Nullable String source) {
        if (SessionManager.isCurrentUserAnchor()) {
            BindPhoneResultDialog.show(this, BindPhoneResultDialog.ResultType.FAILED, errorCode, finishWhenDismiss, callback, source);
            // The error code is logged as text, so -1 becomes "-1".
            AnalyticsEvents.logBindingResult(source, false, String.valueOf(errorCode));
        } else {
            PhoneBindDialog.show(this, PhoneBindDialog.Status.FAILED, errorCode, finishWhenDismiss, callback, source);
        }
    }

    //绑定流程启动器的标记接口
    public interface LaunchAction {
        /**
         * Starts the prepared binding flow; called from startPhoneLogin or after the permission
         * result.
         */
        void launchForResult();
    }

    public void startPhoneLogin() {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        ThemeUIManager themeUIManager = new ThemeUIManager(-1);
        // TOKEN response type makes the result carry an access token, which handleAccountKitResult
        // reads; reading phone state is switched on here, which the check below tests.
        AccountKitConfiguration configuration = new AccountKitConfiguration.AccountKitConfigurationBuilder(
                LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN)
                .setUIManager(themeUIManager)
                .setVoiceCallbackNotificationsEnabled(true)
                .setReadPhoneStateEnabled(true)
                .build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
        // Stored in the field so onRequestPermissionsResult can launch the same intent once
        // permission handling ends.
        accountKitFlow = new BindPhoneIntentLauncher(this, intent);

        List<String> requirePermissions = new ArrayList<>();
        // 检查google服务可用性，根据可用性决定是否获取READ_PHONE_STATE权限
        if (configuration.isReadPhoneStateEnabled() && GoogleApiAvailability
                .getInstance().isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
            // The permission is required only when Google Play services are not available.
            requirePermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!requirePermissions.isEmpty()) {
            // Example: Play services missing and permission not yet held requests code 4097 and
            // launches later; permission already held, or Play services available, launches at
            // once.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                EasyPermissions.requestPermissions(this, null,
                        4097, Manifest.permission.READ_PHONE_STATE);
            } else {
                accountKitFlow.launchForResult();
            }
        } else {
            accountKitFlow.launchForResult();
        }
    }

}
