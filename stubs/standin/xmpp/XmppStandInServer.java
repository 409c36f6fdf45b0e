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

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Map;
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
 * Stand-in for the app's XMPP server, on this machine: takes any PLAIN sign-in, binds the resource and answers
 * every IQ get or set with an empty result (an empty vCard, roster or disco info where one is asked for). It keeps the
 * elements the app sent. A second sign-in of an account with the same resource ends the first stream with a
 * {@code <conflict/>} stream error, as a real server does. Starting it points the app's "xmpp_host"/"xmpp_port"
 * service settings at it.
 */
public final class XmppStandInServer {
    private static final Pattern ATTRIBUTE = Pattern.compile("\\s([\\w:]+)=['\"]([^'\"]*)['\"]");

    private final ServerSocket socket;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    /** The signed-in streams, by full jid. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Every element the app sent, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The user's block list (XEP-0191), as the app's block and unblock commands leave it. */
    public final Set<String> blocked = new CopyOnWriteArraySet<>();
    /** The nicknames of the users' vCards (bare jid -> nickname); others have an empty vCard. */
    public final java.util.Map<String, String> nickNames = new java.util.concurrent.ConcurrentHashMap<>();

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

    /** Signs the app out, stops its reconnecting and takes the settings back, so no later test meets this server. */
    public void stop() throws IOException {
        XMPPReconnectionManager.instance.setEnableReconnect(false);
        XMPPManager.shared().logout();
        ServiceConfig.instance.bundle.remove("xmpp_host");
        ServiceConfig.instance.bundle.remove("xmpp_port");
        socket.close();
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
                    } else if (element.startsWith("<iq") && ("get".equals(attribute(tag, "type"))
                            || "set".equals(attribute(tag, "type")))) {
                        session.send(answer(element, tag, session.user + "@" + session.domain));
                    }
                }
            }
        } catch (IOException | RuntimeException closed) {
            // the app or the test closed the connection
        } finally {
            if (session != null && session.jid != null) {
                sessions.remove(session.jid, session);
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

    private String answer(String iq, String tag, String bareJid) {
        String from = attribute(tag, "to");
        String head = "<iq type='result' id='" + attribute(tag, "id") + "'" + (from != null ? " from='" + from + "'" : "");
        if ("get".equals(attribute(tag, "type")) && iq.contains("vcard-temp")) {
            String nickName = from != null ? nickNames.get(from) : null;
            return head + "><vCard xmlns='vcard-temp'" + (nickName != null ? "><NICKNAME>" + nickName + "</NICKNAME></vCard>" : "/>") + "</iq>";
        }
        if (iq.contains("urn:xmpp:blocking")) {
            Matcher item = Pattern.compile("jid=['\"]([^'\"]*)['\"]").matcher(iq);
            StringBuilder items = new StringBuilder();
            while (item.find()) {
                if (iq.contains("<block ")) {
                    blocked.add(item.group(1));
                } else {
                    blocked.remove(item.group(1));
                }
            }
            if (iq.contains("<blocklist")) {
                for (String jid : blocked) {
                    items.append("<item jid='").append(jid).append("'/>");
                }
                return head + "><blocklist xmlns='urn:xmpp:blocking'>" + items + "</blocklist></iq>";
            }
            return head + "/>";
        }
        if ("get".equals(attribute(tag, "type")) && iq.contains("jabber:iq:roster")) {
            return head + "><query xmlns='jabber:iq:roster'/></iq>";
        }
        if ("get".equals(attribute(tag, "type")) && iq.contains("http://jabber.org/protocol/disco#info")) {
            return head + "><query xmlns='http://jabber.org/protocol/disco#info'/></iq>";
        }
        return head + "/>";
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
