/*
 * Drives MiBuyCoinActivity under Robolectric. Before each test, setUp seeds SessionManager with
 * main info holding two active SKUs and an account of 20 gems, and points CCApi at a closed port
 * so every network call fails. Each test opens the store and waits for its three rows. One test
 * swaps in an ApiStandInServer to show that the store fetches main info itself. Two tests run a
 * purchase through ProxyBillingActivity with PlayBillingStandIn registered and check that nothing
 * is credited. Two hand PurchaseVerifyCallback a reply directly and check the balance and the
 * toast. SessionManager and AccountManager are singletons, so setUp rewrites their state each
 * time.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.billing.payment.GooglePayProvider;
import app.billing.payment.PurchaseVerifyCallback;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandInServer;
import standin.billing.PlayBillingStandIn;
import standin.billing.PlayBillingStandInHelper;

/**
 * The coin store: it lists the SKUs of the main info reply, a Play purchase runs through the Play billing stand-in
 * and ends unpaid (cancelled, or paid without a signature the app accepts), and a verify reply with status 1
 * credits the coins.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {

    @Before
    public void setUp() {
        // Nothing listens there: every API call fails at once, as with no server.
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
        VCProto.MainInfoResponse mainInfo = new VCProto.MainInfoResponse();
        mainInfo.status = 1;
        // coins_100 has priority 2 and coins_600 priority 1. The store shows the lower number
        // first, so coins_600 sits at row 1, right after the header.
        mainInfo.iabSkus = new VCProto.IabSku[]{sku("coins_100", 100, 2), sku("coins_600", 600, 1)};
        SessionManager.getInstance().updateMainInfo(mainInfo);
        // Every test starts from 20 gems. The unpaid and failed paths assert that the balance
        // stays there.
        SessionManager.getInstance().updateAccountInfo(account(20));
    }

    @After
    public void tearDown() {
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void storeListsTheSkusOfTheMainInfoReply() throws Exception {
        ApiStandInServer server = new ApiStandInServer(0);
        server.start();
        try {
            // Overrides the closed-port URI from setUp. tearDown clears it afterwards.
            System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
            VCProto.UserInfo user = new VCProto.UserInfo();
            user.jid = "u1@127.0.0.1";
            user.vcToken = "token";
            // The server is given this user's jid and token, the same pair handed to
            // SessionManager below.
            server.users.put(user.jid, user.vcToken);
            SessionManager.getInstance().updateUserInfo(user);
            // No main info held yet: the store asks the API for it when it opens.
            SessionManager.getInstance().updateMainInfo(null);

            MiBuyCoinActivity store = open();

            assertTrue(server.calls.contains("main_info"));
            List<String> ids = new ArrayList<>();
            for (SkuItem item : store.adapter.items) {
                ids.add(item.getProductId());
            }
            // A header row, then the store SKUs by priority.
            assertEquals(3, store.adapter.getItemCount());
            // The header row carries no product id.
            assertEquals(null, ids.get(0));
            assertEquals("coins_600", ids.get(1));
            assertEquals("coins_100", ids.get(2));
            // The count comes from the SKU's counts field: 600 for coins_600.
            assertEquals(600, store.adapter.items.get(1).getCounts());
        } finally {
            server.stop();
            // Clears the signed-in user even when an assertion fails, so the next test starts
            // without one.
            SessionManager.getInstance().updateUserInfo(null);
        }
    }

    @Test
    public void playPurchaseCancelledInPlayIsLeftUnpaid() throws Exception {
        GooglePayProvider google = buyInPlay(PlayBillingStandInHelper.register(RuntimeEnvironment.getApplication()),
                Activity.RESULT_CANCELED);

        // Play answered USER_CANCELED: the loading closes, nothing reaches verification and the balance stays.
        assertTrue(google.purchaseMap.isEmpty());
        assertEquals(20, AccountManager.getInstance().getGems());
        assertFalse(SessionManager.getInstance().isPaid());
    }

    @Test
    public void paidPlayPurchaseWithoutAValidSignatureIsNotVerified() throws Exception {
        PlayBillingStandIn play = PlayBillingStandInHelper.register(RuntimeEnvironment.getApplication());
        // With paid set, the purchase screen answers with a completed payment, so only the app's
        // signature check can stop it.
        play.paid = true;

        GooglePayProvider google = buyInPlay(play, Activity.RESULT_OK);

        // The purchase is not signed with the key of billing_public_key: the app's own check drops it.
        assertTrue(google.purchaseMap.isEmpty());
        assertEquals(20, AccountManager.getInstance().getGems());
    }

    @Test
    public void discountBadgeShowsThePercent() {
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        // coins_600 is index 1 of the main info array. Its discount of 0.5 must show as 50% on the
        // card at adapter position 1, after the header.
        mainInfo.iabSkus[1].discount = 0.5f;
        // Handed back to the session before the store opens, because the store reads main info
        // from there.
        SessionManager.getInstance().updateMainInfo(mainInfo);

        MiBuyCoinActivity store = open();

        TextView badge = card(store, 1).findViewById(R.id.save_count);
        assertEquals("coins_600", store.adapter.items.get(1).getProductId());
        assertEquals("50%", badge.getText().toString());
    }

    @Test
    public void verifyReplyCreditsTheCoins() throws Exception {
        MiBuyCoinActivity store = open();
        // The presenter keys its payment channels by name. GOOGLEPAY is the Play handler that the
        // callback reports to.
        GooglePayProvider play = (GooglePayProvider) store.presenter.channelHandlers.get("GOOGLEPAY");
        // Built from the purchase JSON with an empty signature. Play is skipped and the purchase
        // goes straight to the verify callback.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"coins_600\","
                + "\"purchaseToken\":\"token-1\",\"purchaseState\":0,\"purchaseTime\":1}", "");
        VCProto.IABVerifyResponse reply = new VCProto.IABVerifyResponse();
        reply.status = 1;
        reply.ownerType = 3;
        // The reply's account holds 620 gems, the 20 already there plus the 600 bought, and the
        // balance must become that figure.
        reply.accountInfo = account(620);

        new PurchaseVerifyCallback(play, sku("coins_600", 600, 1), purchase, false, new HashMap<>(),
                new int[]{1}, false).onResult(reply);

        // Checked before the main info refresh it starts fails here and replays the cached reply.
        assertEquals(620, AccountManager.getInstance().getGems());
        String success = store.getString(R.string.purchase_success);
        // The toast appears after work on io threads, so the test runs the main looper until it
        // shows.
        await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedVerifyReplyKeepsTheBalance() throws Exception {
        MiBuyCoinActivity store = open();
        GooglePayProvider play = (GooglePayProvider) store.presenter.channelHandlers.get("GOOGLEPAY");
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"coins_600\","
                + "\"purchaseToken\":\"token-2\",\"purchaseState\":0,\"purchaseTime\":1}", "");
        VCProto.IABVerifyResponse reply = new VCProto.IABVerifyResponse();
        reply.status = 0;
        // Although this account holds 9999 gems, status 0 must leave the balance at 20.
        reply.accountInfo = account(9999);

        new PurchaseVerifyCallback(play, sku("coins_600", 600, 1), purchase, false, new HashMap<>(),
                new int[]{1}, false).onResult(reply);
        String failed = store.getString(R.string.purchase_failed);
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(20, AccountManager.getInstance().getGems());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds and resumes the store, then waits for three rows: the header and the two SKUs that
     * setUp's main info, or a server, supplies.
     */
    private static MiBuyCoinActivity open() {
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        // a header row and the two SKUs of the main info
        await(() -> store.adapter != null && store.adapter.getItemCount() == 3);
        assertNotNull(store.adapter);
        return store;
    }

    /** Runs the main looper until done holds (XmppStandInHelper.await): the store's work runs on io threads. */
    private static void await(BooleanSupplier done) {
        try {
            standin.xmpp.XmppStandInHelper.await(done);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the caller's next assertion
            // reports the unmet condition.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * With the Play billing stand-in registered as Play's billing service, opens the store, taps the coins_600 card, and
     * answers Play's purchase screen with the stand-in's result; returns once the store's loading has closed.
     */
    private static GooglePayProvider buyInPlay(PlayBillingStandIn play, int resultCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiBuyCoinActivity store = open();
        GooglePayProvider google = (GooglePayProvider) store.presenter.channelHandlers.get("GOOGLEPAY");
        // setupResult appears once the billing client has connected. Code 0 is the billing
        // library's OK response.
        await(() -> store.presenter.setupResult != null);
        assertEquals(0, store.presenter.setupResult.code);

        ((ViewGroup) card(store, 1)).getChildAt(0).performClick();
        await(() -> shadowOf(store).peekNextStartedActivity() != null);

        Intent proxyIntent = shadowOf(store).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxyIntent.getComponent().getClassName());
        // The loading dialog stays up while Play's screen is open. This method returns only after
        // loadingDialog becomes null.
        assertTrue(google.loadingDialog.dialog.isShowing());
        // The proxy is built from the captured intent so that its own launch of the purchase
        // screen can be read. That launch is recorded on the application, not on the store.
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayBillingStandIn.ACTION_PURCHASE, screen.getAction());
        assertEquals("coins_600", screen.getStringExtra("sku"));
        // The result goes back to the proxy under the request code it used, with the data
        // PlayBillingStandIn builds for that screen.
        shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode, resultCode,
                play.purchaseResult(screen));
        await(() -> google.loadingDialog == null);
        return google;
    }

    /** The store's card at the given adapter position, laid out. */
    private static View card(MiBuyCoinActivity store, int position) {
        RecyclerView list = store.binding.list;
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each SKU is an active in-app item at 0.99 USD. Only the id, the coin count and the priority
     * differ.
     */
    private static VCProto.IabSku sku(String id, int counts, int priority) {
        VCProto.IabSku sku = new VCProto.IabSku();
        sku.sku = id;
        sku.type = "inapp";
        sku.price = "0.99";
        sku.currency = "USD";
        sku.counts = counts;
        sku.priority = priority;
        sku.isActive = true;
        sku.placement = 1;
        return sku;
    }

    private static VCProto.AccountInfo account(long gems) {
        VCProto.AccountInfo info = new VCProto.AccountInfo();
        info.userAccount = new VCProto.UserAccount();
        info.userAccount.gemsBalance = gems;
        return info;
    }
}
