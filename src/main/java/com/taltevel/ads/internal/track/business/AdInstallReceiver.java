/*
 * Reports fresh app installs. onReceive handles package-added broadcasts for new installs,
 * skipping replacements, and looks up a stored ad record for the installed package. When that
 * record parses, it is sent as a business event and removed from the install cache preferences. An
 * event_package_added event with the package name and a filter flag is then sent. register is the
 * entry point for hosts: it adds a runtime registration only when the app's manifest does not
 * already declare this receiver, and keeps that one receiver and its filter in static fields.
 */
package com.taltevel.ads.internal.track.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.taltevel.ads.AdRequestFactory;
import com.taltevel.ads.EventTracker;
import com.taltevel.ads.internal.b.FilterConfig;
import com.taltevel.ads.internal.provider.AdConfigProvider;
import com.taltevel.ads.internal.f.InstallCache;
import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPrefs;
import com.taltevel.ads.internal.utils.AdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <br>功能详细描述:应用安装监听
 */
public class AdInstallReceiver extends BroadcastReceiver {

    private static final String TAG = "AdInstallReceiver";

    /**
     * Receiver and filter of the runtime registration; while both are set, later register calls do
     * nothing.
     */
    private static AdInstallReceiver receiver;

    private static IntentFilter intentFilter;

    @Override
    public void onReceive(final Context context, Intent intent) {
        AdLog.debug(TAG, "onReceive package add intent");

        // A null intent or context, or an empty action, ends handling with nothing tracked.
        if (intent == null || TextUtils.isEmpty(intent.getAction()) || context == null) {
            return;
        }

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            if (intent.getData() == null) {
                return;
            }

            String packageName = intent.getData().getSchemeSpecificPart();
            // EXTRA_REPLACING is true when an existing app is updated; such updates are skipped,
            // so only first installs are reported.
            boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

            if (!TextUtils.isEmpty(packageName) && !isUpdate) {
                Map<String, String> prop = new HashMap<>();
                prop.put("installed_pkg", packageName);

                if (InstallCache.instance == null) {
                    InstallCache.instance = new InstallCache(context);
                }
                InstallCache installCache = InstallCache.instance;
                if (installCache.data != null && installCache.packageNames != null) {
                    installCache.packageNames.indexOf(packageName);
                }

                // A stored entry links this install to an earlier ad. Only when it parses to a
                // record is it tracked and then removed, under the package name, from the
                // ad_install_cache preferences. A null parse leaves the entry in place.
                JSONObject adResJson = AdInstallCache.getRecord(packageName);
                if (adResJson != null) {
                    AdRecord Record = RecordParser.parse(adResJson);
                    if (null != Record) {
                        BusinessTracker.track(Record.getCategory(), Record.toHashMap());
                        AdLog.info("bs_track", Record.getCategory() + ": " + Record.toString());
                        MultiProcessPrefs.getInstance()
                            .getPreferences(AdRequestFactory.getContext(), "ad_install_cache")
                            .edit()
                            .remove(packageName)
                            .commit();
                    }
                }

                AdConfigProvider adConfigProvider = AdConfigProvider.getInstance(context);
                FilterConfig filterConfig = adConfigProvider.getFilterConfig();
                // The filter flag is the provider flag ANDed with the config flag when a config
                // exists: provider true with config false gives false, and with no config the
                // provider flag alone decides.
                boolean filter = adConfigProvider.installFilterEnabled;
                if(filterConfig != null) {
                    filter = (filterConfig.filterEnabled) && (filter);
                }

                AdLog.debug(TAG, "filter enable: " + filter);

                if (filter) {
                    prop.put("filter", "true");
                } else {
                    prop.put("filter", "false");
                    prop.put("installed_pkg", packageName);
                }

                EventTracker.getInstance().track("event_package_added", prop);
            }
        }
    }

    public static void register(Context context) {
        // Skipping here when the manifest declares this receiver keeps the same broadcast from
        // being delivered twice to this class.
        if(isStaticallyRegistered(context)){
            AdLog.debug(TAG, "has static register");
            return;
        }

        if (intentFilter == null || receiver == null) {
            intentFilter = new IntentFilter(
                "android.intent.action.PACKAGE_ADDED");
            intentFilter.addDataScheme("package");

            receiver = new AdInstallReceiver();
            context.registerReceiver(receiver, intentFilter);
            AdLog.debug(TAG, "dynamic register");
        }
    }

    /**
     * Asks PackageManager for receivers matching a PACKAGE_ADDED intent with package-scheme data.
     * It returns true only for a receiver whose class name equals this class, ignoring case,
     * inside this app's own package. Any exception yields false, which leads register to add a
     * runtime receiver.
     */
    private static boolean isStaticallyRegistered(Context context){
        try{
            PackageManager pm = context.getPackageManager();

            //查询静态广播
            Intent checkIntent = new Intent("android.intent.action.PACKAGE_ADDED");
            checkIntent.setData(Uri.parse("package://"));
            List<ResolveInfo> info = pm.queryBroadcastReceivers(checkIntent,0);
            for(ResolveInfo resolveInfo : info){
                if(resolveInfo.activityInfo.name.equalsIgnoreCase(AdInstallReceiver.class.getName())){
                    if(TextUtils.equals(context.getPackageName(),
                        resolveInfo.activityInfo.packageName)){
                        return true;
                    }
                }
            }
        }catch (Exception e){
        }
        return false;
    }
}
