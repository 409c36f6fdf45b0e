/*
 * Resolves an API name to its endpoint URL using a signed list of API groups from the control
 * center, then hands that URL to a caller-supplied function that builds the real request.
 * getApiUrlByName first tries a file-cached response younger than CACHE_PERIOD and otherwise posts
 * a GetApisRequest built from client and device info; apisForceUpdate always posts. Either way,
 * the response must carry status 1 and a signature that checks against the bundled certificate
 * before its first group is searched for the name. A response fetched from the network is written
 * back to the file cache, and both lookup chains are subscribed on one single-thread scheduler.
 */
package com.galtavik.happy.module.api;

import android.text.TextUtils;

import app.util2.FileCache;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.ClientInfoCache;
import com.galtavik.happy.model.DeviceInfoCache;
import com.galtavik.happy.module.api.protocol.GetApiException;
import com.galtavik.happy.module.api.protocol.nano.ControlCenter;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiClient {
    public static final String API_PRIZE_REQUEST = "get_draw_prize";
    public static final String API_GET_FRIEND_REQUEST_LIST = "friend_request_list";
    public static final String API_USER_ONLINE_STATUS = "user_online_status";
    public static final String API_RECHARGE_PRIZE = "get_recharge_prizes";
    public static final String API_NAME_REWARD_SMS_STATUS = "reward_sms_status";
    public static final String API_DRAW_ACTIVITY = "draw_activity";
    public static final String API_NAME_PAYMENT_ORDER = "create_order";
    public static final String API_GET_PAYONEER_URL = "bind_payoneer";
    public static final String API_NAME_BI = "events";
    public static final String API_NAME_LOGIN = "login";
    public static final String API_NAME_USER_PWD_LOGIN = "usr_pwd_login";
    public static final String API_NAME_GET_FRIENDS = "friend_list";
    public static final String API_NAME_GET_FRIENDS_JID = "friend_jid_list";
    /**
     * Has the same value as API_NAME_BI, so both names resolve to the same URL entry in the group.
     */
    public static final String API_NAME_AMPLITUDE_EVENTS = "events";
    public static final String API_NAME_PAYMENT_VERIFY = "confirm";
    public static final String API_NAME_UPLOAD_VIDEO = "video_upload_service";

    public static final String API_CHANGE_GODDESS_VIDEOCHAT_PRICE = "set_friend_video_price";
    public static final String API_NAME_FRIEND_INVITE = "friend_apply_v2";
    public static final String API_NAME_FRIEND_HANDLE = "friend_handler";

    public static final String API_NAME_PHONE_BINDING = "phone_binding";
    public static final String API_NAME_TRANSLATE = "translate";
    public static final String API_NAME_ANCHOR_LIST_HOT = "anchor_list_hot";
    public static final String API_NAME_ANCHOR_LIST_NEW = "anchor_list_new";
    public static final String API_GET_PAID_FRIEND_LIST = "paid_friend_list";
    public static final String API_NAME_GIFT_DEPENDENCY = "user_device_country";
    public static final String API_NAME_REWARD = "reward";
    public static final String API_NAME_RECORD_PROFILE_UPDATE = "record_profile_update";
    public static final String API_NAME_RANK = "rank";
    public static final String API_NAME_ACTIVITY = "ranking_activity";
    public static final String API_NAME_SIGNOUT = "signout";
    public static final String API_NAME_UPDATE = "update_version";
    public static final String API_NAME_WORK_INFO = "check_work_info";
    public static final String API_NAME_CONFIRM_WORK = "confirm_work";
    public static final String API_NAME_LIVE_TOKEN = "livetoken";
    public static final String API_NAME_IAB_VERIFY = "iab_verify";
    public static final String API_NAME_REWARD_SMS_USER = "reward_sms_user";
    public static final String API_NAME_REWARD_SMS_ANCHOR = "reward_sms_anchor";
    public static final String API_NAME_VCARD = "get_vcard";
    public static final String API_NAME_UPDATE_VCARD = "update_vcard";
    public static final String API_NAME_MAIN_INFO = "main_info";
    public static final String API_NAME_MIGRATE_REQUEST = "version_migrate";
    public static final String API_NAME_MIGRATE_CODE = "get_migrate_code";
    public static final String API_MATCH_ANCHOR = "match_anchor_list_hot";
    public static final String API_NAME_DEDUCTION_INVITE = "deduction_invite";
    public static final String API_NAME_CHECK_REGISTER = "checkRegister";
    public static final String API_NAME_UNIT_PRICE = "unit_price";
    public static final String API_FRIEND_CHECK_GROUP_RELATION = "friends_relative";
    public static final String API_NAME_ACCOUNT_SERVICE = "account_info";
    public static final String API_NAME_VPB_DEAL = "vpb_deal";
    public static final String API_NAME_VEEGO_INFO="veegoInfo";
    public static final String API_MAINTENANCE_STATUS="maintenance_status";
    public static final String API_NAME_NEW_USER_REWARD="new_user_reward";

    public static final String API_NAME_FRIEND_RELATIVE = "friend_relative";
    public static final String API_NAME_GAME_TOKEN = "get_game_token";
    public static final String API_NAME_GAME_LOBBY = "game_lobby";
    public static final String API_NAME_GAME_SERVER_RESPONSE = "game_apis";
    public static final String API_NAME_PAYMENT_CHANNELS_V2 = "payment_channels_v2";
    public static final String API_NAME_GET_GODDESS_LIST = "get_goddess_list";
    public static final String API_USER_AUTO_GREET = "user_auto_greet";
    public static final String API_NAME_UPATE_GODDESS_STATUS = "update_goddess_status";
    public static final String API_NAME_UNLOCK_MESSAGE = "unlock_private";
    public static final String API_NAME_UNFRIEND = "friend_dismiss";

    /**
     * Twelve hours, or 43,200,000 ms. A cache file last modified 11 hours ago is used, and one
     * modified 13 hours ago is fetched again.
     */
    public static final long CACHE_PERIOD = TimeUnit.HOURS.toMillis(12);
    /**
     * Used both as the cache key that flows through the lookup chains and as the name hashed into
     * the cache file name, so reads and writes only meet if both use this one value.
     */
    public static final String CONTROL_CENTER_RESPONSE = "control_center_response_veego";

    private static boolean getTestUrls = false;

    /**
     * Both lookup chains subscribe on this one worker thread. CCRepository creates its call
     * adapter with create(), which is synchronous, so the HTTP call and the cache file work also
     * run here and concurrent lookups are handled one after another.
     */
    private static Scheduler sGetApiScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    // Always requests the api list from the control center, bypassing the local cache
    private static Observable<ControlCenter.GetApisResponse> apisForceUpdateResponse() {
        return CCRepository.getCCApi().getAPIs(buildGetApisRequest());
    }


    /**
     * Pairs freshly built client and device descriptions into the body posted to the control
     * center's navi endpoint, for cached and forced lookups alike.
     */
    public static ControlCenter.GetApisRequest buildGetApisRequest() {
        ControlCenter.GetApisRequest request = new ControlCenter.GetApisRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        return request;
    }

    /**
     * Copies each value from the DeviceInfoCache singleton into a new DeviceInfo on every call, so
     * the request reflects the cache at the moment it is built.
     */
    public static ControlCenter.DeviceInfo buildDeviceInfo() {
        DeviceInfoCache deviceInfoCache = DeviceInfoCache.get();
        ControlCenter.DeviceInfo deviceInfo = new ControlCenter.DeviceInfo();
        deviceInfo.androidId = deviceInfoCache.getAndroidId(true);
        deviceInfo.configLanguage = deviceInfoCache.getConfigLanguage();
        deviceInfo.deviceCountry = deviceInfoCache.getDeviceCountry();
        deviceInfo.fingerprint = deviceInfoCache.getFingerprint();
        deviceInfo.imei = deviceInfoCache.getImei();
        deviceInfo.localLanguage = deviceInfoCache.getLocalLanguage();
        deviceInfo.mac = deviceInfoCache.getMac();
        deviceInfo.model = deviceInfoCache.getModel();
        deviceInfo.netCarrier = deviceInfoCache.getNetCarrier();
        deviceInfo.networkCountry = deviceInfoCache.getNetworkCountry();
        deviceInfo.networkType = deviceInfoCache.getNetworkType();
        deviceInfo.product = deviceInfoCache.getProduct();
        deviceInfo.sdkInt = deviceInfoCache.getSdkInt();
        deviceInfo.vendor = deviceInfoCache.getVendor();
        return deviceInfo;
    }

    /**
     * Like buildDeviceInfo, this copies values from the ClientInfoCache singleton into a new
     * message on every call.
     */
    public static ControlCenter.ClientInfo buildClientInfo() {
        ClientInfoCache cache = ClientInfoCache.get();
        ControlCenter.ClientInfo clientInfo = new ControlCenter.ClientInfo();
        clientInfo.channel = cache.getChannel();
        clientInfo.fileMD5 = cache.getFileMD5();
        clientInfo.pkgName = cache.getPkgName();
        clientInfo.signatureMD5 = cache.getSignatureMD5();
        clientInfo.versionCode = cache.getVersionCode();
        clientInfo.versionName = cache.getVersionName();
        return clientInfo;
    }

    /**
     * Returns the cached response while it is still fresh, otherwise requests it from the control center.
     * A cache hit clears {@code checkCache} so the response is not written back.
     *
     * @return apisResponse
     */
    private static Observable<ControlCenter.GetApisResponse> getApisResponse(String cacheKey, final AtomicBoolean checkCache) {
        final ControlCenter.GetApisResponse getApisResponse = checkControlCenterCache(cacheKey);
        Observable<ControlCenter.GetApisResponse> observable;
        if (getApisResponse != null) {
            observable = new ObservableJust<>(getApisResponse);
            // Clearing the flag stops parseApisResponse from rewriting the file with the same
            // bytes. A rewrite would reset the file's modification time on every hit, and a cached
            // list would then never expire.
            checkCache.set(false);
        } else {
            observable = CCRepository.getCCApi().getAPIs(buildGetApisRequest());
        }
        return observable;
    }

    /**
     * Validates in three steps: status must be 1, the signature must verify, and at least one
     * group must exist. Failures throw GetApiException with code -1, code 0 (from
     * getApisGroupFromResponse) or code -4.
     */
    private static ControlCenter.ApiGroup parseApisResponse(ControlCenter.GetApisResponse getApisResponse, AtomicBoolean checkCache) {
        if (getApisResponse.status != 1) {
            throw new GetApiException("server status code:" + getApisResponse.status, -1);
        }
        ControlCenter.ApiGroupList result = getApisGroupFromResponse(getApisResponse);
        // Checked after verification, so an empty list is still rejected even when it is correctly
        // signed.
        if (result == null || result.groups == null || result.groups.length <= 0) {
            throw new GetApiException("api group not found", -4);
        }
        // Stores the verified response so later lookups can use the file cache
        if (checkCache.get()) {
            // Write failures are only printed and the group is still returned. The next lookup
            // falls back to the network if the file cannot be read and parsed.
            FileCache cache = FileCache.getInstance();
            byte[] responseBytes = MessageNano.toByteArray(getApisResponse);
            String key = cache.hashKey(CONTROL_CENTER_RESPONSE);
            File file = new File(cache.directory, key);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(responseBytes);
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                cache.closeQuietly(fos);
            }
        }
        // Only the first group is searched, and any further groups in the signed list are ignored.
        return result.groups[0];
    }

    /**
     * Scans the group's APIs in order and returns the URL of the first entry whose name matches.
     * TextUtils.equals compares without failing on null. A null group, an empty API array or an
     * absent name all fall through to the -5 exception.
     */
    private static String parseApiGroup(ControlCenter.ApiGroup apiGroup, String apiName) {
        if (apiGroup != null) {
            if (apiGroup.apis != null && apiGroup.apis.length > 0) {
                for (ControlCenter.Api api : apiGroup.apis) {
                    if (TextUtils.equals(apiName, api.name)) {
                        return api.url;
                    }
                }
            }
        }
        throw new GetApiException("apiName:" + apiName + " not found in ApiGroup", -5);
    }

    public static <T> Observable<T> requestApi(String apiName, final Function<String, Observable<T>> zip) {
        // The URL lookup runs on sGetApiScheduler. After that, the result moves to Schedulers.io()
        // before zip builds the real request.
        return getApiUrlByName(apiName).observeOn(Schedulers.io()).flatMap(zip);
    }

    /**
     * Same as requestApi, but the URL comes from a fresh control center response, which also
     * refreshes the cache file.
     */
    public static <T> Observable<T> requestApiForceUpdate(String apiName, final Function<String, Observable<T>> zip) {
        return apisForceUpdate(apiName).observeOn(Schedulers.io()).flatMap(zip);
    }


    /**
     * The resolved URL is ignored and the prebuilt observable is returned. The lookup still acts
     * as a gate: a lookup error reaches the subscriber before zip is ever subscribed.
     */
    public static <T> Observable<T> requestApis(String apiName, final Observable<T> zip) {
        return getApiUrlByName(apiName).observeOn(Schedulers.io()).flatMap(new Function<String, Observable<T>>() {
            @Override
            public Observable<T> apply(String s) {
                return zip;
            }
        });
    }

    /**
     * Lets the caller choose the thread on which zip builds the request, instead of
     * Schedulers.io().
     */
    public static <T> Observable<T> requestApi(String apiName, final Function<String, Observable<T>> zip, Scheduler scheduler) {
        return getApiUrlByName(apiName).observeOn(scheduler).flatMap(zip);
    }

    public static Observable<String> apisForceUpdate(final String apiName){
        // Stays true throughout the forced chain, so every accepted forced response is written to
        // the cache and its timestamp restarts the 12-hour window.
        final AtomicBoolean checkCache = new AtomicBoolean(true);
        // The constant only seeds the chain. The flatMap ignores it and always posts a new
        // request.
        return new ObservableJust<>(CONTROL_CENTER_RESPONSE)
                .flatMap(new Function<String, Observable<ControlCenter.GetApisResponse>>() {
                    @Override
                    public Observable<ControlCenter.GetApisResponse> apply(String cacheKey) throws Exception {
                        return apisForceUpdateResponse();
                    }
                })
                .map(new Function<ControlCenter.GetApisResponse, ControlCenter.ApiGroup>() {
                    @Override
                    public ControlCenter.ApiGroup apply(ControlCenter.GetApisResponse getApisResponse) throws Exception {
                        return parseApisResponse(getApisResponse, checkCache);
                    }
                })
                .map(new Function<ControlCenter.ApiGroup, String>() {
                    @Override
                    public String apply(ControlCenter.ApiGroup apiGroup) throws Exception {
                        return parseApiGroup(apiGroup, apiName);
                    }
                })
                .subscribeOn(sGetApiScheduler);
    }

    public static Observable<String> getApiUrlByName(final String apiName) {
        // A new flag on each call keeps a cache hit in one lookup from suppressing the cache write
        // of another lookup that went to the network.
        final AtomicBoolean checkCache = new AtomicBoolean(true);
        // The emitted key reaches getApisResponse as the cache key, so the read uses the same name
        // that parseApisResponse writes under.
        return new ObservableJust<>(CONTROL_CENTER_RESPONSE)
                .flatMap(new Function<String, Observable<ControlCenter.GetApisResponse>>() {
                    @Override
                    public Observable<ControlCenter.GetApisResponse> apply(String cacheKey) throws Exception {
                        return getApisResponse(cacheKey, checkCache);
                    }
                })
                .map(new Function<ControlCenter.GetApisResponse, ControlCenter.ApiGroup>() {
                    @Override
                    public ControlCenter.ApiGroup apply(ControlCenter.GetApisResponse getApisResponse) throws Exception {
                        return parseApisResponse(getApisResponse, checkCache);
                    }
                })
                .map(new Function<ControlCenter.ApiGroup, String>() {
                    @Override
                    public String apply(ControlCenter.ApiGroup apiGroup) throws Exception {
                        return parseApiGroup(apiGroup, apiName);
                    }
                })
                .subscribeOn(sGetApiScheduler);
    }

    // Reads the cached response when the cache file is younger than CACHE_PERIOD
    private static ControlCenter.GetApisResponse checkControlCenterCache(String cacheKey) {
        ControlCenter.GetApisResponse ret = null;
        FileCache cache = FileCache.getInstance();
        String key = cache.hashKey(cacheKey);
        File file = new File(cache.directory, key);
        // File.lastModified returns 0 for a missing file, so an absent cache counts as stale
        // without a separate existence check.
        long modifyTime = file.lastModified();
        boolean cacheValid = false;
        if (modifyTime > 0) {
            // Example: with the file modified at T, the age at T+11h is 39,600,000, which is below
            // 43,200,000, so the file is read; at T+13h it is not. A clock set back before T gives
            // a negative age, which also counts as fresh.
            cacheValid
                    = (System.currentTimeMillis() - modifyTime) < CACHE_PERIOD;
        }
        if (cacheValid) {
            try {
                InputStream is = null;
                byte[] result = null;
                try {
                    is = cache.openInput(cacheKey);
                    // available() only sizes the starting buffer. The loop reads in 4096-byte
                    // chunks until end of stream, so a low estimate does no harm.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream(is.available());
                    int len;
                    byte[] buffer = new byte[4096];
                    while ((len = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    result = baos.toByteArray();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    cache.closeQuietly(is);
                }
                // If reading failed, result is still null and parsing it throws. The outer catch
                // turns that, like any corrupt data, into a null return, so the caller fetches
                // from the network.
                return ControlCenter.GetApisResponse.parseFrom(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Loads the bundled cert.x509.pem from the app assets on each call and checks the signature
     * over the raw apiGroupListBytes. Only then does it parse those same bytes, so the groups used
     * are exactly the signed ones. Every failure, including the -3 verification failure thrown
     * inside the try, is caught and rethrown as a GetApiException with code 0 and an "unknown
     * exception:" message.
     */
    public static ControlCenter.ApiGroupList getApisGroupFromResponse(ControlCenter.GetApisResponse getApisResponse) throws GetApiException {
        ControlCenter.ApiGroupList result;
        try {
            X509Certificate cert = ApiClient.readPublicKey(MiApp.instance.getAssets().open("cert.x509.pem"));
            byte[] signBytes = getApisResponse.apiGroupListBytes;
            boolean verify = verify(signBytes, cert.getPublicKey(), getApisResponse.sign);
            if (!verify) {
                throw new GetApiException("verify server data failed:", -3);
            }
            result = ControlCenter.ApiGroupList.parseFrom(signBytes);
        } catch (Exception e) {
            e.printStackTrace();
            throw new GetApiException("unknown exception:" + e.getMessage(), 0);
        }
        return result;
    }

    /**
     * Parses one X.509 certificate from the stream and closes the stream in every case, including
     * when parsing throws.
     */
    public static X509Certificate readPublicKey(InputStream certStream)
            throws IOException, GeneralSecurityException
    {
        try {
            CertificateFactory certFact
                    = CertificateFactory.getInstance("X.509");
            X509Certificate cert
                    = (X509Certificate) certFact.generateCertificate(certStream);
            return cert;
        } finally {
            certStream.close();
        }
    }

    /**
     * Rebuilds an RSA key from the given key's X.509 encoding, then checks signBytes as a
     * SHA1withRSA signature over all of data. It returns false on a mismatch and throws if the key
     * is not RSA.
     */
    public static boolean verify(byte[] data, PublicKey publicKey, byte[] signBytes) throws Exception  {
        X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKey.getEncoded());
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey2  = keyFactory.generatePublic(spec);
        Signature instance = Signature.getInstance("SHA1withRSA");
        instance.initVerify(publicKey2);
        instance.update(data);
        return instance.verify(signBytes);
    }

}
