/*
 * Transparent host that starts phone binding from other screens. start puts source and autoLogin
 * into an intent with FLAG_ACTIVITY_NEW_TASK, and initViews reads them back and, when autoLogin is
 * true, begins the Account Kit flow at once. Unlike the base class, it passes true as the dialogs'
 * finish flag and closes itself when Account Kit returns an error, a cancellation or no result.
 */
package com.galtavik.happy.module.login.accountkit;

import android.content.Context;
import android.content.Intent;

import app.databinding.LayoutBindingBase;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.live.veegopro.chat.R;

/**
 * 透明Activity，用于从其他页面发起手机绑定，绑定结果以Dialog显示。
 */
public class BindPhoneTransparentActivity extends AbstractBindPhoneActivity<LayoutBindingBase> {

    public static void start(Context context, String source, boolean autoLogin) {
        Intent intent = new Intent(context, BindPhoneTransparentActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("autoLogin", autoLogin);
        // Android requires this flag when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Stays false when the extra is missing, so the screen then waits without starting login.
     */
    public boolean autoLogin = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_transparent;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            source = intent.getStringExtra("source");
            autoLogin = intent.getBooleanExtra("autoLogin", false);
        }

        if (autoLogin) {
            startPhoneLogin();
        }
    }

    @Override
    public void handleAccountKitResult(int requestCode, Intent data) {
        AccountKitLoginResult result = AccountKit.loginResultWithIntent(data);
        if (result != null && !result.wasCancelled()) {
            if (result.getError() == null) {

                AccessToken accessToken = result.getAccessToken();
                if (accessToken != null) {
                    // True here, where the base passes false.
                    requestAccountAndBind(accessToken, true);
                }
                else {
                    onBindPhoneFailed(-1, true, null, source);
                }

            } else {
                //fb接口调用异常，关闭此页面
                if (dismissListener != null) {
                    // Null-checked because nothing in this class sets the listener.
                    dismissListener.onDismiss();
                }
                finish();
            }
        } else {
            //取消自动登录，关闭此页面
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            // Cancelled or null results also close the page after notifying the listener.
            finish();
        }
    }
}
