/*
 * Covers the carrier payment flow against a local ApiStandInServer. setUp points CCApi at the
 * server, puts a user in SessionManager, and clears PaymentManager's cached channel reply. Each
 * test therefore either loads channels itself through loadChannels or lets the country screen
 * trigger the fetch. Tests read what the server recorded (calls, orders, verifies) to confirm the
 * requests the screens made, and use await to wait for asynchronous results. tearDown destroys any
 * screen kept in opened, stops the server and clears the same cached state.
 */
package com.galtavik.happy.module.billing.fpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.catalog.PaymentManager;
import app.billing.gems.SessionManager;
import app.billing.reward.PaymentBroadcastHelper;
import app.chat.message.model.PayInfoMessage;

import com.galtavik.happy.databinding.FTCountryItemBinding;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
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
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandInServer;

/**
 * Carrier (Fortumo) payment: the country list comes from the payment channels reply, a country opens its
 * products, a product creates an order whose payment page opens and is verified when the page returns, and the web
 * result screen checks its bundle at start.
 */
@RunWith(RobolectricTestRunner.class)
public class FortumoTest {
    private ApiStandInServer server;
    /**
     * Held so tearDown can destroy the activity; only the country-list test sets it.
     */
    private ActivityController<?> opened;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        // channelResponse lives on a singleton, so it is reset here and in tearDown to keep one
        // test's reply from reaching another.
        PaymentManager.getInstance().channelResponse = null;
    }

    /** The payment channels of the server, as the store loads them. */
    private static void loadChannels() throws InterruptedException {
        // The wait ends once the channel reply has been stored on PaymentManager.
        PaymentManager.getInstance().refresh("");
        await(() -> PaymentManager.getInstance().channelResponse != null);
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.destroy();
        }
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
        PaymentManager.getInstance().channelResponse = null;
    }

    @Test
    public void countriesFromTheChannelsReplyAndATapOpensTheProducts() throws Exception {
        // channelResponse was cleared, and the server's calls list is then checked for
        // payment_channels_v2. The country screen therefore makes its own fetch, which is why this
        // test skips loadChannels.
        ActivityController<MiFTCountryActivity> controller = Robolectric.buildActivity(MiFTCountryActivity.class).setup();
        opened = controller;
        RecyclerView list = controller.get().binding.recyclerView;
        // Both conditions are needed: the adapter can report two items before the RecyclerView has
        // laid out two child views to read and click.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        assertTrue(server.calls.contains("payment_channels_v2"));
        // The row binding is read back from the child view to check its country label.
        FTCountryItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Indonesia (ID)", row.countryText.getText().toString());
        list.getChildAt(0).performClick();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MiFTProductsActivity.class.getName(), started.getComponent().getClassName());
        // The tapped row passes its country code, ID, to the products screen.
        assertEquals("ID", started.getStringExtra("country_code"));
        MiFTProductsActivity products = Robolectric.buildActivity(MiFTProductsActivity.class, started).setup().get();
        // The product list for ID has three entries, and coins_100 comes first, as the server's
        // channel data lists them.
        assertEquals(3, products.products.size());
        assertEquals("coins_100", products.products.get(0).sku);
    }

    @Test
    public void productOrderOpensItsPaymentPageAndVerifiesItOnReturn() throws Exception {
        // Channels are loaded first because the products screen is opened directly, not reached
        // from the country list.
        loadChannels();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiFTProductsActivity.class)
                .putExtra("source", "test").putExtra("country_code", "ID");
        MiFTProductsActivity products = Robolectric.buildActivity(MiFTProductsActivity.class, intent).setup().get();
        RecyclerView list = products.binding.recyclerView;
        // The test waits for three rows to be laid out before clicking the first.
        await(() -> list.getChildCount() == 3);

        list.getChildAt(0).performClick();
        // The order request is asynchronous. The payment page is started for a result only once
        // that request completes.
        await(() -> shadowOf(products).peekNextStartedActivityForResult() != null);

        // The server's first recorded order carries the product's sku, the carrier channel type
        // and the channel name ft_coins_100.
        assertEquals("coins_100", server.orders.get(0).sku);
        assertEquals("FORTUMO", server.orders.get(0).channelType);
        assertEquals("ft_coins_100", server.orders.get(0).channelName);
        Intent page = shadowOf(products).getNextStartedActivityForResult().intent;
        assertEquals(FPWebResultActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the server base plus pay/order_1, nested in a Bundle under extra_bundle.
        assertEquals(server.baseUri() + "pay/order_1", page.getBundleExtra("extra_bundle").getString("EXTRA_URL"));

        // The page is left unpaid: the order is verified and, unpaid, the products stay with a failed purchase.
        shadowOf(products).receiveResult(page, Activity.RESULT_CANCELED, new Intent().putExtras(page));
        // The toast appears only after the verify call has returned, so it marks the end of the
        // round trip.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("order_1", server.verifies.get(0).orderId);
        assertEquals(products.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        // A failed purchase does not finish the products screen.
        assertFalse(products.isFinishing());
    }

    @Test
    public void payResultFindsTheProductByItsServiceId() throws Exception {
        loadChannels();

        // The known service_id only resolves after loadChannels has run, so FortumoVO matches it
        // against the loaded channel products.
        FortumoVO known = new FortumoVO(new Intent().putExtra("service_id", "ft_coins_100").putExtra("payment_code", "p1"));
        FortumoVO unknown = new FortumoVO(new Intent().putExtra("service_id", "svc_x"));

        assertEquals("coins_100", known.sku);
        assertEquals("100", known.gems);
        // Without a match, sku comes back as an empty string while gems stays null, so the two
        // need different checks.
        assertEquals("", unknown.sku);
        assertNull(unknown.gems);
    }

    @Test
    public void webResultStartChecksItsBundle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiFTProductsActivity.class)
                .putExtra("country_code", "ID");
        // The products screen serves only as the activity that start() launches from.
        MiFTProductsActivity screen = Robolectric.buildActivity(MiFTProductsActivity.class, intent).setup().get();
        Bundle bundle = new Bundle();
        // A null bundle, an empty one, and one holding only the URL must each throw before
        // anything is started. Both the URL and the payment key are required.
        assertStartFails(screen, null);
        assertStartFails(screen, bundle);
        bundle.putString("EXTRA_URL", "https://pay.example/o1");
        assertStartFails(screen, bundle);
        bundle.putString("extra_payment", "FORTUMO");

        // With both keys present, start launches the page with the bundle attached under
        // extra_bundle.
        FPWebResultActivity.start(screen, bundle);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(FPWebResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://pay.example/o1", started.getBundleExtra("extra_bundle").getString("EXTRA_URL"));
        // Only the presence of the payment key is checked, not its value.
        assertNotNull(started.getBundleExtra("extra_bundle").getString("extra_payment"));
    }

    @Test
    public void webResultClosesWhenTheFortumoPayMessageArrives() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", "https://pay.example/o1");
        bundle.putString("extra_payment", "FORTUMO");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FPWebResultActivity.class)
                .putExtra("extra_bundle", bundle);
        FPWebResultActivity page = Robolectric.buildActivity(FPWebResultActivity.class, intent).setup().get();
        // Idling lets startup work run first, so the page is shown to stay open until the message
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.isFinishing());

        PayInfoMessage paid = new PayInfoMessage();
        paid.payType = "Fortumo";
        // A payment message with the carrier's pay type goes through the broadcast helper, and the
        // open page is expected to finish in response.
        PaymentBroadcastHelper.getInstance().handlePaymentMessage(paid);
        await(page::isFinishing);

        assertTrue(page.isFinishing());
    }

    /**
     * start must throw a RuntimeException, and no activity may have been started. fail() throws
     * AssertionError, which this catch does not take.
     */
    private static void assertStartFails(MiFTProductsActivity screen, Bundle bundle) {
        try {
            FPWebResultActivity.start(screen, bundle);
            fail("started without a full bundle");
        } catch (RuntimeException expected) {
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Unlike setUp's helpers elsewhere, the InterruptedException is left to the calling test,
        // which declares it.
        standin.xmpp.XmppStandInHelper.await(done);
    }
}
