package app.login;

import android.app.Activity;

import com.galtavik.happy.module.login.MiLoginActivity;

/**
 * Stand-in for the Facebook and Google sign-in services, which can't be reached from here: instead of
 * opening the service's sign-in screen, the request is answered at once as a cancelled sign-in, through
 * the same onActivityResult path the real screen's answer takes.
 */
public final class SignInStandIn {

    public static void start(MiLoginActivity activity, int requestCode) {
        activity.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
    }
}
