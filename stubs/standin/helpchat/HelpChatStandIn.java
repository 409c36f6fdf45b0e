// Stand-in for the help chat's server, which can't be had here: on this machine, the HTTP side the help-chat code
// calls (its init, the FAQ sync, picture uploads, usage stats and the FAQ pages) and an MQTT broker (Moquette) with
// the server's part of the chat. A user's message, published on its session's topic, is kept and answered on that
// session's reply topic: the bot's answer is the FAQ of the stand-in's own small table that shares the most words
// with the message, and a run posts an agent's reply with agentReply. A login is answered with the session's questions
// to the bot so far and their answers. The app reaches it through the system property
// chat.init.url (initUrl()); the init reply names the broker and the other addresses, all on this server. The app's
// client reaches the broker through a relay on port 1883 (relaySocket, pipe).
package standin.helpchat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HelpChatStandIn {
    /** The FAQ table: section id, section name, FAQ id, question, answer. */
    static final String[][] FAQS = {
            {"coins", "Coins and payment", "buy_coins", "How do I buy coins?",
                    "Open Me, tap Coins and choose a pack; the coins are added once the payment is confirmed."},
            {"coins", "Coins and payment", "refund", "How do I ask for a refund?",
                    "Write to us here with your order number; an agent checks the payment and answers."},
            {"account", "Account", "ban", "Why was my account banned?",
                    "Accounts that break the terms of service are banned; write to us here if it is a mistake."},
    };

    private final HttpServer http;
    private final Server broker = new Server();
    /** Where the app's client connects: port 1883 of a loopback address, relayed to the broker. */
    private final ServerSocket relay;
    /** The loopback address the relay listens on (port 1883). */
    public final String brokerHost;
    /** The devices that asked for the init. */
    public final List<String> inits = new CopyOnWriteArrayList<>();
    /** session (reply topic base) -> the user's messages, in order. */
    public final Map<String, List<String>> messages = new ConcurrentHashMap<>();
    /** session -> the user's questions to the bot, each with the bot's answer. */
    private final Map<String, List<Map<String, Object>>> asked = new ConcurrentHashMap<>();
    private final List<byte[]> files = new CopyOnWriteArrayList<>();

    public HelpChatStandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/elva/api/init", this::init);
        http.createContext("/faq/sections", exchange -> reply(exchange, 200, "application/json",
                sections().toString()));
        http.createContext("/faq/show", this::page);
        http.createContext("/upload", this::upload);
        http.createContext("/files/", this::file);
        http.createContext("/stat", exchange -> reply(exchange, 200, "text/plain", ""));
        relay = relaySocket();
        brokerHost = relay.getInetAddress().getHostAddress();
    }

    public void start() throws IOException {
        http.start();
        int brokerPort;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            brokerPort = probe.getLocalPort();
        }
        Properties settings = new Properties();
        settings.setProperty("host", "127.0.0.1");
        settings.setProperty("port", String.valueOf(brokerPort));
        settings.setProperty("websocket_port", "disabled");
        settings.setProperty("allow_anonymous", "true");
        settings.setProperty("persistence_enabled", "false");
        settings.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(settings), Collections.singletonList(new ChatServer()));
        daemon(() -> {
            while (!relay.isClosed()) {
                try {
                    Socket app = relay.accept();
                    Socket toBroker = new Socket(InetAddress.getLoopbackAddress(), brokerPort);
                    daemon(() -> pipe(app, toBroker, true));
                    daemon(() -> pipe(toBroker, app, false));
                } catch (IOException closed) {
                    // stopped
                }
            }
        });
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "help-chat relay");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        try {
            relay.close();
        } catch (IOException ignored) {
            // already closed
        }
        broker.stopServer();
        http.stop(0);
    }

    public String baseUri() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The value for the system property chat.init.url. */
    public String initUrl() {
        return baseUri() + "/elva/api/init";
    }

    /**
     * The app's client speaks plain MQTT only on port 1883 (any other port means TLS), so the relay takes 1883 on
     * the first loopback address where it is free.
     */
    private static ServerSocket relaySocket() throws IOException {
        for (int i = 1; i < 255; i++) {
            try {
                return new ServerSocket(1883, 50, InetAddress.getByName("127.0.0." + i));
            } catch (IOException busy) {
                // taken: the next address
            }
        }
        throw new IOException("port 1883 is taken on every loopback address");
    }

    /**
     * Passes one direction of a connection through. The app's client connects with MQTT 3.1, whose client ids may
     * have 23 characters, and the app's ids are longer (android_<app>_<user>); the broker (Netty's decoder) holds
     * 3.1 to that, so the relay hands it the client's CONNECT as MQTT 3.1.1, the same packet without that limit.
     */
    private static void pipe(Socket from, Socket to, boolean fromClient) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            if (fromClient) {
                out.write(connectAs311(in));
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException closed) {
            // the other side went away
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    /** The first packet; a 3.1 CONNECT (protocol "MQIsdp", level 3) becomes a 3.1.1 one ("MQTT", level 4). */
    static byte[] connectAs311(InputStream in) throws IOException {
        int type = in.read();
        int length = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            length |= (b & 0x7f) << shift;
        }
        byte[] body = in.readNBytes(length);
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        if (type == 0x10 && length > 9 && new String(body, 0, 8, StandardCharsets.ISO_8859_1).equals("\0\6MQIsdp")) {
            byte[] rest = Arrays.copyOfRange(body, 9, length);
            body = new byte[rest.length + 7];
            System.arraycopy(new byte[]{0, 4, 'M', 'Q', 'T', 'T', 4}, 0, body, 0, 7);
            System.arraycopy(rest, 0, body, 7, rest.length);
        }
        packet.write(type);
        for (int rest = body.length; ; ) {
            packet.write(rest > 127 ? (rest & 0x7f) | 0x80 : rest);
            rest >>= 7;
            if (rest == 0) {
                break;
            }
        }
        packet.write(body);
        return packet.toByteArray();
    }

    /** Posts an agent's message to the user's open session; false when the user has none. */
    public boolean agentReply(String userId, String text) {
        for (String session : messages.keySet()) {
            if (session.endsWith("/" + userId)) {
                publish(session + "/pushChat", map("msg", text, "time", System.currentTimeMillis()));
                return true;
            }
        }
        return false;
    }

    /** The server's part of the chat: the client publishes on <topic>/<app>/<user>/<command> and listens on elva/... */
    private final class ChatServer extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "help-chat";
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            error.printStackTrace();
        }

        @Override
        public void onPublish(InterceptPublishMessage message) {
            String topic = message.getTopicName();
            String command = topic.substring(topic.lastIndexOf('/') + 1);
            boolean chat = command.equals("alice.message.chat") || command.equals("chat.private");
            if (topic.startsWith("elva/") || !chat && !command.equals("login")) {
                return;
            }
            String session = "elva/" + topic.substring(0, topic.lastIndexOf('/'));
            JSONObject payload;
            try {
                payload = new JSONObject(message.getPayload().toString(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                return;
            }
            if (command.equals("login")) {
                publish(session + "/login", login(session, payload.optInt("type", 1)));
                return;
            }
            String text = payload.optString("msg");
            messages.computeIfAbsent(session, key -> new CopyOnWriteArrayList<>()).add(text);
            // A question to the bot gets its answer; one to the agent is kept for the agent and acknowledged.
            Map<String, Object> answer = command.equals("alice.message.chat") ? botAnswer(text)
                    : map("msg", text, "time", System.currentTimeMillis());
            if (command.equals("alice.message.chat")) {
                Map<String, Object> exchange = new HashMap<>(answer);
                exchange.put("question", text);
                asked.computeIfAbsent(session, key -> new CopyOnWriteArrayList<>()).add(exchange);
            }
            publish(session + "/" + command, answer);
        }
    }

    /**
     * The login reply, as LoginRequest reads it: re_type the type the client asked for (1 the bot chat, 2 the VIP
     * chat), the session's questions to the bot so far, each with its answer (msgs), and the agent conversation
     * (chat_private; the stand-in keeps none).
     */
    private Map<String, Object> login(String session, int type) {
        return map("re_type", type, "msgs", asked.getOrDefault(session, Collections.emptyList()),
                "chat_private", "{}");
    }

    /** The FAQ sharing the most words (of four letters or more) with the text, or a hand-over to an agent. */
    static Map<String, Object> botAnswer(String text) {
        String[] best = null;
        int bestCount = 0;
        for (String[] faq : FAQS) {
            int count = 0;
            for (String word : text.toLowerCase().split("\\W+")) {
                if (word.length() >= 4 && (faq[3] + " " + faq[4]).toLowerCase().contains(word)) {
                    count++;
                }
            }
            if (count > bestCount) {
                best = faq;
                bestCount = count;
            }
        }
        if (best == null) {
            return map("timeMillis", System.currentTimeMillis(),
                    "msg", "No FAQ answers \"" + text + "\"; an agent will reply in the conversation.");
        }
        return map("timeMillis", System.currentTimeMillis(), "msg", best[3] + "\n" + best[4],
                "alicekm", map("type", "faq", "id", best[2]));
    }

    private void publish(String topic, Map<String, Object> payload) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(new JSONObject(payload).toString(), StandardCharsets.UTF_8)).build(),
                "help-chat");
    }

    /** The init: where the broker, the FAQ data and the other services are; refused without an app id. */
    private void init(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(body(exchange), StandardCharsets.UTF_8));
        if (form.getOrDefault("appId", "").isEmpty()) {
            reply(exchange, 400, "text/plain", "no appId");
            return;
        }
        inits.add(form.getOrDefault("deviceid", ""));
        JSONObject answer = new JSONObject(map("svrip", brokerHost, "svrport", "1883", "topic", "helpchat",
                "upload", baseUri() + "/upload", "show_url", baseUri() + "/faq/show",
                "faqdata", baseUri() + "/faq/sections",
                "faqYYdata", "", "faqdataForm", "", "point", baseUri() + "/stat", "initPeriod", 0));
        reply(exchange, 200, "application/json", answer.toString());
    }

    /** The FAQ table as the FAQ sync stores it: sections, each with its FAQs. */
    static JSONArray sections() {
        Map<String, Map<String, Object>> sections = new LinkedHashMap<>();
        for (String[] faq : FAQS) {
            Map<String, Object> section = sections.computeIfAbsent(faq[0], id -> map("sectionId", id,
                    "sectionName", faq[1], "isValid", 1, "faqs", new ArrayList<>()));
            ((List<Object>) section.get("faqs")).add(map("kmContentId", faq[2], "kmMainid", faq[2],
                    "question", faq[3], "content", "<p>" + faq[4] + "</p>", "isValid", 1));
        }
        return new JSONArray(sections.values());
    }

    /** A FAQ page (type 3, faqid), a section's questions (type 2, sectionid) or the sections (type 1). */
    private void page(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        StringBuilder html = new StringBuilder("<html><body>");
        for (String[] faq : FAQS) {
            if ("3".equals(query.get("type")) && faq[2].equals(query.get("faqid"))) {
                html.append("<h3>").append(faq[3]).append("</h3><p>").append(faq[4]).append("</p>");
            } else if ("2".equals(query.get("type")) && faq[0].equals(query.get("sectionid"))) {
                html.append("<p><a href=\"?type=3&faqid=").append(faq[2]).append("\">").append(faq[3])
                        .append("</a></p>");
            } else if (!"2".equals(query.get("type")) && !"3".equals(query.get("type")) && html.indexOf(faq[1]) < 0) {
                html.append("<p><a href=\"?type=2&sectionid=").append(faq[0]).append("\">").append(faq[1])
                        .append("</a></p>");
            }
        }
        reply(exchange, 200, "text/html", html.append("</body></html>").toString());
    }

    /** A picture posted as the multipart form's "file" part; the reply names its address on this server. */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = body(exchange);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + exchange.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=", "");
        int part = text.indexOf("name=\"file\"");
        if (part < 0) {
            reply(exchange, 400, "text/plain", "no file");
            return;
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        files.add(Arrays.copyOfRange(body, start, end));
        reply(exchange, 200, "application/json",
                new JSONObject(map("url", baseUri() + "/files/" + (files.size() - 1))).toString());
    }

    private void file(HttpExchange exchange) throws IOException {
        int index = Integer.parseInt(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (index >= files.size()) {
            reply(exchange, 404, "text/plain", "");
            return;
        }
        exchange.sendResponseHeaders(200, files.get(index).length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(files.get(index));
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            form.put(eq < 0 ? pair : pair.substring(0, eq),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
