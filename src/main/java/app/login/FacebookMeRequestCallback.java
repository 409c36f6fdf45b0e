package app.login;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.galtavik.happy.module.login.MiLoginActivity;

import app.billing.gems.SessionManager;
import app.dialog.LoginRequest;

import org.json.JSONObject;

/**
 * Answer to the Facebook profile request made after a successful Facebook login: the Facebook user
 * id and access token are sent as a login of channel type 1, carrying any pending migrate code.
 */
public class FacebookMeRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    public final MiLoginActivity activity;
    public final LoginResult result;

    public FacebookMeRequestCallback(MiLoginActivity activity, LoginResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        AccessToken accessToken = result.getAccessToken();
        LoginRequest request = new LoginRequest(accessToken.getUserId(), accessToken.getToken(), 1, SessionManager.getCurrentJid());
        request.pendingSuffix = activity.migrateCode;
        activity.loginWithRequest(request);
    }
}
