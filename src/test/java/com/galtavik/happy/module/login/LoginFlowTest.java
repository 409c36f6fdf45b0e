/*
 * Drives the login and sign-up screens under Robolectric against a local API server, whose address
 * reaches the app through the system property named by CCApi.BASE_URI_PROPERTY, and an XMPP server
 * that records what it receives. Each test builds a fresh activity, triggers a button through the
 * activity's onClick or a bound view, then polls with XmppStandInHelper.await until a started
 * activity or a toast shows up, because the outcome only arrives after a round trip to a server.
 * startServer must run before any activity is built so the property is already set, and stopServer
 * clears it so no later test sees an old address.
 */
package com.galtavik.happy.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.config.AppConfig;
import app.databinding.InputFormBinding;

import com.facebook.FacebookActivity;
import com.facebook.internal.CallbackManagerImpl;
import co.weldania.xmpp.XMPPManager;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.register.RegisterActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * Login screen: account and password reach home through the API's reply (which sets the XMPP services), a wrong
 * password is refused, Facebook and Google sign-in open their SDK's screen and a cancel there comes
 * back as a failed sign-in; the visitor button opens sign-up,
 * which signs a visitor up and reaches home, and refuses an empty name.
 * The API and XMPP servers are stand-ins on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private ApiStandInServer server;
    private XmppStandInServer xmpp;

    @Before
    public void startServer() throws Exception {
        // The 0 goes in as the port, and the address is read from baseUri() only after start(), so
        // the property holds whatever the running server reports.
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        // A new XMPP server for each test; only visitorSignUpReachesHome reads its received list.
        xmpp = new XmppStandInServer();
    }

    @After
    public void stopServer() throws Exception {
        // Both servers stop and the property is cleared, so the next test starts from its own
        // servers.
        xmpp.stop();
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so the poll keeps the one it found in
     * a one-element array instead of asking a second time; the array is needed because a lambda
     * may only capture effectively final locals.
     */
    private static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        XmppStandInHelper.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns as soon as the form is sent, with the API request still pending, so callers must
     * wait for its result.
     */
    private static MiLoginActivity signInWithAccount(String account, String password) {
        MiLoginActivity activity = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        activity.onClick(activity.binding.viewAccountLogin);
        // The dialog fragment is added in a transaction that runs on the main looper; without this
        // idle, findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        // The binding hangs off the dialog's root view, which exists only because the idle above
        // created the fragment's view.
        InputFormBinding form = DataBindingUtil.findBinding(dialog.getView());
        form.titleInput.setText(account);
        form.contentInput.setText(password);
        // Clicking the form's hintText view sends the form.
        form.hintText.performClick();
        return activity;
    }

    @Test
    public void accountLoginReachesHome() throws InterruptedException {
        MiLoginActivity activity = signInWithAccount("10001", "secret");

        Intent next = waitForStart(activity);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The login also records "account" as the login channel in the app config.
        assertEquals("account", AppConfig.getInstance().getStringConfig("login_channel"));
        // The reply's services are the app's XMPP services from now on.
        assertEquals(ApiStandInServer.MATCH_SERVICE, XMPPManager.shared().getMatchServiceName());
        assertEquals(ApiStandInServer.PAY_HELP_SERVICE, XMPPManager.shared().getPayHelpServiceName());
    }

    @Test
    public void accountWithAWrongPasswordIsRefused() throws InterruptedException {
        // The password is registered here so that "guess" does not match it.
        server.passwords.put("10001", "secret");
        MiLoginActivity activity = signInWithAccount("10001", "guess");
        String refused = activity.getString(R.string.password_login_fail);
        // The toast comes after the server's reply, so the test waits for its text before checking
        // that no screen was started.
        XmppStandInHelper.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Opens the sign-in screen the login screen started for a result, as the phone does, and backs out of it (out of
     * the dialog it shows, if any); its result goes back to the login screen.
     */
    private static void cancelSignIn(MiLoginActivity login, String sdkScreen, int requestCode) throws Exception {
        // Consumes the pending for-result start and checks that it targets the expected screen
        // with the expected request code.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(sdkScreen, started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The screen is built from the very intent the login screen sent, so it sees the same
        // extras.
        ActivityController<? extends Activity> screen =
                Robolectric.buildActivity(Class.forName(sdkScreen).asSubclass(Activity.class), started.intent);
        // Gives the screen a caller, as a for-result start would, before setup runs its onCreate.
        shadowOf(screen.get()).setCallingActivity(login.getComponentName());
        screen.setup();
        // The latest dialog may be null or an old, closed one, so back is sent to it only while it
        // is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            screen.get().onBackPressed();
        }
        // Clearing toasts here means the assertion that follows sees only the toast raised by this
        // result, not one from an earlier cancel.
        ShadowToast.reset();
        // Hands the screen's result code and data to the login screen's onActivityResult;
        // Robolectric matches the intent to the original request code.
        shadowOf(login).receiveResult(started.intent, shadowOf(screen.get()).getResultCode(),
                shadowOf(screen.get()).getResultIntent());
        // Runs work the result handler posted, such as showing the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookAndGoogleSignInStartTheirSdkAndACancelReturnsToLogin() throws Exception {
        // The phone grants the manifest's INTERNET permission and starts its content providers (the Facebook SDK's
        // start among them) before the app; Robolectric does neither.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // Each provider declared in the manifest is created with its own ProviderInfo, as the
        // platform does when the process starts.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        MiLoginActivity activity = Robolectric.buildActivity(MiLoginActivity.class).setup().get();

        activity.onClick(activity.binding.btnFacebook);
        cancelSignIn(activity, FacebookActivity.class.getName(),
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
        assertEquals(activity.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());

        activity.onClick(activity.binding.btnGoogle);
        cancelSignIn(activity, SignInHubActivity.class.getName(), 10);
        assertEquals(activity.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());
        // After two cancelled sign-ins the login screen is still open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void visitorOpensSignUp() throws InterruptedException {
        MiLoginActivity activity = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        activity.onClick(activity.binding.visitor);
        Intent next = waitForStart(activity);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void visitorSignUpReachesHome() throws InterruptedException {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The form is filled only after the screen has loaded its user, because the gender check
        // below reads that object.
        XmppStandInHelper.await(() -> activity.user != null);
        activity.binding.inputView.setText("Bob");
        // updateGender(1) leads to a stored gender of 2, as both the user field and the vCard
        // assertion below check.
        activity.updateGender(1);
        activity.register(activity.binding.inputView);

        Intent next = waitForStart(activity);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, activity.user.getGender());
        // Passes only if some stanza the XMPP server received carries the vcard-temp namespace
        // together with the name and the gender.
        assertTrue(xmpp.received.stream().anyMatch(e -> e.contains("vcard-temp") && e.contains("Bob")
                && e.contains("<GENDER>2</GENDER>")));
    }

    @Test
    public void emptyNameIsRejected() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.inputView.setText("");
        activity.register(activity.binding.inputView);
        // A single idle with no polling checks that nothing was started by the work the click put
        // on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
