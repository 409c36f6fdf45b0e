package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.galtavik.happy.utility.AppGlobals;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * App-wide helpers: dp conversion, layout direction, network state, device and package facts,
 * and the timestamps sent with analytics events.
 */
public final class AppUtils {

    public static final String TAG = "AppUtils";

    /** Hashes computed once per process and shared by the code that reports them. */
    public static String cachedFileMd5;
    public static String signatureHash;
    public static String apkSha1;

    private AppUtils() {
    }

    static Context context() {
        return AppGlobals.getContext();
    }

    public static float dipToPxFloat(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /** dp to whole pixels, rounded to nearest. */
    public static int dipToPx(Context context, float dip) {
        return Math.round(dipToPxFloat(context, dip));
    }

    public static int dipToPx(float dip) {
        return dipToPx(context(), dip);
    }

    public static int dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dipToPx(dp);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    /** True when the current locale is written right to left (Arabic, Hebrew, Urdu, ...). */
    public static boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl() {
        return isRtlLayout();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static String format(long millis, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss" in UTC. */
    public static String formatUtcDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("UTC"));
    }

    /** ISO-8601 UTC timestamp, e.g. 2020-01-31T08:00:00.000Z. */
    public static String formatTimestampUtc(long millis) {
        return format(millis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"));
    }

    /** "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
    }

    /** Upper-case country of the SIM, else of the network, else of the locale. */
    public static String getCountryCode() {
        String country = null;
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            country = tm.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /** BCP-47 tag of the current locale, e.g. "en-US". */
    public static String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    /** A stable group 0..99 of this device, for server-side bucketing. */
    public static int getDeviceBucket(Context context) {
        return Math.abs(getAndroidId(context).hashCode() % 100);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo2(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The installed package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo2(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return null;
        }
    }

    /** Hex MD5 of the app's first signing certificate, "" when unknown. */
    public static String getSignatureMd5(Context context) {
        PackageInfo info = getPackageInfo2(context, context.getPackageName());
        Signature[] signatures = info == null ? null : info.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
