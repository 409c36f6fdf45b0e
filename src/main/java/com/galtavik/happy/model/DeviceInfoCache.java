/*
 * Collects a snapshot of device, locale, network and screen details once and serves it through a
 * process-wide singleton. Each public getter goes through getCachedInfo, which builds a CachedInfo
 * under the instance lock on first use and then returns that same object until clean clears it or
 * refresh replaces it. Building throws when run on the main looper thread. So the first getter
 * call, and the first after clean, must come from a background thread. Most missing strings are
 * turned into the empty string by checkNull, while the device country falls through several
 * sources in turn.
 */
package com.galtavik.happy.model;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.config.AppConfig;
import app.util2.AppUtils;

import com.galtavik.happy.MiApp;

import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceInfoCache {
    /**
     * Created lazily by get and read without a lock once it is set.
     */
    private static DeviceInfoCache instance;
    /**
     * Null until the first getter runs or after clean; refresh assigns it directly, outside the
     * getCachedInfo lock.
     */
    private CachedInfo cachedInfo;

    private DeviceInfoCache() {
    }

    /**
     * Plain holder filled field by field in buildCachedInfo; being an inner class with a private
     * constructor, it is only created from within DeviceInfoCache.
     */
    public class CachedInfo {
        private int density;
        private int screenHeight;
        private int screenWidth;
        private int sdkInt;
        /**
         * Raw offset of the default time zone in milliseconds, with daylight saving excluded; a
         * UTC+8 zone gives 28800000.
         */
        private int timezoneOffset;
        /**
         * ConnectivityManager type of the active network, or -1 when no network is active or the
         * service is unavailable.
         */
        private int networkType;

        private String configLanguage;
        private String model;
        private String osVersion;
        private String product;
        private String vendor;
        /**
         * Hardware address of wlan0 as upper-case colon-separated hex, or the empty string.
         */
        private String mac;
        private String androidId;
        private String fingerprint;
        private String timezoneId;
        private String deviceCountry;
        /**
         * Always set to the empty string by buildCachedInfo.
         */
        private String imei;
        /**
         * Stays null when no TelephonyManager is available, unlike networkCountry, which then gets
         * the empty string.
         */
        private String netCarrier;
        private String localLanguage;
        /**
         * Read from app preferences under gp_currency, defaulting to empty.
         */
        private String gpCurrency;
        private String networkCountry;

        private CachedInfo() {
        }

        public String getAndroidId() {
            return androidId;
        }

        public String getConfigLanguage() {
            return configLanguage;
        }

        public int getDensity() {
            return density;
        }

        public String getDeviceCountry() {
            return deviceCountry;
        }

        public String getFingerprint() {
            return fingerprint;
        }

        public String getGpCurrency() {
            return gpCurrency;
        }

        public String getImei() {
            return imei;
        }

        public String getLocalLanguage() {
            return localLanguage;
        }

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public String getNetCarrier() {
            return netCarrier;
        }

        public String getNetworkCountry() {
            return networkCountry;
        }

        public int getNetworkType() {
            return networkType;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getProduct() {
            return product;
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getSdkInt() {
            return sdkInt;
        }

        public String getTimezoneId() {
            return timezoneId;
        }

        public int getTimezoneOffset() {
            return timezoneOffset;
        }

        public String getVendor() {
            return vendor;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setConfigLanguage(String configLanguage) {
            this.configLanguage = configLanguage;
        }

        public void setDensity(int density) {
            this.density = density;
        }

        public void setDeviceCountry(String deviceCountry) {
            this.deviceCountry = deviceCountry;
        }

        public void setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
        }

        public void setGpCurrency(String gpCurrency) {
            this.gpCurrency = gpCurrency;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setLocalLanguage(String localLanguage) {
            this.localLanguage = localLanguage;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setNetCarrier(String netCarrier) {
            this.netCarrier = netCarrier;
        }

        public void setNetworkCountry(String networkCountry) {
            this.networkCountry = networkCountry;
        }

        public void setNetworkType(int networkType) {
            this.networkType = networkType;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        public void setSdkInt(int sdkInt) {
            this.sdkInt = sdkInt;
        }

        public void setTimezoneId(String timezoneId) {
            this.timezoneId = timezoneId;
        }

        public void setTimezoneOffset(int timezoneOffset) {
            this.timezoneOffset = timezoneOffset;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }
    }

    /**
     * Fills a fresh CachedInfo from system services, Build constants, preferences and display
     * metrics, and does not store it; callers assign the result. Exceptions from the location,
     * geocoding, telephony fallback and network interface lookups are caught, leaving the affected
     * field at its fallback.
     */
    private CachedInfo buildCachedInfo(Context context) {
        // The guard runs before any query, and both getCachedInfo and refresh pass this exception
        // on to their callers.
        if (isUiThread()) {
            throw new RuntimeException("buildCachedInfo must be run on a non-ui thread");
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CachedInfo cachedInfo = new CachedInfo();

        // android id
        cachedInfo.setAndroidId(checkNull( AppUtils.getDeviceId(context)));

        // configure language
        cachedInfo.setConfigLanguage(checkNull(AppUtils.getLocaleTag()));

        // carrier
        if (tm != null) {
            cachedInfo.setNetCarrier(checkNull(tm.getNetworkOperatorName()));
            String networkCountry = checkNull(tm.getNetworkCountryIso());
            cachedInfo.setNetworkCountry(networkCountry);
        } else {
            // Only networkCountry gets a fallback here; netCarrier keeps its default null.
            cachedInfo.setNetworkCountry("");
        }

        // network type
        int networkType = -1;
        // Uses the application object rather than the passed context; the -1 default survives when
        // the service is missing or no network is active.
        Object networkManager = MiApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != networkManager && networkManager instanceof ConnectivityManager) {
            ConnectivityManager connectivityManager = (ConnectivityManager) networkManager;
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                int type = info.getType();
                networkType = info.getType();
            }
        }
        cachedInfo.setNetworkType(networkType);

        // country
        List<String> providers = null;
        // Keeps the last known fix with the newest timestamp among the enabled providers; a
        // provider whose query throws is skipped.
        Location l = null;
        final LocationManager mLocationManager = (LocationManager) MiApp.instance.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager != null) {
            try {
                providers = mLocationManager.getProviders(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (providers != null) {
                for (int i = 0; i < providers.size(); i++) {
                    Location location = null;
                    String provider = providers.get(i);
                    try {
                        location = mLocationManager.getLastKnownLocation(provider);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (location != null) {
                        // Only a strictly newer fix replaces the current one, so on equal times
                        // the earlier provider in the list is kept.
                        if (l == null || location.getTime() > l.getTime()) {
                            l = location;
                        }
                    }
                }
            }
        }

        String country = null;
        try {
            final Location location = l;
            // Geocoding runs only when there is a fix and a Geocoder is available; English is the
            // locale passed to Geocoder, and at most one result is requested.
            if (location != null && Geocoder.isPresent()) {
                Geocoder gcd = new Geocoder(MiApp.instance.getApplicationContext(), Locale.ENGLISH);
                List<Address> addresses = gcd.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null) {
                    for (int i = 0; i < addresses.size(); i++) {
                        Address address = addresses.get(i);
                        if (address != null) {
                            // Each non-null address overwrites country, so the last one decides,
                            // and a code containing any digit is discarded: US is kept, while a
                            // code with a 1 in it becomes null.
                            country = address.getCountryCode();
                            boolean isNumber = country != null && (Pattern.compile(".*\\d+.*").matcher(country).matches());
                            if (isNumber) {
                                country = null;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback chain when geocoding gave nothing: the network country ISO unless the phone is
        // CDMA, then the SIM country ISO, both upper-cased, then the default locale's country. For
        // example, a network ISO of de becomes DE.
        if (TextUtils.isEmpty(country)) {
            try {
                tm = (TelephonyManager) MiApp.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                // On a CDMA phone the network ISO is skipped and only the SIM check below runs.
                if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    country = tm.getNetworkCountryIso();
                    if (!TextUtils.isEmpty(country)) {
                        country = country.toUpperCase(Locale.US);
                    } else {
                        country = null;
                    }
                }
                if (TextUtils.isEmpty(country)) {
                    country = tm.getSimCountryIso();
                    if (!TextUtils.isEmpty(country)) {
                        country = country.toUpperCase(Locale.US);
                    } else {
                        country = null;
                    }
                }
            } catch (Exception e) {
                // An exception here keeps whatever country was reached so far, and the locale
                // fallback below still runs.
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(country)) {
                // May itself be empty, and checkNull keeps it as the empty string.
                country = Locale.getDefault().getCountry();
            }
        }
        cachedInfo.setDeviceCountry(checkNull(country));

        // Build values are stored as they are, without checkNull.
        cachedInfo.setFingerprint(Build.FINGERPRINT);
        cachedInfo.setImei("");
        cachedInfo.setLocalLanguage(checkNull(Locale.getDefault().getLanguage()));

        // mac
        String mac = "";
        try {
            // Only the interface named wlan0, in any case, is used, and the search stops there
            // even when it has no hardware address; any exception leaves mac empty.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            loop:
            for (NetworkInterface intf : interfaces) {
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] ha = intf.getHardwareAddress();
                    if (ha == null) {
                        break loop;
                    }
                    StringBuilder macBuilder = new StringBuilder();
                    // Each byte becomes two upper-case hex digits and a colon; Formatter prints a
                    // negative byte as unsigned, so bytes {10, -1} give 0A:FF: before the trim
                    // below.
                    for (int i = 0; i < ha.length; i++) {
                        macBuilder.append(String.format("%02X:", ha[i]));
                    }
                    // Drops the trailing colon, and the length check keeps an empty address from
                    // failing here.
                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    mac = macBuilder.toString();
                    break loop;
                }
            }
        } catch (Exception ex) {
        }

        cachedInfo.setMac(checkNull(mac));
        cachedInfo.setModel(Build.MODEL);
        cachedInfo.setOsVersion(Build.VERSION.RELEASE);
        cachedInfo.setProduct(Build.PRODUCT);
        cachedInfo.setSdkInt(Build.VERSION.SDK_INT);
        cachedInfo.setVendor(Build.MANUFACTURER);

        //time zone
        cachedInfo.setTimezoneId(checkNull(Calendar.getInstance().getTimeZone().getID()));
        // Calendar reads the default zone a second time, so the id and the offset come from two
        // separate lookups.
        cachedInfo.setTimezoneOffset(Calendar.getInstance().getTimeZone().getRawOffset());

        //google play store currency
        cachedInfo.setGpCurrency(AppConfig.getInstance().prefs.getString("gp_currency", ""));

        // Values are copied as plain ints, so a later change in display metrics shows only after
        // refresh or clean.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        cachedInfo.setDensity(metrics.densityDpi);
        cachedInfo.setScreenHeight(metrics.heightPixels);
        cachedInfo.setScreenWidth(metrics.widthPixels);

        return cachedInfo;
    }

    /**
     * Maps null and empty to the empty string and returns anything else unchanged.
     */
    private String checkNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Creates the singleton on the first call; the second check inside the class lock stops a
     * caller that waited for the lock from creating another instance.
     */
    public static DeviceInfoCache get() {
        if (instance == null) {
            synchronized (DeviceInfoCache.class) {
                if (instance == null) {
                    instance = new DeviceInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so concurrent first callers wait for a single build; the
     * application object serves as the context.
     */
    private synchronized CachedInfo getCachedInfo() {
        if (cachedInfo == null) {
            cachedInfo = buildCachedInfo(MiApp.instance);
        }
        return cachedInfo;
    }

    /**
     * True only for null or empty strings.
     */
    private boolean invalid(String value) {
        return TextUtils.isEmpty(value) || TextUtils.equals(value, "");
    }

    /**
     * Compares the current thread's looper with the main looper; a thread without a looper gets
     * null and counts as not the UI thread.
     */
    private boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Drops the snapshot so the next getter rebuilds it; it does not take the instance lock.
     */
    public void clean() {
        if (cachedInfo != null) {
            cachedInfo = null;
        }
    }

    /**
     * Returns the cached id. When that id is empty and create is true, it queries the id again and
     * writes the result, which may still be empty, back into the snapshot.
     */
    public String getAndroidId(boolean create) {
        String androidId = getCachedInfo().getAndroidId();
        if (invalid(androidId) && create) {
            androidId = checkNull( AppUtils.getDeviceId(MiApp.instance));
            getCachedInfo().setAndroidId(androidId);
        }
        return androidId;
    }

    /**
     * As with every getter below, this call may trigger the first build and then must run off the
     * main thread.
     */
    public String getConfigLanguage() {
        return getCachedInfo().getConfigLanguage();
    }

    public int getDensity() {
        return getCachedInfo().getDensity();
    }

    public String getDeviceCountry() {
        return getCachedInfo().getDeviceCountry();
    }

    public String getFingerprint() {
        return getCachedInfo().getFingerprint();
    }

    public String getGpCurrency() {
        return getCachedInfo().getGpCurrency();
    }

    public String getImei() {
        return getCachedInfo().getImei();
    }

    public String getLocalLanguage() {
        return getCachedInfo().getLocalLanguage();
    }

    public String getMac() {
        return getCachedInfo().getMac();
    }

    public String getModel() {
        return getCachedInfo().getModel();
    }

    public String getNetCarrier() {
        return getCachedInfo().getNetCarrier();
    }

    public String getNetworkCountry() {
        return getCachedInfo().getNetworkCountry();
    }

    public int getNetworkType() {
        return getCachedInfo().getNetworkType();
    }

    public String getOsVersion() {
        return getCachedInfo().getOsVersion();
    }

    public String getProduct() {
        return getCachedInfo().getProduct();
    }

    public int getScreenHeight() {
        return getCachedInfo().getScreenHeight();
    }

    public int getScreenWidth() {
        return getCachedInfo().getScreenWidth();
    }

    public int getSdkInt() {
        return getCachedInfo().getSdkInt();
    }

    public String getTimezoneId() {
        return getCachedInfo().getTimezoneId();
    }

    public int getTimezoneOffset() {
        return getCachedInfo().getTimezoneOffset();
    }

    public String getVendor() {
        return getCachedInfo().getVendor();
    }

    /**
     * Builds a new snapshot unconditionally and replaces the old one, throws on the main thread,
     * and returns the snapshot's toString.
     */
    public String refresh() {
        cachedInfo = buildCachedInfo(MiApp.instance);
        return cachedInfo.toString();
    }

    /**
     * Writes into the current snapshot, building it first if needed; the value is lost once clean
     * or refresh replaces the snapshot.
     */
    public void setConfigLanguage(String language) {
        getCachedInfo().setConfigLanguage(language);
    }
}
