/*
 * Turns a request key plus a RequestParams bag into a protocol-buffer nano message ready to send.
 * buildRequest is the single entry point: it matches the key against a fixed set of strings and
 * hands off to one builder. Each builder allocates a new message and fills the shared envelope of
 * device and client info, plus user info in most cases, from the inherited helpers. It then copies
 * per-call fields out of the bag, either through the three-argument RequestParams.get, which is
 * handed a default value, or through the two-argument form followed by a cast, which needs the
 * caller to have stored a value of the right type under that key. The class holds no fields of its
 * own, so builders can be called in any order and each call yields an independent message.
 */
package com.galtavik.happy.module.api;

import android.text.TextUtils;

import app.config.AppConfig;
import app.billing.catalog.PaymentManager;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

/**
 * Binds absRequestBuilder to RequestParams, so every builder here takes that bag type as input.
 * Besides the caller's bag, the only sources of values read directly are AppConfig, the
 * PaymentManager singleton and the MiApp instance.
 */
public class DefaultRequestBuilder extends absRequestBuilder<RequestParams> {

    /**
     * Sign-out message behind the "signout" key. It takes no params; next to the standard envelope
     * it adds the push token read from AppConfig under "fcm_push_token" at build time, so the
     * message carries whatever token is stored at that moment.
     */
    public VCProto.LogoutRequest buildLogoutRequest() {
        VCProto.LogoutRequest logoutRequest = new VCProto.LogoutRequest();
        logoutRequest.deviceInfo = buildDeviceInfo();
        logoutRequest.clientInfo = buildClientInfo();
        logoutRequest.userInfo = buildUserInfo();
        logoutRequest.fcmToken = AppConfig.getInstance().getStringConfig("fcm_push_token");
        return logoutRequest;
    }

    /**
     * Envelope-only message for the "main_info" key. Device, client and user info are the whole
     * content, so nothing the caller supplies changes it.
     */
    public VCProto.MainInfoRequest buildMainInfoRequest() {
        VCProto.MainInfoRequest mainInfoRequest = new VCProto.MainInfoRequest();
        mainInfoRequest.deviceInfo = buildDeviceInfo();
        mainInfoRequest.clientInfo = buildClientInfo();
        mainInfoRequest.userInfo = buildUserInfo();
        return mainInfoRequest;
    }

    
    /**
     * Public builder behind "payment_channels_v2". Unlike buildPaymentOrderRequest, it takes both
     * the installed-app list and the UPI flag from the caller's bag rather than from
     * PaymentManager.
     */
    public VCProto.PaymentChannelsV2Request buildPaymentChannelV2Request(RequestParams requestParams) {
        VCProto.PaymentChannelsV2Request paymentChannelsV2Request = new VCProto.PaymentChannelsV2Request();
        paymentChannelsV2Request.deviceInfo = buildDeviceInfo();
        paymentChannelsV2Request.clientInfo = buildClientInfo();
        paymentChannelsV2Request.userInfo = buildUserInfo();
        // Installed payment apps come from the "install_info" entry; the value handed in as
        // default is an empty InstalledAppInfo array.
        paymentChannelsV2Request.installedAppInfos = RequestParams.get(requestParams, "install_info", new VCProto.InstalledAppInfo[0]);
        // The "resolve_result" entry is read as a Boolean and unboxed; Boolean.FALSE is the
        // default handed in, so booleanValue() has a non-null object whenever that default is what
        // comes back.
        paymentChannelsV2Request.isSupportUpiSchema = RequestParams.get(requestParams, "resolve_result", Boolean.FALSE).booleanValue();
        return paymentChannelsV2Request;
    }

    /**
     * Envelope-only message for the "update_version" key; it takes no params.
     */
    public VCProto.UpdateRequest buildSelfUpdateRequest() {
        VCProto.UpdateRequest updateRequest = new VCProto.UpdateRequest();
        updateRequest.deviceInfo = buildDeviceInfo();
        updateRequest.clientInfo = buildClientInfo();
        updateRequest.userInfo = buildUserInfo();
        return updateRequest;
    }

    
    /**
     * Rank query for the "rank" key: the envelope plus a rank type and a position index.
     */
    private VCProto.RankRequest buildRankRequest(RequestParams requestParams) {
        VCProto.RankRequest rankRequest = new VCProto.RankRequest();
        rankRequest.deviceInfo = buildDeviceInfo();
        rankRequest.clientInfo = buildClientInfo();
        rankRequest.userInfo = buildUserInfo();
        // rankType is given -1 and index 0 as defaults. For example, a bag holding only "rankType"
        // = 2 gives rankType 2 and index 0, while an empty bag gives -1 and 0.
        rankRequest.rankType = RequestParams.get(requestParams, "rankType", Integer.valueOf(-1)).intValue();
        rankRequest.index = RequestParams.get(requestParams, "index", Integer.valueOf(0)).intValue();
        return rankRequest;
    }

    
    /**
     * Account service message for the "account_info" key, carrying an action code, a list of
     * target JIDs and a request type.
     */
    private VCProto.AccountServiceRequest buildAccountServiceRequest(RequestParams requestParams) {
        VCProto.AccountServiceRequest accountServiceRequest = new VCProto.AccountServiceRequest();
        accountServiceRequest.deviceInfo = buildDeviceInfo();
        accountServiceRequest.clientInfo = buildClientInfo();
        accountServiceRequest.userInfo = buildUserInfo();
        // The default action comes from AppConfig.modeSecond, and targetJid is read as a String
        // array with an empty array as default, so several targets can go in one request.
        accountServiceRequest.action = RequestParams.get(requestParams, "action", Integer.valueOf(app.config.AppConfig.modeSecond)).intValue();
        accountServiceRequest.targetJid = RequestParams.get(requestParams, "targetJid", new String[0]);
        String str = app.config.AppConfig.appName;
        // The "type" entry is read here as an Integer with default 0, while buildIabVerifyRequest
        // reads a key of the same name as a String. A single bag therefore cannot serve both
        // builders under that key.
        accountServiceRequest.requestType = RequestParams.get(requestParams, "type", Integer.valueOf(0)).intValue();
        return accountServiceRequest;
    }

    
    /**
     * Hot anchor list for the "anchor_list_hot" key: a language, optional paging cursor and page
     * size.
     */
    private VCProto.AnchorListHotRequest buildAnchorListHotRequest(RequestParams requestParams) {
        VCProto.AnchorListHotRequest anchorListHotRequest = new VCProto.AnchorListHotRequest();
        anchorListHotRequest.deviceInfo = buildDeviceInfo();
        anchorListHotRequest.clientInfo = buildClientInfo();
        anchorListHotRequest.userInfo = buildUserInfo();
        anchorListHotRequest.language = (String) RequestParams.get(requestParams, "language");
        // pageKey and pageIndex are copied only when the bag holds a non-empty pageKey, so a first
        // page is requested by leaving pageKey out or empty, and pageIndex is then never read.
        // This check calls get on the instance, so requestParams must not be null here.
        if (!TextUtils.isEmpty((String) requestParams.get("pageKey"))) {
            anchorListHotRequest.pageKey = (String) RequestParams.get(requestParams, "pageKey");
            // Once pageKey is non-empty, "pageIndex" must hold an Integer, because the cast result
            // is unboxed with intValue() and a null would throw.
            anchorListHotRequest.pageIndex = ((Integer) RequestParams.get(requestParams, "pageIndex")).intValue();
        }
        // pageSize is read whether or not paging applies, so every caller must supply it as an
        // Integer.
        anchorListHotRequest.pageSize = ((Integer) RequestParams.get(requestParams, "pageSize")).intValue();
        return anchorListHotRequest;
    }

    
    /**
     * New anchor list for "anchor_list_new", with the same paging rule as the hot list. For
     * example, pageKey "abc", pageIndex 3 and pageSize 20 set all three fields, while pageKey ""
     * with pageSize 20 sets only pageSize.
     */
    private VCProto.AnchorListNewRequest buildAnchorListNewRequest(RequestParams requestParams) {
        VCProto.AnchorListNewRequest anchorListNewRequest = new VCProto.AnchorListNewRequest();
        anchorListNewRequest.deviceInfo = buildDeviceInfo();
        anchorListNewRequest.clientInfo = buildClientInfo();
        anchorListNewRequest.userInfo = buildUserInfo();
        anchorListNewRequest.language = (String) RequestParams.get(requestParams, "language");
        if (!TextUtils.isEmpty((String) requestParams.get("pageKey"))) {
            anchorListNewRequest.pageKey = (String) RequestParams.get(requestParams, "pageKey");
            anchorListNewRequest.pageIndex = ((Integer) RequestParams.get(requestParams, "pageIndex")).intValue();
        }
        anchorListNewRequest.pageSize = ((Integer) RequestParams.get(requestParams, "pageSize")).intValue();
        return anchorListNewRequest;
    }

    
    /**
     * Match anchor list, reached through the "match_anchor_list_hot" key rather than
     * "anchor_list_hot". Paging follows the same pageKey rule as the other anchor lists.
     */
    private VCProto.AnchorListMatchRequest buildAnchorMatchRequest(RequestParams requestParams) {
        VCProto.AnchorListMatchRequest anchorListMatchRequest = new VCProto.AnchorListMatchRequest();
        anchorListMatchRequest.deviceInfo = buildDeviceInfo();
        anchorListMatchRequest.clientInfo = buildClientInfo();
        anchorListMatchRequest.userInfo = buildUserInfo();
        anchorListMatchRequest.language = (String) RequestParams.get(requestParams, "language");
        if (!TextUtils.isEmpty((String) requestParams.get("pageKey"))) {
            anchorListMatchRequest.pageKey = (String) RequestParams.get(requestParams, "pageKey");
            anchorListMatchRequest.pageIndex = ((Integer) RequestParams.get(requestParams, "pageIndex")).intValue();
        }
        anchorListMatchRequest.pageSize = ((Integer) RequestParams.get(requestParams, "pageSize")).intValue();
        return anchorListMatchRequest;
    }

    
    /**
     * Envelope-only message for "draw_activity". It takes no params, so anything in the caller's
     * bag is ignored for this key.
     */
    private VCProto.DrawActivityRequest buildDrawActivity() {
        VCProto.DrawActivityRequest drawActivityRequest = new VCProto.DrawActivityRequest();
        drawActivityRequest.clientInfo = buildClientInfo();
        drawActivityRequest.deviceInfo = buildDeviceInfo();
        drawActivityRequest.userInfo = buildUserInfo();
        drawActivityRequest.toString();
        return drawActivityRequest;
    }

    
    /**
     * Auto-greet message for "user_auto_greet". The "language" entry is cast to String, so a value
     * of any other type stored under that key throws ClassCastException.
     */
    private VCProto.UserAutoGreetRequest buildUserAutoGreetRequest(RequestParams requestParams) {
        VCProto.UserAutoGreetRequest userAutoGreetRequest = new VCProto.UserAutoGreetRequest();
        userAutoGreetRequest.deviceInfo = buildDeviceInfo();
        userAutoGreetRequest.clientInfo = buildClientInfo();
        userAutoGreetRequest.userInfo = buildUserInfo();
        userAutoGreetRequest.language = (String) RequestParams.get(requestParams, "language");
        return userAutoGreetRequest;
    }

    
    /**
     * Envelope-only message for the "ranking_activity" key.
     */
    private VCProto.ActivityRequest buildActivityRequest() {
        VCProto.ActivityRequest activityRequest = new VCProto.ActivityRequest();
        activityRequest.clientInfo = buildClientInfo();
        activityRequest.deviceInfo = buildDeviceInfo();
        activityRequest.userInfo = buildUserInfo();
        return activityRequest;
    }

    
    /**
     * Order creation for "create_order": SKU, channel, intent app and attribution come from the
     * bag, while UPI support and installed apps come from PaymentManager.
     */
    private VCProto.PaymentOrderRequest buildPaymentOrderRequest(RequestParams requestParams) {
        VCProto.PaymentOrderRequest paymentOrderRequest = new VCProto.PaymentOrderRequest();
        paymentOrderRequest.deviceInfo = buildDeviceInfo();
        paymentOrderRequest.clientInfo = buildClientInfo();
        paymentOrderRequest.userInfo = buildUserInfo();
        // Each string field here defaults to "", so a missing entry gives an empty string in the
        // order instead of an exception.
        paymentOrderRequest.sku = RequestParams.get(requestParams, "sku", "");
        paymentOrderRequest.channelType = RequestParams.get(requestParams, "channel_type", "");
        paymentOrderRequest.channelName = RequestParams.get(requestParams, "channel_name", "");
        paymentOrderRequest.intentApp = RequestParams.get(requestParams, "package_name", "");
        // A fresh AttributeInfo is attached on every call, so the attribution block is always
        // present on the order even when all four of its entries are missing.
        paymentOrderRequest.attributeInfo = new VCProto.AttributeInfo();
        paymentOrderRequest.attributeInfo.activityName = RequestParams.get(requestParams, "activityName", "");
        paymentOrderRequest.attributeInfo.targetJid = RequestParams.get(requestParams, "targetJid", "");
        paymentOrderRequest.attributeInfo.sourceType = RequestParams.get(requestParams, "source_type", "");
        paymentOrderRequest.attributeInfo.sid = RequestParams.get(requestParams, "sid", "");
        // UPI support here is PaymentManager's enabled flag, not a caller value as in
        // buildPaymentChannelV2Request.
        paymentOrderRequest.isSupportUpiSchema = PaymentManager.getInstance().enabled;
        // The installed-app list is taken from the same PaymentManager singleton, so the order
        // reflects whatever list that object holds when the order is built.
        PaymentManager paymentManager = PaymentManager.getInstance();
        // Falls back to an empty list when no installed payment apps are known
        VCProto.InstalledAppInfo[] installedAppInfos;
        if (paymentManager.installedApps == null) {
            installedAppInfos = new VCProto.InstalledAppInfo[0];
        } else {
            installedAppInfos = paymentManager.installedApps;
        }
        if (installedAppInfos != null) {
            paymentOrderRequest.installedAppInfos = installedAppInfos;
        }
        return paymentOrderRequest;
    }

    
    /**
     * Payment verification for the "confirm" key: it carries the order id and the channel's result
     * code and result data.
     */
    private VCProto.PaymentVerifyRequest buildPaymentVerifyRequest(RequestParams requestParams) {
        VCProto.PaymentVerifyRequest paymentVerifyRequest = new VCProto.PaymentVerifyRequest();
        paymentVerifyRequest.deviceInfo = buildDeviceInfo();
        paymentVerifyRequest.clientInfo = buildClientInfo();
        paymentVerifyRequest.userInfo = buildUserInfo();
        paymentVerifyRequest.orderId = RequestParams.get(requestParams, "orderId", "");
        paymentVerifyRequest.channelType = RequestParams.get(requestParams, "channel_type", "");
        paymentVerifyRequest.channelName = RequestParams.get(requestParams, "channel_name", "");
        paymentVerifyRequest.resultCode = RequestParams.get(requestParams, "extra_result_code", "");
        paymentVerifyRequest.resultData = RequestParams.get(requestParams, "extra_result_data", "");
        paymentVerifyRequest.attributeInfo = new VCProto.AttributeInfo();
        // The attribution block is filled from the same four keys that buildPaymentOrderRequest
        // reads, so a bag reused from order creation yields the same attribution on verification.
        paymentVerifyRequest.attributeInfo.activityName = RequestParams.get(requestParams, "activityName", "");
        paymentVerifyRequest.attributeInfo.targetJid = RequestParams.get(requestParams, "targetJid", "");
        paymentVerifyRequest.attributeInfo.sourceType = RequestParams.get(requestParams, "source_type", "");
        paymentVerifyRequest.attributeInfo.sid = RequestParams.get(requestParams, "sid", "");
        return paymentVerifyRequest;
    }

    
    /**
     * In-app billing verification for "iab_verify". SKU, type and purchase token are strings with
     * "" as default.
     */
    private VCProto.IABVerifyRequest buildIabVerifyRequest(RequestParams requestParams) {
        VCProto.IABVerifyRequest iABVerifyRequest = new VCProto.IABVerifyRequest();
        iABVerifyRequest.deviceInfo = buildDeviceInfo();
        iABVerifyRequest.clientInfo = buildClientInfo();
        iABVerifyRequest.userInfo = buildUserInfo();
        iABVerifyRequest.sku = RequestParams.get(requestParams, "sku", "");
        iABVerifyRequest.type = RequestParams.get(requestParams, "type", "");
        iABVerifyRequest.purchaseToken = RequestParams.get(requestParams, "purchaseToken", "");
        // The action is unboxed from the bag, with AppConfig.typeImage handed in as the default
        // value.
        iABVerifyRequest.action = RequestParams.get(requestParams, "action", app.config.AppConfig.typeImage).intValue();
        return iABVerifyRequest;
    }

    
    /**
     * Envelope-only message for the "bind_payoneer" key; it takes no params.
     */
    private VCProto.PayoneerBindRequest buildPayoneerRequest() {
        VCProto.PayoneerBindRequest payoneerBindRequest = new VCProto.PayoneerBindRequest();
        payoneerBindRequest.clientInfo = buildClientInfo();
        payoneerBindRequest.deviceInfo = buildDeviceInfo();
        payoneerBindRequest.userInfo = buildUserInfo();
        return payoneerBindRequest;
    }

    
    /**
     * Phone binding for "phone_binding". openId, phone and token are cast to String with no
     * default, so whatever the bag holds, including nothing, goes straight into the message.
     */
    private VCProto.PhoneBindingRequest buildPhoneBindingRequest(RequestParams requestParams) {
        VCProto.PhoneBindingRequest phoneBindingRequest = new VCProto.PhoneBindingRequest();
        phoneBindingRequest.clientInfo = buildClientInfo();
        phoneBindingRequest.deviceInfo = buildDeviceInfo();
        phoneBindingRequest.userInfo = buildUserInfo();
        phoneBindingRequest.openId = (String) RequestParams.get(requestParams, "openId");
        phoneBindingRequest.phone = (String) RequestParams.get(requestParams, "phone");
        phoneBindingRequest.token = (String) RequestParams.get(requestParams, "token");
        return phoneBindingRequest;
    }

    
    /**
     * Price change for "set_friend_video_price". "videoChatPrice" has no default and is unboxed,
     * so it must be present as an Integer.
     */
    private VeegoProto.ChangeGoddessVideoChatPriceRequest buildChangeGoddessVideoChatPrice(RequestParams requestParams) {
        VeegoProto.ChangeGoddessVideoChatPriceRequest changeGoddessVideoChatPriceRequest = new VeegoProto.ChangeGoddessVideoChatPriceRequest();
        changeGoddessVideoChatPriceRequest.clientInfo = buildClientInfo();
        changeGoddessVideoChatPriceRequest.deviceInfo = buildDeviceInfo();
        changeGoddessVideoChatPriceRequest.userInfo = buildUserInfo();
        changeGoddessVideoChatPriceRequest.videoChatPrice = ((Integer) RequestParams.get(requestParams, "videoChatPrice")).intValue();
        return changeGoddessVideoChatPriceRequest;
    }

    
    /**
     * Paged friend-request list for "friend_request_list". pageJid acts as the cursor, and
     * pageSize must be an Integer because it is unboxed.
     */
    private VeegoProto.GetFriendRequestListRequest buildGetFriendsRequestListRequest(RequestParams requestParams) {
        VeegoProto.GetFriendRequestListRequest getFriendRequestListRequest = new VeegoProto.GetFriendRequestListRequest();
        getFriendRequestListRequest.clientInfo = buildClientInfo();
        getFriendRequestListRequest.deviceInfo = buildDeviceInfo();
        getFriendRequestListRequest.userInfo = buildUserInfo();
        getFriendRequestListRequest.pageJid = (String) RequestParams.get(requestParams, "pageJid");
        getFriendRequestListRequest.pageSize = ((Integer) RequestParams.get(requestParams, "pageSize")).intValue();
        return getFriendRequestListRequest;
    }

    
    /**
     * Paged full friends list for "friend_list", with the same pageJid cursor and required Integer
     * pageSize as the friend-request list.
     */
    private VeegoProto.GetAllFriendsListRequest buildGetAllFriendslistRequest(RequestParams requestParams) {
        VeegoProto.GetAllFriendsListRequest getAllFriendsListRequest = new VeegoProto.GetAllFriendsListRequest();
        getAllFriendsListRequest.clientInfo = buildClientInfo();
        getAllFriendsListRequest.deviceInfo = buildDeviceInfo();
        getAllFriendsListRequest.userInfo = buildUserInfo();
        getAllFriendsListRequest.pageJid = (String) RequestParams.get(requestParams, "pageJid");
        getAllFriendsListRequest.pageSize = ((Integer) RequestParams.get(requestParams, "pageSize")).intValue();
        return getAllFriendsListRequest;
    }

    
    /**
     * Paged friend JID list for "friend_jid_list", read with the same two keys and the same
     * pageSize requirement.
     */
    private VeegoProto.GetFriendsJidListRequest buildGetFriendsJidlistRequest(RequestParams requestParams) {
        VeegoProto.GetFriendsJidListRequest getFriendsJidListRequest = new VeegoProto.GetFriendsJidListRequest();
        getFriendsJidListRequest.clientInfo = buildClientInfo();
        getFriendsJidListRequest.deviceInfo = buildDeviceInfo();
        getFriendsJidListRequest.userInfo = buildUserInfo();
        getFriendsJidListRequest.pageJid = (String) RequestParams.get(requestParams, "pageJid");
        getFriendsJidListRequest.pageSize = ((Integer) RequestParams.get(requestParams, "pageSize")).intValue();
        return getFriendsJidListRequest;
    }

    
    /**
     * Relation lookup for several users at once, behind "friends_relative". The "userJids" entry
     * is cast to a String array.
     */
    private VeegoProto.GetAllFriendRelativeRequest buildFriendsRelativeRequest(RequestParams requestParams) {
        VeegoProto.GetAllFriendRelativeRequest getAllFriendRelativeRequest = new VeegoProto.GetAllFriendRelativeRequest();
        getAllFriendRelativeRequest.clientInfo = buildClientInfo();
        getAllFriendRelativeRequest.deviceInfo = buildDeviceInfo();
        getAllFriendRelativeRequest.userInfo = buildUserInfo();
        getAllFriendRelativeRequest.jids = (String[]) RequestParams.get(requestParams, "userJids");
        return getAllFriendRelativeRequest;
    }

    
    /**
     * Relation action on one user, behind "friend_relative": a single target JID and an action
     * value, both read without defaults.
     */
    private VeegoProto.FriendRelativeRequest buildFriendRelativeRequest(RequestParams requestParams) {
        VeegoProto.FriendRelativeRequest friendRelativeRequest = new VeegoProto.FriendRelativeRequest();
        friendRelativeRequest.clientInfo = buildClientInfo();
        friendRelativeRequest.deviceInfo = buildDeviceInfo();
        friendRelativeRequest.userInfo = buildUserInfo();
        friendRelativeRequest.targetJid = (String) RequestParams.get(requestParams, "targetJid");
        friendRelativeRequest.action = (Integer) RequestParams.get(requestParams, "action");
        return friendRelativeRequest;
    }

    
    /**
     * Removal for "friend_dismiss". Here "targetJid" is cast to a String array, while the other
     * friend builders read the same key as a single String, so the type stored under it depends on
     * which key is being built.
     */
    private VeegoProto.UnFriendRequest buildUnFriendRequest(RequestParams requestParams) {
        VeegoProto.UnFriendRequest unFriendRequest = new VeegoProto.UnFriendRequest();
        unFriendRequest.clientInfo = buildClientInfo();
        unFriendRequest.deviceInfo = buildDeviceInfo();
        unFriendRequest.userInfo = buildUserInfo();
        unFriendRequest.targetJids = (String[]) RequestParams.get(requestParams, "targetJid");
        return unFriendRequest;
    }

    
    /**
     * Friend request reply for "friend_handler". source defaults to "video" and sessionId to "",
     * while targetJid and the Boolean "accept" flag have no default.
     */
    private VeegoProto.HandleFriendRequest buildHandleFriendRequest(RequestParams requestParams) {
        VeegoProto.HandleFriendRequest handleFriendRequest = new VeegoProto.HandleFriendRequest();
        handleFriendRequest.clientInfo = buildClientInfo();
        handleFriendRequest.deviceInfo = buildDeviceInfo();
        handleFriendRequest.userInfo = buildUserInfo();
        handleFriendRequest.targetJid = (String) RequestParams.get(requestParams, "targetJid");
        handleFriendRequest.source = RequestParams.get(requestParams, "source", "video");
        handleFriendRequest.accept = (Boolean) RequestParams.get(requestParams, "accept");
        handleFriendRequest.sessionId = RequestParams.get(requestParams, "sessionId", "");
        return handleFriendRequest;
    }

    
    /**
     * Online-status query for a single JID, behind the "user_online_status" key.
     */
    private VeegoProto.GetOnlineStatusRequest buildGetOnlineStatusRequest(RequestParams requestParams) {
        VeegoProto.GetOnlineStatusRequest getOnlineStatusRequest = new VeegoProto.GetOnlineStatusRequest();
        getOnlineStatusRequest.clientInfo = buildClientInfo();
        getOnlineStatusRequest.deviceInfo = buildDeviceInfo();
        getOnlineStatusRequest.userInfo = buildUserInfo();
        getOnlineStatusRequest.jid = (String) RequestParams.get(requestParams, "jid");
        return getOnlineStatusRequest;
    }

    
    /**
     * Built for the "user_device_country" key, carrying the envelope plus one JID read from "jid".
     */
    private VCProto.UserGiftDependencyRequest buildGiftDependencyRequest(RequestParams requestParams) {
        VCProto.UserGiftDependencyRequest userGiftDependencyRequest = new VCProto.UserGiftDependencyRequest();
        userGiftDependencyRequest.clientInfo = buildClientInfo();
        userGiftDependencyRequest.deviceInfo = buildDeviceInfo();
        userGiftDependencyRequest.userInfo = buildUserInfo();
        userGiftDependencyRequest.jid = (String) RequestParams.get(requestParams, "jid");
        return userGiftDependencyRequest;
    }

    
    /**
     * Maintenance status for "maintenance_status" sets only device and client info, with no user
     * info, and ignores the bag.
     */
    private VCProto.MaintananceStatusRequest buildMaintenanceStatusRequest(RequestParams requestParams) {
        VCProto.MaintananceStatusRequest maintananceStatusRequest = new VCProto.MaintananceStatusRequest();
        maintananceStatusRequest.clientInfo = buildClientInfo();
        maintananceStatusRequest.deviceInfo = buildDeviceInfo();
        return maintananceStatusRequest;
    }

    
    /**
     * Deal message for "vpb_deal". Defaults are id "", action 0, targetJid "" and dealCounts 1;
     * for example, a bag holding only id "x" gives action 0 and dealCounts 1.
     */
    private VCProto.VPBDealRequest buildVpbDealRequest(RequestParams requestParams) {
        VCProto.VPBDealRequest vPBDealRequest = new VCProto.VPBDealRequest();
        vPBDealRequest.deviceInfo = buildDeviceInfo();
        vPBDealRequest.clientInfo = buildClientInfo();
        vPBDealRequest.userInfo = buildUserInfo();
        vPBDealRequest.id = RequestParams.get(requestParams, "id", "");
        vPBDealRequest.action = RequestParams.get(requestParams, "action", Integer.valueOf(0)).intValue();
        vPBDealRequest.targetJid = RequestParams.get(requestParams, "targetJid", "");
        vPBDealRequest.dealCounts = RequestParams.get(requestParams, "dealCounts", Integer.valueOf(1)).intValue();
        return vPBDealRequest;
    }

    
    /**
     * Shared by the "veegoInfo" and "livetoken" keys, so both produce the same envelope-only
     * message.
     */
    private VeegoProto.VeegoInfoRequest buildVeegoInfo() {
        VeegoProto.VeegoInfoRequest veegoInfoRequest = new VeegoProto.VeegoInfoRequest();
        veegoInfoRequest.clientInfo = buildClientInfo();
        veegoInfoRequest.deviceInfo = buildDeviceInfo();
        veegoInfoRequest.userInfo = buildUserInfo();
        return veegoInfoRequest;
    }

    
    /**
     * Envelope-only message for "get_vcard", fetching the caller's own card.
     */
    private VCProto.VCardRequest buildVCardRequest() {
        VCProto.VCardRequest vCardRequest = new VCProto.VCardRequest();
        vCardRequest.deviceInfo = buildDeviceInfo();
        vCardRequest.clientInfo = buildClientInfo();
        vCardRequest.userInfo = buildUserInfo();
        return vCardRequest;
    }

    
    /**
     * Envelope-only message for "get_recharge_prizes".
     */
    private VCProto.RechargePrizeRequest buildRechargePrize() {
        VCProto.RechargePrizeRequest rechargePrizeRequest = new VCProto.RechargePrizeRequest();
        rechargePrizeRequest.clientInfo = buildClientInfo();
        rechargePrizeRequest.deviceInfo = buildDeviceInfo();
        rechargePrizeRequest.userInfo = buildUserInfo();
        return rechargePrizeRequest;
    }

    
    /**
     * Envelope-only message for "get_draw_prize".
     */
    private VCProto.DrawPrizeRequest buildPrize() {
        VCProto.DrawPrizeRequest drawPrizeRequest = new VCProto.DrawPrizeRequest();
        drawPrizeRequest.clientInfo = buildClientInfo();
        drawPrizeRequest.deviceInfo = buildDeviceInfo();
        drawPrizeRequest.userInfo = buildUserInfo();
        return drawPrizeRequest;
    }

    
    /**
     * Password login for "usr_pwd_login". It carries no user info, only device and client info
     * plus uid from "userId" and passwd from "password".
     */
    private VCProto.UserPwdLoginRequest buildUserPwdLoginRequest(RequestParams requestParams) {
        VCProto.UserPwdLoginRequest userPwdLoginRequest = new VCProto.UserPwdLoginRequest();
        userPwdLoginRequest.deviceInfo = buildDeviceInfo();
        userPwdLoginRequest.clientInfo = buildClientInfo();
        userPwdLoginRequest.uid = (String) RequestParams.get(requestParams, "userId");
        userPwdLoginRequest.passwd = (String) RequestParams.get(requestParams, "password");
        return userPwdLoginRequest;
    }

    
    /**
     * Login for the "login" key, also without user info. openId, token and jid default to "", and
     * channel comes from "loginChannel" with 0 as default.
     */
    private VCProto.LoginRequest buildLoginRequest(RequestParams requestParams) {
        VCProto.LoginRequest loginRequest = new VCProto.LoginRequest();
        loginRequest.deviceInfo = buildDeviceInfo();
        loginRequest.clientInfo = buildClientInfo();
        loginRequest.openId = RequestParams.get(requestParams, "openId", "");
        loginRequest.token = RequestParams.get(requestParams, "loginToken", "");
        loginRequest.channel = RequestParams.get(requestParams, "loginChannel", Integer.valueOf(0)).intValue();
        loginRequest.jid = RequestParams.get(requestParams, "jid", "");
        return loginRequest;
    }

    
    /**
     * Envelope-only message for "get_migrate_code"; the bag is accepted but not read.
     */
    private VCProto.GetMigrateCodeRequest buildMigrateCodeRequest(RequestParams requestParams) {
        VCProto.GetMigrateCodeRequest getMigrateCodeRequest = new VCProto.GetMigrateCodeRequest();
        getMigrateCodeRequest.deviceInfo = buildDeviceInfo();
        getMigrateCodeRequest.clientInfo = buildClientInfo();
        getMigrateCodeRequest.userInfo = buildUserInfo();
        return getMigrateCodeRequest;
    }

    
    /**
     * Invite deduction for "deduction_invite", carrying one target JID that defaults to "".
     */
    private VCProto.DeductionRequest buildDeductionRequest(RequestParams requestParams) {
        VCProto.DeductionRequest deductionRequest = new VCProto.DeductionRequest();
        deductionRequest.deviceInfo = buildDeviceInfo();
        deductionRequest.clientInfo = buildClientInfo();
        deductionRequest.userInfo = buildUserInfo();
        deductionRequest.targetJid = RequestParams.get(requestParams, "targetJid", "");
        return deductionRequest;
    }

    
    /**
     * Migration for "version_migrate". It reads the same openId, loginToken and loginChannel keys
     * as buildLoginRequest but with no defaults, so "loginChannel" must be present as an Integer.
     * Like login, it omits user info.
     */
    private VCProto.MigrateRequest buildMigrateRequest(RequestParams requestParams) {
        VCProto.MigrateRequest migrateRequest = new VCProto.MigrateRequest();
        migrateRequest.deviceInfo = buildDeviceInfo();
        migrateRequest.clientInfo = buildClientInfo();
        migrateRequest.migrateCode = (String) RequestParams.get(requestParams, "migrate_code");
        migrateRequest.openId = (String) RequestParams.get(requestParams, "openId");
        migrateRequest.token = (String) RequestParams.get(requestParams, "loginToken");
        migrateRequest.channel = ((Integer) RequestParams.get(requestParams, "loginChannel")).intValue();
        return migrateRequest;
    }

    
    /**
     * Envelope-only message for "paid_friend_list"; the bag is not read.
     */
    private VeegoProto.GetPaidFriendsListRequest buildGetPaidFriendsListRequest(RequestParams requestParams) {
        VeegoProto.GetPaidFriendsListRequest getPaidFriendsListRequest = new VeegoProto.GetPaidFriendsListRequest();
        getPaidFriendsListRequest.clientInfo = buildClientInfo();
        getPaidFriendsListRequest.deviceInfo = buildDeviceInfo();
        getPaidFriendsListRequest.userInfo = buildUserInfo();
        return getPaidFriendsListRequest;
    }

    
    /**
     * Translation for "translate", carrying the source text and a target language.
     */
    private VCProto.TranslateRequest buildTranslateRequest(RequestParams requestParams) {
        VCProto.TranslateRequest translateRequest = new VCProto.TranslateRequest();
        translateRequest.deviceInfo = buildDeviceInfo();
        translateRequest.clientInfo = buildClientInfo();
        translateRequest.userInfo = buildUserInfo();
        // The default target language is the language code of the app's current resource
        // configuration locale. Java evaluates that argument before the call, so the locale is
        // looked up even when the bag supplies "targetLang".
        translateRequest.targetLang = RequestParams.get(requestParams, "targetLang", MiApp.instance.getResources().getConfiguration().locale.getLanguage());
        translateRequest.sourceText = RequestParams.get(requestParams, "sourceText", "");
        return translateRequest;
    }

    
    /**
     * Envelope-only message for "confirm_work"; the bag is not read.
     */
    private VCProto.ConfirmWorkRequest buildConfirmWorkRequest(RequestParams requestParams) {
        VCProto.ConfirmWorkRequest confirmWorkRequest = new VCProto.ConfirmWorkRequest();
        confirmWorkRequest.deviceInfo = buildDeviceInfo();
        confirmWorkRequest.clientInfo = buildClientInfo();
        confirmWorkRequest.userInfo = buildUserInfo();
        return confirmWorkRequest;
    }

    
    /**
     * Work-info check for "check_work_info", carrying one target JID that defaults to "".
     */
    private VCProto.CheckWorkInfoRequest buildWorkInfoRequest(RequestParams requestParams) {
        VCProto.CheckWorkInfoRequest checkWorkInfoRequest = new VCProto.CheckWorkInfoRequest();
        checkWorkInfoRequest.deviceInfo = buildDeviceInfo();
        checkWorkInfoRequest.clientInfo = buildClientInfo();
        checkWorkInfoRequest.userInfo = buildUserInfo();
        checkWorkInfoRequest.targetJid = RequestParams.get(requestParams, "targetJid", "");
        return checkWorkInfoRequest;
    }

    
    /**
     * Profile card update for "update_vcard". The entry under "vcard" is cast to VCProto.VCard and
     * attached as it is.
     */
    private VCProto.UpdateVCardRequest buildUpdateVCardRequest(RequestParams requestParams) {
        VCProto.UpdateVCardRequest updateVCardRequest = new VCProto.UpdateVCardRequest();
        updateVCardRequest.deviceInfo = buildDeviceInfo();
        updateVCardRequest.clientInfo = buildClientInfo();
        updateVCardRequest.userInfo = buildUserInfo();
        updateVCardRequest.vCard = (VCProto.VCard) RequestParams.get(requestParams, "vcard");
        return updateVCardRequest;
    }

    
    /**
     * Private-content unlock for "unlock_private". price defaults to 0 and the other fields to "".
     * The keys are "message_id" for msgId and "url" for resourceUrl.
     */
    private VCProto.UnlockPrivateRequest buildUnlockMessageRequest(RequestParams requestParams) {
        VCProto.UnlockPrivateRequest unlockPrivateRequest = new VCProto.UnlockPrivateRequest();
        unlockPrivateRequest.deviceInfo = buildDeviceInfo();
        unlockPrivateRequest.clientInfo = buildClientInfo();
        unlockPrivateRequest.userInfo = buildUserInfo();
        unlockPrivateRequest.price = RequestParams.get(requestParams, "price", Integer.valueOf(0)).intValue();
        unlockPrivateRequest.msgId = RequestParams.get(requestParams, "message_id", "");
        unlockPrivateRequest.targetJid = RequestParams.get(requestParams, "targetJid", "");
        unlockPrivateRequest.resourceUrl = RequestParams.get(requestParams, "url", "");
        unlockPrivateRequest.category = RequestParams.get(requestParams, "category", "");
        return unlockPrivateRequest;
    }

    /**
     * Envelope-only message for "unit_price"; the bag is not read.
     */
    private VCProto.UnitPriceRequest buildUnitPriceRequest(RequestParams requestParams) {
        VCProto.UnitPriceRequest unitPriceRequest = new VCProto.UnitPriceRequest();
        unitPriceRequest.deviceInfo = buildDeviceInfo();
        unitPriceRequest.clientInfo = buildClientInfo();
        unitPriceRequest.userInfo = buildUserInfo();
        return unitPriceRequest;
    }

    
    /**
     * Video upload for "video_upload_service". Every entry is read without a default; videoTime,
     * videoWidth and videoHeight are unboxed, so they must be present as Integers. The video bytes
     * go into the message as the byte array stored under "videoFile".
     */
    private VCProto.UploadVideoRequest buildUploadVideoRequest(RequestParams requestParams) {
        VCProto.UploadVideoRequest uploadVideoRequest = new VCProto.UploadVideoRequest();
        uploadVideoRequest.clientInfo = buildClientInfo();
        uploadVideoRequest.deviceInfo = buildDeviceInfo();
        uploadVideoRequest.userInfo = buildUserInfo();
        uploadVideoRequest.videoSource = (String) RequestParams.get(requestParams, "videoSource");
        uploadVideoRequest.videoFile = (byte[]) RequestParams.get(requestParams, "videoFile");
        uploadVideoRequest.videoMd5 = (String) RequestParams.get(requestParams, "videoMd5");
        uploadVideoRequest.videoTime = ((Integer) RequestParams.get(requestParams, "videoTime")).intValue();
        uploadVideoRequest.videoWidth = ((Integer) RequestParams.get(requestParams, "videoWidth")).intValue();
        uploadVideoRequest.videoHeight = ((Integer) RequestParams.get(requestParams, "videoHeight")).intValue();
        uploadVideoRequest.targetJid = (String) RequestParams.get(requestParams, "targetJid");
        uploadVideoRequest.sid = (String) RequestParams.get(requestParams, "sid");
        uploadVideoRequest.liveId = (String) RequestParams.get(requestParams, "liveId");
        uploadVideoRequest.videoFace = (String) RequestParams.get(requestParams, "videoFace");
        return uploadVideoRequest;
    }

    
    /**
     * New-user reward for "new_user_reward", carrying an action value read without a default.
     */
    private VCProto.NewUserRewardRequest buildNewUserRewardRequest(RequestParams requestParams) {
        VCProto.NewUserRewardRequest newUserRewardRequest = new VCProto.NewUserRewardRequest();
        newUserRewardRequest.clientInfo = buildClientInfo();
        newUserRewardRequest.deviceInfo = buildDeviceInfo();
        newUserRewardRequest.userInfo = buildUserInfo();
        newUserRewardRequest.action = (Integer) RequestParams.get(requestParams, "action");
        return newUserRewardRequest;
    }

    
    /**
     * Profile-update record for "record_profile_update". The default handed in for infoType is
     * null, so the caller's entry is the only source for this field.
     */
    private VCProto.RecordProfileUpdateRequest buildRecordProfileUpdateRequest(RequestParams requestParams) {
        VCProto.RecordProfileUpdateRequest recordProfileUpdateRequest = new VCProto.RecordProfileUpdateRequest();
        recordProfileUpdateRequest.deviceInfo = buildDeviceInfo();
        recordProfileUpdateRequest.clientInfo = buildClientInfo();
        recordProfileUpdateRequest.userInfo = buildUserInfo();
        recordProfileUpdateRequest.infoType = RequestParams.get(requestParams, "infoType", null);
        return recordProfileUpdateRequest;
    }

    
    /**
     * Reward claim for the "reward" key. rewardType is unboxed with 1 as default, so an empty bag
     * gives rewardType 1.
     */
    private VCProto.RewardRequest buildRewardRequest(RequestParams requestParams) {
        VCProto.RewardRequest rewardRequest = new VCProto.RewardRequest();
        rewardRequest.deviceInfo = buildDeviceInfo();
        rewardRequest.clientInfo = buildClientInfo();
        rewardRequest.userInfo = buildUserInfo();
        rewardRequest.rewardType = RequestParams.get(requestParams, "rewardType", Integer.valueOf(1)).intValue();
        return rewardRequest;
    }

    
    /**
     * Message reward for "reward_sms_anchor", naming the user JID with "" as default.
     */
    private VCProto.RewardSMSAnchorRequest buildRewardSMSAnchorRequest(RequestParams requestParams) {
        VCProto.RewardSMSAnchorRequest rewardSMSAnchorRequest = new VCProto.RewardSMSAnchorRequest();
        rewardSMSAnchorRequest.deviceInfo = buildDeviceInfo();
        rewardSMSAnchorRequest.clientInfo = buildClientInfo();
        rewardSMSAnchorRequest.userInfo = buildUserInfo();
        rewardSMSAnchorRequest.userJid = RequestParams.get(requestParams, "userJid", "");
        return rewardSMSAnchorRequest;
    }

    
    /**
     * Message reward for "reward_sms_user", with anchorJid and msgId defaulting to "" and msgType
     * defaulting to 0.
     */
    private VCProto.RewardSMSUserRequest buildRewardSMSUserRequest(RequestParams requestParams) {
        VCProto.RewardSMSUserRequest rewardSMSUserRequest = new VCProto.RewardSMSUserRequest();
        rewardSMSUserRequest.deviceInfo = buildDeviceInfo();
        rewardSMSUserRequest.clientInfo = buildClientInfo();
        rewardSMSUserRequest.userInfo = buildUserInfo();
        rewardSMSUserRequest.anchorJid = RequestParams.get(requestParams, "anchorJid", "");
        rewardSMSUserRequest.msgType = RequestParams.get(requestParams, "msgType", Integer.valueOf(0)).intValue();
        rewardSMSUserRequest.msgId = RequestParams.get(requestParams, "msgId", "");
        return rewardSMSUserRequest;
    }

    
    /**
     * Batch status query for "reward_sms_status". userJids is read as a String array with an empty
     * array as default.
     */
    private VCProto.RewardSMSStatusRequest buildRewardSMSStatusRequest(RequestParams requestParams) {
        VCProto.RewardSMSStatusRequest rewardSMSStatusRequest = new VCProto.RewardSMSStatusRequest();
        rewardSMSStatusRequest.deviceInfo = buildDeviceInfo();
        rewardSMSStatusRequest.clientInfo = buildClientInfo();
        rewardSMSStatusRequest.userInfo = buildUserInfo();
        rewardSMSStatusRequest.userJids = RequestParams.get(requestParams, "userJids", new String[0]);
        return rewardSMSStatusRequest;
    }

    
    /**
     * Envelope-only message for "get_game_token"; the bag is not read.
     */
    private VCProto.GameTokenRequest buildGameTokenRequest(RequestParams requestParams) {
        VCProto.GameTokenRequest gameTokenRequest = new VCProto.GameTokenRequest();
        gameTokenRequest.deviceInfo = buildDeviceInfo();
        gameTokenRequest.clientInfo = buildClientInfo();
        gameTokenRequest.userInfo = buildUserInfo();
        return gameTokenRequest;
    }

    
    /**
     * Friend application for "friend_apply_v2". source defaults to "video" and sessionId to "",
     * matching buildHandleFriendRequest, while targetJid has no default.
     */
    private VeegoProto.FriendRequestRequest buildFriendRequestRequest(RequestParams requestParams) {
        VeegoProto.FriendRequestRequest friendRequestRequest = new VeegoProto.FriendRequestRequest();
        friendRequestRequest.clientInfo = buildClientInfo();
        friendRequestRequest.deviceInfo = buildDeviceInfo();
        friendRequestRequest.userInfo = buildUserInfo();
        friendRequestRequest.targetJid = (String) RequestParams.get(requestParams, "targetJid");
        friendRequestRequest.source = RequestParams.get(requestParams, "source", "video");
        friendRequestRequest.sessionId = RequestParams.get(requestParams, "sessionId", "");
        return friendRequestRequest;
    }

    
    /**
     * Returns a new builder on each call; since the class keeps no state, instances are
     * interchangeable.
     */
    public static DefaultRequestBuilder create() {
        return new DefaultRequestBuilder();
    }

    /**
     * Dispatches on the key with a String switch, so a null key throws NullPointerException before
     * any case is tried. An unmatched key throws RuntimeException naming it, which means a new
     * request type needs both a builder and a case here. Some keys differ from their builder
     * names: "user_device_country", "confirm" and "match_anchor_list_hot" map to gift dependency,
     * payment verification and match list, and "veegoInfo" and "livetoken" share a builder.
     */
    @Override
    
    public MessageNano buildRequest(String str, RequestParams requestParams) {
        switch (str) {
            case "friend_relative":
                return buildFriendRelativeRequest(requestParams);
            case "reward_sms_anchor":
                return buildRewardSMSAnchorRequest(requestParams);
            case "iab_verify":
                return buildIabVerifyRequest(requestParams);
            case "unit_price":
                return buildUnitPriceRequest(requestParams);
            case "get_goddess_list":
                return buildGetGoddessRequest(requestParams);
            case "user_device_country":
                return buildGiftDependencyRequest(requestParams);
            case "reward_sms_user":
                return buildRewardSMSUserRequest(requestParams);
            case "reward_sms_status":
                return buildRewardSMSStatusRequest(requestParams);
            case "version_migrate":
                return buildMigrateRequest(requestParams);
            case "friend_handler":
                return buildHandleFriendRequest(requestParams);
            case "vpb_deal":
                return buildVpbDealRequest(requestParams);
            case "deduction_invite":
                return buildDeductionRequest(requestParams);
            case "paid_friend_list":
                return buildGetPaidFriendsListRequest(requestParams);
            case "check_work_info":
                return buildWorkInfoRequest(requestParams);
            case "friends_relative":
                return buildFriendsRelativeRequest(requestParams);
            case "get_migrate_code":
                return buildMigrateCodeRequest(requestParams);
            case "user_online_status":
                return buildGetOnlineStatusRequest(requestParams);
            case "video_upload_service":
                return buildUploadVideoRequest(requestParams);
            case "get_draw_prize":
                return buildPrize();
            case "reward":
                return buildRewardRequest(requestParams);
            case "update_version":
                return buildSelfUpdateRequest();
            case "update_vcard":
                return buildUpdateVCardRequest(requestParams);
            case "usr_pwd_login":
                return buildUserPwdLoginRequest(requestParams);
            case "veegoInfo":
                return buildVeegoInfo();
            case "friend_dismiss":
                return buildUnFriendRequest(requestParams);
            case "main_info":
                return buildMainInfoRequest();
            case "get_game_token":
                return buildGameTokenRequest(requestParams);
            case "friend_apply_v2":
                return buildFriendRequestRequest(requestParams);
            case "match_anchor_list_hot":
                return buildAnchorMatchRequest(requestParams);
            case "record_profile_update":
                return buildRecordProfileUpdateRequest(requestParams);
            case "rank":
                return buildRankRequest(requestParams);
            case "phone_binding":
                return buildPhoneBindingRequest(requestParams);
            case "login":
                return buildLoginRequest(requestParams);
            case "friend_jid_list":
                return buildGetFriendsJidlistRequest(requestParams);
            case "payment_channels_v2":
                return buildPaymentChannelV2Request(requestParams);
            case "anchor_list_hot":
                return buildAnchorListHotRequest(requestParams);
            case "anchor_list_new":
                return buildAnchorListNewRequest(requestParams);
            case "draw_activity":
                return buildDrawActivity();
            case "bind_payoneer":
                return buildPayoneerRequest();
            case "friend_request_list":
                return buildGetFriendsRequestListRequest(requestParams);
            case "confirm":
                return buildPaymentVerifyRequest(requestParams);
            case "livetoken":
                return buildVeegoInfo();
            case "translate":
                return buildTranslateRequest(requestParams);
            case "account_info":
                return buildAccountServiceRequest(requestParams);
            case "get_vcard":
                return buildVCardRequest();
            case "maintenance_status":
                return buildMaintenanceStatusRequest(requestParams);
            case "set_friend_video_price":
                return buildChangeGoddessVideoChatPrice(requestParams);
            case "get_recharge_prizes":
                return buildRechargePrize();
            case "ranking_activity":
                return buildActivityRequest();
            case "user_auto_greet":
                return buildUserAutoGreetRequest(requestParams);
            case "friend_list":
                return buildGetAllFriendslistRequest(requestParams);
            case "new_user_reward":
                return buildNewUserRewardRequest(requestParams);
            case "unlock_private":
                return buildUnlockMessageRequest(requestParams);
            case "create_order":
                return buildPaymentOrderRequest(requestParams);
            case "signout":
                return buildLogoutRequest();
            case "confirm_work":
                return buildConfirmWorkRequest(requestParams);
            // Reached for any key without a case; the key is formatted into the exception message
            // so the failing request type shows up in the stack trace.
            default:
                throw new RuntimeException(String.format("please build request body for %s in DefaultRequestBuilder.class", str));
        }
    }

    
    /**
     * Goddess list for "get_goddess_list", following the same paging rule as the anchor lists.
     * pageKey and pageIndex are copied only for a non-empty pageKey, pageSize is always required,
     * and requestParams must not be null because the check calls get on the instance.
     */
    private VeegoProto.GetGoddessRequest buildGetGoddessRequest(RequestParams requestParams) {
        VeegoProto.GetGoddessRequest getGoddessRequest = new VeegoProto.GetGoddessRequest();
        getGoddessRequest.clientInfo = buildClientInfo();
        getGoddessRequest.deviceInfo = buildDeviceInfo();
        getGoddessRequest.userInfo = buildUserInfo();
        getGoddessRequest.language = (String) RequestParams.get(requestParams, "language");
        if (!TextUtils.isEmpty((String) requestParams.get("pageKey"))) {
            getGoddessRequest.pageKey = (String) RequestParams.get(requestParams, "pageKey");
            getGoddessRequest.pageIndex = ((Integer) RequestParams.get(requestParams, "pageIndex")).intValue();
        }
        getGoddessRequest.pageSize = ((Integer) RequestParams.get(requestParams, "pageSize")).intValue();
        return getGoddessRequest;
    }
}
