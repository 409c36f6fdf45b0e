package com.galtavik.happy.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.InputFormBinding;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.register.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandInServer;

/**
 * Login screen: account and password reach home through the API stand-in's reply; the visitor
 * button opens sign-up, which refuses an empty name.
 * Pending: needs MiLoginActivity, RegisterActivity and HomeActivity in the build, a usr_pwd_login
 * answer in ApiStandInServer, and an XMPP stand-in for ChatHelper.switchAccountLogin.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    private static Intent waitForStart(MiLoginActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        return next;
    }

    @Test
    public void accountLoginReachesHome() throws InterruptedException {
        MiLoginActivity activity = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        activity.onClick(activity.binding.viewAccountLogin);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        InputFormBinding form = DataBindingUtil.findBinding(dialog.getView());
        form.titleInput.setText("10001");
        form.contentInput.setText("secret");
        form.hintText.performClick();

        Intent next = waitForStart(activity);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void visitorOpensSignUp() throws InterruptedException {
        MiLoginActivity activity = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        activity.onClick(activity.binding.visitor);
        Intent next = waitForStart(activity);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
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
