package com.galtavik.happy.module.splash;

import android.content.Intent;
import android.os.Bundle;

import app.billing.gems.SessionManager;

import co.weldania.core.dao.User;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.home.HomeActivity;

/**
 * Normal users reach Home only after the splash has fetched their profile: a fetched user becomes
 * the session profile. Login already succeeded, so a failed fetch still opens Home, which fetches
 * again.
 */
public class SplashCallback implements ApiCallback<User> {
    public final MiSplashActivity activity;

    public SplashCallback(MiSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        if (user != null) {
            SessionManager.getInstance().updateUserProfile(UserProfile.convert(user));
        }
        openHome();
    }

    @Override
    public void onFail(String msg) {
        openHome();
    }

    private void openHome() {
        Bundle bundle = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
