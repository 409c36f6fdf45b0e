package com.galtavik.happy.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.config.AppConfig;
import app.databinding.InputFormBinding;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.register.RegisterActivity;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * Login screen: account and password reach home through the API's reply, an account without a
 * password is refused, the unreachable Google sign-in fails; the visitor button opens sign-up,
 * which signs a visitor up and reaches home, and refuses an empty name.
 * The API and XMPP servers are stand-ins on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private ApiStandInServer server;
    private XmppStandInServer xmpp;

    @Before
    public void startServer() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        xmpp = new XmppStandInServer();
    }

    @After
    public void stopServer() throws Exception {
        xmpp.stop();
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        XmppStandInHelper.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static MiLoginActivity signInWithAccount(String account, String password) {
        MiLoginActivity activity = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        activity.onClick(activity.binding.viewAccountLogin);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        InputFormBinding form = DataBindingUtil.findBinding(dialog.getView());
        form.titleInput.setText(account);
        form.contentInput.setText(password);
        form.hintText.performClick();
        return activity;
    }

    @Test
    public void accountLoginReachesHome() throws InterruptedException {
        MiLoginActivity activity = signInWithAccount("10001", "secret");

        Intent next = waitForStart(activity);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("account", AppConfig.getInstance().getStringConfig("login_channel"));
    }

    @Test
    public void accountWithoutPasswordIsRefused() throws InterruptedException {
        MiLoginActivity activity = signInWithAccount("10001", "");

        assertNull(waitForStart(activity));
        assertEquals(activity.getString(R.string.password_login_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableGoogleSignInFails() {
        MiLoginActivity activity = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        activity.onClick(activity.binding.btnGoogle);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());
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
        XmppStandInHelper.await(() -> activity.user != null);
        activity.binding.inputView.setText("Bob");
        activity.updateGender(1);
        activity.register(activity.binding.inputView);

        Intent next = waitForStart(activity);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, activity.user.getGender());
        assertTrue(xmpp.received.stream().anyMatch(e -> e.contains("vcard-temp") && e.contains("Bob")
                && e.contains("<GENDER>2</GENDER>")));
    }

    @Test
    public void emptyNameIsRejected() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.inputView.setText("");
        activity.register(activity.binding.inputView);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
