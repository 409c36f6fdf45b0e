/*
 * Opens the in-app help chat and raises its alert. openHelp clears any alert posted by
 * showNotification, picks a welcome text, and hands it to ChatLauncher.openChat inside the map
 * built by buildMetadata, then logs an analytics event. showNotification posts a single alert
 * whose tap is delivered to MiNotifyActionReceiver. fcmTokenListener passes the push token on to
 * ChatLauncher when that preference changes. All Android access goes through MiApp.instance.
 */
package garrimex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.config.AppConfig;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.chat.NotifyAction;
import app.chat.PushNotifier;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.DeviceInfoCache;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.fcm.MiNotifyActionReceiver;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.chatui.ChatLauncher;

public class GarriMexHelper {

    /**
     * These are read from string resources when the class first loads, so MiApp.instance must
     * already be set or class initialization fails.
     */
    public static final String apiKey = MiApp.instance.getString(R.string.garrimex_api_key);
    public static final String domainName = MiApp.instance.getString(R.string.garrimex_domain_name);
    public static final String appId = MiApp.instance.getString(R.string.garrimex_app_id);

    /**
     * Returns a two-level map. The top level holds the sign-in channel, a fixed version_code of
     * 36, the Android id, the country, the VIP flag and the gem balance. A nested map under
     * elva-custom-metadata carries the welcome text and the tags.
     */
    public static HashMap<String, Object> buildMetadata(String privateWelcome) {
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("private_welcome_str", privateWelcome);

        // Tags start with the app name. A paid user adds paid_user, and an anchor whose work info
        // is loaded adds belongTo then reportTo, so a paid anchor gets four entries.
        ArrayList<String> tags = new ArrayList<>();
        tags.add(app.config.AppConfig.appName);
        if (SessionManager.getInstance().isPaid()) {
            tags.add("paid_user");
        }
        if (SessionManager.isCurrentUserAnchor()) {
            VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
            if (mainInfoResponse != null && mainInfoResponse.workInfo != null) {
                tags.add(mainInfoResponse.workInfo.belongTo);
                tags.add(mainInfoResponse.workInfo.reportTo);
            }
        }
        metadata.put("elva-tags", tags);


        HashMap<String, Object> metadataInner = new HashMap<>();
        metadataInner.put("signin_channel", AppConfig.getInstance().getStringConfig("login_channel"));
        metadataInner.put("version_code", 36);
        metadataInner.put("android_id", AppUtils.getAndroidId(MiApp.instance));
        metadataInner.put("user_country", DeviceInfoCache.get().getDeviceCountry());
        metadataInner.put("vip", AccountManager.getInstance().isVip());
        metadataInner.put("coins", AccountManager.getInstance().getGems());
        metadataInner.put("elva-custom-metadata", metadata);
        return metadataInner;
    }

    public static void openHelp(String uid, String from) {
        try {
            NotificationManager nm = (NotificationManager) MiApp.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // Uses the same id that showNotification posts with, which is the hash of
                // ACTION_GARRIMEX.
                nm.cancel(NotifyAction.ACTION_GARRIMEX.hashCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a separate try, so a failure while clearing the alert still lets the chat open.
        try {
            String welcomeMsg = MiApp.instance.getString(R.string.garrimex_private_welcome_message);

            // Example: openHelpWithSource("42", "wallet", "recharge") gives uid "42_recharge",
            // which ends in recharge, so the recharge message replaces the default welcome. A null
            // or empty uid keeps the default.
            if (!TextUtils.isEmpty(uid) && uid.endsWith("recharge")) {
                welcomeMsg = MiApp.instance.getString(R.string.recharge_auto_recevie_message);
            }
            ChatLauncher.openChat(uid, "", buildMetadata(welcomeMsg));

            // The cast assumes createCommonParams returns an ArrayMap. Any other type throws here,
            // and the Throwable catch swallows it after the chat has already opened, so only the
            // event is lost.
            ArrayMap<String, String> params = (ArrayMap<String, String>) AnalyticsEvents.createCommonParams();
            params.put("uid", uid);
            params.put("source", from);

            AnalyticsEvents.sendEvent("event_pay_help_click", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void openHelpWithSource(String uid, String from, String source) {
        openHelp(uid + "_" + source, from);
    }


   static public  void showNotification(Map<String,String> params) {
        NotifyAction action = NotifyAction.ACTION_GARRIMEX;
        // This writes into the caller's map, so params must be mutable. The action name travels in
        // the intent extras together with title and body.
        params.put("notify_action", action.toString());
        // Uptime in milliseconds, cut to int, gives each call its own request code, so each call
        // builds a distinct PendingIntent rather than matching an earlier one.
        int requestCode = (int) SystemClock.uptimeMillis();
        Intent intent = new Intent("com.live.veegopro.chat.action.notify_click");
        intent.putExtras(PushNotifier.toBundle(params));

        intent.setClass(MiApp.instance, MiNotifyActionReceiver.class);
       PendingIntent pendingIntent = PendingIntent.getBroadcast(MiApp.instance.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
       NotificationCompat.Builder builder = new NotificationCompat.Builder(MiApp.instance.getApplicationContext(), "com.live.veegopro.chat");

        builder.setContentTitle(params.get("title"));
        builder.setContentText(params.get("body"));
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());

        builder.setOnlyAlertOnce(true);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(defaultUri);

        builder.setSmallIcon(R.drawable.ic_small_notify);
        builder.setLargeIcon(BitmapFactory.decodeResource(MiApp.instance.getResources(), R.drawable.ic_recharge_service));

        //此处修改通知样式
        Notification notification = builder.build();
        // Auto-cancel removes the notification when it is tapped. Vibration is added to the
        // defaults alongside the sound set above.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = notification.defaults | Notification.DEFAULT_VIBRATE;

        NotificationManager nm = (NotificationManager) MiApp.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // The id is fixed per action, so a new alert replaces the previous one instead of
            // stacking.
            nm.notify(action.hashCode(), notification);
        }
    }

    public static AppConfig.KeyChangeCallback fcmTokenListener = new AppConfig.KeyChangeCallback() {
        @Override
        public void onKeyChanged(AppConfig.PrefKey<?> keyName) {
            // Every other key is ignored. The token is read back from prefs, falling back to an
            // empty string if it is absent.
            if (keyName.key.equals("fcm_push_token")) {
                ChatLauncher.setFcmToken(AppConfig.getInstance().prefs.getString("fcm_push_token", ""), false);
            }
        }
    };


}
