/*
 * Emits exactly one array, then completes, describing which package names listed in the session's
 * main info are installed. Each found package contributes its name, version code and version name.
 * When the main info or its name list is missing or empty, an empty array is emitted instead, so
 * downstream always receives one value.
 */
package app.api.rx;

import android.content.pm.PackageInfo;

import app.billing.gems.SessionManager;
import app.util2.AppUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public final class InstalledAppsSubscriber implements ObservableOnSubscribe {
    public static final InstalledAppsSubscriber INSTANCE = new InstalledAppsSubscriber();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        VCProto.MainInfoResponse mainInfo;
        int unused = ApiProvider.UNSET_VALUE;
        mainInfo = SessionManager.getInstance().mainInfo;
        if (mainInfo != null && mainInfo.detectPkgNames != null && mainInfo.detectPkgNames.length != 0) {
            ArrayList list = new ArrayList<>();
            for (String name : mainInfo.detectPkgNames) {
                try {
                    // Each name is looked up against the application instance, and a null result
                    // leaves that name out.
                    PackageInfo packageInfo = AppUtils.getPackageInfo2(MiApp.instance, name);
                    if (packageInfo != null) {
                        VCProto.InstalledAppInfo installedAppInfo = new VCProto.InstalledAppInfo();
                        installedAppInfo.pkgName = packageInfo.packageName;
                        installedAppInfo.versionCode = packageInfo.versionCode;
                        installedAppInfo.versionName = packageInfo.versionName;
                        list.add(installedAppInfo);
                    }
                } catch (Throwable th) {
                    // Packages whose info cannot be read are skipped.
                }
            }
            // The output keeps the order of detectPkgNames; for example, names a, b, c with only b
            // and c readable give a two-element array.
            VCProto.InstalledAppInfo[] installedAppInfos = (VCProto.InstalledAppInfo[]) list.toArray(new VCProto.InstalledAppInfo[0]);
            emitter.onNext(installedAppInfos);
        } else {
            VCProto.InstalledAppInfo[] installedAppInfos = new VCProto.InstalledAppInfo[0];
            emitter.onNext(installedAppInfos);
        }
        emitter.onComplete();
    }
}
