/*
 * Drives the screens leading to a purchase under Robolectric, with data from a local
 * ApiStandInServer. setUp points CCApi at the server and registers a user and token with it. It
 * then stores that user in SessionManager, clears and refreshes the main info, and blocks until it
 * arrives, so every test starts with server data loaded. Each test opens one screen, uses open()
 * to build whatever activity that screen started, clicks through, and checks the next Intent or
 * the result code.
 */
package com.galtavik.happy.module.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.billing.gems.SessionManager;
import app.databinding.PrizeActivityBinding;
import app.databinding.ProfileStatsBinding;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.dialog.MiCountDownActivity;
import com.galtavik.happy.module.dialog.MiPrizeActivity;
import com.galtavik.happy.module.guide.MiGuideRecharge;
import com.galtavik.happy.module.guide.MiGuideVideoActivity;
import com.live.veegopro.chat.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * The screens that lead to a purchase: the recharge guide, the limited-time offer and the prize result. The guide
 * video and the offer come from the API stand-in's main info.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingScreensTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        user.role = 3;
        // The server's users map gets the same jid and token the session will send.
        server.users.put(user.jid, user.vcToken);
        SessionManager.getInstance().updateUserInfo(user);
        // Main info is cleared first so the wait below cannot pass on a value left by an earlier
        // test. refreshMainInfo then fetches it from the server.
        SessionManager.getInstance().updateMainInfo(null);
        SessionManager.getInstance().refreshMainInfo(null);
        // setUp blocks here until the refresh has stored the main info.
        XmppStandInHelper.await(() -> SessionManager.getInstance().getMainInfo() != null);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void guideVideoThenRechargePromptThenCoinStore() {
        MiGuideVideoActivity guide = Robolectric.buildActivity(MiGuideVideoActivity.class).setup().get();

        // The guide video plays to its end.
        guide.onCompleted(null);
        // onCompleted starts the recharge prompt. open builds it from that Intent so its binding
        // can be clicked.
        MiGuideRecharge prompt = (MiGuideRecharge) open(guide);
        prompt.binding.btnRecharge.performClick();

        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(MiBuyCoinActivity.class.getName(), store.getComponent().getClassName());
        // The source extra records where the store was opened from, here guide_dialog.
        assertEquals("guide_dialog", store.getStringExtra("source"));
    }

    @Test
    public void storeButtonOpensTheLimitedTimeOffer() {
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();

        // Clicking the view with id cdv starts the offer screen that open() builds next.
        store.findViewById(R.id.cdv).performClick();
        MiCountDownActivity offer = (MiCountDownActivity) open(store);
        // selectedSku is filled only after the offer loads, so the test waits instead of checking
        // at once.
        await(() -> offer.selectedSku != null);

        // The offer is the first-recharge SKU of the main info.
        ProfileStatsBinding view = offer.binding;
        assertEquals("first_300", offer.selectedSku.getProductId());
        // The two labels show the SKU's count (300) and price ($0.99).
        assertEquals("300", view.valueText2.getText().toString());
        assertEquals("$0.99", view.valueText4.getText().toString());
    }

    @Test
    public void prizeResultLeadsToTheCoinStore() {
        // A plain Activity hosts the launch so the started Intent can be read from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VCProto.DrawPrizeResponse prize = new VCProto.DrawPrizeResponse();
        prize.rechargePrize = new VCProto.RechargePrize();
        prize.rechargePrize.inviteRecharge = 1;
        prize.rechargePrize.winDesTitle = "You won";
        prize.rechargePrize.winDesContent = "50 coins on your next recharge";

        MiPrizeActivity.start(host, prize, "luck_draw");
        MiPrizeActivity result = (MiPrizeActivity) open(host);
        PrizeActivityBinding view = result.binding;
        assertEquals("You won", view.tvTitle.getText().toString());
        view.btnRecharge.performClick();

        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(MiBuyCoinActivity.class.getName(), store.getComponent().getClassName());
        // The prize screen both starts the store and sets RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
    }

    /** Launches the activity the given one started. */
    private static Activity open(Activity from) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each call consumes
        // one launch.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            // The class is loaded from the Intent's component name. asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Building with the Intent hands its extras to the new activity, as a real launch
            // would.
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the test fails without declaring a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds (XmppStandInHelper.await): the store's work runs on io threads. */
    private static void await(BooleanSupplier done) {
        try {
            standin.xmpp.XmppStandInHelper.await(done);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the interruption is not lost; the caller then goes
            // on to its assertions.
            Thread.currentThread().interrupt();
        }
    }
}
