/*
 * Runs the coin store and the intent, browser and web-view payment activities against a local API
 * server that is started for each test. The tests set that server's channels and verify reply, and
 * read the orders and verifies it records. setUp points CCApi at the server, signs in a user with
 * 20 coins, waits for fresh main info, and registers an activity that answers upi: links. A test
 * then either starts a purchase from the store or builds a payment activity from a hand-made
 * extras bundle. In the store, the channels the server returns decide between a direct launch, a
 * chooser and Play. Every asynchronous step is followed by await.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.billing.payment.BrowserPaymentHandler;
import app.billing.payment.PaymentHandler;
import app.payment.ui.InvokePaymentFragment;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.billing.ui.intent.BrowserPaymentActivity;
import com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity;
import com.galtavik.happy.module.billing.ui.intent.InvokeItemView;
import com.galtavik.happy.module.billing.ui.webview.WebPaymentActivity;
import com.galtavik.happy.module.billing.ui.webview.WebViewChannelActivity;
import com.live.veegopro.chat.R;

import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowPackageManager;

import standin.api.ApiStandInServer;

/**
 * Payments through other channels: the store hands a SKU to the intent channel, the payment screens create an
 * order on the API, hand off to a UPI app and verify the order when the user comes back. The stand-in server
 * answers a verify as unpaid unless the test sets its reply.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelsTest {
    /**
     * Package of the installed UPI app; upiChannel lists it, and every hand-off intent is expected
     * to target it.
     */
    private static final String UPI_APP = "com.upi.app";
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so orders, verifies and replies start empty; its base URI reaches
        // CCApi through a system property.
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        // The 20 coins set next are what getGems must read once main info arrives; tests with no
        // payment assert the balance is still 20.
        server.users.put(user.jid, user.vcToken);
        server.coins.put(user.jid, 20L);
        // The main info of the server: its SKUs, third-party payment on, and the user's 20 coins.
        SessionManager.getInstance().updateMainInfo(null);
        // The main info from an earlier test was cleared just above, so the await cannot pass
        // until this refresh brings the server's copy.
        SessionManager.getInstance().refreshMainInfo(null);
        await(() -> SessionManager.getInstance().getMainInfo() != null && AccountManager.getInstance().getGems() == 20);
        // Channels cached by an earlier test are dropped, as on logout.
        app.billing.catalog.PaymentManager.getInstance().channelResponse = null;

        // A UPI app is installed: it answers upi: links.
        ComponentName upiApp = new ComponentName(UPI_APP, UPI_APP + ".Pay");
        // ACTION_VIEW with the default category and the upi scheme is what an implicit upi: view
        // intent resolves against.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(upiApp);
        // Added after the activity, since Robolectric attaches an intent filter only to a
        // component it already knows.
        packages.addIntentFilterForActivity(upiApp, filter);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so later test classes do not send API calls to this stopped server.
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void storePurchaseGoesToTheIntentChannel() throws Exception {
        VCProto.PaymentChannelsV2Response channels = new VCProto.PaymentChannelsV2Response();
        channels.status = 1;
        // A single INTENT channel offering coins_600, so the store launches it directly; two
        // channels would open the chooser instead.
        channels.channels = new VCProto.PaymentChannel[]{upiChannel("INTENT")};
        server.paymentChannels = channels;
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(store);
        // The store fills its list asynchronously; three items are expected, and index 1 is the
        // coins_600 item the assertions name.
        await(() -> store.adapter.getItemCount() == 3);

        store.presenter.startPurchase(store.adapter.items.get(1));
        // peek leaves the intent queued, so getNextStartedActivity can take it afterwards.
        await(() -> shadow.peekNextStartedActivity() != null);

        Intent started = shadow.getNextStartedActivity();
        assertEquals(IntentPaymentActivity.class.getName(), started.getComponent().getClassName());
        Bundle params = started.getBundleExtra("extra_data");
        // The same keys that openIntentPayment builds by hand: SKU, the UPI app's package and the
        // channel type.
        assertEquals("coins_600", params.getString("sku"));
        assertEquals(UPI_APP, params.getString("package_name"));
        assertEquals("INTENT", params.getString("channel_type"));
    }

    @Test
    public void intentPaymentCreatesAnOrderAndVerifiesItOnReturn() throws Exception {
        // Built from extras the way the store starts it; the order and the launch of the UPI app
        // happen asynchronously after setup.
        IntentPaymentActivity pay = openIntentPayment();
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);

        // The server records each order request, and the first is the one this activity made.
        VCProto.PaymentOrderRequest order = server.orders.get(0);
        assertEquals("coins_600", order.sku);
        assertEquals(UPI_APP, order.intentApp);
        ShadowActivity.IntentForResult launched = shadowOf(pay).getNextStartedActivityForResult();
        // The UPI app is started for result with request code 11, and its answer returns under
        // that code.
        assertEquals(11, launched.requestCode);
        // The hand-off URI carries the server's order id, order_1, and is pinned to the UPI app's
        // package.
        assertEquals("upi://pay?tr=order_1", launched.intent.getDataString());
        assertEquals(UPI_APP, launched.intent.getPackage());

        // Delivers the UPI app's answer as if the user came back; the response extra is a query
        // string.
        shadowOf(pay).receiveResult(launched.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "Status=SUCCESS&txnId=9"));
        await(() -> !server.verifies.isEmpty() && ShadowDialog.getLatestDialog() != null);

        VCProto.PaymentVerifyRequest verify = server.verifies.get(0);
        assertEquals("order_1", verify.orderId);
        // "-1" is Activity.RESULT_OK as a string, and the query string's txnId reaches resultData
        // as a JSON field.
        assertEquals("-1", verify.resultCode);
        assertTrue(verify.resultData.contains("\"txnId\":\"9\""));
        // The server has not seen the money: the pending dialog shows and no coins are added.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(20, AccountManager.getInstance().getGems());
    }

    @Test
    public void paidVerifyReplyCreditsTheCoins() throws Exception {
        VCProto.PaymentVerifyResponse paid = new VCProto.PaymentVerifyResponse();
        paid.status = 1;
        paid.payStatus = "TXN_SUCCESS";
        paid.accountInfo = account(620);
        // With this reply, the verify reports TXN_SUCCESS and an account holding 620.
        server.verifyReply = paid;
        IntentPaymentActivity pay = openIntentPayment();
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);

        // No response data is passed; the paid outcome still arrives through the server's verify
        // reply.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        await(() -> AccountManager.getInstance().getGems() == 620);

        assertEquals(620, AccountManager.getInstance().getGems());
        // PaymentSuccess is the tag of the fragment shown after a paid verify.
        assertNotNull(pay.getSupportFragmentManager().findFragmentByTag("PaymentSuccess"));
    }

    @Test
    public void browserPaymentOpensTheOrderAndVerifiesItOnReturn() throws Exception {
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        await(() -> store.adapter.getItemCount() == 3);
        // Cloned so that setChannel is applied to a copy rather than to the presenter's own
        // handler.
        BrowserPaymentHandler browser = (BrowserPaymentHandler) store.presenter.channelHandlers.get("BROWSER").clone();
        browser.setChannel(upiChannel("BROWSER"));

        browser.launch(store, store.adapter.items.get(1), null);
        await(() -> shadowOf(store).peekNextStartedActivity() != null);

        Intent started = shadowOf(store).getNextStartedActivity();
        assertEquals(BrowserPaymentActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<BrowserPaymentActivity> controller =
                Robolectric.buildActivity(BrowserPaymentActivity.class, started).setup();
        Intent handOff = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("upi://pay?tr=order_1", handOff.getDataString());
        assertEquals(UPI_APP, handOff.getPackage());

        // Pausing and resuming act as leaving for the UPI app and coming back, which leads to the
        // verify awaited next.
        controller.pause().resume();
        await(() -> !server.verifies.isEmpty() && controller.get().isFinishing());

        assertEquals("order_1", server.verifies.get(0).orderId);
        // The browser path sends result code "-2", unlike the "-1" of the intent path; with the
        // server's default reply the balance stays 20.
        assertEquals("-2", server.verifies.get(0).resultCode);
        assertEquals(20, AccountManager.getInstance().getGems());
    }

    @Test
    public void webViewChannelOpensTheOrderPageAndVerifiesItWhenThePageIsLeft() throws Exception {
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        await(() -> store.adapter.getItemCount() == 3);
        // Cloned like the BROWSER handler, so setChannel changes only a copy.
        PaymentHandler web = store.presenter.channelHandlers.get("WEBVIEW").clone();
        web.setChannel(upiChannel("WEBVIEW"));

        web.launch(store, store.adapter.items.get(1), null);
        Intent started = shadowOf(store).getNextStartedActivity();
        assertEquals(WebViewChannelActivity.class.getName(), started.getComponent().getClassName());
        WebViewChannelActivity channel = Robolectric.buildActivity(WebViewChannelActivity.class, started).setup().get();
        // Polls up to 2400 times and sleeps 25 ms whenever nothing was started, about a minute of
        // waiting at most; each pass idles the main looper, and starts with another request code
        // are skipped.
        Intent page = null;
        for (int i = 0; i < 2400 && page == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(channel).getNextStartedActivityForResult();
            if (next == null) {
                Thread.sleep(25);
            } else if (next.requestCode == WebViewChannelActivity.REQUEST_WEB_PAYMENT) {
                page = next.intent;
            }
        }
        assertNotNull(page);
        assertEquals(WebPaymentActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the server's base URI followed by pay/ and the order id.
        assertEquals(server.baseUri() + "pay/order_1", page.getBundleExtra("extra_bundle").getString("EXTRA_URL"));

        WebPaymentActivity pay = Robolectric.buildActivity(WebPaymentActivity.class, page).setup().get();
        pay.onBackPressed(); // the page asks before it is left unpaid
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(pay.getString(R.string.cancel_payment_question),
                ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        // The positive button confirms leaving, and idling runs what the click posted.
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Separately built activities do not pass results to each other, so the page's result code
        // and intent are handed to the channel by hand.
        channel.onActivityResult(WebViewChannelActivity.REQUEST_WEB_PAYMENT, shadowOf(pay).getResultCode(),
                shadowOf(pay).getResultIntent());
        await(() -> !server.verifies.isEmpty() && channel.isFinishing());

        assertEquals("order_1", server.verifies.get(0).orderId);
        // Leaving unpaid still verifies order_1, and no coins are added.
        assertEquals(20, AccountManager.getInstance().getGems());
    }

    @Test
    public void twoChannelsForTheSkuOpenTheChooser() throws Exception {
        VCProto.PaymentChannelsV2Response channels = new VCProto.PaymentChannelsV2Response();
        channels.status = 1;
        channels.channels = new VCProto.PaymentChannel[]{upiChannel("INTENT"), upiChannel("BROWSER")};
        // The second channel gets its own name, so its row can be told apart below.
        channels.channels[1].channelName = "card";
        server.paymentChannels = channels;
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        await(() -> store.adapter.getItemCount() == 3);

        store.presenter.startPurchase(store.adapter.items.get(1));
        await(() -> store.getSupportFragmentManager().findFragmentByTag("InvokePaymentFragment") != null);

        InvokePaymentFragment chooser = (InvokePaymentFragment) store.getSupportFragmentManager()
                .findFragmentByTag("InvokePaymentFragment");
        assertEquals(2, chooser.paymentChannels.size());
        // With two channels offering the SKU, the chooser opens and nothing is launched.
        assertNull(shadowOf(store).peekNextStartedActivity());

        // Each row names its channel; one tap on the second row ticks that row alone.
        assertEquals("upi", rowAt(chooser, 0).binding.radioButton.getText().toString());
        assertEquals("card", rowAt(chooser, 1).binding.radioButton.getText().toString());
        rowAt(chooser, 1).performClick();
        assertFalse(rowAt(chooser, 0).binding.radioButton.isChecked());
        assertTrue(rowAt(chooser, 1).binding.radioButton.isChecked());
        // Closed here, so its app-wide payment receiver does not outlive this test.
        chooser.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelWithoutTheSkuLeavesItToPlay() throws Exception {
        VCProto.PaymentChannel other = upiChannel("INTENT");
        // The only channel offers coins_100, not the coins_600 being bought, so no channel covers
        // the purchase.
        other.payInfos[0].sku = "coins_100";
        VCProto.PaymentChannelsV2Response channels = new VCProto.PaymentChannelsV2Response();
        channels.status = 1;
        channels.channels = new VCProto.PaymentChannel[]{other};
        server.paymentChannels = channels;
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        await(() -> store.adapter.getItemCount() == 3);

        store.presenter.startPurchase(store.adapter.items.get(1));
        // Waits for both the presenter's setupResult and a dialog, which are set asynchronously.
        await(() -> store.presenter.setupResult != null && ShadowDialog.getLatestDialog() != null);

        // Play can't be reached here: its unavailable dialog shows, nothing is launched or paid.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(store).peekNextStartedActivity());
        assertTrue(server.orders.isEmpty());
        assertEquals(20, AccountManager.getInstance().getGems());
    }

    @Test
    public void browserPaymentWithAFailedOrderVerifiesAtOnce() throws Exception {
        VCProto.PaymentOrderResponse failed = new VCProto.PaymentOrderResponse();
        // Status 0 marks the order as failed; the activity verifies order_9 at once and finishes
        // without a hand-off.
        failed.status = 0;
        failed.orderId = "order_9";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserPaymentActivity.class)
                .putExtra("extra_data", new Bundle())
                .putExtra("extra_create_order_resp", failed);
        BrowserPaymentActivity pay = Robolectric.buildActivity(BrowserPaymentActivity.class, intent).setup().get();
        await(() -> !server.verifies.isEmpty() && pay.isFinishing());

        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertEquals("order_9", server.verifies.get(0).orderId);
    }

    @Test
    public void payIntentPrefersTheOrdersIntentString() {
        VCProto.PaymentOrderResponse order = new VCProto.PaymentOrderResponse();
        order.targetURL = "https://pay.example/o1";
        // Without intentString the targetURL is used, and with no package given the intent is left
        // open to any handler.
        Intent web = PaymentIntentUtils.buildPayIntent(order, null, new Bundle());
        order.intentString = "upi://pay?tr=o1";
        // Once intentString is set it wins over targetURL, and the given package pins the intent
        // to the UPI app.
        Intent upi = PaymentIntentUtils.buildPayIntent(order, UPI_APP, new Bundle());

        assertEquals("https://pay.example/o1", web.getDataString());
        assertNull(web.getPackage());
        assertEquals("upi://pay?tr=o1", upi.getDataString());
        assertEquals(UPI_APP, upi.getPackage());
    }

    /** The chooser's row at the given position, laid out. */
    private static InvokeItemView rowAt(InvokePaymentFragment chooser, int position) {
        // RecyclerView creates view holders only in a layout pass, so the list is measured and
        // laid out at 1080 x 1920 first; without this, findViewHolderForAdapterPosition would find
        // nothing.
        RecyclerView rows = chooser.binding2.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return (InvokeItemView) rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private IntentPaymentActivity openIntentPayment() {
        Bundle params = new Bundle();
        params.putString("sku", "coins_600");
        params.putString("channel_type", "INTENT");
        params.putString("channel_name", "upi");
        params.putString("package_name", UPI_APP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntentPaymentActivity.class)
                .putExtra("extra_data", params);
        return Robolectric.buildActivity(IntentPaymentActivity.class, intent).setup().get();
    }

    private static VCProto.PaymentChannel upiChannel(String type) {
        VCProto.PaymentChannel channel = new VCProto.PaymentChannel();
        channel.channelType = type;
        channel.channelName = "upi";
        channel.intentConfig = new VCProto.IntentConfig();
        channel.intentConfig.uRI = "upi://pay";
        channel.intentConfig.directApps = new String[]{UPI_APP};
        channel.intentConfig.appOrderList = new String[]{UPI_APP};
        VCProto.PayInfo payInfo = new VCProto.PayInfo();
        payInfo.sku = "coins_600";
        payInfo.counts = 600;
        channel.payInfos = new VCProto.PayInfo[]{payInfo};
        return channel;
    }

    /**
     * Account info whose user account holds the given gems balance, used in verify replies.
     */
    private static VCProto.AccountInfo account(long gems) {
        VCProto.AccountInfo info = new VCProto.AccountInfo();
        info.userAccount = new VCProto.UserAccount();
        info.userAccount.gemsBalance = gems;
        return info;
    }

    /**
     * Waits through the shared helper until done returns true; it is called after each
     * asynchronous step.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        standin.xmpp.XmppStandInHelper.await(done);
    }
}
