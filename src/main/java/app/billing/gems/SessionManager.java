/*
 * Holds the signed-in session state (user, account, main info, extra info and profile) and pushes
 * each change to registered listeners. The constructor reloads the cached protobuf responses so
 * getters work before any network call. refreshMainInfo requests main and extra info, and
 * handleMainInfoResponse then fans the result out to the update methods. That handler reschedules
 * refreshTask on the main-thread handler, so refreshes repeat on a TTL-driven loop. Getters return
 * deep copies made by mergeNano, and update methods compare against the stored message so
 * listeners fire only on real changes.
 */
package app.billing.gems;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.account.AccountActions;
import app.main.core.module.util.ChatHelper;
import app.util2.RandomUtils;
import app.util2.AppUtils;
import app.util2.ResponseCache;
import app.util2.LogUtils;
import app.util2.Callback;
import app.config.AppConfig;
import app.billing.catalog.PaymentManager;
import app.chat.AnchorStatusManager;
import app.chat.config.IMConfig;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;
import app.chat.model3.PresenceState;
import app.material.CategoryDiffConsumer;
import app.material.CategoryDiffMapper;
import app.material.DownloadConsumer;
import app.material.DownloadMapper;
import app.client.base.module.resource.ResourceCache;
import app.rx.functions.EmptyErrorConsumer;
import app.chat.ApiClient2;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableJust;

import co.weldania.core.dao.User;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.google.protobuf.nano.MessageNano;
import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.utility.UIHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SessionManager implements AppConfig.KeyChangeCallback {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    public static volatile SessionManager instance;

    /**
     * Fields hold the latest server state. Callers should read them through the getters, which
     * return copies, and write them only through the update methods, which persist and notify.
     */
    public VCProto.UserInfo userInfo;
    public VCProto.AccountInfo accountInfo;
    public VCProto.MainInfoResponse mainInfo;
    public VeegoProto.VeegoInfoResponse veegoInfo;
    public UserProfile userProfile;
    /**
     * Set by preferenceCallback and reset by clear. onKeyChanged checks it so a token change is
     * uploaded only during a session.
     */
    public AtomicBoolean loggedIn = new AtomicBoolean(false);

    /**
     * LinkedHashSet keeps registration order, so each set's listeners are called in the order they
     * were added and a duplicate registration is ignored.
     */
    public Set<ActionCallback> mainInfoListeners = new LinkedHashSet<>();
    public Set<CompleteCallback> preferenceListeners = new LinkedHashSet<>();
    public Set<UserInfoListener> userInfoListeners = new LinkedHashSet<>();
    public Set<AccountInfoListener> accountListeners = new LinkedHashSet<>();
    public Set<UpiItemClickListener> roleListeners = new LinkedHashSet<>();
    public Set<MainInfoListener> mainInfoCallbacks = new LinkedHashSet<>();
    public Set<UserProfileListener> profileListeners = new LinkedHashSet<>();

    /**
     * Bound to the main looper, so refreshTask and every scheduled refresh run on the UI thread.
     */
    public final Handler handler = new Handler(MiApp.instance.getMainLooper());

    /**
     * Posted by handleMainInfoResponse after every main-info result. Each run starts another
     * refresh, which posts the task again and keeps the periodic loop alive.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshMainInfo(null);
        }
    };

    public SessionManager() {
        // Each cache is read in its own try block, so a corrupt entry leaves only that field null.
        // An empty buffer is skipped, which is how cleared state comes back as null.
        try {
            byte[] buff = ResponseCache.getInstance().read("main_info_cache");
            if (null != buff && buff.length > 0) {
                mainInfo = VCProto.MainInfoResponse.parseFrom(buff);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte[] buff = ResponseCache.getInstance().read("veego_info_cache");
            if (null != buff && buff.length > 0) {
                veegoInfo = VeegoProto.VeegoInfoResponse.parseFrom(buff);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte[] buff = ResponseCache.getInstance().read("user_info_cache");
            if (null != buff && buff.length > 0) {
                userInfo = VCProto.UserInfo.parseFrom(buff);
            }
        } catch (Exception e) {
        }
        // Registers this object for preference changes so a new push token can be re-uploaded (see
        // onKeyChanged).
        AppConfig.getInstance().registerKeyListener(this);
        // The two built-in listeners are added before any caller can register, so they always come
        // first in iteration order.
        mainInfoListeners.add(preferenceCallback);
        mainInfoCallbacks.add(mainInfoCallback);

        // Every ReCharge chat event is delivered on the main thread to ResetOnResultConsumer, and
        // errors go to StackTraceLogger.
        ApiClient2.events().sourceOnMain()
            .filter(new ChatEventTypeFilter(ChatEventType.ReCharge))
            .subscribe(new ResetOnResultConsumer(this), new StackTraceLogger(this));
    }

    /**
     * The anchor test is a jid prefix check (isAnchorJid), not a role check, and it is false when
     * no user is loaded.
     */
    public static boolean isCurrentUserAnchor() {
        VCProto.UserInfo user = getInstance().getUserInfo();
        return user != null && isAnchorJid(user.jid);
    }


    /**
     * Treats a missing user as a normal user, so this is true before login.
     */
    public static boolean isNormalUser() {
        VCProto.UserInfo user = getInstance().getUserInfo();
        return user == null || user.role == 3;
    }

    public static boolean isSightEnabled() {
        return AppConfig.getInstance().getBooleanConfig("is_sight");
    }

    /**
     * Only anchors whose main info carries workInfo can be editable, and then only for the two
     * accepted editStatus values.
     */
    public static boolean isWorkEditable() {
        boolean isAnchor = isCurrentUserAnchor();
        if (isAnchor && getInstance().getMainInfo() != null && getInstance().getMainInfo().workInfo != null) {
            int editStatus = getInstance().getMainInfo().workInfo.editStatus;
            return editStatus == 0 || editStatus == -1;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when no token is stored. Success and failure are both ignored, so a failed
     * upload is retried only when the key changes again or at the next login.
     */
    public final void uploadPushToken() {
        if (!TextUtils.isEmpty(AppConfig.getInstance().getStringConfig("fcm_push_token"))) {
            ApiClient2.push().enablePush(AppConfig.getInstance().getStringConfig("fcm_push_token"),
                    AppUtils.getLocaleTag(),
                    "com.live.veegopro.chat", 36)
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Copies each component domain into a Bundle under its XMPP config key and hands it to
     * IMConfig. A null component returns early and leaves the existing configuration untouched.
     */
    public static void applyComponentInfo(VCProto.ComponentInfo component) {
        Bundle bundle = null;
        if (null != component) {
            bundle = new Bundle();
            bundle.putString("xmpp_video_service", component.hubDomain);
            bundle.putString("xmpp_push_service", component.pushDomain);
            bundle.putString("xmpp_follow_service", component.followDomain);
            bundle.putString("xmpp_report_service", component.reportDomain);
            bundle.putString("xmpp_upload_service", component.uploadDomain);
            bundle.putString("xmpp_help_service", component.helpDomain);
            bundle.putString("xmpp_anchorlist_service", component.anchorlistDomain);
            bundle.putString("xmpp_anchorvideo_service", component.anchorvideoDomain);
            bundle.putString("xmpp_pubsub_service", component.centerPubsubDomain);
            bundle.putString("xmpp_pubsub_node", component.helpNode);
            bundle.putString("xmpp_gift_service", component.giftDomain);
            bundle.putString("xmpp_ejabberd_upload_service", component.uploadEjabberdFileDomain);
            bundle.putString("xmpp_pay_help_service", component.payHelpDomain);
            bundle.putString("xmpp_user_list_service", component.userListDomain);
            bundle.putString("xmpp_trumpet_node", component.trumpetNode);
            bundle.putString("xmpp_match_service", component.matchDomain);
            // The match video service reuses hubDomain, the same value stored for
            // xmpp_video_service.
            bundle.putString("xmpp_match_video_service", component.hubDomain);
        }
        if (null == bundle) {
            return;
        }
        IMConfig.syncXMPPConfiguration(bundle);
    }

    /**
     * Runs on every main-info change. When the response status is 1, the current user is an anchor
     * and the active network is wifi and connected, it triggers a resource download through
     * ResourceCache.
     */
    public MainInfoListener mainInfoCallback = new MainInfoListener() {
        @Override
        public void onMainInfo(VCProto.MainInfoResponse response) {
            if (null != response && response.status == 1) {
                if (isCurrentUserAnchor()) {
                    ResourceCache resourceCache = ResourceCache.getInstance();
                    Context context = MiApp.instance;
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo;
                    boolean onWifi = true;
                    // Any missing piece (no ConnectivityManager, no active network, a non-wifi
                    // type, not connected) clears onWifi, so the download is skipped.
                    if (connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null
                            || activeNetworkInfo.getType() != 1 || !activeNetworkInfo.isConnectedOrConnecting()) {
                        onWifi = false;
                    }
                    // resources are only downloaded over wifi
                    if (onWifi) {
                        ChatHelper.subscribeSimple(new ObservableJust<>("download").map(new DownloadMapper(resourceCache)),
                                new DownloadConsumer(resourceCache), new EmptyErrorConsumer());
                    }
                }
            }
        }
    };

    /**
     * Starts a session: marks it logged in, refreshes main info, uploads the push token, then
     * loads the profile, unit prices and payment channels. It reads getUserInfo().jid, so userInfo
     * must already be set when it runs.
     */
    public ActionCallback preferenceCallback = new ActionCallback() {
        @Override
        public void run() {
            loggedIn.set(true);
            refreshMainInfo(null);
            uploadPushToken();
            // user profile
            ChatHelper.subscribeSimple(Observable.just(getUserInfo().jid).map(new UserProfileMapper(SessionManager.this)), new ProfileResultConsumer(SessionManager.this, null), new ProfileErrorConsumer(SessionManager.this, null));
            // unit price
            UnitPriceCache unitPriceCache = UnitPriceCache.getInstance();
            // getAndSet(true) lets only the first caller start a unit price request while one is
            // already loading. The consumers are expected to reset the flag.
            if (!unitPriceCache.loading.getAndSet(true)) {
                ChatHelper.subscribeSimple(ApiProvider.requestUnitPrice(), new UnitPriceResponseConsumer(unitPriceCache), new UnitPriceErrorConsumer(unitPriceCache));
            }
            // gp currency
            PaymentManager.getInstance().refresh(AppConfig.getInstance().getStringConfig("gp_currency"));

        }
    };

    /**
     * Lazily creates the singleton. The second null check inside the lock stops two threads from
     * both constructing it.
     */
    public static SessionManager getInstance() {
        if (null == instance) {
            synchronized (SessionManager.class) {
                if (null == instance) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public static boolean isBlocked() {
        VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        VCProto.BlockInfo blockInfo = mainInfo == null ? null : mainInfo.blockInfo;
        return blockInfo != null && blockInfo.isBlocked;
    }

    /**
     * Reads through getInstance rather than this. The value is false when main info has not
     * loaded.
     */
    public boolean isManualRechargeEnabled() {
        VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        if (mainInfo != null) return mainInfo.manualRechargeEnable;
        return false;
    }

    public static boolean isOffline() {
        return AnchorStatusManager.getInstance().status == PresenceState.offline;
    }

    public static String getUserAvatar(User user) {
        if (user == null) {
            return null;
        }
        return resolveAvatar(user.getEntityID(),user.getGender(),user.getGoddnessUrl(),user.getAvatarURL());
    }

    public static String getProfileAvatar(UserProfile user) {
        if (user == null) {
            return null;
        }
        return resolveAvatar(user.getJId(),user.getGender(),user.getGoddessCoverUrl(),user.getAvatarUrl());
    }

    /**
     * For the user's own jid as a non-anchor, their avatarUrl is returned. An anchor viewer sees
     * another anchor's goddess image when one is set. A normal viewer sees a generated default
     * avatar for non-anchors, and the goddess image (if any) for anchors. Every other case falls
     * through to avatarUrl.
     */
    public static String resolveAvatar(String clientJid,int clientGender,String goddnessUrl,String avatarUrl) {
        if (TextUtils.equals(clientJid,getCurrentJid())) { // 自己的  优先获取显示使用自己的图
            if (!isCurrentUserAnchor()) { // 自己的不是anchor
                return avatarUrl;
            }
        }
        //判断当前jid是自己还是anchor->采用不同的头像获取策略
        if (isCurrentUserAnchor()) { // 女用户采用女神图优先策略，如果没有才去头像图
            if (UIHelper.isAnchor(clientJid) && !TextUtils.isEmpty(goddnessUrl)) {
                return goddnessUrl;
            }
        } else {  // 普通用户
            if (!UIHelper.isAnchor(clientJid))
                return  getDefaultAvatar(clientGender,clientJid);
            if (!TextUtils.isEmpty(goddnessUrl))
                return goddnessUrl;
        }

        return avatarUrl;
    }

    /**
     * Any gender other than 2 is treated as male. Server lists are used only when the extra info
     * has non-empty male and female arrays; otherwise the bundled resource arrays are used.
     */
    public static String getDefaultAvatar(int gender,String jid) {
        boolean isBoy = gender != 2;
        List<String> avatarUrls=null;
        if (getInstance().getVeegoInfo()!=null&&getInstance().getVeegoInfo().maleAvatarUrls!=null&&getInstance().getVeegoInfo().maleAvatarUrls.length>0&&getInstance().getVeegoInfo().femaleAvatarUrls!=null&&getInstance().getVeegoInfo().femaleAvatarUrls.length>0){
            String [] addrassArray=isBoy?getInstance().getVeegoInfo().maleAvatarUrls:getInstance().getVeegoInfo().femaleAvatarUrls;
            if (isBoy&&getInstance().getVeegoInfo()!=null){
                addrassArray=getInstance().getVeegoInfo().maleAvatarUrls;
            }else{
                addrassArray=getInstance().getVeegoInfo().femaleAvatarUrls;
            }
            avatarUrls = Arrays.asList(addrassArray);
        }
        else {
            avatarUrls = Arrays.asList(MiApp.instance.getResources().getStringArray(isBoy ? R.array.male_head_urls : R.array.female_head_urls));
        }
        String pureUserName = "";
        if (null != jid) {
            // Takes the text between the first "_" and the first "@". For "user_12345@host", start
            // is 5 and end is 10, giving "12345". A jid with no "_", or with "@" before it, yields
            // an empty name.
            int startPosition = jid.indexOf("_") + 1;
            int endPosition = jid.indexOf("@");
            if (startPosition > 0 && endPosition > startPosition) {
                pureUserName = jid.substring(startPosition, endPosition);
            } else {
                pureUserName = "";
            }
        }
        int random = 0;
        if (pureUserName.length() > 0) {
            // The last character minus '0' gives its digit value, so "12345" picks index 5. The
            // same jid therefore always maps to the same avatar, and a non-digit falls back to a
            // random index.
            char chr = pureUserName.charAt(pureUserName.length() - 1);
            random = chr - 0x30;
            if (random < 0 || random > 9) {
                random = RandomUtils.randomInRange(0, 10);
            }
        } else {
            random = RandomUtils.randomInRange(0, 10);
        }
        // An index beyond the list size returns null rather than throwing.
        if (avatarUrls.size() > random) {
            return avatarUrls.get(random);
        } else {
            return null;
        }
    }

    /**
     * Returns "" instead of null when main info or its clientIp is missing.
     */
    public static String getClientIp() {
        String ip;
        if (getInstance().getMainInfo() != null) {
            ip = getInstance().getMainInfo().clientIp;
        } else {
            ip = null;
        }
        return ip == null ? "" : ip;
    }

    /**
     * Returns "" for a missing user or jid, so callers can compare with TextUtils.equals without
     * null checks.
     */
    public static String getCurrentJid() {
        VCProto.UserInfo userInfo = getInstance().getUserInfo();
        if (userInfo == null) {
            return "";
        }
        if (userInfo.jid == null) {
            return "";
        }
        return userInfo.jid;
    }

    /**
     * Returns the income of the first reward entry whose level matches, and 0 when none matches or
     * main info is absent.
     */
    public static int getRewardIncome(int level) {
        VCProto.MainInfoResponse response = getInstance().getMainInfo();
        if (response != null && response.rewardSMSInfo != null) {
            for (VCProto.RewardSMSInfo rewardSMSInfo : response.rewardSMSInfo) {
                if (rewardSMSInfo.level == level) {
                    return rewardSMSInfo.income;
                }
            }
        }
        return 0;
    }

    public static boolean isAnchorJid(String jid) {
        return jid != null && jid.startsWith("anchor");
    }

    public static boolean isAgent() {
        VCProto.UserInfo user = getInstance().getUserInfo();
        return user != null && user.role == 102;
    }

    /**
     * False whenever the account or its userAccount has not loaded.
     */
    public boolean isPaid(){
        VCProto.AccountInfo accountInfo = getAccountInfo();
        if (accountInfo == null) {
            return false;
        }
        VCProto.UserAccount userAccount = accountInfo.userAccount;
        if (userAccount == null) {
            return false;
        }
        return userAccount.paid;
    }

    /**
     * Add and remove are synchronized on this, the same lock the update methods hold while
     * iterating. A null account listener is ignored.
     */
    public synchronized void addAccountListener(AccountInfoListener listener) {
        if (null == listener) {
            return;
        }
        accountListeners.add(listener);
    }

    public synchronized void removeAccountListener(AccountInfoListener listener) {
        accountListeners.remove(listener);
    }

    public synchronized void removeMainInfoListener(MainInfoListener listener) {
        if (null == listener) {
            return;
        }
        mainInfoCallbacks.remove(listener);
    }


    public synchronized void addMainInfoListener(MainInfoListener listener) {
        mainInfoCallbacks.add(listener);
    }

    public synchronized void addUserInfoListener(UserInfoListener listener) {
        userInfoListeners.add(listener);
    }

    public synchronized void removeUserInfoListener(UserInfoListener listener) {
        userInfoListeners.remove(listener);
    }

    /**
     * Returns a deep copy, so callers can mutate it without touching stored state. It is null when
     * no account is stored.
     */
    public VCProto.AccountInfo getAccountInfo() {
        VCProto.AccountInfo accountInf = new VCProto.AccountInfo();
        return mergeNano(accountInf, accountInfo);
    }

    /**
     * Returns null and makes no request when no user is loaded. Otherwise the callback receives
     * the first account on success, or null on a bad status, an empty list or an error.
     */
    public Disposable fetchAccountInfo(final Callback<VCProto.AccountInfo> callback) {
        if (null == userInfo) {
            return null;
        }
        return ChatHelper.subscribeSimple(ApiProvider.requestAccountService(RequestParams.create()
                        .put("targetJid", new String[]{userInfo.jid})
                        .put("action", AccountActions.QUERY)),
                new Consumer<VCProto.AccountServiceResponse>() {
                    @Override
                    public void accept(VCProto.AccountServiceResponse accountResponse) throws Exception {
                        if (null != accountResponse && accountResponse.status == 1 && null != accountResponse.accountInfo && accountResponse.accountInfo.length > 0) {
                            // fetch success
                            updateAccountInfo(accountResponse.accountInfo[0]);
                            // getUserInfo returns a copy, so setting phone changes nothing until
                            // updateUserInfo stores it and notifies listeners. The phone comes
                            // from the field just written by updateAccountInfo.
                            VCProto.UserInfo nextUser = getUserInfo();
                            if (nextUser != null && accountResponse.accountInfo != null) {
                                nextUser.phone = accountInfo.phone;
                                updateUserInfo(nextUser);
                            }
                            if (null != callback) {
                                callback.onResult(accountResponse.accountInfo[0]);
                            }
                        } else {
                            // fetch failure
                            if (null != callback) {
                                callback.onResult(null);
                            }
                        }
                    }
                }, new EmptyErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public VCProto.UserInfo getUserInfo() {
        VCProto.UserInfo userInfo = new VCProto.UserInfo();
        return mergeNano(userInfo, this.userInfo);
    }

    public VeegoProto.VeegoInfoResponse getVeegoInfo() {
        VeegoProto.VeegoInfoResponse veegoInfoResponse = new VeegoProto.VeegoInfoResponse();
        return mergeNano(veegoInfoResponse, this.veegoInfo);
    }

    public int getRole() {
        VCProto.UserInfo userInfo = getUserInfo();
        return null != userInfo ? userInfo.role : 0;
    }

    public VCProto.WorkInfo getWorkInfo() {
        VCProto.MainInfoResponse mainInfoResponse = getMainInfo();
        return null != mainInfoResponse ? mainInfoResponse.workInfo : null;
    }

    /**
     * The sight and tab flags are saved to preferences before the equality check, so they are
     * written even when the response is unchanged. A null response resets SwitchConfig.enabled to
     * true.
     */
    public void updateMainInfo(VCProto.MainInfoResponse mainInfoResponse) {
        if (null != mainInfoResponse) {
            AppConfig.getInstance().saveBoolean("is_sight", mainInfoResponse.sight);
            if (mainInfoResponse.veegoTabInfo != null) {
                AppConfig.getInstance().saveBoolean("enable_match", mainInfoResponse.veegoTabInfo.enableMatch);
                AppConfig.getInstance().saveBoolean("enable_discover", mainInfoResponse.veegoTabInfo.enableDiscover);
            }
        }
        if (mainInfoResponse != null) {
            SwitchConfig.enabled = mainInfoResponse.sight;
            Log.w("VideoChat", LogUtils.format(null, "更新 forReview = " + SwitchConfig.enabled));
        } else {
            SwitchConfig.enabled = true;
            Log.w("VideoChat", LogUtils.format(null, "重置 forReview = " + SwitchConfig.enabled));
        }
        // Returning early when nothing changed skips the cache write, the listener calls and the
        // side effects below it.
        if (MessageNano.messageNanoEquals(this.mainInfo, mainInfoResponse)) {
            return;
        }
        this.mainInfo = mainInfoResponse;
        // A null response writes an empty buffer, which the constructor treats as absent.
        ResponseCache.getInstance().write("main_info_cache", this.mainInfo == null ? new byte[0] : MessageNano.toByteArray(mainInfo));
        synchronized (this) {
            try {
                // Iterates a snapshot, so a listener may add or remove listeners during the
                // callback. An exception aborts the remaining listeners, because the catch wraps
                // the whole loop.
                for (MainInfoListener listener : new java.util.ArrayList<>(mainInfoCallbacks)) {
                    listener.onMainInfo(mainInfoResponse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the change check, so the call manager's client IP is only updated when main
        // info actually changes.
        XMPPCallManager.shared().setClientIP(this.mainInfo == null ? null : this.mainInfo.clientIp);
        if (mainInfoResponse != null && mainInfoResponse.autoReport != null) {
            AppConfig config = AppConfig.getInstance();
            // Each autoReport value is saved with its own apply call. These are written only when
            // the response contains autoReport, and otherwise the last saved values stay.
            config.prefs.edit().putString("main_monitor_status", mainInfoResponse.autoReport.enable ? "on" : "off").apply();
            config.prefs.edit().putInt("main_monitor_interval", mainInfoResponse.autoReport.interval).apply();
            config.prefs.edit().putInt("main_monitor_quality", mainInfoResponse.autoReport.quality).apply();
            config.prefs.edit().putInt("main_monitor_firstframe", mainInfoResponse.autoReport.firstFrame).apply();
        }
    }

    /**
     * Unchanged input (as judged by messageNanoEquals) returns without persisting or notifying,
     * which is why callers pass a modified copy rather than the stored object.
     */
    public void updateUserInfo(VCProto.UserInfo userInfo) {
        if (MessageNano.messageNanoEquals(this.userInfo, userInfo)) {
            return;
        }
        VCProto.UserInfo previousUserInfo = this.userInfo;
        this.userInfo = userInfo;
        // As with main info, the constructor skips an empty buffer, so a cleared user reloads as
        // null.
        ResponseCache.getInstance().write("user_info_cache", this.userInfo == null ? new byte[0] : MessageNano.toByteArray(this.userInfo));
        synchronized (this) {
            // Iterates the live set, so a listener must not add or remove user-info listeners
            // inside onUserInfo.
            for (UserInfoListener listener : userInfoListeners) {
                listener.onUserInfo(userInfo);
            }
        }
        // Role listeners fire only when both the old and new user exist and their roles differ.
        // Logging in from null or clearing to null never reports a role change.
        if (userInfo != null && previousUserInfo != null && userInfo.role != previousUserInfo.role) {
            int role = userInfo.role;
            synchronized (this) {
                for (UpiItemClickListener listener : roleListeners) {
                    listener.onRoleChanged(role);
                }
            }
        }
    }

    /**
     * Always notifies, with no equality check and no caching. An exception from a listener stops
     * the rest.
     */
    public void updateUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        synchronized (this) {
            try {
                for (UserProfileListener listener : profileListeners) {
                    listener.onProfile(userProfile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a deep copy, or null when nothing is stored.
     */
    public VCProto.MainInfoResponse getMainInfo() {
        VCProto.MainInfoResponse mainInfoResponse = new VCProto.MainInfoResponse();
        return mergeNano(mainInfoResponse, mainInfo);
    }

    /**
     * Ends the session in order: user, unit prices, main info (which also resets
     * SwitchConfig.enabled), account and payment cache. Then, under the lock, it clears loggedIn
     * and notifies the preference listeners.
     */
    public void clear() {
        updateUserInfo(null);
        UnitPriceCache.getInstance().prices.clear();
        updateMainInfo(null);
        updateAccountInfo(null);
        PaymentManager paymentManager = PaymentManager.getInstance();
        paymentManager.channelKey = null;
        paymentManager.channelResponse = null;
        paymentManager.lastUpdateTime = 0L;
        synchronized (this) {
            loggedIn.set(false);
            for (CompleteCallback listener : preferenceListeners) {
                listener.complete();
            }
        }
    }

    /**
     * Notifies account listeners with the stored object itself, not a copy. Nothing is persisted,
     * so account info does not survive a restart.
     */
    public void updateAccountInfo(VCProto.AccountInfo accountInfo) {
        if (MessageNano.messageNanoEquals(this.accountInfo, accountInfo)) {
            return;
        }
        this.accountInfo = accountInfo;
        synchronized (this) {
            for (AccountInfoListener listener : accountListeners) {
                listener.onChange(this.accountInfo);
            }
        }
    }

    @Override
    public void onKeyChanged(AppConfig.PrefKey<?> key) {
        // The token is re-uploaded only while logged in. Before login, preferenceCallback uploads
        // it instead.
        if (key.key.equals("fcm_push_token") && loggedIn.get()) {
            uploadPushToken();
        }
    }

    /**
     * Sends two independent requests. Main info goes through handleMainInfoResponse, which also
     * reschedules the next refresh. Extra info is stored and cached only when its status is 1.
     */
    public void refreshMainInfo(Callback<VCProto.MainInfoResponse> callback) {

        //main info
        ChatHelper.subscribeSimple(ApiProvider.requestMainInfo(), new Consumer<VCProto.MainInfoResponse>() {
            @Override
            public void accept(VCProto.MainInfoResponse mainInfoResponse) throws Exception {
                ResourceCache resourceCache = ResourceCache.getInstance();
                // Captures the cached copy before handleMainInfoResponse replaces it, so the
                // category diff compares the new and previous category lists.
                VCProto.MainInfoResponse originMainInfo = getMainInfo();
                try {
                    // The diff runs only when both responses have status 1, and a failure in it is
                    // caught so the response is still handled.
                    if ((null != mainInfoResponse && mainInfoResponse.status == 1) && (null != originMainInfo && originMainInfo.status == 1)) {
                        VCProto.MaterialCategory[] remoteCategories = mainInfoResponse.materialCategories;
                        VCProto.MaterialCategory[] localCategories = originMainInfo.materialCategories;
                        ChatHelper.subscribeSimple(Observable.just(resourceCache.loadLocalCategories()).map(new CategoryDiffMapper(resourceCache, remoteCategories, localCategories)),
                                new CategoryDiffConsumer(resourceCache), new EmptyErrorConsumer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handleMainInfoResponse(SessionManager.this, mainInfoResponse, callback);
            }
        }, new EmptyErrorConsumer() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error, the cached main info is handed on instead. This keeps the refresh loop
                // scheduled and gives the callback the last known data, which may be null.
                handleMainInfoResponse(SessionManager.this, getMainInfo(), callback);
            }
        });

        ChatHelper.subscribeSimple(ApiProvider.requestVeegoInfo(), new Consumer<VeegoProto.VeegoInfoResponse>() {
            @Override
            public void accept(VeegoProto.VeegoInfoResponse veegoInfoResponse) throws Exception {
                if (null != veegoInfoResponse && veegoInfoResponse.status == 1) {
                    veegoInfoResponse.toString();
                    veegoInfo=veegoInfoResponse;
                    saveVeegoInfo(SessionManager.this);
                }
            }
        }, new EmptyErrorConsumer() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.toString();

            }
        });
    }

    /**
     * A null value writes an empty buffer, which the constructor reads back as null.
     */
    public static void saveVeegoInfo(SessionManager sessionManager) {
        ResponseCache.getInstance().write("veego_info_cache", sessionManager.veegoInfo == null ? new byte[0] : com.google.protobuf.nano.MessageNano.toByteArray(sessionManager.veegoInfo));
    }

    /**
     * Only a status-1 response updates state: main info, then account, then the user's phone
     * copied from the stored account, then component config.
     */
    public static void handleMainInfoResponse(SessionManager sessionManager, VCProto.MainInfoResponse mainInfoResponse, Callback<VCProto.MainInfoResponse> callback) {
        if (null != mainInfoResponse && mainInfoResponse.status == 1) {
            sessionManager.updateMainInfo(mainInfoResponse);
            sessionManager.updateAccountInfo(mainInfoResponse.accountInfo);
            VCProto.UserInfo nextUser = sessionManager.getUserInfo();
            if (nextUser != null && mainInfoResponse.accountInfo != null) {
                nextUser.phone = sessionManager.accountInfo.phone;
                sessionManager.updateUserInfo(nextUser);
            }
            //load component configuration
            applyComponentInfo(mainInfoResponse.componentInfo);
        }
        // Removing before posting leaves exactly one pending refresh. The delay is mainInfo.ttl
        // minutes when positive, otherwise 120; a ttl of 30 gives 1,800,000 ms.
        sessionManager.handler.removeCallbacks(sessionManager.refreshTask);
        sessionManager.handler.postDelayed(sessionManager.refreshTask, TimeUnit.MINUTES.toMillis(null != sessionManager.mainInfo && sessionManager.mainInfo.ttl > 0 ? sessionManager.mainInfo.ttl : 120));
        // The callback receives the raw response even when its status is not 1 or it is null.
        if (null != callback) {
            callback.onResult(mainInfoResponse);
        }

    }

    /**
     * A cached status-1 response is returned synchronously without rescheduling, and only a
     * missing or failed cache triggers a network refresh. The callback must be non-null on the
     * cached path.
     */
    public void fetchMainInfo(final Callback<VCProto.MainInfoResponse> callback) {
        final VCProto.MainInfoResponse mainInfoResponse = getMainInfo();
        if (null != mainInfoResponse && mainInfoResponse.status == 1) {
            callback.onResult(mainInfoResponse);
        } else {
            refreshMainInfo(callback);
        }
    }

    /**
     * Serializing the source and merging it into an empty destination makes an independent deep
     * copy. A null source gives null. On IOException the source itself is returned, so that copy
     * is shared.
     */
    public final <R extends MessageNano> R mergeNano(R destination, R source) {
        if (null != source) {
            try {
                return MessageNano.mergeFrom(destination, MessageNano.toByteArray(source));
            } catch (IOException e) {
                e.printStackTrace();
                return source;
            }
        }
        return source;
    }

    /**
     * Reads the field directly rather than a copy, and returns "" when main info or workInfo is
     * missing.
     */
    public String getManagerJid() {
        if (mainInfo != null && mainInfo.workInfo != null) {
            return mainInfo.workInfo.managerJid;
        } else {
            return "";
        }
    }

}
