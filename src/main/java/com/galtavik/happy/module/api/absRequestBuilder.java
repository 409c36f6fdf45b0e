/*
 * Supplies the shared identity parts of each request as freshly built protobuf messages: client
 * build and install data, device and locale data, and the current session's user identity. Values
 * are read at call time from the ClientInfoCache and DeviceInfoCache singletons, the app
 * preferences and SessionManager. Request-specific building is left to subclasses through
 * IRequestBuilder.
 */
package com.galtavik.happy.module.api;

import app.config.AppConfig;
import app.billing.gems.SessionManager;

import com.galtavik.happy.model.ClientInfoCache;
import com.galtavik.happy.model.DeviceInfoCache;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public abstract class absRequestBuilder<P> implements IRequestBuilder<P>{

    @Override
    public VCProto.ClientInfo buildClientInfo() {
        ClientInfoCache clientInfoCache = ClientInfoCache.get();

        VCProto.ClientInfo clientInfo = new VCProto.ClientInfo();
        clientInfo.channel = clientInfoCache.getChannel();
        clientInfo.pkgName = clientInfoCache.getPkgName();
        clientInfo.signatureMD5 = clientInfoCache.getSignatureMD5(true);
        clientInfo.versionName = clientInfoCache.getVersionName();
        clientInfo.versionCode = clientInfoCache.getVersionCode();
        clientInfo.installerPackageName = clientInfoCache.getInstallerPackageName();
        clientInfo.userGroupId = clientInfoCache.getUserGroupId();

        // Ad attribution values come from preferences and default to an empty string when never
        // stored, so these fields are never left null.
        clientInfo.channelNetwork = AppConfig.getInstance().preferences.getString("ad_channel_net_work", "");
        clientInfo.channelCampaign = AppConfig.getInstance().preferences.getString("ad_channel_campaign", "");
        clientInfo.channelAdGroup = AppConfig.getInstance().preferences.getString("ad_channel_ad_group", "");
        // Set unconditionally on every built ClientInfo, independent of any cache or preference.
        clientInfo.rechargePrizeAble = 1;
        return clientInfo;
    }

    @Override
    public VCProto.DeviceInfo buildDeviceInfo() {
        DeviceInfoCache deviceInfoCache = DeviceInfoCache.get();
        VCProto.DeviceInfo deviceInfo = new VCProto.DeviceInfo();

        deviceInfo.androidId = deviceInfoCache.getAndroidId(true);
        deviceInfo.deviceCountry = deviceInfoCache.getDeviceCountry();
        deviceInfo.networkCountry = deviceInfoCache.getNetworkCountry();
        deviceInfo.configLanguage = deviceInfoCache.getConfigLanguage();
        deviceInfo.deviceModel = deviceInfoCache.getModel();
        deviceInfo.deviceVendor = deviceInfoCache.getVendor();
        deviceInfo.fingerprint = deviceInfoCache.getFingerprint();
        deviceInfo.localLanguage = deviceInfoCache.getLocalLanguage();
        deviceInfo.sdkInt = deviceInfoCache.getSdkInt();
        deviceInfo.imei = deviceInfoCache.getImei();
        deviceInfo.timezoneId = deviceInfoCache.getTimezoneId();
        deviceInfo.timezoneOffset = deviceInfoCache.getTimezoneOffset();
        // The only DeviceInfo field not taken from DeviceInfoCache.
        deviceInfo.osName = "android";
        deviceInfo.gpCurrency = deviceInfoCache.getGpCurrency();
        deviceInfo.density = deviceInfoCache.getDensity();
        deviceInfo.screenHeight = deviceInfoCache.getScreenHeight();
        deviceInfo.screenWidth = deviceInfoCache.getScreenWidth();

        return deviceInfo;
    }

    @Override
    public VCProto.UserInfo buildUserInfo() {
        // A new UserInfo is filled rather than sending the session object, so only jid, token and
        // role from the session reach the request.
        VCProto.UserInfo userInfo = new VCProto.UserInfo();

        VCProto.UserInfo sessionUserInfo = SessionManager.getInstance().getUserInfo();

        // Before login the session user is null; the request is then still built, with empty jid
        // and token and role 0.
        userInfo.jid        = sessionUserInfo == null ? ""    : sessionUserInfo.jid;
        userInfo.vcToken    = sessionUserInfo == null ? ""    : sessionUserInfo.vcToken;
        userInfo.role       = sessionUserInfo == null ? 0     : sessionUserInfo.role;
        return userInfo;
    }

}
