// Stand-in for the app's API back end, which can't be had here: a small HTTP server on this machine that answers the
// calls on the way to home. It speaks the app's protocol: navi posted to the gateway (CCApi) returns the signed list of
// API URLs (on this server), and each API call is a protobuf message, zipped and encrypted (ProtoUtils), posted to
// its URL. Replies are computed from the requests; an API it doesn't serve answers an empty message of the asked
// type. The navi list is signed with the key whose certificate the app carries in assets/cert.x509.pem.
package standin.api;

import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.ControlCenter;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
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
            "payment_channels_v2", "iab_verify", "unit_price", "rank", "livetoken", "user_online_status"};
    private static final String NAVI_SIGNING_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCpGKdXO+GGC/7iNRzf47SQZm6EanN1Wf0LydrldF8bv9ZLb38JmuF8JyKlgvlxn8OirnwPjUWPBX/koIlWbRuTUxbPcD/DpB7DmY7lT6k+CA8OVVQM6kripthRsJ55r/Ln0EEm3GV+7G6srL+8ZRSF47komr+mAM3hz8yez7ozo8TOM3vBb8B+DoTGc/gsoIeJxnLN4Sn9Um6Zt3Mq4IEsg8zkhhhwyOdD9gXtKLefJaAknooQwYB38MNNz1ARshBMy8xTuwc6V+Rmhv25y+8WbPcsrEVnozMNuzkE1GgyFPInEjuenZGEoXeGDuARZ9Xo4bt2iAgSguIwTEc8Hn/bAgMBAAECggEAARfpTuqYb4Akco4ZRmGGat+1O7FTnPsOHoJwxSOyXHgqOhICirE4vKyNvtglMWk21FCx4jdQmCXuRhjHGpDTl6880AWSvuOFMtwipxc2jM7Q/Kb3mNk8oHPtdp0JKgaLjTu6o8HTWgFAvWh2jdagNpMPEmZ2IOCH0V6qBb0MwwuHOK1KLEOaiEafp0TWsjEMovvWPlLRGaXq0jBSuHc+KOTgfVcbGnYgry6KtlQBoHJ6/QEzpMpblsdaWtIKdy14YWrX2SavjPE3cflel4FgkoBkzKEciiDDdxGB7/c1N7myRPHNpxKrSSSB+PfUZcPT/rbdpkNfk5CF4oMFYyiKBQKBgQDaUSJigAhLnHND2NhtNWJWxLnTPmTXIwF8AKXrQdXYBrugaA3IZXU1AFmoRHKz9Nvnq1wQsnYm5+03VUW3kUNN3PG7+C00/IqIP5pSThzt6+Dga9MR3Qt43M/yC8f/cxR7eqCzTJ3STP8x3slSUG/t3aOPonARdDHSlBK8KGAIbQKBgQDGSJYCKE3nyZhwzJRJkVTroq/I2CIVqv5ssucURVNu/Tr3t1bYxteMdVb1a8HgWoKEa6KSvsG+Tzfiou2z/lDgYVQDdJN3P1fgR34wlwFOnmrKpoqtLWDq+jW3DJEB89t6wyK4sgVaAelgTaC3YRwv/P5NMhJnWPpELFTX764MZwKBgD8Bn2zSCpLXyiRQltWdzI3CJOckYLH+NlV1Um09CNxZxRicLy4gqdzsBvQbHQd2qWiI+f8Poi3ETZ/kikRaNhRoqZNYIqPiJpD/2ifax1qa8sGSHM5Q/xiYkaMHZ2b/7W9dird0ay/gbN4VsACDmmoJx0SS2skOwbpGZcnL1TtZAoGAAeD8MucI3fJmFGOL4CqVYGo5OjD6GbR2FreXQvTpNnsFzQUauJEhx73w5gBwZNzWscSHVNaj5VbA08/xaqw1PfsOHb5EC3Q5M/HZe0JjC8iqgGMVm1B7w549Vg+zbA5QfRhOQuvE6zZrbLMvm6065CWEj1yzGfGY5X56C1XFE28CgYEAtEfF9FKcMJJp2rRvI/8I/wil0SYLaNPTrYpd5ceJvgxO3b4oBout+zSrOJEc0goC+e4YdJhLsYtl257gyfFKmVE7dh79VfvJ+tiukw/q9TU6g5Y5kFvZIIM7RiBphU/4XBfn4hLiMpVbVT7Pb6esPV/9Nd41y9RoIbFWgsz7rwE=";

    private final HttpServer server;
    /** jid -> token of the users this server signed up. */
    final Map<String, String> users = new ConcurrentHashMap<>();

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
        byte[] body = ProtoUtils.decryptAndUnzip(read(exchange), API_KEY);
        MessageNano response;
        switch (name) {
            case "login":
                response = login(VCProto.LoginRequest.parseFrom(body));
                break;
            case "main_info":
                response = mainInfo(VCProto.MainInfoRequest.parseFrom(body));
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
        response.userInfo.role = 3;
        response.componentInfo = new VCProto.ComponentInfo();
        response.componentInfo.hubDomain = "127.0.0.1";
        response.veegoTabInfo = new VCProto.VeegoTabInfo();
        response.veegoTabInfo.enableMatch = true;
        response.veegoTabInfo.enableDiscover = true;
        return response;
    }

    /** The main info of a signed-up user: its account, no coins yet. */
    private VCProto.MainInfoResponse mainInfo(VCProto.MainInfoRequest request) {
        VCProto.MainInfoResponse response = new VCProto.MainInfoResponse();
        String jid = request.userInfo != null ? request.userInfo.jid : null;
        response.status = jid != null && users.containsKey(jid) ? 1 : 0;
        response.serverTime = System.currentTimeMillis();
        if (response.status == 1) {
            response.accountInfo = new VCProto.AccountInfo();
            response.accountInfo.jid = jid;
            response.accountInfo.userAccount = new VCProto.UserAccount();
            response.veegoTabInfo = new VCProto.VeegoTabInfo();
            response.veegoTabInfo.enableMatch = true;
            response.veegoTabInfo.enableDiscover = true;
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

    /** Runs the server alone: ApiStandInServer [port]. */
    public static void main(String[] args) throws IOException {
        ApiStandInServer server = new ApiStandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        server.start();
        System.out.println("API stand-in at " + server.baseUri());
    }
}
