/*
 * Payment handler for an intent-based channel that hands the purchase to an external payment app
 * through IntentPaymentActivity. launch validates the SKU and resolves an ordered list of
 * candidate apps. With no candidates it shows a toast and logs an event. With an installed app it
 * opens the payment page at once; otherwise it shows UpiPaymentFragment so the user can choose an
 * app. launchIntentPayment sends the chosen package, the built extras and the timing settings from
 * the channel's intent config to the activity.
 */
package app.billing.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.payment.PaymentHost;
import app.payment.PaymentManager;
import app.payment.ui.PaymentHolder;
import app.payment.ui.UpiPaymentFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntentChannel extends PaymentHandler {

    public IntentChannel(Context context, PaymentHost callback) {
        super(context, callback);
    }

    @Override
    public void begin() {

    }

    @Override
    public PaymentHandler clone() {
        // The copy shares the channel config and fragment manager and receives the current entries
        // of this handler's extras.
        IntentChannel clone = new IntentChannel(this.context, this.callback);
        clone.setChannel(channel);
        clone.extras.putAll(extras);
        clone.fragmentManager = this.fragmentManager;
        return clone;
    }

    @Override
    public void launch(Context context, SkuItem skuItem, PaymentHolder holder) {
        if (!isValidSku(skuItem)) {
            ((PaymentManager) callback).showPaymentUnavailable(skuItem, "invalid skuItem", null);
            return;
        }
        List<String> apps = resolveAppOrder(context);
        if (apps == null || apps.isEmpty()) {
            Toast.makeText(MiApp.instance, R.string.upi_app_not_installed, Toast.LENGTH_SHORT).show();
            AnalyticsEvents.logPaymentNotInstalledApp(extras, skuItem.getProductId());
            return;
        }
        // A non-empty package name opens the payment page directly with autoLaunch true. An empty
        // or null one leads to the chooser fragment instead.
        String foundPackageName = findInstalledApp(apps);
        if (!TextUtils.isEmpty(foundPackageName)) {
            launchIntentPayment(foundPackageName, skuItem, true);
        } else {
            //show tips dialog
            if (null == fragmentManager && this.context instanceof MiVideoChatActivity) {
                fragmentManager = ((MiVideoChatActivity) this.context).getSupportFragmentManager();
            }
            if (null == fragmentManager) {
                ((PaymentManager) callback).showPaymentUnavailable(skuItem, "fragment manager null", null);
                return;
            }
            // The candidate list is copied into a new ArrayList before it goes to the fragment.
            // The fragment is given this handler, the SKU and the channel icon.
            UpiPaymentFragment.newInstance(new ArrayList<>(apps), this, skuItem, channel.icon, null).show(fragmentManager, UpiPaymentFragment.class.getSimpleName());
            AnalyticsEvents.logPaymentChooseAppPageShow(extras, skuItem.getProductId());
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    public final void launchIntentPayment(String foundPackageName, SkuItem skuItem, boolean autoLaunch) {


        VCProto.PaymentChannel channelConfig = channel; //channel config
        // Without an intent config, the activity gets a pending timeout of 30 and start type 0.
        // With one, both values come straight from the config, even when they are zero.
        int pendingTimeOutTime = 30; //default time out
        int startActivityType = 0;//default 0
        if (channelConfig != null && channelConfig.intentConfig != null) {
            VCProto.IntentConfig c = channelConfig.intentConfig;
            pendingTimeOutTime = c.pendingTimeOut;
            startActivityType = c.startActivityType;
        }

        Bundle extraData = buildExtras(skuItem, foundPackageName);

        String skuName = skuItem.getProductId();
        Map<String, String> eventParams = AnalyticsEvents.createCommonParams();
        eventParams.putAll(AnalyticsEvents.bundleToParams(extraData));
        eventParams.put("sku", skuName);
        eventParams.put("auto_launch", String.valueOf(autoLaunch));
        AnalyticsEvents.sendEvent("event_payment_intent_page_show", eventParams);

        // auto_launch goes into the bundle only after the analytics params were built from it. The
        // event therefore carries the flag only through its own explicit put.
        extraData.putString("auto_launch", String.valueOf(autoLaunch));

        Context context = this.context;
        Intent intent = new Intent(context, IntentPaymentActivity.class);
        intent.putExtra("extra_data", extraData);
        intent.putExtra("pendingTimeOut", pendingTimeOutTime);
        intent.putExtra("startType", startActivityType);
        context.startActivity(intent);
    }

    @Override
    public String getType() {
        return "INTENT";
    }
}
