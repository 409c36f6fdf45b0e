/*
 * Sets up Facebook login for an activity. The constructor logs out any cached session, then
 * registers a callback on a fresh CallbackManager with the shared LoginManager. A cancel or an
 * error shows the sign-in-failed toast and logs a sign-in failure under the login channel. A
 * success starts an asynchronous Graph "me" request, whose reply goes to FacebookMeRequestCallback
 * together with the LoginResult. Every branch casts the callback object to MiLoginActivity, so the
 * caller must pass that activity.
 */
package app.login.facebook;

import android.app.Activity;
import android.os.Bundle;

import app.analytics.AnalyticsEvents;
import app.login.FacebookMeRequestCallback;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.utility.UIHelper;

public class FacebookLoginHelper {

    public interface LoginCallback {
    }

    public Activity activity;

    /**
     * The Facebook SDK delivers login results to the registered callback only after the host
     * activity forwards its onActivityResult calls to this manager.
     */
    public CallbackManager callbackManager;

    public FacebookLoginHelper(Activity activity, final LoginCallback callback) {

        this.activity = activity;
        this.callbackManager = new CallbackManagerImpl();

        LoginManager loginManager = LoginManager.getInstance();
        // Clearing the cached session first means the next login starts from no current access
        // token.
        loginManager.logOut();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                MiLoginActivity loginActivity = (MiLoginActivity) callback;
                UIHelper.showToast(loginActivity.getResources().getString(R.string.sign_in_failed));
                AnalyticsEvents.logSigninFailure(loginActivity.loginChannel, "FB onFacebookLoginCancel");
            }

            @Override
            public void onError(FacebookException error) {
                MiLoginActivity loginActivity = (MiLoginActivity) callback;
                error.getMessage();
                UIHelper.showToast(loginActivity.getResources().getString(R.string.sign_in_failed));
                AnalyticsEvents.logSigninFailure(loginActivity.loginChannel, error.getMessage());
            }

            @Override
            public void onSuccess(LoginResult result) {
                MiLoginActivity loginActivity = (MiLoginActivity) callback;
                AccessToken accessToken = result.getAccessToken();
                FacebookMeRequestCallback meCallback = new FacebookMeRequestCallback(loginActivity, result);
                GraphRequest request = GraphRequest.newMeRequest(accessToken, meCallback);
                Bundle parameters = new Bundle();
                // Only these profile fields are requested, and the reply arrives later on
                // meCallback rather than in this method.
                parameters.putString("fields", "email,id,name,picture,gender,birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }
        });
    }

}
