package app.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.billing.gems.SessionManager;
import app.config.AppConfig;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A frozen account sees the full-screen block notice on home, with its countdown; once unfrozen, it goes away. */
@RunWith(RobolectricTestRunner.class)
public class BlockedAccountTest {

    @Before
    public void setUp() {
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
    }

    @After
    public void tearDown() {
        BlockDialogManager.getInstance().dismiss();
        BlockDialogManager.instance = null;
        SessionManager.getInstance().updateMainInfo(null);
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    private static VCProto.MainInfoResponse mainInfo(boolean blocked) {
        VCProto.MainInfoResponse info = new VCProto.MainInfoResponse();
        info.status = 1;
        info.serverTime = System.currentTimeMillis();
        info.blockInfo = new VCProto.BlockInfo();
        info.blockInfo.isBlocked = blocked;
        info.blockInfo.title = "Account frozen";
        info.blockInfo.content = "Contact us";
        info.blockInfo.countDown = 2 * 3600;
        return info;
    }

    @Test
    public void frozenAccountSeesTheNoticeUntilUnfrozen() throws InterruptedException {
        SessionManager.getInstance().updateMainInfo(mainInfo(true));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BlockDialog notice = BlockDialogManager.getInstance().dialog;
        assertTrue(notice.dialog.isShowing());
        assertEquals("Account frozen", notice.binding.fourthText.getText().toString());
        assertEquals("Contact us", notice.binding.secondText.getText().toString());
        for (int i = 0; i < 250 && notice.binding.thirdText.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, notice.binding.thirdText.getVisibility());
        assertTrue(notice.binding.thirdText.getText().toString().matches("Blocked for 01:59:5\\d"));

        SessionManager.getInstance().updateMainInfo(mainInfo(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BlockDialogManager.getInstance().dialog);
        assertFalse(notice.dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
