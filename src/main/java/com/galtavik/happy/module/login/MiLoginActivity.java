/*
 * Login screen for signing in through Facebook, Google, an account dialog or a visitor route,
 * which also runs an account migration when it is launched with a JSON payload. The static start
 * methods put extras that initViews reads to pick a mode: visitor, auto-login with the channel
 * saved on the last success, or migration. The Google, default-channel and retry paths hand
 * loginCallback to their requests. On success it opens a home screen on a fresh task; on failure
 * during migration it brings back the retry dialog. loginChannel, isMigrating, channelType,
 * userId, idToken and migrateCode are shared state read by the callback, the dialogs and
 * onActivityResult.
 */
package com.galtavik.happy.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.config.AppConfig;
import app.databinding.AbstractLoginBinding;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.dialog.AccountLoginDialog;
import app.dialog.FacebookLoginClick;
import app.dialog.FacebookMigrateDialog;
import app.dialog.FacebookSkipClick;
import app.dialog.LoginRequest;
import app.dialog.MigrateLoginCallback;
import app.dialog.RetryDialog;
import app.dialog.SkipDialogFragment;
import app.login.facebook.FacebookLoginHelper;
import app.login.google.GoogleSignInHelper;
import app.maintenance.MaintenanceManager;
import app.chat.PushNotifier;
import app.billing.gems.SessionManager;
import app.util2.AppUtils;
import com.facebook.login.LoginManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.random.MiQcHomeActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiLoginActivity extends MiVideoChatActivity<AbstractLoginBinding> implements 
    GoogleSignInHelper.SignInCallback, 
    FacebookLoginHelper.LoginCallback,
    View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public FacebookMigrateDialog facebookMigrateDialog;

    /**
     * Starts paired with the "visitor" channel and is overwritten only from the migration JSON;
     * the retry dialog sends it as the request's channel.
     */
    public int channelType = 4; 
    /**
     * Decides which branch startSignIn takes, which result handler onActivityResult runs, which
     * failure toast is shown, and is saved as "login_channel" on success so a later auto-login
     * reuses it.
     */
    public String loginChannel = "visitor"; 

    /**
     * Filled only by a successful Google result, so a retry before any Google sign-in sends these
     * empty strings.
     */
    public String userId = "";
    public String idToken = "";
    /**
     * Empty unless the migration JSON supplied one; copied into every request's pendingSuffix so
     * migration requests carry it.
     */
    public String migrateCode = "";
    public String userName = null;

    public FacebookLoginHelper facebookHelper;
    public GoogleSignInHelper googleHelper;

    public boolean isVisitor;
    /**
     * Set when initViews finds a JSON extra; it routes loginWithRequest to the migrate endpoint
     * and picks the failure behaviour, and it is cleared only by the skip dialog's quit button.
     */
    public boolean isMigrating;

    /**
     * Shared result handler for the sign-in paths, so navigation, analytics and the saved channel
     * are handled in one place whatever the route.
     */
    public ApiCallback<Void> loginCallback = new ApiCallback<Void>() {
        @Override
        public void onSuccess(Void v) {
            PushNotifier.cancelAll();
            hideProgress();

            if (isMigrating) {
                hideProgress();
                Intent intent = new Intent(MiLoginActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userName", userName);
                intent.putExtra("channel", loginChannel);
                startActivity(intent);
            } else {
                // Role 101 is sent to MiQcHomeActivity on a cleared task instead of the normal
                // home screen.
                if (SessionManager.getInstance().getRole() == 101) {
                    Intent intent = new Intent(MiLoginActivity.this, MiQcHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    HomeActivity.start2(MiLoginActivity.this);
                }
            }

            AnalyticsEvents.logSigninSuccess(loginChannel);

            // Read back by initViews when the activity is started through startAutoLogin.
            AppConfig.getInstance().saveString("login_channel", loginChannel);
        }

        @Override
        public void onFail(String errorMsg) {
            hideProgress();

            // A failed migration reopens the retry dialog, so the user can resend the same
            // migration request or choose to skip it.
            if (isMigrating) {
                showRetryDialog();

                if ("facebook".equals(loginChannel)) {
                    UIHelper.showToast(getString(R.string.facebook_login_fail));
                } else {
                    UIHelper.showToast(getString(R.string.sign_in_failed));
                }
            } else {
                if ("account".equals(loginChannel)) {
                    UIHelper.showToast(getString(R.string.password_login_fail));
                } else {
                    UIHelper.showToast(getString(R.string.sign_in_failed));
                }

                // Only the non-migration failure path asks MaintenanceManager to check for
                // maintenance.
                MaintenanceManager.getInstance().checkMaintenance();
            }

            AnalyticsEvents.logSigninFailure(loginChannel, errorMsg);
        }
    };

    public MiLoginActivity() {
        // Runs at construction, so loginCallback is handed to the base class before initViews or
        // any click can start a request.
        addCallback2(loginCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();

        boolean fromVisitor = intent.getBooleanExtra("fromVisitor", false);
        boolean autoLogin = intent.getBooleanExtra("autoLogin", false);

        String source = intent.getStringExtra("source");
        String json = intent.getStringExtra("json");

        Map<String, String> showParams = AnalyticsEvents.createCommonParams();
        showParams.put("source", source);
        showParams.put("has_visitor", fromVisitor ? "yes" : "no");
        AnalyticsEvents.sendEvent("event_signin_show", showParams);

        // A visitor who is already using the app gets a close button instead of the visitor entry,
        // and isVisitor lets back exit on the first press.
        binding.visitor.setVisibility(fromVisitor ? View.GONE : View.VISIBLE);
        binding.loginClose.setVisibility(fromVisitor ? View.VISIBLE : View.GONE);

        isVisitor = fromVisitor;

        binding.visitor.setOnClickListener(this);
        binding.btnFacebook.setOnClickListener(this);
        binding.btnGoogle.setOnClickListener(this);
        binding.loginClose.setOnClickListener(this);
        binding.viewAccountLogin.setOnClickListener(this);

        // Reuses the channel stored by the last successful login and starts sign-in straight away
        // without waiting for a click.
        if (autoLogin) {
            loginChannel = AppConfig.getInstance().getStringConfig("login_channel");
            startSignIn();
        }

        // A non-empty JSON extra switches the screen into migration mode; the channel number is
        // mapped to a channel name so the other branches and the toasts behave as if that channel
        // had been chosen.
        if (!TextUtils.isEmpty(json)) {
            isMigrating = true;

            try {
                JSONObject jsonObject = new JSONObject(json);

                channelType = jsonObject.optInt("channel");
                loginChannel = ChatHelper.getLoginTypeName(channelType);
                migrateCode = jsonObject.optString("migrateCode");
                userName = jsonObject.optString("userName");

                // Channel 1 first asks the user to confirm through the Facebook migrate dialog,
                // whose confirm and cancel handlers get this activity. Any other channel goes
                // straight to the retry dialog.
                if (channelType == 1) {
                    String avatarUrl = jsonObject.optString("userAvatarUrl");
                    String userName = jsonObject.optString("userName");
                    FacebookMigrateDialog dialog = new FacebookMigrateDialog();
                    Bundle arguments = new Bundle();
                    arguments.putString("avatar", avatarUrl);
                    arguments.putString("name", userName);
                    dialog.setArguments(arguments);
                    facebookMigrateDialog = dialog;
                    dialog.onConfirmClick = new FacebookLoginClick(this);
                    dialog.onCancelClick = new FacebookSkipClick(this);
                    dialog.show(getSupportFragmentManager(), "FacebookMigrateDialog");

                    AnalyticsEvents.logRawEvent("event_accreditFb_dialog_show");
                } else {
                    showRetryDialog();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used by the Google result handler. The login goes to the migrate endpoint while migrating,
     * otherwise to ChatHelper, and both report to loginCallback.
     */
    public final void loginWithRequest(LoginRequest request) {
        showProgress();

        UIHelper.showToast(getResources().getString(R.string.loading));

        if (isMigrating) {
            ApiProvider.requestRealMigrate(bindUntilDestroy(), request, new MigrateLoginCallback(this, loginCallback));
        } else {
            ChatHelper.requestLoginWithCallback(this, request, loginCallback);
        }
    }

    /**
     * Builds a retry dialog for migration. Retry resends the migration, and cancel opens a second
     * skip dialog on top of it.
     */
    public final void showRetryDialog() {
        RetryDialog retryDialog = new RetryDialog();
        retryDialog.setArguments(new Bundle());

        View.OnClickListener retryClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt from the current fields on every click, so it uses whatever userId,
                // idToken and channelType are set at that moment, with an empty fourth argument.
                LoginRequest request = new LoginRequest(
                        userId,
                        idToken,
                        channelType,
                        ""
                );
                request.pendingSuffix = migrateCode;

                // The retry dialog is dismissed before the request is sent; a later failure calls
                // showRetryDialog again to build a new one.
                retryDialog.dismissAllowingStateLoss();

                showProgress(); 
                ApiProvider.requestRealMigrate(bindUntilDestroy(), request, new MigrateLoginCallback(MiLoginActivity.this, loginCallback));

                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("channel", loginChannel);
                AnalyticsEvents.sendEvent("event_signin_fail_dialog_retry_click", params);
            }
        };

        View.OnClickListener cancelClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipDialogFragment skipDialog = SkipDialogFragment.newInstance(R.string.skip_desc, R.string.quit, R.string.retry);
                // Quit closes both dialogs and leaves migration mode, so any later login from the
                // buttons uses the normal login path.
                skipDialog.leftClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipDialog.dismissAllowingStateLoss();
                        retryDialog.dismissAllowingStateLoss();
                        isMigrating = false;
                    }
                };
                // The skip dialog's retry button closes only the skip dialog, leaving the retry
                // dialog underneath for the user to press again.
                skipDialog.rightClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipDialog.dismiss();

                        Map<String, String> params = AnalyticsEvents.createCommonParams();
                        params.put("channel", loginChannel);
                        AnalyticsEvents.sendEvent("event_signin_fail_skip_dialog_retry_click", params);
                    }
                };
                skipDialog.show(getSupportFragmentManager(), "SkipDialog");

                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("channel", loginChannel);
                AnalyticsEvents.sendEvent("event_signin_fail_skip_dialog_show", params);
            }
        };

        retryDialog.onRetryClick = retryClick;
        retryDialog.onCancelClick = cancelClick;

        retryDialog.show(getSupportFragmentManager(), "RetryDialog");

        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("channel", loginChannel);
        AnalyticsEvents.sendEvent("event_signin_fail_dialog_show", params);
    }

    /**
     * Checks the network first. Facebook and Google open their own sign-in screens, whose results
     * come back through onActivityResult. Every other channel, including "visitor" and "account",
     * connects directly through ChatHelper with loginCallback.
     */
    public final void startSignIn() {
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("channel", loginChannel);
                AnalyticsEvents.sendEvent("event_signin_click", params);

                switch (loginChannel) {
                    case "facebook":
                        // Helpers are created lazily and kept, so onActivityResult can reach the
                        // same instance that started the sign-in.
                        if (facebookHelper == null) {
                            facebookHelper = new FacebookLoginHelper(this, this);
                        }

                        LoginManager loginManager = LoginManager.getInstance();
                        Activity activity = facebookHelper.activity;
                        loginManager.logIn(activity, null);

                        break;
                    case "google":
                        if (googleHelper == null) {
                            googleHelper = new GoogleSignInHelper(this, this);
                        }

                        // The result comes back in onActivityResult with request code 10
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleHelper.googleApiClient);
                        googleHelper.activity.startActivityForResult(signInIntent, 10);

                        break;
                    default:

                        showProgress();

                        UIHelper.showToast(getResources().getString(R.string.loading));

                        ChatHelper.connectVideoChat(this, loginCallback);

                        break;
                }
            } else {
                UIHelper.showToast(getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            UIHelper.showToast(getResources().getString(R.string.bad_network_connection));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For Facebook every result is forwarded to the SDK callback manager whatever the request
        // code, and the Google branch is skipped.
        if (TextUtils.equals(loginChannel, "facebook")) { 
            if (facebookHelper != null) {
                facebookHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        if (TextUtils.equals(loginChannel, "google")) { 
            if (googleHelper != null) {
                if (requestCode == 10) {
                    GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    // The helper was created with this activity for both of its arguments, which
                    // is the basis for casting its callback back to MiLoginActivity.
                    MiLoginActivity activity = (MiLoginActivity) googleHelper.callback;
                    if (signInResult != null && signInResult.isSuccess()) {
                        GoogleSignInAccount account = signInResult.getSignInAccount();
                        if (account != null) {
                            activity.userId = account.getId();
                            activity.idToken = account.getIdToken();
                            // Channel 2 is used for Google. pendingSuffix carries migrateCode, and
                            // loginWithRequest then picks the migrate or normal endpoint from
                            // isMigrating.
                            LoginRequest request = new LoginRequest(activity.userId, activity.idToken, 2, SessionManager.getCurrentJid());
                            request.pendingSuffix = activity.migrateCode;
                            activity.loginWithRequest(request);
                            return;
                        }
                    }
                    // A cancelled or failed Google result, or one with no account, ends here with
                    // a toast and a failure event and sends no request.
                    UIHelper.showToast(activity.getResources().getString(R.string.sign_in_failed));
                    AnalyticsEvents.logSigninFailure(activity.loginChannel, "Google onGoogleLoginResult isSuccess false");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Non-visitors must press back twice within 2000 ms. With a first press at 10000 ms, a
        // second at 11500 ms gives 1500 and exits, while one at 12500 ms gives 2500, which
        // restarts the window and shows the toast again.
        if (isVisitor) {
            super.onBackPressed();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                UIHelper.showToast(getString(R.string.click_again_exit));
            }
        }
    }

    /**
     * Starts at 0, so the first back press is always far more than 2000 ms after it and only shows
     * the toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onClick(View v) {
        if (v == binding.btnFacebook) {
            loginChannel = "facebook";
            startSignIn();
        } else if (v == binding.btnGoogle) {
            loginChannel = "google";
            startSignIn();
        } else if (v == binding.visitor) {
            // The visitor choice opens registration and does not run startSignIn.
            loginChannel = "visitor";
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (v == binding.loginClose) {
            finish();
        } else if (v == binding.viewAccountLogin) {
            // Setting the channel here makes a failure show the password-specific toast.
            loginChannel = "account";
            AccountLoginDialog dialog = new AccountLoginDialog();
            dialog.setArguments(new Bundle());
            // The dialog sends the account and password through this activity's loginCallback.
            dialog.listener = new LoginDialogListener(this);
            dialog.show(getSupportFragmentManager(), "AccountLoginDialog");
            AnalyticsEvents.logRawEvent("event_signin_account_click");
        }
    }

    /**
     * Uses the caller's context and no task flags, so the login screen sits on top of the existing
     * back stack.
     */
    public static void startLogin(Context context, boolean isVisitor, String source) {
        Intent intent = new Intent(context, MiLoginActivity.class);
        intent.putExtra("fromVisitor", isVisitor);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * Builds the intent with the application context but clears the task, so the login screen
     * replaces the whole back stack.
     */
    public static void startLoginFromSource(Context context, String from) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, MiLoginActivity.class);
        intent.putExtra("fromVisitor", false);
        intent.putExtra("source", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startAutoLogin(Context context, String from) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, MiLoginActivity.class);
        intent.putExtra("fromVisitor", false);
        intent.putExtra("source", from);
        intent.putExtra("autoLogin", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets no fromVisitor extra, so initViews reads false: the visitor button is shown and back
     * needs a double press.
     */
    public static void startLoginWithJson(Context context, String json, String from) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, MiLoginActivity.class);
        intent.putExtra("source", from);
        intent.putExtra("json", json);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the account dialog its host, whose loginCallback receives the password login result.
     */
    public static class LoginDialogListener implements AccountLoginDialog.Listener {
        /**
         * Holds the activity that created the dialog listener.
         */
        public final MiLoginActivity this$0;

        public LoginDialogListener(MiLoginActivity activity) {
            this.this$0 = activity;
        }
    }
}
