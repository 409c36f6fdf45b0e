// Stand-in for the app's API back end, which can't be had here: a small HTTP server on this machine that answers the
// app's calls. It speaks the app's protocol: navi posted to the gateway (CCApi) returns the signed list of API URLs
// (on this server), and each API call is a protobuf message, zipped and encrypted (ProtoUtils), posted to its URL.
// Replies are computed from the requests and the server's own small state (accounts and passwords, per-user flags,
// coins, friends and friend requests, orders), which a run can also set through the public members; an API it doesn't
// serve answers an empty message of the asked type. The sign-in replies name the XMPP services on this machine's
// XMPP domain (components(): the XMPP stand-in answers on those names). It also serves the pages and files it hands
// out: order pages (/pay/<order>), the Payoneer page, the banned-word list, the guide video, the hosts' photos and the
// materials' pictures (material/<name>, and the emojis' package, material/emojis.zip). The
// navi list is signed with the key whose certificate the app carries in assets/cert.x509.pem.
package standin.api;

import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.ControlCenter;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ApiStandInServer {
    /** The keys of CCRepository (navi) and ApiRepository (the APIs). */
    static final double NAVI_KEY = 5.6481325225E06;
    /** Also the key of the host's status socket (AnchorStatusManager), which the live-status stand-in reads. */
    public static final double API_KEY = 8.976251685E06;
    /** The APIs the navi list names: those on the way to home and the lists its tabs load first. */
    static final String[] API_NAMES = {"login", "usr_pwd_login", "main_info", "account_info", "get_vcard",
            "update_vcard", "vcard", "signout", "user_device_country", "maintenance_status", "update_version",
            "activity", "match_anchor_list_hot", "anchor_list_hot", "anchor_list_new", "get_goddess_list",
            "friend_list", "friend_jid_list", "paid_friend_list", "friend_request_list", "friends_relative", "friend_relative",
            "payment_channels_v2", "iab_verify", "unit_price", "rank", "livetoken", "user_online_status",
            "friend_handler", "friend_dismiss", "create_order", "confirm",
            "phone_binding", "version_migrate", "get_migrate_code",
            "translate", "unlock_private", "ranking_activity", "new_user_reward", "vpb_deal",
            "friend_apply_v2", "user_auto_greet", "veegoInfo", "reward", "bind_payoneer", "confirm_work",
            "set_friend_video_price"};
    private static final String NAVI_SIGNING_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCpGKdXO+GGC/7iNRzf47SQZm6EanN1Wf0LydrldF8bv9ZLb38JmuF8JyKlgvlxn8OirnwPjUWPBX/koIlWbRuTUxbPcD/DpB7DmY7lT6k+CA8OVVQM6kripthRsJ55r/Ln0EEm3GV+7G6srL+8ZRSF47komr+mAM3hz8yez7ozo8TOM3vBb8B+DoTGc/gsoIeJxnLN4Sn9Um6Zt3Mq4IEsg8zkhhhwyOdD9gXtKLefJaAknooQwYB38MNNz1ARshBMy8xTuwc6V+Rmhv25y+8WbPcsrEVnozMNuzkE1GgyFPInEjuenZGEoXeGDuARZ9Xo4bt2iAgSguIwTEc8Hn/bAgMBAAECggEAARfpTuqYb4Akco4ZRmGGat+1O7FTnPsOHoJwxSOyXHgqOhICirE4vKyNvtglMWk21FCx4jdQmCXuRhjHGpDTl6880AWSvuOFMtwipxc2jM7Q/Kb3mNk8oHPtdp0JKgaLjTu6o8HTWgFAvWh2jdagNpMPEmZ2IOCH0V6qBb0MwwuHOK1KLEOaiEafp0TWsjEMovvWPlLRGaXq0jBSuHc+KOTgfVcbGnYgry6KtlQBoHJ6/QEzpMpblsdaWtIKdy14YWrX2SavjPE3cflel4FgkoBkzKEciiDDdxGB7/c1N7myRPHNpxKrSSSB+PfUZcPT/rbdpkNfk5CF4oMFYyiKBQKBgQDaUSJigAhLnHND2NhtNWJWxLnTPmTXIwF8AKXrQdXYBrugaA3IZXU1AFmoRHKz9Nvnq1wQsnYm5+03VUW3kUNN3PG7+C00/IqIP5pSThzt6+Dga9MR3Qt43M/yC8f/cxR7eqCzTJ3STP8x3slSUG/t3aOPonARdDHSlBK8KGAIbQKBgQDGSJYCKE3nyZhwzJRJkVTroq/I2CIVqv5ssucURVNu/Tr3t1bYxteMdVb1a8HgWoKEa6KSvsG+Tzfiou2z/lDgYVQDdJN3P1fgR34wlwFOnmrKpoqtLWDq+jW3DJEB89t6wyK4sgVaAelgTaC3YRwv/P5NMhJnWPpELFTX764MZwKBgD8Bn2zSCpLXyiRQltWdzI3CJOckYLH+NlV1Um09CNxZxRicLy4gqdzsBvQbHQd2qWiI+f8Poi3ETZ/kikRaNhRoqZNYIqPiJpD/2ifax1qa8sGSHM5Q/xiYkaMHZ2b/7W9dird0ay/gbN4VsACDmmoJx0SS2skOwbpGZcnL1TtZAoGAAeD8MucI3fJmFGOL4CqVYGo5OjD6GbR2FreXQvTpNnsFzQUauJEhx73w5gBwZNzWscSHVNaj5VbA08/xaqw1PfsOHb5EC3Q5M/HZe0JjC8iqgGMVm1B7w549Vg+zbA5QfRhOQuvE6zZrbLMvm6065CWEj1yzGfGY5X56C1XFE28CgYEAtEfF9FKcMJJp2rRvI/8I/wil0SYLaNPTrYpd5ceJvgxO3b4oBout+zSrOJEc0goC+e4YdJhLsYtl257gyfFKmVE7dh79VfvJ+tiukw/q9TU6g5Y5kFvZIIM7RiBphU/4XBfn4hLiMpVbVT7Pb6esPV/9Nd41y9RoIbFWgsz7rwE=";

    private final HttpServer server;
    /** The names of the APIs called, in order. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** jid -> token of the users this server signed up. */
    public final Map<String, String> users = new ConcurrentHashMap<>();

    public ApiStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/navi", this::navi);
        server.createContext("/api/", this::api);
        server.createContext("/", this::page);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The running activity (event) a test sets (none: an empty answer), and the users whose accounts are paid. */
    public volatile VCProto.ActivityResponse activityAnswer;
    public final java.util.Set<String> paidUsers = ConcurrentHashMap.newKeySet();

    /** Chat translation (added by the chat part): the text comes back marked as translated. */
    private static VCProto.TranslateResponse translate(VCProto.TranslateRequest request) {
        VCProto.TranslateResponse response = new VCProto.TranslateResponse();
        response.status = 1;
        response.translatedText = "[" + request.targetLang + "] " + request.sourceText;
        return response;
    }

    /** The base the app's "api.base.uri" setting points at. */
    public String baseUri() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void navi(HttpExchange exchange) throws IOException {
        ControlCenter.GetApisRequest.parseFrom(ProtoUtils.decryptAndUnzip(read(exchange), NAVI_KEY));
        ControlCenter.ApiGroup group = new ControlCenter.ApiGroup();
        List<ControlCenter.Api> apis = new ArrayList<>();
        for (String name : API_NAMES) {
            ControlCenter.Api api = new ControlCenter.Api();
            api.name = name;
            api.url = baseUri() + "api/" + name;
            apis.add(api);
        }
        if (liveStatusUrl != null) {
            // The host's status socket (AnchorStatusManager): on the live-status stand-in a run names.
            ControlCenter.Api api = new ControlCenter.Api();
            api.name = "update_goddess_status";
            api.url = liveStatusUrl;
            apis.add(api);
        }
        group.apis = apis.toArray(new ControlCenter.Api[0]);
        ControlCenter.ApiGroupList list = new ControlCenter.ApiGroupList();
        list.groups = new ControlCenter.ApiGroup[]{group};
        ControlCenter.GetApisResponse response = new ControlCenter.GetApisResponse();
        response.status = 1;
        response.apiGroupListBytes = MessageNano.toByteArray(list);
        response.sign = sign(response.apiGroupListBytes);
        reply(exchange, response, NAVI_KEY);
    }

    private void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        calls.add(name);
        byte[] body = ProtoUtils.decryptAndUnzip(read(exchange), API_KEY);
        MessageNano response;
        switch (name) {
            case "login":
                response = login(VCProto.LoginRequest.parseFrom(body));
                break;
            case "main_info":
                response = mainInfo(VCProto.MainInfoRequest.parseFrom(body));
                break;
            // The current user and the first lists the home tabs load.
            case "get_vcard":
                response = vCard(VCProto.VCardRequest.parseFrom(body));
                break;
            case "account_info":
                response = accountInfo(VCProto.AccountServiceRequest.parseFrom(body));
                break;
            case "get_goddess_list":
                response = goddessList(VeegoProto.GetGoddessRequest.parseFrom(body));
                break;
            case "friend_jid_list":
                response = friendJids(VeegoProto.GetFriendsJidListRequest.parseFrom(body));
                break;
            case "unit_price":
                response = new VCProto.UnitPriceResponse();
                ((VCProto.UnitPriceResponse) response).status = 1;
                break;
            case "friend_request_list":
                response = friendRequests(VeegoProto.GetFriendRequestListRequest.parseFrom(body));
                break;
            // Account and password login (added for the login screen).
            case "usr_pwd_login":
                response = passwordLogin(VCProto.UserPwdLoginRequest.parseFrom(body));
                break;
            case "friend_list":
                response = friendList(VeegoProto.GetAllFriendsListRequest.parseFrom(body));
                break;
            case "rank":
                response = rank(VCProto.RankRequest.parseFrom(body));
                break;
            case "paid_friend_list":
                response = paidFriends(VeegoProto.GetPaidFriendsListRequest.parseFrom(body));
                break;
            case "friend_handler":
                response = handleFriend(VeegoProto.HandleFriendRequest.parseFrom(body));
                break;
            case "friend_relative":
                response = friendRelative(VeegoProto.FriendRelativeRequest.parseFrom(body));
                break;
            case "friend_dismiss":
                response = dismissFriends(VeegoProto.UnFriendRequest.parseFrom(body));
                break;
            case "update_version":
                response = updateAnswer;
                break;
            case "maintenance_status":
                response = maintenanceAnswer;
                break;
            case "payment_channels_v2":
                response = paymentChannels();
                break;
            case "create_order":
                response = createOrder(VCProto.PaymentOrderRequest.parseFrom(body));
                break;
            case "confirm":
                response = confirmPayment(VCProto.PaymentVerifyRequest.parseFrom(body));
                break;
            case "phone_binding":
                response = bindPhone(VCProto.PhoneBindingRequest.parseFrom(body));
                break;
            case "version_migrate":
                response = migrate(VCProto.MigrateRequest.parseFrom(body));
                break;
            case "friend_apply_v2":
                response = applyFriend(VeegoProto.FriendRequestRequest.parseFrom(body));
                break;
            case "user_auto_greet":
                response = autoGreet(VCProto.UserAutoGreetRequest.parseFrom(body));
                break;
            case "ranking_activity":
                response = activityAnswer;
                break;
            case "translate":
                response = translate(VCProto.TranslateRequest.parseFrom(body));
                break;
            case "veegoInfo":
                response = veegoInfo(VeegoProto.VeegoInfoRequest.parseFrom(body));
                break;
            case "unlock_private":
                response = unlock(VCProto.UnlockPrivateRequest.parseFrom(body));
                break;
            case "reward":
                response = reward(VCProto.RewardRequest.parseFrom(body));
                break;
            case "new_user_reward":
                response = newUserReward(VCProto.NewUserRewardRequest.parseFrom(body));
                break;
            case "vpb_deal":
                // Emoji packs: the main info sells none, so a deal is refused (status 0), with the user's account.
                VCProto.VPBDealResponse deal = new VCProto.VPBDealResponse();
                deal.accountInfo = account(jidOf(VCProto.VPBDealRequest.parseFrom(body).userInfo));
                response = deal;
                break;
            case "bind_payoneer":
                response = payoneer(VCProto.PayoneerBindRequest.parseFrom(body));
                break;
            case "set_friend_video_price":
                response = setHostPrice(VeegoProto.ChangeGoddessVideoChatPriceRequest.parseFrom(body));
                break;
            case "livetoken":
                response = liveToken(VeegoProto.VeegoInfoRequest.parseFrom(body));
                break;
            case "confirm_work":
                VCProto.ConfirmWorkRequest confirm = VCProto.ConfirmWorkRequest.parseFrom(body);
                confirmedHosts.add(jidOf(confirm.userInfo));
                response = null;
                break;
            default:
                response = null;
        }
        reply(exchange, response, API_KEY);
    }

    // ---- Sign-in: the XMPP domain and its services, accounts and passwords, and what each sign-in reply carries.
    /** The XMPP domain the users sign in on, and the service names on it that the sign-in replies hand out. */
    public static final String DOMAIN = "127.0.0.1";
    public static final String PUSH_SERVICE = "push." + DOMAIN;
    public static final String FOLLOW_SERVICE = "follow." + DOMAIN;
    public static final String REPORT_SERVICE = "report." + DOMAIN;
    public static final String UPLOAD_SERVICE = "upload." + DOMAIN;
    public static final String HTTP_UPLOAD_SERVICE = "httpupload." + DOMAIN;
    public static final String HELP_SERVICE = "help." + DOMAIN;
    public static final String PAY_HELP_SERVICE = "payhelp." + DOMAIN;
    public static final String ANCHOR_LIST_SERVICE = "anchorlist." + DOMAIN;
    public static final String ANCHOR_VIDEO_SERVICE = "anchorvideo." + DOMAIN;
    public static final String GIFT_SERVICE = "gift." + DOMAIN;
    public static final String USER_LIST_SERVICE = "userlist." + DOMAIN;
    public static final String MATCH_SERVICE = "match." + DOMAIN;
    /** The manager of every host (its work info names it). */
    public static final String MANAGER_JID = "manager@" + DOMAIN;

    /** The services of the sign-in replies and the main info: every domain the app reads, on this XMPP domain. */
    public static VCProto.ComponentInfo components() {
        VCProto.ComponentInfo components = new VCProto.ComponentInfo();
        components.hubDomain = DOMAIN;
        components.pushDomain = PUSH_SERVICE;
        components.followDomain = FOLLOW_SERVICE;
        components.reportDomain = REPORT_SERVICE;
        components.uploadDomain = UPLOAD_SERVICE;
        components.uploadEjabberdFileDomain = HTTP_UPLOAD_SERVICE;
        components.helpDomain = HELP_SERVICE;
        components.payHelpDomain = PAY_HELP_SERVICE;
        components.anchorlistDomain = ANCHOR_LIST_SERVICE;
        components.anchorvideoDomain = ANCHOR_VIDEO_SERVICE;
        components.giftDomain = GIFT_SERVICE;
        components.userListDomain = USER_LIST_SERVICE;
        components.matchDomain = MATCH_SERVICE;
        return components;
    }

    /** Hosts are known by their jid's "anchor" prefix, as the app knows them. */
    static boolean isHost(String jid) {
        return jid.startsWith("anchor");
    }

    static String jidOf(VCProto.UserInfo user) {
        return user != null ? user.jid : "";
    }

    /** Signs the jid in with a new token: the user of a sign-in reply (hosts get role 2, users role 3). */
    private VCProto.UserInfo signIn(String jid) {
        String token = UUID.randomUUID().toString();
        users.put(jid, token);
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = jid;
        user.vcToken = token;
        user.id = userId(jid);
        user.role = isHost(jid) ? 2 : 3;
        return user;
    }

    // Per-user state a run sets: users without the match tab or the discover tab, users under review (sight), and
    // frozen accounts with the time (ms) their freeze ends.
    public final java.util.Set<String> matchOff = ConcurrentHashMap.newKeySet();
    public final java.util.Set<String> discoverOff = ConcurrentHashMap.newKeySet();
    public final java.util.Set<String> sightUsers = ConcurrentHashMap.newKeySet();
    public final Map<String, Long> frozenUntil = new ConcurrentHashMap<>();

    /** The tabs the user sees. */
    private VCProto.VeegoTabInfo tabs(String jid) {
        VCProto.VeegoTabInfo tabs = new VCProto.VeegoTabInfo();
        tabs.enableMatch = !matchOff.contains(jid);
        tabs.enableDiscover = !discoverOff.contains(jid);
        return tabs;
    }

    /** A visitor logs in by its device: the same device gets the same jid, and a new token each time. */
    private VCProto.LoginResponse login(VCProto.LoginRequest request) {
        String device = request.deviceInfo != null ? request.deviceInfo.androidId : "";
        String jid = request.jid != null && !request.jid.isEmpty() ? request.jid
                : "user_" + UUID.nameUUIDFromBytes(device.getBytes()).toString().substring(0, 8) + "@" + DOMAIN;
        VCProto.LoginResponse response = new VCProto.LoginResponse();
        response.userInfo = signIn(jid);
        response.componentInfo = components();
        response.veegoTabInfo = tabs(jid);
        return response;
    }

    /** account -> its password. */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();

    /**
     * An account signs in as account@DOMAIN with its password; the first sign-in of an account sets it. A wrong or
     * empty password gets no user.
     */
    private VCProto.UserPwdLoginResponse passwordLogin(VCProto.UserPwdLoginRequest request) {
        VCProto.UserPwdLoginResponse response = new VCProto.UserPwdLoginResponse();
        if (request.uid.isEmpty() || request.passwd.isEmpty()
                || !passwords.computeIfAbsent(request.uid, k -> request.passwd).equals(request.passwd)) {
            return response;
        }
        String jid = request.uid + "@" + DOMAIN;
        response.userInfo = signIn(jid);
        response.componentInfo = components();
        response.veegoTabInfo = tabs(jid);
        response.sight = sightUsers.contains(jid) ? 1 : 0;
        return response;
    }

    // ---- Main info
    /** The coin store's product table: id, coins, price, priority and placement (1 the store, 3 the limited-time offer). */
    private static final Object[][] SKUS = {{"coins_100", 100, "0.99", 2, 1}, {"coins_600", 600, "4.99", 1, 1},
            {"first_300", 300, "0.99", 0, 3}};
    /** The gift table: id, title and price in coins. */
    private static final Object[][] GIFTS = {{"rose", "Rose", 10}, {"heart", "Heart", 50}, {"crown", "Crown", 200}};
    /** The words the chat filter refuses (the list the main info points at); a run may change them. */
    public final List<String> bannedWords = new java.util.concurrent.CopyOnWriteArrayList<>(List.of("badword", "scamlink"));
    /** jid of the hosts who confirmed their work info. */
    public final java.util.Set<String> confirmedHosts = ConcurrentHashMap.newKeySet();

    /**
     * The main info of a signed-up user: its account and coins, its flags and tabs (and a notice while frozen), the
     * services, the store's SKUs with third-party payment on, the gift table, the emoji and sticker categories, the
     * banned-word list and the guide video; a host also gets its work info.
     */
    private VCProto.MainInfoResponse mainInfo(VCProto.MainInfoRequest request) {
        VCProto.MainInfoResponse response = new VCProto.MainInfoResponse();
        String jid = jidOf(request.userInfo);
        response.status = users.containsKey(jid) ? 1 : 0;
        response.serverTime = System.currentTimeMillis();
        if (response.status == 1) {
            response.accountInfo = account(jid);
            response.veegoTabInfo = tabs(jid);
            response.sight = sightUsers.contains(jid);
            long frozen = frozenUntil.getOrDefault(jid, 0L) - System.currentTimeMillis();
            if (frozen > 0) {
                response.blockInfo = new VCProto.BlockInfo();
                response.blockInfo.isBlocked = true;
                response.blockInfo.title = "Account frozen";
                response.blockInfo.content = "This account broke the rules and is frozen for a while.";
                response.blockInfo.countDown = frozen / 1000;
            }
            response.componentInfo = components();
            response.iabSkus = storeSkus();
            response.thirdPartyPayment = true;
            response.propCategories = new VCProto.PropCategory[]{gifts()};
            response.materialCategories = materials();
            response.sensitiveWordsInfo = new VCProto.SensitiveWordsInfo();
            response.sensitiveWordsInfo.versionCode = bannedWords.hashCode() & 0x7fffffff;
            response.sensitiveWordsInfo.downloadUrl = baseUri() + "words.zip";
            response.guideVideoUrl = baseUri() + "guide.mp4";
            response.phoneBindedReward = new VCProto.PhoneBindedReward();
            response.phoneBindedReward.coinCoupon = 30;
            response.phoneBindedReward.msgNum = 5;
            if (isHost(jid)) {
                response.workInfo = new VCProto.WorkInfo();
                response.workInfo.managerJid = MANAGER_JID;
                response.workInfo.belongTo = "Stand-in agency";
                response.workInfo.reportTo = "Manager";
                response.workInfo.editStatus = 1;
                response.workInfo.hasConfirm = confirmedHosts.contains(jid);
                response.workInfo.payoneerGuideUrl = baseUri() + "payoneer/guide";
            }
        }
        return response;
    }

    private static VCProto.IabSku[] storeSkus() {
        VCProto.IabSku[] skus = new VCProto.IabSku[SKUS.length];
        for (int i = 0; i < SKUS.length; i++) {
            skus[i] = new VCProto.IabSku();
            skus[i].sku = (String) SKUS[i][0];
            skus[i].type = "inapp";
            skus[i].counts = (Integer) SKUS[i][1];
            skus[i].price = (String) SKUS[i][2];
            skus[i].currency = "USD";
            skus[i].priority = (Integer) SKUS[i][3];
            skus[i].isActive = true;
            skus[i].placement = (Integer) SKUS[i][4];
            skus[i].serviceId = "ft_" + skus[i].sku;
        }
        return skus;
    }

    private static VCProto.PropCategory gifts() {
        VCProto.PropCategory category = new VCProto.PropCategory();
        category.categoryId = 1;
        category.categoryName = "Gifts";
        category.vpbProps = new VCProto.VPBProp[GIFTS.length];
        for (int i = 0; i < GIFTS.length; i++) {
            VCProto.VPBProp gift = new VCProto.VPBProp();
            gift.id = (String) GIFTS[i][0];
            gift.title = (String) GIFTS[i][1];
            gift.gemsPrice = (Integer) GIFTS[i][2];
            gift.priority = i;
            gift.isActive = true;
            category.vpbProps[i] = gift;
        }
        return category;
    }

    /** The pictures of the materials: the app's own stickers, read from the project's tree (where the runs start). */
    static final File PICTURES = new File("src/main/assets/message_sticker.classic.en.videochat");

    /** The names of the pictures, in order; each is served at material/<name>. */
    private static List<String> pictures() {
        String[] names = PICTURES.list((dir, name) -> name.endsWith(".png"));
        List<String> list = new ArrayList<>(names == null ? List.of() : List.of(names));
        list.sort(null);
        return list;
    }

    /**
     * The material categories, both free and of the same pictures: the emojis (type 1), whose package zips the pictures
     * under the materials' names, and the stickers (type 0); each material's thumbnail and download are its picture.
     */
    private VCProto.MaterialCategory[] materials() {
        List<String> pictures = pictures();
        VCProto.MaterialCategory[] categories = new VCProto.MaterialCategory[2];
        for (int type = 0; type < 2; type++) {
            VCProto.MaterialCategory category = new VCProto.MaterialCategory();
            category.categoryId = type + 1;
            category.categoryType = type;
            category.categoryName = type == 1 ? "Emojis" : "Stickers";
            category.packageUrl = type == 1 ? baseUri() + "material/emojis.zip" : "";
            category.materials = new VCProto.Material[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                VCProto.Material material = new VCProto.Material();
                material.id = (type == 1 ? "emoji_" : "sticker_") + (i + 1);
                material.name = pictures.get(i);
                material.thumbUrl = baseUri() + "material/" + pictures.get(i);
                material.downloadUrl = material.thumbUrl;
                material.priority = i;
                category.materials[i] = material;
            }
            category.categoryIcon = pictures.isEmpty() ? "" : category.materials[0].thumbUrl;
            categories[type] = category;
        }
        return categories;
    }

    /** What a user pays for a friend request. */
    static final int REQUEST_FRIEND_PRICE = 20;

    /** The prices of the app: a friend request, the match filters and a host's call prices; hang-up waits in seconds. */
    private VeegoProto.VeegoInfoResponse veegoInfo(VeegoProto.VeegoInfoRequest request) {
        VeegoProto.VeegoInfoResponse response = new VeegoProto.VeegoInfoResponse();
        response.status = users.containsKey(jidOf(request.userInfo)) ? 1 : 0;
        response.requestFriendPrice = REQUEST_FRIEND_PRICE;
        response.matchFemalePrice = 5;
        response.matchMalePrice = 5;
        response.matchGoddessPrice = 30;
        response.goddessVideoChatPrices = HOST_PRICES.clone();
        response.userShowHangupTimes = 6;
        response.goddessShowHangupTimes = 6;
        return response;
    }

    /** A host's price on the goddess wall (coins a minute). */
    static final int WALL_PRICE = 60;
    /** The video chat prices (coins a minute) a host may choose; the first is a new host's. */
    static final int[] HOST_PRICES = {60, 90, 120};
    /** host jid -> the video chat price it chose. */
    public final Map<String, Integer> hostPrices = new ConcurrentHashMap<>();

    /** A signed-in host changes its video chat price to one of the offered prices; any other is refused (status 0). */
    private VeegoProto.ChangeGoddessVideoChatPriceResponse setHostPrice(VeegoProto.ChangeGoddessVideoChatPriceRequest request) {
        String jid = jidOf(request.userInfo);
        VeegoProto.ChangeGoddessVideoChatPriceResponse response = new VeegoProto.ChangeGoddessVideoChatPriceResponse();
        if (users.containsKey(jid) && isHost(jid)
                && java.util.Arrays.stream(HOST_PRICES).anyMatch(price -> price == request.videoChatPrice)) {
            hostPrices.put(jid, request.videoChatPrice);
            response.status = 1;
        }
        return response;
    }

    // ---- The host's status socket: livetoken hands a signed-in user a new token for the live-status stand-in
    // (standin.live.LiveStatusStandIn), which takes it with the user's jid; navi names that stand-in's URL.
    /** The URL of the live-status stand-in (update_goddess_status in navi), set by the run that starts it. */
    public volatile String liveStatusUrl;
    /** jid -> the live token last handed to it. */
    public final Map<String, String> liveTokens = new ConcurrentHashMap<>();

    private VeegoProto.LiveTokenResponse liveToken(VeegoProto.VeegoInfoRequest request) {
        String jid = jidOf(request.userInfo);
        VeegoProto.LiveTokenResponse response = new VeegoProto.LiveTokenResponse();
        if (users.containsKey(jid)) {
            response.token = UUID.randomUUID().toString();
            liveTokens.put(jid, response.token);
        }
        return response;
    }

    /** The limited-time offer lasts this long from the user's first look at it; a paid user has none. */
    static final long OFFER_SECONDS = 24 * 3600;
    /** jid -> when the user first asked for the offer (ms). */
    public final Map<String, Long> offerStart = new ConcurrentHashMap<>();

    private VCProto.RewardResponse reward(VCProto.RewardRequest request) {
        String jid = jidOf(request.userInfo);
        VCProto.RewardResponse response = new VCProto.RewardResponse();
        response.status = users.containsKey(jid) ? 1 : 0;
        if (response.status == 1 && !paidUsers.contains(jid)) {
            long elapsed = (System.currentTimeMillis() - offerStart.computeIfAbsent(jid, k -> System.currentTimeMillis())) / 1000;
            response.countDown = (int) Math.max(0, OFFER_SECONDS - elapsed);
        }
        return response;
    }

    /** The coins a new user may claim once, and the users who claimed them. */
    static final int NEW_USER_COINS = 20;
    public final java.util.Set<String> rewardClaimed = ConcurrentHashMap.newKeySet();

    /** Action 1 asks whether the user may still claim, action 0 claims (the coins are added once): 1 yes, 2 claimed. */
    private synchronized VCProto.NewUserRewardResponse newUserReward(VCProto.NewUserRewardRequest request) {
        String jid = jidOf(request.userInfo);
        VCProto.NewUserRewardResponse response = new VCProto.NewUserRewardResponse();
        if (users.containsKey(jid)) {
            boolean open = request.action == 0 ? rewardClaimed.add(jid) : !rewardClaimed.contains(jid);
            response.status = open ? 1 : 2;
            if (open && request.action == 0) {
                response.gems = NEW_USER_COINS;
                coins.merge(jid, (long) NEW_USER_COINS, Long::sum);
            }
        }
        return response;
    }

    private static byte[] sign(byte[] data) throws IOException {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(NAVI_SIGNING_KEY)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, MessageNano message, double key) throws IOException {
        byte[] bytes = ProtoUtils.zipAndEncrypt(message == null ? new byte[0] : MessageNano.toByteArray(message), key);
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- The current user and the home tabs' first lists.
    /** Hosts on the goddess wall of each language tab. */
    static final int HOSTS_PER_LANGUAGE = 6;

    /** The jid of the language's n-th host. */
    static String hostJid(String language, int n) {
        return "anchor_" + language + "_" + n + "@" + DOMAIN;
    }

    /** The name of a host the goddess wall lists (the language's n-th), or null for any other jid. */
    public static String hostName(String jid) {
        java.util.regex.Matcher host = java.util.regex.Pattern.compile("anchor_(.+)_(\\d{1,3})@"
                + java.util.regex.Pattern.quote(DOMAIN)).matcher(jid);
        int n = host.matches() ? Integer.parseInt(host.group(2)) : 0;
        return n >= 1 && n <= HOSTS_PER_LANGUAGE ? "Host " + n + " (" + host.group(1) + ")" : null;
    }

    /** The photo of a host the goddess wall lists, served here. */
    public String hostPhoto(String jid) {
        return baseUri() + "photo/" + jid.substring(0, jid.indexOf('@')) + ".png";
    }

    /** The user's number, the same for the same jid. */
    static String userId(String jid) {
        return String.valueOf(10000000 + (jid.hashCode() & 0x7fffffff) % 90000000);
    }

    /** The asking user's card: its name is its jid's user part. */
    private VCProto.VCardResponse vCard(VCProto.VCardRequest request) {
        VCProto.VCardResponse response = new VCProto.VCardResponse();
        String jid = request.userInfo != null ? request.userInfo.jid : "";
        response.status = users.containsKey(jid) ? 1 : 0;
        if (response.status == 1) {
            response.vCard = new VCProto.VCard();
            response.vCard.nickName = jid.substring(0, jid.indexOf('@') < 0 ? jid.length() : jid.indexOf('@'));
        }
        return response;
    }

    /** The accounts of the asked jids (the asking user's own when none is asked), with the coins held and the chat times. */
    private VCProto.AccountServiceResponse accountInfo(VCProto.AccountServiceRequest request) {
        String[] jids = request.targetJid.length > 0 ? request.targetJid : new String[]{jidOf(request.userInfo)};
        VCProto.AccountServiceResponse response = new VCProto.AccountServiceResponse();
        response.status = 1;
        response.accountInfo = new VCProto.AccountInfo[jids.length];
        response.accountDetails = new VCProto.AccountDetails[jids.length];
        for (int i = 0; i < jids.length; i++) {
            response.accountInfo[i] = account(jids[i]);
            response.accountDetails[i] = chatTimes(jids[i]);
        }
        return response;
    }

    /** The user's account: its number, bound phone, the coins the server holds, whether it has paid and a host's prices. */
    private VCProto.AccountInfo account(String jid) {
        VCProto.AccountInfo account = new VCProto.AccountInfo();
        account.jid = jid;
        account.id = userId(jid);
        for (Map.Entry<String, String> bound : phones.entrySet()) {
            if (bound.getValue().equals(jid)) {
                account.phone = bound.getKey();
            }
        }
        account.userAccount = new VCProto.UserAccount();
        account.userAccount.paid = paidUsers.contains(jid);
        account.userAccount.gemsBalance = coins.getOrDefault(jid, 0L);
        if (isHost(jid)) {
            account.goddessAccount = new VCProto.GoddessAccount();
            account.goddessAccount.goddessWallPrice = WALL_PRICE;
            account.goddessAccount.videoChatPrice = hostPrices.getOrDefault(jid, HOST_PRICES[0]);
        }
        return account;
    }

    // ---- Coins: the balance the server holds (coins) is checked and charged by the paid APIs and the calls it bills.
    /** host jid -> the calls billed to it: {end time (ms), minutes, coins}. */
    public final Map<String, List<long[]>> billedCalls = new ConcurrentHashMap<>();
    /** host jid -> the coins each user spent on her in the calls and gifts billed (her fans, rank type 1). */
    public final Map<String, Map<String, Long>> spentOnHost = new ConcurrentHashMap<>();

    /** Takes the price from the user's coins; false, and nothing taken, when they don't cover it. */
    private synchronized boolean charge(String jid, long price) {
        long balance = coins.getOrDefault(jid, 0L);
        if (balance < price) {
            return false;
        }
        coins.put(jid, balance - price);
        return true;
    }

    /** Bills a call: the user pays minutes at the host's price per minute, which counts in the host's chat times. */
    public boolean billCall(String userJid, String hostJid, int minutes, int pricePerMinute) {
        long price = (long) minutes * pricePerMinute;
        if (!charge(userJid, price)) {
            return false;
        }
        billedCalls.computeIfAbsent(hostJid, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(new long[]{System.currentTimeMillis(), minutes, price});
        spend(userJid, hostJid, price);
        return true;
    }

    /** Counts coins the user spent on a host (her fans, rank type 1). */
    private void spend(String userJid, String hostJid, long coins) {
        spentOnHost.computeIfAbsent(hostJid, k -> new ConcurrentHashMap<>()).merge(userJid, coins, Long::sum);
    }

    /**
     * Bills a gift the user sent to someone (the XMPP stand-in passing it asks): its price in the gift table, spent on
     * its receiver; false when unpaid.
     */
    public boolean billGift(String userJid, String toJid, String giftId) {
        for (Object[] gift : GIFTS) {
            if (gift[0].equals(giftId)) {
                boolean paid = charge(userJid, (Integer) gift[2]);
                if (paid) {
                    spend(userJid, toJid, (Integer) gift[2]);
                }
                return paid;
            }
        }
        return false;
    }

    /** The host's minutes and earned coins of the calls billed today, this week, this month and in all (0 when none). */
    private VCProto.AccountDetails chatTimes(String jid) {
        VCProto.AccountDetails details = new VCProto.AccountDetails();
        long now = System.currentTimeMillis();
        for (long[] call : billedCalls.getOrDefault(jid, List.of())) {
            long days = (now - call[0]) / (24 * 3600 * 1000L);
            details.dailyTimes += days < 1 ? call[1] : 0;
            details.weeklyTimes += days < 7 ? call[1] : 0;
            details.monthlyTimes += days < 30 ? call[1] : 0;
            details.totalTimes += call[1];
            details.dailyIncomes += days < 1 ? call[2] : 0;
            details.weeklyIncomes += days < 7 ? call[2] : 0;
            details.monthlyIncomes += days < 30 ? call[2] : 0;
            details.totalIncomes += call[2];
        }
        return details;
    }

    /** A private item (video, picture) unlocked at its price; refused (status 0) when the coins don't cover it. */
    private VCProto.UnlockPrivateResponse unlock(VCProto.UnlockPrivateRequest request) {
        VCProto.UnlockPrivateResponse response = new VCProto.UnlockPrivateResponse();
        response.status = charge(jidOf(request.userInfo), Math.max(0, request.price)) ? 1 : 0;
        return response;
    }

    /** A page of the language's hosts from pageIndex; even ones idle, odd ones busy (status 2). */
    private VeegoProto.GetGoddessResponse goddessList(VeegoProto.GetGoddessRequest request) {
        String language = request.language.isEmpty() ? "all" : request.language;
        int from = Math.max(0, request.pageIndex);
        int to = Math.min(HOSTS_PER_LANGUAGE, from + Math.max(1, request.pageSize));
        VeegoProto.GetGoddessResponse response = new VeegoProto.GetGoddessResponse();
        response.status = 1;
        response.pageKey = language;
        response.nextPageIndex = to < HOSTS_PER_LANGUAGE ? to : 0;
        List<VeegoProto.GoddessInfo> page = new ArrayList<>();
        for (int i = from; i < to; i++) {
            VeegoProto.GoddessInfo info = new VeegoProto.GoddessInfo();
            info.userVcard = new VeegoProto.VeegoCard();
            info.userVcard.jid = hostJid(language, i + 1);
            info.userVcard.vcard = new VCProto.VCard();
            info.userVcard.vcard.nickName = hostName(info.userVcard.jid);
            info.userVcard.vcard.avatarUrl = hostPhoto(info.userVcard.jid);
            info.userVcard.vcard.gender = 2;
            info.status = i % 2 == 0 ? 1 : 2;
            info.goddessWallPrice = WALL_PRICE;
            page.add(info);
        }
        response.goddessesInfo = page.toArray(new VeegoProto.GoddessInfo[0]);
        return response;
    }

    /** The jids of the asking user's friends from pageJid (the first when empty), pageSize of them. */
    private VeegoProto.GetFriendsJidListResponse friendJids(VeegoProto.GetFriendsJidListRequest request) {
        List<VeegoProto.VeegoCard> page = new ArrayList<>();
        VeegoProto.GetFriendsJidListResponse response = new VeegoProto.GetFriendsJidListResponse();
        response.status = 1;
        response.nextPageJid = page(friends.getOrDefault(jidOf(request.userInfo), List.of()), request.pageJid,
                request.pageSize, page);
        response.jids = page.stream().map(card -> card.jid).toArray(String[]::new);
        return response;
    }

    /** Puts the cards from pageJid (the first when empty), pageSize of them, into page; returns the next one's jid. */
    private static String page(List<VeegoProto.VeegoCard> all, String pageJid, int pageSize,
                               List<VeegoProto.VeegoCard> page) {
        int from = 0;
        while (from < all.size() && !pageJid.isEmpty() && !all.get(from).jid.equals(pageJid)) {
            from++;
        }
        int to = Math.min(all.size(), from + Math.max(1, pageSize));
        page.addAll(all.subList(from, to));
        return to < all.size() ? all.get(to).jid : "";
    }

    /** The card of a user: its jid and vCard (named after its jid; hosts are women). */
    static VeegoProto.VeegoCard card(String jid) {
        VeegoProto.VeegoCard card = new VeegoProto.VeegoCard();
        card.jid = jid;
        card.vcard = new VCProto.VCard();
        card.vcard.nickName = jid.substring(0, jid.indexOf('@') < 0 ? jid.length() : jid.indexOf('@'));
        card.vcard.gender = isHost(jid) ? 2 : 1;
        return card;
    }

    // ---- Friends (added by the friends part): each user's friends, listed a page at a time, and the friend requests
    // sent to a user, accepted or ignored.
    /** jid -> its friends' cards, in list order. */
    public final Map<String, List<VeegoProto.VeegoCard>> friends = new ConcurrentHashMap<>();
    /** The friend_handler requests received, in order. */
    public final List<VeegoProto.HandleFriendRequest> friendHandles = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The asking user's friends from pageJid (the first when empty), pageSize of them, and the next one's jid. */
    private VeegoProto.GetAllFriendsListResponse friendList(VeegoProto.GetAllFriendsListRequest request) {
        List<VeegoProto.VeegoCard> page = new ArrayList<>();
        VeegoProto.GetAllFriendsListResponse response = new VeegoProto.GetAllFriendsListResponse();
        response.status = 1;
        response.nextPageJid = page(friends.getOrDefault(jidOf(request.userInfo), List.of()), request.pageJid,
                request.pageSize, page);
        response.friends = page.toArray(new VeegoProto.VeegoCard[0]);
        return response;
    }

    /** The requests sent to the user and not yet answered: the senders' cards, newest first. */
    private List<VeegoProto.VeegoCard> pendingRequests(String jid) {
        List<VeegoProto.VeegoCard> pending = new ArrayList<>();
        for (VeegoProto.FriendRequestRequest apply : friendApplies) {
            String from = jidOf(apply.userInfo);
            if (apply.targetJid.equals(jid) && pending.stream().noneMatch(card -> card.jid.equals(from))
                    && friendHandles.stream().noneMatch(h -> jidOf(h.userInfo).equals(jid) && h.targetJid.equals(from))) {
                pending.add(0, card(from));
            }
        }
        return pending;
    }

    /** The friend requests sent to the asking user, a page at a time, and how many there are. */
    private VeegoProto.GetFriendRequestListResponse friendRequests(VeegoProto.GetFriendRequestListRequest request) {
        List<VeegoProto.VeegoCard> pending = pendingRequests(jidOf(request.userInfo));
        List<VeegoProto.VeegoCard> page = new ArrayList<>();
        VeegoProto.GetFriendRequestListResponse response = new VeegoProto.GetFriendRequestListResponse();
        response.status = 1;
        response.nextPageJid = page(pending, request.pageJid, request.pageSize, page);
        response.vcard = page.toArray(new VeegoProto.VeegoCard[0]);
        response.friendRequestCount = pending.size();
        return response;
    }

    /**
     * Accepting a request makes the two friends, each with the other's card; ignoring it only answers it. Either way the
     * requester is told over XMPP, from the user who answered, as the type-400 acceptFriend or rejectFriend message.
     */
    private VeegoProto.HandleFriendResponse handleFriend(VeegoProto.HandleFriendRequest request) {
        friendHandles.add(request);
        String jid = jidOf(request.userInfo);
        if (request.accept && !jid.isEmpty()) {
            befriend(jid, request.targetJid);
            befriend(request.targetJid, jid);
        }
        if (!jid.isEmpty()) {
            String action = request.accept ? "acceptFriend" : "rejectFriend";
            tellFriendEvent(request.targetJid, jid, action, action, request.source);
        }
        VeegoProto.HandleFriendResponse response = new VeegoProto.HandleFriendResponse();
        response.status = 1;
        return response;
    }

    /**
     * Removing friends ends each friendship on both sides, and each removed friend hears of it over XMPP as the
     * type-400 unFriend message from the remover; the reply is the empty message the app takes as done.
     */
    private VeegoProto.UnFriendResponse dismissFriends(VeegoProto.UnFriendRequest request) {
        String jid = jidOf(request.userInfo);
        for (String target : request.targetJids) {
            friends.getOrDefault(jid, new ArrayList<>()).removeIf(card -> card.jid.equals(target));
            friends.getOrDefault(target, new ArrayList<>()).removeIf(card -> card.jid.equals(jid));
            tellFriendEvent(target, jid, "Unfriend", "unFriend", null);
        }
        return new VeegoProto.UnFriendResponse();
    }

    /**
     * The asking user and the target: friends or not, and the requests waiting between them (1: sent by the user,
     * 2: sent to the user, 3: both), with the source of the one sent to the user.
     */
    private VeegoProto.FriendRelativeResponse friendRelative(VeegoProto.FriendRelativeRequest request) {
        String jid = jidOf(request.userInfo);
        VeegoProto.FriendRelativeResponse response = new VeegoProto.FriendRelativeResponse();
        response.status = 1;
        response.isFriend = friends.getOrDefault(jid, List.of()).stream().anyMatch(card -> card.jid.equals(request.targetJid));
        boolean sent = pendingRequests(request.targetJid).stream().anyMatch(card -> card.jid.equals(jid));
        boolean received = pendingRequests(jid).stream().anyMatch(card -> card.jid.equals(request.targetJid));
        response.hasFriendRequest = (sent ? 1 : 0) + (received ? 2 : 0);
        for (VeegoProto.FriendRequestRequest apply : friendApplies) {
            if (received && jidOf(apply.userInfo).equals(request.targetJid) && apply.targetJid.equals(jid)) {
                response.source = apply.source;
            }
        }
        return response;
    }

    private void befriend(String jid, String friend) {
        List<VeegoProto.VeegoCard> list = friends.computeIfAbsent(jid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        if (list.stream().noneMatch(card -> card.jid.equals(friend))) {
            list.add(card(friend));
        }
    }

    // ---- Upgrade and maintenance (added by the event/dialog part): the answers a test sets; none (null) answers an
    // empty message.
    public volatile VCProto.UpdateResponse updateAnswer;
    public volatile VCProto.MaintananceStatusResponse maintenanceAnswer;

    // ---- Payments (added by the billing part): the channels (built from the SKU table unless a test sets them),
    // orders made, and verify requests; a payment stays unpaid (PENDING) unless a test sets the verify reply.
    public volatile VCProto.PaymentChannelsV2Response paymentChannels;
    public volatile VCProto.PaymentVerifyResponse verifyReply;
    /** jid -> coins the server holds for the user (none unless a test sets them). */
    public final Map<String, Long> coins = new ConcurrentHashMap<>();
    public final List<VCProto.PaymentOrderRequest> orders = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<VCProto.PaymentVerifyRequest> verifies = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The countries of the carrier (Fortumo) channel, each selling the whole SKU table. */
    private static final String[] CARRIER_COUNTRIES = {"ID", "TH"};

    /** The channels for the SKU table: a UPI app (intent), a card page (web view), and the carrier's countries. */
    private VCProto.PaymentChannelsV2Response paymentChannels() {
        if (paymentChannels != null) {
            return paymentChannels;
        }
        VCProto.PaymentChannelsV2Response response = new VCProto.PaymentChannelsV2Response();
        response.status = 1;
        response.channels = new VCProto.PaymentChannel[]{channel("INTENT", "upi", "upi://pay"), channel("WEBVIEW", "card", "")};
        response.fTCountries = new VCProto.FTCountry[CARRIER_COUNTRIES.length];
        for (int i = 0; i < CARRIER_COUNTRIES.length; i++) {
            response.fTCountries[i] = new VCProto.FTCountry();
            response.fTCountries[i].countryCode = CARRIER_COUNTRIES[i];
            response.fTCountries[i].skus = storeSkus();
        }
        return response;
    }

    private static VCProto.PaymentChannel channel(String type, String name, String uri) {
        VCProto.PaymentChannel channel = new VCProto.PaymentChannel();
        channel.channelType = type;
        channel.channelName = name;
        channel.intentConfig = new VCProto.IntentConfig();
        channel.intentConfig.uRI = uri;
        VCProto.IabSku[] skus = storeSkus();
        channel.payInfos = new VCProto.PayInfo[skus.length];
        for (int i = 0; i < skus.length; i++) {
            channel.payInfos[i] = new VCProto.PayInfo();
            channel.payInfos[i].sku = skus[i].sku;
            channel.payInfos[i].counts = skus[i].counts;
        }
        return channel;
    }

    /**
     * A new order of a SKU of the table (another is refused, status 0), paid on its page on this server or, outside
     * the web channels, through the UPI link it returns.
     */
    private VCProto.PaymentOrderResponse createOrder(VCProto.PaymentOrderRequest request) {
        VCProto.PaymentOrderResponse response = new VCProto.PaymentOrderResponse();
        if (sku(request.sku) == null) {
            return response;
        }
        orders.add(request);
        response.status = 1;
        response.orderId = "order_" + orders.size();
        response.targetURL = baseUri() + "pay/" + response.orderId;
        if (!"WEBVIEW".equals(request.channelType) && !"FORTUMO".equals(request.channelType)) {
            response.intentString = "upi://pay?tr=" + response.orderId;
        }
        return response;
    }

    private static VCProto.IabSku sku(String id) {
        for (VCProto.IabSku sku : storeSkus()) {
            if (sku.sku.equals(id)) {
                return sku;
            }
        }
        return null;
    }

    private VCProto.PaymentVerifyResponse confirmPayment(VCProto.PaymentVerifyRequest request) {
        verifies.add(request);
        if (verifyReply != null) {
            return verifyReply;
        }
        VCProto.PaymentVerifyResponse response = new VCProto.PaymentVerifyResponse();
        response.status = 1;
        response.payStatus = "PENDING";
        response.accountInfo = new VCProto.AccountInfo();
        response.accountInfo.userAccount = new VCProto.UserAccount();
        if (request.userInfo != null) {
            response.accountInfo.jid = request.userInfo.jid;
            response.accountInfo.userAccount.gemsBalance = coins.getOrDefault(request.userInfo.jid, 0L);
        }
        return response;
    }

    // ---- Phone binding and account migration (added by the account part)
    /** phone -> the jid it is bound to. */
    public final Map<String, String> phones = new ConcurrentHashMap<>();
    /** migrate code -> the jid of the account it moves. */
    public final Map<String, String> migrateCodes = new ConcurrentHashMap<>();

    /** Binds a phone to the asking user in place of its old one; a phone bound to another user is refused (status 2). */
    private VCProto.PhoneBindingResponse bindPhone(VCProto.PhoneBindingRequest request) {
        VCProto.PhoneBindingResponse response = new VCProto.PhoneBindingResponse();
        String jid = request.userInfo != null ? request.userInfo.jid : "";
        response.status = request.phone.isEmpty() || !jid.equals(phones.getOrDefault(request.phone, jid)) ? 2 : 1;
        if (response.status == 1) {
            phones.values().removeIf(jid::equals);
            phones.put(request.phone, jid);
            response.userInfo = new VCProto.UserInfo();
            response.userInfo.jid = jid;
            response.userInfo.phone = request.phone;
        }
        return response;
    }

    /** The users who recharged lately, newest first (rank type 4). */
    public final List<VCProto.UserVCard> recentRechargers = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Rank type 1 lists the asking host's top fans (the users by the coins they spent on her, most first) and type 4
     * the recent rechargers, each 20 at a time from index; other ranks get an empty answer.
     */
    private VCProto.RankResponse rank(VCProto.RankRequest request) {
        VCProto.RankResponse response = new VCProto.RankResponse();
        if (request.rankType == 1) {
            List<Map.Entry<String, Long>> fans = new ArrayList<>(spentOnHost.getOrDefault(jidOf(request.userInfo),
                    Map.of()).entrySet());
            fans.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            response.topFans = rankPage(fans, request, response).stream().map(fan -> {
                VCProto.UserVCard card = new VCProto.UserVCard();
                card.jid = fan.getKey();
                card.nickName = card(fan.getKey()).vcard.nickName;
                return card;
            }).toArray(VCProto.UserVCard[]::new);
        } else if (request.rankType == 4) {
            response.latelyRechargedUsers = rankPage(recentRechargers, request, response).toArray(new VCProto.UserVCard[0]);
        }
        return response;
    }

    /** The 20 of a rank from the request's index; the answer says where the next page starts and whether one follows. */
    private static <T> List<T> rankPage(List<T> all, VCProto.RankRequest request, VCProto.RankResponse response) {
        response.status = 1;
        int from = Math.min(Math.max(0, request.index), all.size());
        int to = Math.min(all.size(), from + 20);
        response.index = to;
        response.hasMore = to < all.size();
        return all.subList(from, to);
    }

    /** A host's online paid friends: those of its friends who have paid. */
    private VeegoProto.GetPaidFriendsListResponse paidFriends(VeegoProto.GetPaidFriendsListRequest request) {
        VeegoProto.GetPaidFriendsListResponse response = new VeegoProto.GetPaidFriendsListResponse();
        response.friends = friends.getOrDefault(request.userInfo != null ? request.userInfo.jid : "", new ArrayList<>())
                .stream().filter(card -> paidUsers.contains(card.jid)).toArray(VeegoProto.VeegoCard[]::new);
        return response;
    }

    /** A known migrate code signs its account in with a new token; an unknown one gets no user. */
    private VCProto.MigrateResponse migrate(VCProto.MigrateRequest request) {
        VCProto.MigrateResponse response = new VCProto.MigrateResponse();
        String jid = migrateCodes.get(request.migrateCode);
        if (jid != null) {
            response.userInfo = signIn(jid);
            response.componentInfo = components();
            response.veegoTabInfo = tabs(jid);
            response.sight = sightUsers.contains(jid) ? 1 : 0;
        }
        return response;
    }

    // ---- Friend requests and greetings (added by the profile part)
    /** The friend requests sent, in order. */
    public final List<VeegoProto.FriendRequestRequest> friendApplies = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The XMPP stand-in that tells a request's target of it (set by a run that starts both). */
    public volatile standin.xmpp.XmppStandInServer xmpp;

    /**
     * A friend request to someone else is sent (status 1) and kept for its target; a user (not a host) pays the
     * request price for it, and one whose coins don't cover it is refused (status -2). One to oneself is refused
     * (status 0). A sent one reaches its target over XMPP as the type-400 FriendRequest message.
     */
    private VeegoProto.FriendRequestResponse applyFriend(VeegoProto.FriendRequestRequest request) {
        String jid = jidOf(request.userInfo);
        VeegoProto.FriendRequestResponse response = new VeegoProto.FriendRequestResponse();
        if (jid.isEmpty() || request.targetJid.equals(jid)) {
            response.status = 0;
        } else if (!isHost(jid) && !charge(jid, REQUEST_FRIEND_PRICE)) {
            response.status = -2;
        } else {
            friendApplies.add(request);
            response.status = 1;
            tellFriendEvent(request.targetJid, jid, "Friend request", "FriendRequest", request.source);
        }
        return response;
    }

    /**
     * Tells the user over XMPP, when a run set the XMPP stand-in, the type-400 friend event of the given text-action
     * from the other user (its text-jid) and, unless null, its source.
     */
    private void tellFriendEvent(String user, String from, String body, String action, String source) {
        if (xmpp != null) {
            xmpp.tell(user, from, body, "<type>400</type><text-action>" + action + "</text-action><text-jid>" + from
                    + "</text-jid>" + (source == null ? "" : "<source>" + source + "</source>"));
        }
    }

    /** A greeting to each idle host of the language's goddess wall, in that language's tag. */
    private VCProto.UserAutoGreetResponse autoGreet(VCProto.UserAutoGreetRequest request) {
        String language = request.language.isEmpty() ? "all" : request.language;
        List<VCProto.AutoGreetMsg> messages = new ArrayList<>();
        for (int i = 0; i < HOSTS_PER_LANGUAGE; i += 2) {
            VCProto.AutoGreetMsg message = new VCProto.AutoGreetMsg();
            message.jid = hostJid(language, i + 1);
            message.vcard = new VCProto.VCard();
            message.vcard.nickName = "Host " + (i + 1) + " (" + language + ")";
            message.msgId = language + "_" + (i + 1);
            message.msgContent = "[" + language + "] Hi!";
            messages.add(message);
        }
        VCProto.UserAutoGreetResponse response = new VCProto.UserAutoGreetResponse();
        response.status = 1;
        response.msgToAnchor = messages.toArray(new VCProto.AutoGreetMsg[0]);
        return response;
    }

    // ---- Pages and files the server hands out
    /** The host's Payoneer page on this server. */
    private VCProto.PayoneerBindResponse payoneer(VCProto.PayoneerBindRequest request) {
        VCProto.PayoneerBindResponse response = new VCProto.PayoneerBindResponse();
        response.url = baseUri() + "payoneer/" + userId(jidOf(request.userInfo));
        return response;
    }

    /**
     * GET of a page or file it handed out: an order's page (/pay/<order>), the Payoneer pages (its button tells the
     * app's page bridge the account is connected), the banned-word list (zipped), the guide video (empty), a host's
     * photo and the materials' pictures, one by one and zipped as the emojis' package.
     */
    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "text/html";
        byte[] body = null;
        if (path.matches("/pay/order_\\d{1,9}")) {
            int n = Integer.parseInt(path.substring("/pay/order_".length()));
            if (n > 0 && n <= orders.size()) {
                VCProto.IabSku sku = sku(orders.get(n - 1).sku);
                body = ("<html><body><h1>Order order_" + n + "</h1><p>" + sku.counts + " coins for " + sku.price + " "
                        + sku.currency + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("/payoneer/")) {
            body = ("<html><body><h1>Payoneer</h1><button onclick=\"callback.onConnectResult(true)\">Connect</button>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/words.zip")) {
            type = "application/zip";
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("wordfilter"));
                out.write(String.join("\n", bannedWords).getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            body = zip.toByteArray();
        } else if (path.matches("/photo/[^/]+\\.png")
                && hostName(path.substring("/photo/".length(), path.length() - 4) + "@" + DOMAIN) != null) {
            // A host's photo: a one-colour picture.
            type = "image/png";
            body = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9aw"
                    + "AAAABJRU5ErkJggg==");
        } else if (path.equals("/material/emojis.zip")) {
            type = "application/zip";
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                for (String name : pictures()) {
                    out.putNextEntry(new ZipEntry(name));
                    out.write(Files.readAllBytes(new File(PICTURES, name).toPath()));
                    out.closeEntry();
                }
            }
            body = zip.toByteArray();
        } else if (path.startsWith("/material/") && pictures().contains(path.substring("/material/".length()))) {
            type = "image/png";
            body = Files.readAllBytes(new File(PICTURES, path.substring("/material/".length())).toPath());
        } else if (path.equals("/guide.mp4")) {
            type = "video/mp4";
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** Runs the server alone: ApiStandInServer [port]. */
    public static void main(String[] args) throws IOException {
        ApiStandInServer server = new ApiStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        server.start();
        System.out.println("API stand-in at " + server.baseUri());
    }
}
