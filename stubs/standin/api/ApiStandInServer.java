// Stand-in for the app's API back end, which can't be had here: a small HTTP server on this machine that answers the
// calls on the way to home. It speaks the app's protocol: navi posted to the gateway (CCApi) returns the signed list of
// API URLs (on this server), and each API call is a protobuf message, zipped and encrypted (ProtoUtils), posted to
// its URL. Replies are computed from the requests; an API it doesn't serve answers an empty message of the asked
// type. The navi list is signed with the key whose certificate the app carries in assets/cert.x509.pem.
package standin.api;

import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.ControlCenter;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

public final class ApiStandInServer {
    /** The keys of CCRepository (navi) and ApiRepository (the APIs). */
    static final double NAVI_KEY = 5.6481325225E06;
    static final double API_KEY = 8.976251685E06;
    /** The APIs the navi list names: those on the way to home and the lists its tabs load first. */
    static final String[] API_NAMES = {"login", "usr_pwd_login", "main_info", "account_info", "get_vcard",
            "update_vcard", "vcard", "signout", "user_device_country", "maintenance_status", "update_version",
            "activity", "match_anchor_list_hot", "anchor_list_hot", "anchor_list_new", "get_goddess_list",
            "friend_list", "friend_jid_list", "paid_friend_list", "friend_request_list", "friends_relative",
            "payment_channels_v2", "iab_verify", "unit_price", "rank", "livetoken", "user_online_status",
            "friend_handler", "create_order", "confirm",
            "phone_binding", "version_migrate", "get_migrate_code",
            "translate", "unlock_private", "ranking_activity",
            "friend_apply_v2", "user_auto_greet", "bind_payoneer"};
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
                response = new VeegoProto.GetFriendRequestListResponse();
                ((VeegoProto.GetFriendRequestListResponse) response).status = 1;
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
            case "update_version":
                response = updateAnswer;
                break;
            case "maintenance_status":
                response = maintenanceAnswer;
                break;
            case "payment_channels_v2":
                response = paymentChannels;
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
            default:
                response = null;
        }
        reply(exchange, response, API_KEY);
    }

    /** A visitor logs in by its device: the same device gets the same jid, and a new token each time. */
    private VCProto.LoginResponse login(VCProto.LoginRequest request) {
        String device = request.deviceInfo != null ? request.deviceInfo.androidId : "";
        String jid = request.jid != null && !request.jid.isEmpty() ? request.jid
                : "user_" + UUID.nameUUIDFromBytes(device.getBytes()).toString().substring(0, 8) + "@127.0.0.1";
        String token = UUID.randomUUID().toString();
        users.put(jid, token);
        VCProto.LoginResponse response = new VCProto.LoginResponse();
        response.userInfo = new VCProto.UserInfo();
        response.userInfo.jid = jid;
        response.userInfo.vcToken = token;
        response.userInfo.id = userId(jid);
        response.userInfo.role = 3;
        response.componentInfo = new VCProto.ComponentInfo();
        response.componentInfo.hubDomain = "127.0.0.1";
        response.veegoTabInfo = new VCProto.VeegoTabInfo();
        response.veegoTabInfo.enableMatch = true;
        response.veegoTabInfo.enableDiscover = true;
        return response;
    }

    /** An account signs in with any non-empty password as uid@127.0.0.1; an empty one gets no user. */
    private VCProto.UserPwdLoginResponse passwordLogin(VCProto.UserPwdLoginRequest request) {
        VCProto.UserPwdLoginResponse response = new VCProto.UserPwdLoginResponse();
        if (request.uid.isEmpty() || request.passwd.isEmpty()) {
            return response;
        }
        String jid = request.uid + "@127.0.0.1";
        String token = UUID.randomUUID().toString();
        users.put(jid, token);
        response.userInfo = new VCProto.UserInfo();
        response.userInfo.jid = jid;
        response.userInfo.vcToken = token;
        response.userInfo.role = 3;
        response.componentInfo = new VCProto.ComponentInfo();
        response.componentInfo.hubDomain = "127.0.0.1";
        return response;
    }

    /** The main info of a signed-up user: its account, no coins yet, and the store's SKUs. */
    private VCProto.MainInfoResponse mainInfo(VCProto.MainInfoRequest request) {
        VCProto.MainInfoResponse response = new VCProto.MainInfoResponse();
        String jid = request.userInfo != null ? request.userInfo.jid : null;
        response.status = jid != null && users.containsKey(jid) ? 1 : 0;
        response.serverTime = System.currentTimeMillis();
        if (response.status == 1) {
            response.accountInfo = new VCProto.AccountInfo();
            response.accountInfo.jid = jid;
            response.accountInfo.id = userId(jid);
            response.accountInfo.userAccount = new VCProto.UserAccount();
            response.veegoTabInfo = new VCProto.VeegoTabInfo();
            response.veegoTabInfo.enableMatch = true;
            response.veegoTabInfo.enableDiscover = true;
            response.iabSkus = storeSkus();
        }
        return response;
    }

    /** The coin store's product table: id, coins, price and priority, sold in the store (placement 1). */
    private static final Object[][] SKUS = {{"coins_100", 100, "0.99", 2}, {"coins_600", 600, "4.99", 1}};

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
            skus[i].placement = 1;
        }
        return skus;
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

    /** The accounts of the asked jids (the asking user's own when none is asked): no coins yet. */
    private VCProto.AccountServiceResponse accountInfo(VCProto.AccountServiceRequest request) {
        String[] jids = request.targetJid.length > 0 ? request.targetJid
                : new String[]{request.userInfo != null ? request.userInfo.jid : ""};
        VCProto.AccountServiceResponse response = new VCProto.AccountServiceResponse();
        response.status = 1;
        response.accountInfo = new VCProto.AccountInfo[jids.length];
        for (int i = 0; i < jids.length; i++) {
            response.accountInfo[i] = new VCProto.AccountInfo();
            response.accountInfo[i].jid = jids[i];
            response.accountInfo[i].id = userId(jids[i]);
            response.accountInfo[i].userAccount = new VCProto.UserAccount();
            for (Map.Entry<String, String> bound : phones.entrySet()) {
                if (bound.getValue().equals(jids[i])) {
                    response.accountInfo[i].phone = bound.getKey();
                }
            }
            response.accountInfo[i].userAccount.paid = paidUsers.contains(jids[i]);
        }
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
            info.userVcard.jid = "goddess_" + language + "_" + (i + 1) + "@127.0.0.1";
            info.userVcard.vcard = new VCProto.VCard();
            info.userVcard.vcard.nickName = "Host " + (i + 1) + " (" + language + ")";
            info.userVcard.vcard.gender = 2;
            info.status = i % 2 == 0 ? 1 : 2;
            info.goddessWallPrice = 60;
            page.add(info);
        }
        response.goddessesInfo = page.toArray(new VeegoProto.GoddessInfo[0]);
        return response;
    }

    /** The jids of the asking user's friends from pageJid (the first when empty), pageSize of them. */
    private VeegoProto.GetFriendsJidListResponse friendJids(VeegoProto.GetFriendsJidListRequest request) {
        List<VeegoProto.VeegoCard> all = friends.getOrDefault(request.userInfo != null ? request.userInfo.jid : "",
                new ArrayList<>());
        int from = 0;
        while (from < all.size() && !request.pageJid.isEmpty() && !all.get(from).jid.equals(request.pageJid)) {
            from++;
        }
        int to = Math.min(all.size(), from + Math.max(1, request.pageSize));
        VeegoProto.GetFriendsJidListResponse response = new VeegoProto.GetFriendsJidListResponse();
        response.status = 1;
        response.jids = new String[to - from];
        for (int i = from; i < to; i++) {
            response.jids[i - from] = all.get(i).jid;
        }
        response.nextPageJid = to < all.size() ? all.get(to).jid : "";
        return response;
    }

    // ---- Friends (added by the friends part): each user's friends, listed a page at a time, and friend requests
    // accepted or ignored.
    /** jid -> its friends' cards, in list order. */
    public final Map<String, List<VeegoProto.VeegoCard>> friends = new ConcurrentHashMap<>();
    /** The friend_handler requests received, in order. */
    public final List<VeegoProto.HandleFriendRequest> friendHandles = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The asking user's friends from pageJid (the first when empty), pageSize of them, and the next one's jid. */
    private VeegoProto.GetAllFriendsListResponse friendList(VeegoProto.GetAllFriendsListRequest request) {
        List<VeegoProto.VeegoCard> all = friends.getOrDefault(request.userInfo != null ? request.userInfo.jid : "",
                new ArrayList<>());
        int from = 0;
        while (from < all.size() && !request.pageJid.isEmpty() && !all.get(from).jid.equals(request.pageJid)) {
            from++;
        }
        int to = Math.min(all.size(), from + Math.max(1, request.pageSize));
        VeegoProto.GetAllFriendsListResponse response = new VeegoProto.GetAllFriendsListResponse();
        response.status = 1;
        response.friends = all.subList(from, to).toArray(new VeegoProto.VeegoCard[0]);
        response.nextPageJid = to < all.size() ? all.get(to).jid : "";
        return response;
    }

    /** Accepting a request makes the two friends; ignoring it changes nothing. */
    private VeegoProto.HandleFriendResponse handleFriend(VeegoProto.HandleFriendRequest request) {
        friendHandles.add(request);
        if (request.accept && request.userInfo != null) {
            VeegoProto.VeegoCard card = new VeegoProto.VeegoCard();
            card.jid = request.targetJid;
            friends.computeIfAbsent(request.userInfo.jid, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(card);
        }
        VeegoProto.HandleFriendResponse response = new VeegoProto.HandleFriendResponse();
        response.status = 1;
        return response;
    }

    // ---- Upgrade and maintenance (added by the event/dialog part): the answers a test sets; none (null) answers an
    // empty message.
    public volatile VCProto.UpdateResponse updateAnswer;
    public volatile VCProto.MaintananceStatusResponse maintenanceAnswer;

    // ---- Payments (added by the billing part): the channels a test sets, orders made, and verify requests; a
    // payment stays unpaid (PENDING) unless a test sets the verify reply.
    public volatile VCProto.PaymentChannelsV2Response paymentChannels;
    public volatile VCProto.PaymentVerifyResponse verifyReply;
    /** jid -> coins the server holds for the user (none unless a test sets them). */
    public final Map<String, Long> coins = new ConcurrentHashMap<>();
    public final List<VCProto.PaymentOrderRequest> orders = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<VCProto.PaymentVerifyRequest> verifies = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A new order, paid through the UPI link it returns (a web-view channel: on its page). */
    private VCProto.PaymentOrderResponse createOrder(VCProto.PaymentOrderRequest request) {
        orders.add(request);
        VCProto.PaymentOrderResponse response = new VCProto.PaymentOrderResponse();
        response.status = 1;
        response.orderId = "order_" + orders.size();
        response.intentString = "upi://pay?tr=" + response.orderId;
        if ("WEBVIEW".equals(request.channelType)) {
            // a web-view channel pays on a page of the server
            response.targetURL = baseUri() + "pay/" + response.orderId;
        }
        return response;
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

    /** Rank type 4 lists the recent rechargers 20 at a time from index; other ranks get an empty answer. */
    private VCProto.RankResponse rank(VCProto.RankRequest request) {
        VCProto.RankResponse response = new VCProto.RankResponse();
        if (request.rankType == 4) {
            response.status = 1;
            int from = Math.min(Math.max(0, request.index), recentRechargers.size());
            int to = Math.min(recentRechargers.size(), from + 20);
            response.latelyRechargedUsers = recentRechargers.subList(from, to).toArray(new VCProto.UserVCard[0]);
            response.index = to;
            response.hasMore = to < recentRechargers.size();
        }
        return response;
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
            String token = UUID.randomUUID().toString();
            users.put(jid, token);
            response.userInfo = new VCProto.UserInfo();
            response.userInfo.jid = jid;
            response.userInfo.vcToken = token;
            response.userInfo.role = 3;
            response.componentInfo = new VCProto.ComponentInfo();
            response.componentInfo.hubDomain = "127.0.0.1";
        }
        return response;
    }

    // ---- Friend requests and greetings (added by the profile part)
    /** The friend requests sent, in order. */
    public final List<VeegoProto.FriendRequestRequest> friendApplies = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A friend request to someone else is sent (status 1); one to oneself is refused (status 0). */
    private VeegoProto.FriendRequestResponse applyFriend(VeegoProto.FriendRequestRequest request) {
        friendApplies.add(request);
        VeegoProto.FriendRequestResponse response = new VeegoProto.FriendRequestResponse();
        response.status = request.userInfo != null && !request.targetJid.equals(request.userInfo.jid) ? 1 : 0;
        return response;
    }

    /** A greeting to each idle host of the language's goddess wall, in that language's tag. */
    private VCProto.UserAutoGreetResponse autoGreet(VCProto.UserAutoGreetRequest request) {
        String language = request.language.isEmpty() ? "all" : request.language;
        List<VCProto.AutoGreetMsg> messages = new ArrayList<>();
        for (int i = 0; i < HOSTS_PER_LANGUAGE; i += 2) {
            VCProto.AutoGreetMsg message = new VCProto.AutoGreetMsg();
            message.jid = "goddess_" + language + "_" + (i + 1) + "@127.0.0.1";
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

    /** Runs the server alone: ApiStandInServer [port]. */
    public static void main(String[] args) throws IOException {
        ApiStandInServer server = new ApiStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        server.start();
        System.out.println("API stand-in at " + server.baseUri());
    }
}
