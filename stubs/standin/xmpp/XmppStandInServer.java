// Stand-in for the app's XMPP server, which can't be had here: a small XMPP server on this machine for the app's
// Smack connection (and for peers a run connects with Smack). See the class comment for what it answers.
package standin.xmpp;

import android.os.Bundle;

import app.chat.ApiClient2;
import app.chat.config.IMConfig;
import app.chat.model3.LoginInfo;
import app.chat2.ServiceConfig;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jivesoftware.smack.ConnectionConfiguration.DnssecMode;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.util.DNSUtil;
import org.jivesoftware.smack.util.dns.DNSResolver;
import org.jivesoftware.smack.util.dns.HostAddress;
import org.jivesoftware.smack.util.dns.SRVRecord;
import org.minidns.dnsname.DnsName;

/**
 * Stand-in for the app's XMPP server, on this machine. It takes any PLAIN sign-in and binds the resource; a second
 * sign-in of an account with the same resource ends the first stream with a {@code <conflict/>} stream error, as a
 * real server does. Messages, presences and IQs addressed to a signed-in user go to that user's streams (a message
 * or presence to a bare jid to each of its streams), stamped with the sender's full jid; a gift message is billed to
 * its sender at the API stand-in's coin store ({@link #api}, when a run links one). IQs to the server or to any
 * of its service names are answered by their namespace, whatever the name:
 * <ul>
 * <li>the call service ({@code vshow:rtc}): SessionRequest names a new sid and calls the callee in (CallIn);
 * CallCheck tells whether the call is still on; CallAccept, CallReject, CallCancel, RtcMsg, RtcTerminate and the
 * call's other requests are answered and passed on to the other party;</li>
 * <li>the match service ({@code vshow:veegomatch}): a match request pairs the user with the first user waiting whose
 * filter (matchType male/female against the other's sex) suits both, and tells both the match (the newcomer calls);
 * else the user waits until matched or cancelled; the online question gets the count of streams;</li>
 * <li>HTTP upload slots (XEP-0363, both the 0.2 and the :0 forms), on an HTTP server of this machine that takes the
 * file PUT to a slot and serves it back by GET;</li>
 * <li>the work report ({@code vshow:workreport}): a daily report for each of the last seven days and a weekly one for
 * this week and the last, counting the user's answered calls, their minutes and the chat messages sent here;</li>
 * <li>the follow service ({@code vshow:follow}): counts, follow status, follow and unfollow, and the followings or
 * followers a page at a time, from who follows whom ({@link #follows});</li>
 * <li>the vCard of a host the API stand-in lists: her name and photo there, until she sets her own;</li>
 * <li>vCards (the whole vCard a user sets, returned to whoever asks for it), the block list (XEP-0191), an empty
 * roster, and service discovery (the services below the domain, and their features).</li>
 * </ul>
 * Any other IQ get or set gets an empty result. It keeps the elements it was sent. Starting it points the app's
 * "xmpp_host"/"xmpp_port" service settings at it.
 */
public final class XmppStandInServer {
    private static final Pattern ATTRIBUTE = Pattern.compile("\\s([\\w:]+)=['\"]([^'\"]*)['\"]");
    /** The features of its services, which disco#info names. */
    private static final String[] FEATURES = {"http://jabber.org/protocol/disco#info",
            "http://jabber.org/protocol/disco#items", "urn:xmpp:http:upload:0", "urn:xmpp:http:upload",
            "urn:xmpp:blocking", "vcard-temp", "vshow:rtc", "vshow:veegomatch", "vshow:workreport"};
    /** The service names disco#items lists below the domain (IQs to any name are served alike). */
    private static final String[] SERVICES = {"upload", "httpupload", "match", "help"};

    private final ServerSocket socket;
    private final HttpServer uploads;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    /** The signed-in streams, by full jid. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Every element the clients sent, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The user's block list (XEP-0191), as the app's block and unblock commands leave it. */
    public final Set<String> blocked = new CopyOnWriteArraySet<>();
    /** Who blocked whom: a user's bare jid -> the bare jids it blocked, whose stanzas to it are not passed on. */
    private final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    /** The vCards the users set (bare jid -> the whole vCard element); others have an empty vCard. */
    public final Map<String, String> vCards = new ConcurrentHashMap<>();
    /** The calls the call service made, by sid. */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    /** The users waiting for a match (full jid -> their self-info), the longest waiting first. */
    private final Map<String, String> waiting = new LinkedHashMap<>();
    /** What the work report counts: the calls ended and the chat messages sent, per user. */
    private final List<Work> work = new CopyOnWriteArrayList<>();
    /** The upload slots handed out (path -> the file PUT there, empty until then). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The coin store the gift messages passed here are billed at (the API stand-in a run starts with it), or none. */
    public volatile standin.api.ApiStandInServer api;
    /** Who follows whom at the follow service (bare jid -> the bare jids it follows, in order); a run may set it. */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();

    /** A call between two streams. */
    private static final class Call {
        final String caller;
        final String callee;
        long acceptedAt;
        boolean ended;

        Call(String caller, String callee) {
            this.caller = caller;
            this.callee = callee;
        }
    }

    /** A call of a user (its seconds) or a chat message of a user (seconds < 0), at a time. */
    private static final class Work {
        final String user;
        final long at = System.currentTimeMillis();
        final long seconds;

        Work(String user, long seconds) {
            this.user = user;
            this.seconds = seconds;
        }
    }

    public XmppStandInServer() throws IOException {
        // No DNS here: the host setting (127.0.0.1) is resolved by the system, after Smack set its own resolver.
        SmackConfiguration.getVersion();
        DNSUtil.setDNSResolver(new DNSResolver(false) {
            @Override
            protected List<SRVRecord> lookupSRVRecords0(DnsName name, List<HostAddress> failed, DnssecMode mode) {
                return Collections.emptyList();
            }
        });
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        uploads = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        uploads.createContext("/upload/", this::upload);
        uploads.start();
        Bundle settings = new Bundle();
        settings.putString("xmpp_host", "127.0.0.1");
        settings.putString("xmpp_port", String.valueOf(port()));
        IMConfig.syncXMPPConfiguration(settings);
        Thread acceptor = new Thread(this::accept, "xmpp-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Signs the app in here as user@127.0.0.1, through its own XMPP sign-in handler. */
    public void signIn(String user) {
        LoginInfo info = new LoginInfo();
        info.loginType = LoginInfo.LoginType.Username;
        info.identifier = user;
        info.displayName = "127.0.0.1";
        info.credential = "token";
        ApiClient2.auth().authenticate(info).blockingAwait();
    }

    /** Drops the streams of user@domain without a stream end, as a lost network does. */
    public void drop(String user) throws IOException {
        for (Session session : sessions.values()) {
            if (session.jid.startsWith(user + "@")) {
                session.socket.close();
            }
        }
    }

    /**
     * A message of the back end to each stream of the user, from another user (its body and the app's extras): a
     * friend request, its answer and a removal, which the API stand-in takes, reach the other user so.
     */
    public void tell(String user, String from, String body, String extras) {
        for (Session target : sessions.values()) {
            if (target.jid.startsWith(user + "/")) {
                target.send("<message type='chat' from='" + from + "/server' to='" + target.jid + "' id='"
                        + UUID.randomUUID() + "'><body>" + body + "</body>"
                        + "<extras xmlns='vshow:message'>" + extras + "</extras></message>");
            }
        }
    }

    /** Signs the app out, stops its reconnecting and takes the settings back, so no later test meets this server. */
    public void stop() throws IOException {
        XMPPReconnectionManager.instance.setEnableReconnect(false);
        XMPPManager.shared().logout();
        ServiceConfig.instance.bundle.remove("xmpp_host");
        ServiceConfig.instance.bundle.remove("xmpp_port");
        socket.close();
        uploads.stop(0);
        for (Socket client : clients) {
            client.close();
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                clients.add(client);
                Thread thread = new Thread(() -> serve(client), "xmpp-stand-in-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** One client's stream: who signed in on it and where its stanzas go. */
    private static final class Session {
        final Socket socket;
        final Writer out;
        String user;
        String domain = "localhost";
        /** The full jid, once the resource is bound. */
        String jid;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        synchronized void send(String xml) {
            try {
                out.write(xml);
                out.flush();
            } catch (IOException closed) {
                // the client is gone
            }
        }
    }

    private void serve(Socket client) {
        Session session = null;
        try (Socket ignored = client) {
            session = new Session(client);
            Reader in = new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder buffer = new StringBuilder();
            char[] chunk = new char[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.append(chunk, 0, n);
                for (String element; (element = nextElement(buffer)) != null; ) {
                    received.add(element);
                    String tag = element.substring(0, element.indexOf('>') + 1);
                    if (element.startsWith("</stream:stream")) {
                        session.send("</stream:stream>");
                        return;
                    } else if (element.startsWith("<stream:stream")) {
                        String to = attribute(tag, "to");
                        session.domain = to != null ? to : session.domain;
                        session.send("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                                + " id='" + UUID.randomUUID() + "' from='" + session.domain + "' version='1.0' xml:lang='en'>"
                                + (session.user == null
                                ? "<stream:features><mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'>"
                                + "<mechanism>PLAIN</mechanism></mechanisms></stream:features>"
                                : "<stream:features><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/></stream:features>"));
                    } else if (element.startsWith("<auth")) {
                        String plain = new String(Base64.getDecoder().decode(text(element).trim()), StandardCharsets.UTF_8);
                        session.user = plain.split("\u0000", -1)[1];
                        session.send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
                    } else if (element.startsWith("<iq") && element.contains("urn:ietf:params:xml:ns:xmpp-bind")) {
                        bind(session, element, tag);
                    } else if (session.jid != null && (element.startsWith("<message") || element.startsWith("<presence")
                            || element.startsWith("<iq") && isFullJid(attribute(tag, "to")))) {
                        route(session, element, tag);
                    } else if (element.startsWith("<iq") && ("get".equals(attribute(tag, "type"))
                            || "set".equals(attribute(tag, "type")))) {
                        answer(session, element, tag);
                    }
                }
            }
        } catch (IOException | RuntimeException closed) {
            // the app or the test closed the connection
        } finally {
            if (session != null && session.jid != null) {
                sessions.remove(session.jid, session);
                synchronized (waiting) {
                    waiting.remove(session.jid);
                }
            }
        }
    }

    /**
     * Binds the resource the client asks for. A stream already bound to that full jid (the same account signed in
     * again with the same resource) is ended with a conflict stream error.
     */
    private void bind(Session session, String iq, String tag) throws IOException {
        Matcher resource = Pattern.compile("<resource>([^<]*)</resource>").matcher(iq);
        session.jid = session.user + "@" + session.domain + "/" + (resource.find() ? resource.group(1) : "stand-in");
        Session earlier = sessions.put(session.jid, session);
        if (earlier != null && earlier != session) {
            earlier.send("<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error>"
                    + "</stream:stream>");
            earlier.socket.close();
        }
        session.send("<iq type='result' id='" + attribute(tag, "id") + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'>"
                + "<jid>" + session.jid + "</jid></bind></iq>");
    }

    /**
     * Passes a stanza on to the streams of the user it is addressed to, from the sender's full jid: to the stream of
     * the full jid, else (a message or presence) to each stream of the bare jid. An IQ request to a user who is not
     * here gets a service-unavailable error. A chat message counts in the work report of both users; a gift message
     * (type 13) is billed to the sender at {@link #api}. What a user sends to one who blocked her is not passed on
     * (XEP-0191): a message or presence is dropped, an IQ request gets the service-unavailable error.
     */
    private void route(Session session, String stanza, String tag) {
        String to = attribute(tag, "to");
        if (to == null || !to.contains("@")) {
            return;
        }
        String name = tag.substring(1, tag.indexOf(' ') > 0 ? tag.indexOf(' ') : tag.length() - 1);
        boolean blockedSender = blocks.getOrDefault(bare(to), Collections.emptySet()).contains(bare(session.jid));
        if (blockedSender && !name.equals("iq")) {
            return;
        }
        Matcher gift = Pattern.compile("<gift-id>([^<]*)</gift-id>").matcher(stanza);
        if (name.equals("message") && api != null && stanza.contains("<type>13</type>") && gift.find()) {
            api.billGift(bare(session.jid), bare(to), gift.group(1));
        }
        String stamped = "<" + name + " from='" + session.jid + "'"
                + tag.substring(1 + name.length()).replaceFirst("\\sfrom=(['\"])[^'\"]*\\1", "")
                + stanza.substring(tag.length());
        List<Session> targets = new ArrayList<>();
        if (!blockedSender && sessions.containsKey(to)) {
            targets.add(sessions.get(to));
        } else if (!name.equals("iq")) {
            for (Session other : sessions.values()) {
                if (other.jid.startsWith(bare(to) + "/")) {
                    targets.add(other);
                }
            }
        }
        for (Session target : targets) {
            target.send(stamped);
        }
        String type = attribute(tag, "type");
        if (targets.isEmpty() && name.equals("iq") && ("get".equals(type) || "set".equals(type))) {
            session.send(reply(tag, "error") + "><error type='cancel'><service-unavailable"
                    + " xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
        }
        if (name.equals("message") && stanza.contains("<body")) {
            work.add(new Work(bare(session.jid), -1));
            work.add(new Work(bare(to), -1));
        }
    }

    /** Answers an IQ get or set to the server, to a user's bare jid, or to one of its services, by its namespace. */
    private void answer(Session session, String iq, String tag) {
        String child = iq.endsWith("/>") && iq.indexOf('>') == iq.length() - 1 ? "" : iq.substring(tag.length(),
                iq.lastIndexOf("</iq>"));
        String childTag = child.isEmpty() ? "" : child.substring(0, child.indexOf('>') + 1);
        String namespace = attribute(childTag, "xmlns");
        boolean get = "get".equals(attribute(tag, "type"));
        String head = reply(tag, "result");
        if ("vcard-temp".equals(namespace)) {
            String owner = attribute(tag, "to") != null ? bare(attribute(tag, "to")) : bare(session.jid);
            if (get) {
                session.send(head + ">" + vCards.getOrDefault(owner, hostVCard(owner)) + "</iq>");
            } else {
                vCards.put(bare(session.jid), child);
                session.send(head + "/>");
            }
        } else if ("urn:xmpp:blocking".equals(namespace)) {
            Matcher item = Pattern.compile("jid=['\"]([^'\"]*)['\"]").matcher(iq);
            StringBuilder items = new StringBuilder();
            while (item.find()) {
                Set<String> mine = blocks.computeIfAbsent(bare(session.jid), user -> new CopyOnWriteArraySet<>());
                if (iq.contains("<block ")) {
                    blocked.add(item.group(1));
                    mine.add(bare(item.group(1)));
                } else {
                    blocked.remove(item.group(1));
                    mine.remove(bare(item.group(1)));
                }
            }
            if (iq.contains("<blocklist")) {
                for (String jid : blocked) {
                    items.append("<item jid='").append(jid).append("'/>");
                }
                session.send(head + "><blocklist xmlns='urn:xmpp:blocking'>" + items + "</blocklist></iq>");
            } else {
                session.send(head + "/>");
            }
        } else if (get && "jabber:iq:roster".equals(namespace)) {
            session.send(head + "><query xmlns='jabber:iq:roster'/></iq>");
        } else if (get && "http://jabber.org/protocol/disco#info".equals(namespace)) {
            StringBuilder features = new StringBuilder("<identity category='server' type='im'/>");
            for (String feature : FEATURES) {
                features.append("<feature var='").append(feature).append("'/>");
            }
            session.send(head + "><query xmlns='" + namespace + "'>" + features + "</query></iq>");
        } else if (get && "http://jabber.org/protocol/disco#items".equals(namespace)) {
            StringBuilder items = new StringBuilder();
            for (String service : SERVICES) {
                items.append("<item jid='").append(service).append('.').append(session.domain).append("'/>");
            }
            session.send(head + "><query xmlns='" + namespace + "'>" + items + "</query></iq>");
        } else if (namespace != null && namespace.startsWith("urn:xmpp:http:upload")) {
            session.send(head + ">" + slot(namespace, childTag, child) + "</iq>");
        } else if ("vshow:rtc".equals(namespace)) {
            call(session, tag, childTag, child);
        } else if ("vshow:veegomatch".equals(namespace)) {
            match(session, tag, childTag, child, head);
        } else if ("vshow:workreport".equals(namespace)) {
            session.send(head + "><query xmlns='vshow:workreport'>" + workReport(bare(session.jid)) + "</query></iq>");
        } else if ("vshow:follow".equals(namespace)) {
            follow(session, childTag, child, head);
        } else {
            session.send(head + "/>");
        }
    }

    /** The vCard of a host the API stand-in ({@link #api}) lists, with her name and photo there; else an empty one. */
    private String hostVCard(String jid) {
        String name = api != null ? standin.api.ApiStandInServer.hostName(jid) : null;
        return name == null ? "<vCard xmlns='vcard-temp'/>" : "<vCard xmlns='vcard-temp'><NICKNAME>" + name
                + "</NICKNAME><AVATAR_URL>" + api.hostPhoto(jid) + "</AVATAR_URL><GENDER>2</GENDER></vCard>";
    }

    /**
     * The follow service ({@code vshow:follow}), from {@link #follows}: the counts of the user's followings and
     * followers; whether the user follows the node (status); follow and unfollow of the node, answered with it; and a
     * page of the user's followings or followers (the query's id): the RSM index-th page of count of them, each with
     * whether the user follows it, whether more follow, and the total as the set's last.
     */
    private void follow(Session session, String childTag, String child, String head) {
        String user = bare(session.jid);
        String node = attribute(childTag, "node") != null ? bare(attribute(childTag, "node")) : null;
        Set<String> following = follows.computeIfAbsent(user, k -> new CopyOnWriteArraySet<>());
        List<String> followers = new ArrayList<>();
        for (Map.Entry<String, Set<String>> other : follows.entrySet()) {
            if (other.getValue().contains(user)) {
                followers.add(other.getKey());
            }
        }
        if (childTag.startsWith("<count")) {
            session.send(head + "><count xmlns='vshow:follow' followings='" + following.size() + "' followers='"
                    + followers.size() + "'/></iq>");
        } else if (childTag.startsWith("<status")) {
            session.send(head + "><status xmlns='vshow:follow' node='" + node + "' following='"
                    + following.contains(node) + "'/></iq>");
        } else if ((childTag.startsWith("<follow ") || childTag.startsWith("<unfollow ")) && node != null) {
            if (childTag.startsWith("<follow ")) {
                following.add(node);
            } else {
                following.remove(node);
            }
            session.send(head + ">" + childTag.substring(0, childTag.indexOf(' ')) + " xmlns='vshow:follow' node='" + node
                    + "'/></iq>");
        } else if (childTag.startsWith("<query")) {
            List<String> all = "follower".equals(attribute(childTag, "id")) ? followers : new ArrayList<>(following);
            Matcher count = Pattern.compile("<count>(\\d+)</count>").matcher(child);
            Matcher index = Pattern.compile("<index>(\\d+)</index>").matcher(child);
            int size = count.find() ? Math.max(1, Integer.parseInt(count.group(1))) : Math.max(1, all.size());
            int from = Math.min(all.size(), (index.find() ? Integer.parseInt(index.group(1)) : 0) * size);
            int to = Math.min(all.size(), from + size);
            StringBuilder items = new StringBuilder();
            for (String jid : all.subList(from, to)) {
                items.append("<item jid='").append(jid).append("' followed='").append(following.contains(jid)).append("'/>");
            }
            session.send(head + "><query xmlns='vshow:follow' id='" + attribute(childTag, "id") + "' hasMore='"
                    + (to < all.size()) + "'>" + items + "<set xmlns='http://jabber.org/protocol/rsm'><count>" + size
                    + "</count><last>" + all.size() + "</last></set></query></iq>");
        } else {
            session.send(head + "/>");
        }
    }

    /**
     * The call service. SessionRequest: a new sid for the call, told to the caller, and a CallIn with the request's
     * parameters to the callee (the target full jid, else a stream of the callee). Every other request names a call
     * by sid: one that is over or not the sender's gets an error; CallCheck is answered; the others are answered and
     * passed on to the other party.
     */
    private void call(Session session, String tag, String childTag, String child) {
        String action = attribute(childTag, "action");
        String service = attribute(tag, "to") != null ? attribute(tag, "to") : session.domain;
        String inner = childTag.endsWith("/>") ? "" : child.substring(childTag.length(), child.lastIndexOf("</"));
        if ("SessionRequest".equals(action)) {
            Map<String, String> params = new LinkedHashMap<>();
            Matcher param = Pattern.compile("<param\\s[^>]*>").matcher(inner);
            while (param.find()) {
                params.put(attribute(param.group(), "name"), attribute(param.group(), "value"));
            }
            Session callee = sessions.get(String.valueOf(params.get("target")));
            for (Session other : sessions.values()) {
                callee = callee == null && other.jid.startsWith(params.get("callee") + "/") ? other : callee;
            }
            if (callee == null) {
                session.send(reply(tag, "error") + "><error type='cancel'><service-unavailable"
                        + " xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
                return;
            }
            String sid = UUID.randomUUID().toString();
            calls.put(sid, new Call(session.jid, callee.jid));
            session.send(reply(tag, "result") + "><rtc xmlns='vshow:rtc' action='SessionRequest' sid='" + sid + "'/></iq>");
            callee.send("<iq type='set' id='" + UUID.randomUUID() + "' from='" + service + "' to='" + callee.jid + "'>"
                    + "<rtc xmlns='vshow:rtc' action='CallIn' sid='" + sid + "'>" + inner + "</rtc></iq>");
            return;
        }
        String sid = attribute(childTag, "sid");
        Call call = sid == null ? null : calls.get(sid);
        String answer = "><rtc xmlns='vshow:rtc' action='" + action + "' sid='" + sid + "'/></iq>";
        if (call == null || call.ended || !session.jid.equals(call.caller) && !session.jid.equals(call.callee)) {
            session.send(reply(tag, "error") + answer.replace("</iq>", "<error type='cancel'><item-not-found"
                    + " xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>"));
            return;
        }
        session.send(reply(tag, "result") + answer);
        if ("CallCheck".equals(action)) {
            return;
        }
        if ("CallAccept".equals(action)) {
            call.acceptedAt = System.currentTimeMillis();
        } else if (String.valueOf(action).matches("CallReject|CallCancel|RtcTerminate|RtcFail")) {
            call.ended = true;
            if (call.acceptedAt > 0) {
                long seconds = (System.currentTimeMillis() - call.acceptedAt) / 1000;
                work.add(new Work(bare(call.caller), seconds));
                work.add(new Work(bare(call.callee), seconds));
            }
        }
        Session other = sessions.get(session.jid.equals(call.caller) ? call.callee : call.caller);
        if (other != null) {
            other.send("<iq type='set' id='" + UUID.randomUUID() + "' from='" + service + "' to='" + other.jid + "'>"
                    + child + "</iq>");
        }
    }

    /**
     * The match service: a match request (query) pairs the user with a waiting one or makes it wait; a match cancel
     * ends the waiting; the online question (match get) is answered with the number of streams.
     */
    private void match(Session session, String tag, String childTag, String child, String head) {
        if (childTag.startsWith("<match") && "get".equals(attribute(tag, "type"))) {
            session.send(head + "><online xmlns='vshow:veegomatch' num='" + sessions.size() + "'/></iq>");
            return;
        }
        String partner = null;
        synchronized (waiting) {
            waiting.remove(session.jid);
            if (childTag.startsWith("<match")) {
                session.send(head + "/>");
                return;
            }
            Matcher info = Pattern.compile("<self-info[^>]*>").matcher(child);
            String self = info.find() ? info.group() : "";
            for (Map.Entry<String, String> other : waiting.entrySet()) {
                if (partner == null && !bare(other.getKey()).equals(bare(session.jid))
                        && suits(self, other.getValue()) && suits(other.getValue(), self)) {
                    partner = other.getKey();
                }
            }
            if (partner == null) {
                waiting.put(session.jid, self);
            } else {
                waiting.remove(partner);
            }
        }
        session.send(head + "><query xmlns='vshow:veegomatch'/></iq>");
        if (partner == null) {
            return;
        }
        String service = attribute(tag, "to") != null ? attribute(tag, "to") : session.domain;
        String verdict = "resultType='success' mid='" + UUID.randomUUID() + "' caller='" + bare(session.jid)
                + "' callee='" + bare(partner) + "' callerFullJid='" + session.jid + "' calleeFullJid='" + partner
                + "' rtcType='normal'/></iq>";
        for (String[] side : new String[][] {{session.jid, partner}, {partner, session.jid}}) {
            Session to = sessions.get(side[0]);
            if (to != null) {
                to.send("<iq type='set' id='" + UUID.randomUUID() + "' from='" + service + "' to='" + side[0] + "'>"
                        + "<match xmlns='vshow:veegomatch' jid='" + bare(side[1]) + "' " + verdict);
            }
        }
    }

    /** Whether the user asking (its self-info) takes the other: a male or female matchType takes only that sex. */
    private static boolean suits(String self, String other) {
        String wanted = attribute(self, "matchType");
        return !"male".equals(wanted) && !"female".equals(wanted) || wanted.equals(attribute(other, "sex"));
    }

    /** An upload slot for the file the request names, on the HTTP server; the same URL takes the PUT and the GET. */
    private String slot(String namespace, String childTag, String child) {
        Matcher element = Pattern.compile("<filename>([^<]*)</filename>").matcher(child);
        String name = attribute(childTag, "filename") != null ? attribute(childTag, "filename")
                : element.find() ? element.group(1) : "file";
        String path = "/upload/" + UUID.randomUUID() + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8);
        files.put(path, new byte[0]);
        String url = "http://" + uploads.getAddress().getAddress().getHostAddress() + ":" + uploads.getAddress().getPort()
                + path;
        return namespace.endsWith(":0")
                ? "<slot xmlns='" + namespace + "'><put url='" + url + "'/><get url='" + url + "'/></slot>"
                : "<slot xmlns='" + namespace + "'><put>" + url + "</put><get>" + url + "</get></slot>";
    }

    /** The HTTP side of the upload slots: a PUT to a slot keeps the file, a GET serves it. */
    private void upload(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] file = files.get(path);
        if (file != null && "PUT".equals(exchange.getRequestMethod())) {
            files.put(path, exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(201, -1);
        } else if (file != null && file.length > 0 && "GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    /** The daily reports of the user's last seven days and the weekly ones of this week and the last. */
    private String workReport(String user) {
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        StringBuilder daily = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            daily.append(report(user, today.minusDays(day), today.minusDays(day - 1)));
        }
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        return "<daily>" + daily + "</daily><weekly>" + report(user, monday, monday.plusWeeks(1))
                + report(user, monday.minusWeeks(1), monday) + "</weekly>";
    }

    /** One report of the user's answered calls, their minutes and chat messages from the first day up to the end. */
    private String report(String user, LocalDate first, LocalDate end) {
        long from = first.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long to = end.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int callCount = 0;
        int messages = 0;
        long seconds = 0;
        for (Work done : work) {
            if (done.user.equals(user) && done.at / 1000 >= from && done.at / 1000 < to) {
                if (done.seconds < 0) {
                    messages++;
                } else {
                    callCount++;
                    seconds += done.seconds;
                }
            }
        }
        return "<items timestamp='" + from + "'><item name='Calls' value='" + callCount + "' type='progress'/>"
                + "<item name='Call minutes' value='" + seconds / 60 + "'/>"
                + "<item name='Chat messages' value='" + messages + "'/></items>";
    }

    /** The head of the reply to an IQ, from what it was addressed to. */
    private static String reply(String tag, String type) {
        String from = attribute(tag, "to");
        return "<iq type='" + type + "' id='" + attribute(tag, "id") + "'" + (from != null ? " from='" + from + "'" : "");
    }

    private static boolean isFullJid(String jid) {
        return jid != null && jid.contains("@") && jid.contains("/");
    }

    private static String bare(String jid) {
        return jid.contains("/") ? jid.substring(0, jid.indexOf('/')) : jid;
    }

    /** Takes the next whole top-level element (or stream tag) off the buffer, or null while it is incomplete. */
    private static String nextElement(StringBuilder buffer) {
        while (buffer.length() > 0 && Character.isWhitespace(buffer.charAt(0))) {
            buffer.deleteCharAt(0);
        }
        if (buffer.indexOf("<?xml") == 0) {
            int end = buffer.indexOf("?>");
            if (end < 0) {
                return null;
            }
            buffer.delete(0, end + 2);
            return nextElement(buffer);
        }
        int tagEnd = buffer.indexOf(">");
        if (buffer.length() == 0 || tagEnd < 0) {
            return null;
        }
        int end;
        if (buffer.indexOf("<stream:stream") == 0 || buffer.indexOf("</") == 0 || buffer.charAt(tagEnd - 1) == '/') {
            end = tagEnd + 1;
        } else {
            Matcher name = Pattern.compile("<([\\w:]+)").matcher(buffer);
            if (!name.lookingAt()) {
                return null;
            }
            String close = "</" + name.group(1) + ">";
            int closeAt = buffer.indexOf(close, tagEnd);
            if (closeAt < 0) {
                return null;
            }
            end = closeAt + close.length();
        }
        String element = buffer.substring(0, end);
        buffer.delete(0, end);
        return element;
    }

    private static String attribute(String tag, String name) {
        Matcher matcher = ATTRIBUTE.matcher(tag);
        while (matcher.find()) {
            if (matcher.group(1).equals(name)) {
                return matcher.group(2);
            }
        }
        return null;
    }

    private static String text(String element) {
        return element.substring(element.indexOf('>') + 1, element.lastIndexOf('<'));
    }
}
