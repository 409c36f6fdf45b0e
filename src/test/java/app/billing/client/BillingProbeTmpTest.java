package app.billing.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingProbeTmpTest {
    @Test
    public void probe() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] code = {-100};
        BillingClient client = BillingClient.newBuilder(activity).setListener((r, p) -> System.out.println("PURCHASES " + r.getResponseCode() + " " + p)).enablePendingPurchases().build();
        client.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult r) { code[0] = r.getResponseCode(); System.out.println("SETUP " + r.getResponseCode() + " " + r.getDebugMessage()); }
            public void onBillingServiceDisconnected() { System.out.println("DISCONNECTED"); }
        });
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        System.out.println("READY " + client.isReady() + " code " + code[0]);
        SkuDetails d = new SkuDetails("{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\",\"title\":\"t\",\"description\":\"d\"}");
        BillingResult r = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(d).build());
        System.out.println("LAUNCH " + r.getResponseCode());
    }
}
