/*
 * Builds a Google Sign-In client that asks for an ID token for the app's server client id, plus
 * the profile and email. enableAutoManage ties the client's connect and disconnect to the
 * activity's lifecycle, so no connect call is needed here. If the connection fails, the callback
 * is cast to MiLoginActivity, so it must be that activity. It then shows the sign-in-failed toast
 * and logs a failure with the connection error message under its login channel.
 */
package app.login.google;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvents;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.utility.UIHelper;

public class GoogleSignInHelper {

    public interface SignInCallback {
    }

    public FragmentActivity activity;
    public GoogleApiClient googleApiClient;
    public SignInCallback callback;

    public GoogleSignInHelper(FragmentActivity activity, final SignInCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The ID token is issued for the client id stored in the google_service_client_id string
        // resource.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_service_client_id))
                .requestProfile()
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        MiLoginActivity loginActivity = (MiLoginActivity) callback;
                        connectionResult.getErrorMessage();
                        UIHelper.showToast(loginActivity.getResources().getString(R.string.sign_in_failed));
                        AnalyticsEvents.logSigninFailure(loginActivity.loginChannel,
                                "Google onGoogleConnectionFailed :" + connectionResult.getErrorMessage());
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

}
