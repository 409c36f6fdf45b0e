/*
 * Relays payment results inside the process through LocalBroadcastManager, using one action and
 * wrapping a result Bundle under "extra_bundle". handlePaymentMessage reacts to an incoming
 * pay-info chat message. For a Fortumo payment it broadcasts a success result; then, for any
 * non-empty pay type, it refreshes account info and sends an analytics event built from the parsed
 * payment details. Receivers added through registerReceiver get the Bundle that sendPaymentResult
 * wrapped, and isPaymentSuccess reads the result back out of it. Instances come from getInstance,
 * a lazily created singleton.
 */
package app.billing.reward;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import chat.message.model.MessageItem;
import app.chat.message.model.PayInfoMessage;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.billing.model.PaymentInfo;

import java.util.Map;

public class PaymentBroadcastHelper {
    public static volatile PaymentBroadcastHelper instance;

    /**
     * Double-checked locking; the volatile field lets other threads see the fully built instance.
     */
    public static PaymentBroadcastHelper getInstance() {
        if (instance == null) {
            synchronized (PaymentBroadcastHelper.class) {
                if (instance == null) {
                    instance = new PaymentBroadcastHelper();
                }
            }
        }
        return instance;
    }

    public void handlePaymentMessage(MessageItem messageItem) {
        // The cast assumes callers pass only PayInfoMessage items; any other MessageItem throws
        // ClassCastException.
        PayInfoMessage payInfoMessage = (PayInfoMessage) messageItem;
        // A null or empty pay type does nothing at all: no broadcast, no account refresh and no
        // event.
        if (!TextUtils.isEmpty(payInfoMessage.payType)) {
            // The match ignores case, so "fortumo" also triggers the success broadcast.
            if ("Fortumo".equalsIgnoreCase(payInfoMessage.payType)) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_result", "success");
                bundle.putString("extra_msg", "success");
                bundle.putString("root", "receive_pay_message");
                getInstance().sendPaymentResult(bundle);
            }
            SessionManager.getInstance().fetchAccountInfo(null);
            PaymentInfo paymentInfo = new PaymentInfo(payInfoMessage.payInfoJson);
            String str = payInfoMessage.payType;
            String str2 = payInfoMessage.payInfoJson;
            Map<String, String> createCommonParams = AnalyticsEvents.createCommonParams();
            // The cast relies on createCommonParams returning an ArrayMap; the entries put here go
            // into the same map that is sent below.
            ArrayMap arrayMap = (ArrayMap) createCommonParams;
            arrayMap.put("pay_type", str);
            arrayMap.put("pay_info", str2);
            arrayMap.put("fortumo_product_id", paymentInfo.sku);
            arrayMap.put("payment_code", paymentInfo.payment_code);
            arrayMap.put("service_id", paymentInfo.service_id);
            arrayMap.put("user_id", paymentInfo.user_id);
            arrayMap.put("billing_type", paymentInfo.billing_type);
            arrayMap.put("price", paymentInfo.price);
            try {
                arrayMap.put("coins", paymentInfo.gems);
            } catch (Exception unused) {
            }
            arrayMap.put("country", paymentInfo.country);
            arrayMap.put("operator", paymentInfo.operator);
            arrayMap.put("msg_id", paymentInfo.message_id);
            AnalyticsEvents.sendEvent("event_report_receive_pay_confirm_message", createCommonParams);
        }
    }

    public boolean isPaymentSuccess(Intent intent) {
        Bundle bundleExtra = intent.getBundleExtra("extra_bundle");
        // A missing bundle, or any result other than exactly "success", counts as failure.
        if (bundleExtra == null || !TextUtils.equals(bundleExtra.getString("extra_result"), "success")) {
            return false;
        }
        return true;
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.live.veegopro.chat.action_gpay_recharge_result");
        LocalBroadcastManager.getInstance(MiApp.instance).registerReceiver(broadcastReceiver, intentFilter);
    }

    public void sendPaymentResult(Bundle bundle) {
        Intent intent = new Intent("com.live.veegopro.chat.action_gpay_recharge_result");
        intent.putExtra("extra_bundle", bundle);
        LocalBroadcastManager.getInstance(MiApp.instance).sendBroadcast(intent);
    }

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        // Null receivers are ignored; other unregister errors are printed and swallowed rather
        // than thrown.
        if (broadcastReceiver == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(MiApp.instance).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
