/*
 * Opens the two quick top-up sheets over a MiBuyCoinActivity built in setUp. SessionManager is
 * primed directly rather than from a server, with three active in-app SKUs at priorities 2, 1 and
 * 0 and a balance of 20. The chat sheet is opened through ChatHelper and found by its class-name
 * tag, while the call sheet is created with newInstance and shown directly. Each test idles the
 * main looper so fragment transactions have committed before the binding and adapter are read.
 */
package com.galtavik.happy.module.billing.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick top-up sheets list the store SKUs with the balance (chat) or the call price (live call). */
@RunWith(RobolectricTestRunner.class)
public class RechargeSheetsTest {
    private MiBuyCoinActivity host;

    @Before
    public void setUp() {
        // CCApi gets a base URI, but the tests take their data from the SessionManager values
        // primed below.
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
        VCProto.MainInfoResponse mainInfo = new VCProto.MainInfoResponse();
        mainInfo.status = 1;
        // Three SKUs at priorities 2, 1 and 0: the chat sheet lists all three, while the call
        // sheet lists two.
        mainInfo.iabSkus = new VCProto.IabSku[]{sku("coins_100", 2), sku("coins_600", 1), sku("coins_900", 0)};
        SessionManager.getInstance().updateMainInfo(mainInfo);
        VCProto.AccountInfo account = new VCProto.AccountInfo();
        account.userAccount = new VCProto.UserAccount();
        // This balance of 20 is what the chat sheet's statusText shows.
        account.userAccount.gemsBalance = 20;
        SessionManager.getInstance().updateAccountInfo(account);
        host = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void chatSheetShowsTheBalanceAndClosesOnTheCloseIcon() {
        ChatHelper.showFreeMessageInterceptedDialog(host, "no_paid_user_click_voice_message");
        // Idling commits the fragment transaction so findFragmentByTag can see the sheet.
        shadowOf(Looper.getMainLooper()).idle();

        RechargeDialogFragment sheet = (RechargeDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(RechargeDialogFragment.class.getName());
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("20", sheet.binding.statusText.getText().toString());
        assertEquals(3, sheet.adapter.getItemCount());

        // emptyImage acts as the close icon; once the dismissal is idled through, the fragment is
        // no longer added.
        sheet.binding.emptyImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void callSheetShowsThePriceAndTheFirstTwoSkus() {
        // The third argument, 60/min, is shown as the price in errorText.
        LiveRechargeDialogFragment sheet = LiveRechargeDialogFragment.newInstance("anchor@127.0.0.1", "call", "60/min");
        sheet.show(host.getSupportFragmentManager(), "tag_video_chat");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sheet.getDialog().isShowing());
        assertEquals("60/min", sheet.binding.errorText.getText().toString());
        // Only two SKUs appear here, against all three in the chat sheet.
        assertEquals(2, sheet.adapter.getItemCount());
    }

    /**
     * Builds an active inapp SKU with a fixed price, count and placement; only the id and priority
     * vary between calls.
     */
    private static VCProto.IabSku sku(String id, int priority) {
        VCProto.IabSku sku = new VCProto.IabSku();
        sku.sku = id;
        sku.type = "inapp";
        sku.price = "0.99";
        sku.counts = 100;
        sku.priority = priority;
        sku.isActive = true;
        sku.placement = 1;
        return sku;
    }
}
