package app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.chat.ui.ChatFragment;
import app.main.core.module.util.ChatHelper;
import app.util2.Callback;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.FAQActivity;

import io.reactivex.disposables.Disposable;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers for the payment screens (order params, pay intents, verify requests) and the
 * support-chat hosts (current activity, open chat screens, device state for the chat login).
 */
public class PaymentIntentUtils {
    public static WeakReference<Context> contextRef;
    public static Context appContext;
    public static WeakReference<FAQActivity> faqActivityRef;
    public static WeakReference<ChatFragment> currentChat;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The context the support chat was opened from, when it is an activity.
     */
    public static Activity getCurrentActivity() {
        Context context = contextRef != null ? contextRef.get() : null;
        return context instanceof Activity ? (Activity) context : null;
    }

    public static ChatMainActivity getChatActivity() {
        Activity activity = getCurrentActivity();
        return activity instanceof ChatMainActivity ? (ChatMainActivity) activity : null;
    }

    public static ChatMainActivity getActiveChatActivity() {
        ChatMainActivity activity = getChatActivity();
        return activity != null && !activity.isFinishing() ? activity : null;
    }

    public static ChatFragment getCurrentChat() {
        return currentChat != null ? currentChat.get() : null;
    }

    public static ChatFragment getChatFragment() {
        ChatFragment fragment = getCurrentChat();
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    public static void setCurrentChat(ChatFragment fragment) {
        currentChat = fragment != null ? new WeakReference<>(fragment) : null;
    }

    /**
     * Battery percentage from a sticky ACTION_BATTERY_CHANGED intent, e.g. "85"; "" without one.
     */
    public static String getBatteryLevel(Intent batteryStatus) {
        if (batteryStatus == null) {
            return "";
        }
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    public static String getBatteryStatus(Intent batteryStatus) {
        int status = batteryStatus == null ? -1 : batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not charging";
            default:
                return "Unknown";
        }
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * The params bundle a payment screen was started with ("extra_data"); never null.
     */
    public static Bundle getPaymentParams(Intent intent) {
        Bundle params = intent != null ? intent.getBundleExtra("extra_data") : null;
        return params != null ? params : new Bundle();
    }

    /**
     * A copy of extras with the chosen app, the created order's id and its page ("EXTRA_URL"), so
     * the payment page, verification and analytics carry them.
     */
    public static Bundle appendOrderParams(Bundle extras, String packageName, VCProto.PaymentOrderResponse response) {
        Bundle params = extras != null ? new Bundle(extras) : new Bundle();
        if (!TextUtils.isEmpty(packageName)) {
            params.putString("package_name", packageName);
        }
        if (response != null && !TextUtils.isEmpty(response.orderId)) {
            params.putString("orderId", response.orderId);
        }
        if (response != null && !TextUtils.isEmpty(response.targetURL)) {
            params.putString("EXTRA_URL", response.targetURL);
        }
        return params;
    }

    /**
     * Views the order's pay URI (its intent string, else its target URL), in packageName when one
     * is chosen.
     */
    public static Intent buildPayIntent(VCProto.PaymentOrderResponse response, String packageName, Bundle params) {
        String uri = TextUtils.isEmpty(response.intentString) ? response.targetURL : response.intentString;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        return intent;
    }

    /**
     * Installed apps that answer the channel's intent URI, without duplicates; blocked apps are
     * left out when excludeBlocked is set.
     */
    public static List<String> queryInstalledPackages(Context context, VCProto.PaymentChannel channel, boolean excludeBlocked) {
        List<String> packages = new ArrayList<>();
        if (context == null || channel == null || channel.intentConfig == null || TextUtils.isEmpty(channel.intentConfig.uRI)) {
            return packages;
        }
        List<String> blocked = Arrays.asList(channel.intentConfig.appBlockList);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(channel.intentConfig.uRI));
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            if (!packages.contains(pkg) && !(excludeBlocked && blocked.contains(pkg))) {
                packages.add(pkg);
            }
        }
        return packages;
    }

    public static RequestParams toRequestParams(Bundle bundle) {
        RequestParams params = RequestParams.create();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                params.put(key, bundle.get(key));
            }
        }
        return params;
    }

    /**
     * A verify reply counts only with status 1.
     */
    public static boolean isValidResponse(VCProto.IABVerifyResponse response) {
        return response != null && response.status == 1;
    }

    /**
     * Asks the server to verify a store purchase; the callback gets the reply, or null when the
     * request fails.
     */
    public static Disposable verifyPurchase(String sku, String purchaseToken, String type, String sourceType, String sid,
                                            Callback<VCProto.IABVerifyResponse> callback) {
        RequestParams params = RequestParams.create()
                .put("sku", sku)
                .put("purchaseToken", purchaseToken)
                .put("type", type)
                .put("source_type", sourceType)
                .put("sid", sid);
        return ChatHelper.subscribeSimple(ApiProvider.requestIabVerify(params),
                callback::onResult, throwable -> callback.onResult(null));
    }
}
