package app.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.billing.gems.SessionManager;
import app.config.AppConfig;
import app.config2.PermissionConstants;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * An account frozen on the server sees the full-screen block notice on home, with its countdown; once the server
 * unfreezes it, the next main info takes the notice away.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockedAccountTest {
    static final String ME = "u1@127.0.0.1";
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = ME;
        user.vcToken = "token";
        user.role = 3;
        server.users.put(ME, user.vcToken);
        SessionManager.getInstance().updateUserInfo(user);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        // Granted, so that home asks for none and its next screen is the one the notice opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PERMISSIONS);
    }

    @After
    public void tearDown() {
        BlockDialogManager.getInstance().dismiss();
        BlockDialogManager.instance = null;
        SessionManager.getInstance().updateMainInfo(null);
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void frozenAccountSeesTheNoticeUntilUnfrozen() throws InterruptedException {
        server.frozenUntil.put(ME, System.currentTimeMillis() + 2 * 3600 * 1000L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home's main info finds the account frozen: a new home opens under the notice.
        Intent[] next = new Intent[1];
        XmppStandInHelper.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        HomeActivity frozen = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();

        BlockDialog notice = BlockDialogManager.getInstance().dialog;
        assertTrue(notice.dialog.isShowing());
        assertEquals("Account frozen", notice.binding.fourthText.getText().toString());
        XmppStandInHelper.await(() -> notice.binding.thirdText.getText().length() > 0);
        assertEquals(View.VISIBLE, notice.binding.thirdText.getVisibility());
        // Frozen for two hours: the countdown shows less than that, and more than the one hour the test can't take.
        String shown = notice.binding.thirdText.getText().toString();
        assertTrue(shown, shown.matches("Blocked for 01:[0-5]\\d:[0-5]\\d"));

        server.frozenUntil.remove(ME);
        SessionManager.getInstance().refreshMainInfo(null);
        XmppStandInHelper.await(() -> BlockDialogManager.getInstance().dialog == null);
        assertNull(BlockDialogManager.getInstance().dialog);
        assertFalse(notice.dialog.isShowing());
        assertFalse(frozen.isFinishing());
    }
}
