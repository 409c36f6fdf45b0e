package app.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.gems.SessionManager;
import app.config.AppConfig;
import app.config2.PermissionConstants;
import app.databinding.MainBottomNavBinding;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.live.veegopro.chat.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiStandInServer;

/** The goddess wall (home "video" tab) lists the hosts of the API's answer; a tap on a card calls the host. */
@RunWith(RobolectricTestRunner.class)
public class GoddessWallTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        XMPPManager.init();
        new FakeXMPPConnection().install();
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        AppConfig.getInstance().saveBoolean("enable_match", true);
        AppConfig.getInstance().saveBoolean("enable_discover", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionConstants.PERMS_AV);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void wallListsTheHostsOfTheAnswerAndATapCallsOne() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((MainBottomNavBinding) home.binding).bottomNavigation.setSelectedItemId(R.id.menu_item_video);
        shadowOf(Looper.getMainLooper()).idle();
        GoddessPagerFragment pager = (GoddessPagerFragment) home.getSupportFragmentManager()
                .findFragmentByTag(GoddessPagerFragment.class.getName());
        assertNotNull(pager);
        GoddessListFragment list = pager.fragments.get(pager.binding.viewPager.getCurrentItem());
        for (int i = 0; i < 100 && !list.hasData(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.calls.contains("get_goddess_list"));
        List<GoddessItem> items = (List<GoddessItem>) list.binding.recyclerView.getAdapter().data;
        assertEquals(6, items.size());
        GoddessItem first = items.get(0);
        assertTrue(first.jid.startsWith("anchor_" + list.language + "_1@"));
        assertEquals(60, first.price);

        RecyclerView cards = list.binding.recyclerView.getRecyclerView();
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent call = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (call != null && !MiLiveActivity.class.getName().equals(call.getComponent().getClassName())) {
            call = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(call);
        assertEquals(first.jid, call.getStringExtra("EXTRA_CONTACT"));
        assertEquals("goddess_wall", call.getStringExtra("source_type"));
        assertEquals(60, call.getIntExtra("extra_prices", 0));
    }
}
