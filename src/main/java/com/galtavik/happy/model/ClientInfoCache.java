/*
 * Lazily builds one CachedInfo snapshot of client details for the process: device bucket, channel,
 * package name, version code and name, APK file MD5, signature MD5 and installer package. Every
 * public getter goes through the synchronized getCachedInfo, which builds the snapshot on first
 * use, or again whenever needUpdate has been set, and then clears that flag. refresh rebuilds at
 * once instead. The single instance comes from get() with double-checked locking.
 */
package com.galtavik.happy.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.util2.HashUtils;
import app.util2.AppUtils;

import com.galtavik.happy.MiApp;

import java.io.File;

public class ClientInfoCache {

    /**
     * Created by the first get() call and kept for the life of the process.
     */
    private static ClientInfoCache instance;
    /**
     * Stays null until the first getter call.
     */
    private CachedInfo cachedInfo;
    /**
     * When true, the next getter call rebuilds the snapshot; getCachedInfo resets it to false.
     */
    private boolean needUpdate = false;

    /**
     * Channel, package name, version code and version name are fixed literals; only the bucket,
     * the MD5 values and the installer are read from the device.
     */
    private CachedInfo buildCachedInfo(Context context){
        CachedInfo result = new CachedInfo();
        result.setUserGroupId(AppUtils.getDeviceBucket(context));
        result.setChannel("B1");
        String packageNameMain = "com.live.veegopro.chat";
        result.setPkgName(packageNameMain);
        result.setVersionCode(36);
        result.setVersionName("1.0.4464");
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // The APK hash is shared through AppUtils.cachedFileMd5, so the file is hashed again
            // only while that value is empty.
            String fileMd5 = AppUtils.cachedFileMd5;
            if (TextUtils.isEmpty(fileMd5)) {
                fileMd5 = HashUtils.md5OfFile(new File(info.applicationInfo.sourceDir));
                AppUtils.cachedFileMd5 = fileMd5;
            }
            result.setFileMD5(checkNull(fileMd5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses MiApp.instance, not the context parameter.
        result.setSignatureMD5(checkNull(AppUtils.getSignatureMd5(MiApp.instance)));
        // Looks up the installer for the fixed package name, not for context.getPackageName();
        // null becomes "".
        result.setInstallerPackageName(checkNull(pm.getInstallerPackageName(packageNameMain)));
        result.setDebug(false);
        return result;
    }

    /**
     * Maps null and "" to "", so fields set through it are never null.
     */
    private String checkNull(String origin){
        return TextUtils.isEmpty(origin) ? "" : origin;
    }

    /**
     * this api is to get client side info, such as group id or sign or md5
     */
    public static ClientInfoCache get(){
        // The unsynchronized check skips the lock once the instance exists; the second check under
        // the class lock stops two threads from each creating one.
        if (null == instance) {
            synchronized (ClientInfoCache.class) {
                if (null == instance) {
                    instance = new ClientInfoCache();
                }
            }
        }
        return instance;
    }

    private ClientInfoCache(){

    }

    /**
     * Synchronized, so concurrent callers cannot both rebuild: with needUpdate true, the first
     * caller rebuilds and clears the flag, and the second reuses the result.
     */
    private synchronized CachedInfo getCachedInfo(){
        if (null == cachedInfo || needUpdate) {
            cachedInfo = buildCachedInfo(MiApp.instance);
            needUpdate = false;
        }
        return cachedInfo;
    }

    /**
     * True for null or an empty string.
     */
    private boolean invalid(String value){
        return (TextUtils.isEmpty(value) || TextUtils.equals(value, ""));
    }

    public String getChannel(){
        return getCachedInfo().getChannel();
    }

    public String getFileMD5(){
        return getCachedInfo().getFileMD5();
    }

    public String getInstallerPackageName(){
        return getCachedInfo().getInstallerPackageName();
    }

    public String getPkgName(){
        return getCachedInfo().getPkgName();
    }

    public String getSignatureMD5(){
        return getCachedInfo().getSignatureMD5();
    }
    /**
     * With sync true and an empty cached signature, it recomputes the signature and stores it in
     * the snapshot; with sync false, it returns the cached value as it is, which is "" when none
     * was found.
     */
    public String getSignatureMD5(boolean sync){
        String sign = getCachedInfo().getSignatureMD5();
        if (invalid(sign) && sync) {
            sign = checkNull(AppUtils.getSignatureMd5(MiApp.instance));
            getCachedInfo().setSignatureMD5(sign);
        }
        return sign;
    }

    public int getUserGroupId(){
        return getCachedInfo().getUserGroupId();
    }

    public int getVersionCode(){
        return getCachedInfo().getVersionCode();
    }

    public String getVersionName(){
        return getCachedInfo().getVersionName();
    }

    public boolean isDebug(){
        return getCachedInfo().isDebug();
    }

    public boolean isNeedUpdate(){
        return needUpdate;
    }

    /**
     * Rebuilds immediately whatever needUpdate is, and leaves the flag unchanged.
     */
    public void refresh(){
        cachedInfo = buildCachedInfo(MiApp.instance);
    }

    public void setNeedUpdate(boolean needUpdate){
        this.needUpdate = needUpdate;
    }

    /**
     * Its constructor is private, so only ClientInfoCache creates snapshots; the setters are
     * public, and getSignatureMD5(true) uses one of them to patch the live snapshot.
     */
    public class CachedInfo {

        private String channel;
        private String fileMD5;
        private String installerPackageName;
        private String pkgName;
        private String signatureMD5;
        private int userGroupId;
        private int versionCode;
        private String versionName;
        private boolean debug;

        private CachedInfo(){
        }

        public String getChannel(){
            return channel;
        }

        public String getFileMD5(){
            return fileMD5;
        }

        public String getInstallerPackageName(){
            return installerPackageName;
        }

        public String getPkgName(){
            return pkgName;
        }

        public String getSignatureMD5(){
            return signatureMD5;
        }

        public int getUserGroupId(){
            return userGroupId;
        }

        public int getVersionCode(){
            return versionCode;
        }

        public String getVersionName(){
            return versionName;
        }

        public boolean isDebug(){
            return debug;
        }

        public void setChannel(String channel){
            this.channel = channel;
        }

        public void setDebug(boolean debug){
            this.debug = debug;
        }

        public void setFileMD5(String fileMD5){
            this.fileMD5 = fileMD5;
        }

        public void setInstallerPackageName(String installerPackageName){
            this.installerPackageName = installerPackageName;
        }

        public void setPkgName(String pkgName){
            this.pkgName = pkgName;
        }

        public void setSignatureMD5(String signatureMD5){
            this.signatureMD5 = signatureMD5;
        }

        public void setUserGroupId(int userGroupId){
            this.userGroupId = userGroupId;
        }

        public void setVersionCode(int versionCode){
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName){
            this.versionName = versionName;
        }

        @Override
        public String toString() {
            return "CachedInfo{" +
                    ", channel='" + channel + '\'' +
                    ", fileMD5='" + fileMD5 + '\'' +
                    ", pkgName='" + pkgName + '\'' +
                    ", signatureMD5='" + signatureMD5 + '\'' +
                    ", versionCode=" + versionCode +
                    ", versionName='" + versionName + '\'' +
                    ", installerPackageName=" + installerPackageName +
                    ", userGroupId=" + userGroupId +
                    ", debug=" + debug +
                    '}';
        }
    }
}
