/*
 * Decides how the app signs in at launch. initViews takes a migration payload from the intent
 * extra or, when the config enables it, from Base64 text on the clipboard. With no payload it
 * signs in with stored credentials or a fresh login request; with a payload it starts a migration
 * chosen by its channel. The login and migration requests get loginCallback, built in the
 * constructor, wrapped in a further callback. On success loginCallback opens the home screen or
 * first loads the current user; on failure it goes through navigateToLogin. isMigrating, userName
 * and channel are written in initViews and read by that callback.
 */
package com.galtavik.happy.module.splash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.PushNotifier;
import app.config.AppConfig;
import app.databinding.ShimmerBinding;
import app.dialog.LoginRequest;
import app.dialog.MigrateLoginCallback;
import app.dialog.SignInToastCallback;
import app.maintenance.MaintenanceManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

// 启动页面
public class MiSplashActivity extends MiVideoChatActivity<ShimmerBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Set to true only when a migration request is sent for a channel other than 1. The success
     * callback and navigateToLogin both branch on it.
     */
    public boolean isMigrating = false;
    public String userName = null;
    public String channel = null;

    /**
     * Replaced in initViews by the intent extra, by the validated clipboard text, or by null. Null
     * selects the normal sign-in path.
     */
    public String migrateJson = "";

    public MiSplashActivity() {
        // Created once per instance and stored in loginCallback, so the login and migration paths
        // share the same outcome handling.
        ApiCallback<Void> callback = new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void value) {
                // After a migration, the home screen receives the launch extras plus the migrated
                // userName and the channel's login type name.
                if (isMigrating) {
                    Bundle bundle = null;
                    if (getIntent() != null) {
                        bundle = getIntent().getExtras();
                    }
                    String user = userName;
                    String channel = MiSplashActivity.this.channel;
                    Intent intent = new Intent(MiSplashActivity.this, HomeActivity.class);
                    // The new-task and clear-task flags remove the splash from the back stack, so
                    // back from home does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (null != bundle) {
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("userName", user);
                    intent.putExtra("channel", channel);
                    startActivity(intent);
                } else if (!SessionManager.isNormalUser()) {
                    Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
                    Intent intent = new Intent(MiSplashActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (null != bundle) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                } else {
                    SplashCallback splashCallback = new SplashCallback(MiSplashActivity.this);
                    addCallback2(splashCallback);
                    ApiHelper.requestCurrentUser(bindUntilDestroy(), splashCallback);
                }
                // The sign-in success is logged with the stored login channel after whichever
                // branch ran.
                AnalyticsEvents.logSigninSuccess(AppConfig.getInstance().getStringConfig("login_channel"));
            }

            @Override
            public void onFail(String msg) {
                AnalyticsEvents.logSigninFailure(AppConfig.getInstance().getStringConfig("login_channel"), msg);
                // A failed sign-in logs the error message and leaves through navigateToLogin,
                // which finishes this screen.
                navigateToLogin(MiSplashActivity.this);
            }
        };
        addCallback2(callback);
        loginCallback = callback;
    }

    public ApiCallback<Void> loginCallback;

    @Override
    public void initViews() {
        // Notifications already posted are cancelled at each launch.
        PushNotifier.cancelAll();
        binding.shimmerLayout.setBaseAlpha(0.6f);
        String migrateJsonFromIntent = getIntent().getStringExtra("migrateJson");

        // An intent extra takes precedence, and the clipboard is read only when no extra was
        // passed.
        if (migrateJsonFromIntent == null) {
            if (AppConfig.getInstance().getBooleanConfig("clipboard_migrate_enabled")) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String migrateJsonBase64 = null;
                try {
                    if (clipboard.hasPrimaryClip()) {
                        ClipData clipData = clipboard.getPrimaryClip();
                        ClipData.Item item = clipData.getItemAt(0);
                        if (item.getText() != null) {
                            // The first clip item's text is Base64-decoded. Any exception on the
                            // way, such as text that is not valid Base64, leaves the result null.
                            byte[] bytes = item.getText().toString().getBytes("UTF-8");
                            migrateJsonBase64 = new String(Base64.decode(bytes, Base64.DEFAULT));
                        }
                    }
                } catch (Exception e) {
                    migrateJsonBase64 = null;
                }

                // Validation is a substring check, not a JSON parse. For example, decoded text
                // missing this app's package name yields null and the normal login path.
                boolean isValid = migrateJsonBase64 != null && migrateJsonBase64.contains("migrateCode")
                        && migrateJsonBase64.contains("channel") && migrateJsonBase64.contains(MiApp.instance.getPackageName());

                migrateJson = isValid ? migrateJsonBase64 : null;
            } else {
                migrateJson = null;
            }
        } else {
            migrateJson = migrateJsonFromIntent;
        }

        if (migrateJson == null) {
            ApiCallback<Void> onLogin = loginCallback;
            VCProto.UserInfo user = SessionManager.getInstance().getUserInfo();

            // The first time this flag is missing, it is saved as true, and a valid stored user
            // has its id and token blanked before canLogin is computed.
            if (!AppConfig.getInstance().getBooleanConfig("new_version_login")) {
                AppConfig.getInstance().saveBoolean("new_version_login", true);
                if (ChatHelper.isUserInfoValid(user)) {
                    user.id = "";
                    user.vcToken = "";
                    SessionManager.getInstance().updateUserInfo(user);
                }
            }

            // 判断是否拥有有效登录凭证
            boolean canLogin = ChatHelper.isUserInfoValid(user);
            SignInToastCallback signInCallback = new SignInToastCallback(onLogin, canLogin);
            // 有有效凭证时直接登录, 否则重新请求登录
            if (canLogin) {
                // Stored credentials are reused by switching login to the saved jid and token.
                ChatHelper.switchAccountLogin(this, user.jid, user.vcToken, signInCallback);
            } else {
                // Without valid credentials, a new login request with default fields is sent.
                LoginRequest loginRequest = new LoginRequest();

                ChatHelper.requestLoginWithCallback(this, loginRequest, signInCallback);
            }
        } else {
            try {
                JSONObject config = new JSONObject(migrateJson);
                // optInt returns 0 when the key is missing, and the numeric channel is converted
                // to a login type name for the home screen's extras.
                final int channel = config.optInt("channel");
                this.channel = ChatHelper.getLoginTypeName(channel);
                String migrateCode = config.optString("migrateCode");
                userName = config.optString("userName");
                // Channel 1 hands the whole payload to the login screen. Any other channel calls
                // the migrate API with migrateCode as pendingSuffix and the channel as loginType.
                if (channel == 1) {
                    MiLoginActivity.startLoginWithJson(this, migrateJson, "migrateLogin");
                } else {
                    // Set before the request is sent so that the callback and navigateToLogin see
                    // the migration.
                    isMigrating = true;
                    LoginRequest loginRequest = new LoginRequest();
                    loginRequest.pendingSuffix = migrateCode;
                    loginRequest.loginType = channel;
                    final ApiCallback<Void> onLogin = loginCallback;
                    ApiProvider.requestRealMigrate(
                        bindUntilDestroy(), loginRequest,
                        new MigrateLoginCallback(this, onLogin));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A pending migration reopens the login screen with the payload; otherwise the login screen
     * opens with the visitor_register_failed source. Either way a maintenance check runs and the
     * splash finishes.
     */
    public static void navigateToLogin(MiSplashActivity activity) {
        if (activity.isMigrating) {
            MiLoginActivity.startLoginWithJson(activity, activity.migrateJson, "migrateLogin");
        } else {
            MiLoginActivity.startLogin(activity, false, "visitor_register_failed");
        }
        MaintenanceManager.getInstance().checkMaintenance();
        activity.finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The shimmer stops on pause and restarts in onStart, so it runs only while the screen is
        // visible.
        binding.shimmerLayout.stopShimmerAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.shimmerLayout.startShimmerAnimation();
    }

}
