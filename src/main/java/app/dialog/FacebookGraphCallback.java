/*
 * Holds the login activity and a request object for use as a Facebook GraphRequest callback; it
 * declares only these fields and the constructor.
 */
package app.dialog;

import com.facebook.GraphRequest;
import com.galtavik.happy.module.login.MiLoginActivity;

public class FacebookGraphCallback implements GraphRequest.d_2 {
    public final MiLoginActivity activity;
    public final b.a.l0.p_2 request;

    public FacebookGraphCallback(MiLoginActivity activity, b.a.l0.p_2 request) {
        this.activity = activity;
        this.request = request;
    }
}
