/*
 * Keeps one process-wide XMPP connection for the signed-in user, built from ServiceConfig's
 * settings, and turns what arrives on it into ChatEvents on ApiClient2's event source. init
 * registers the IQ and message-extension readers and a creation listener that puts the
 * match-result handler on each connection created afterwards, so it has to run before
 * openConnection for those to apply. openConnection closes any earlier connection, builds a new
 * one, hooks listen onto it, then connects and logs in; logout disconnects it and clears the
 * field. The service-name getters read the same settings bundle as the host and port.
 */
package co.weldania.xmpp;

import android.os.Bundle;
import android.text.TextUtils;

import app.chat.ApiClient2;
import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.chat.model3.IqResult;
import app.chat2.ServiceConfig;
import app.unread.badge.ThreadUnreadManager;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;

import co.weldania.xmpp.iq.AnchorIQ;
import co.weldania.xmpp.iq.AnchorVideoIQ;
import co.weldania.xmpp.iq.FollowCountIQ;
import co.weldania.xmpp.iq.FollowIQ;
import co.weldania.xmpp.iq.FollowQueryIQ;
import co.weldania.xmpp.iq.FollowStatusIQ;
import co.weldania.xmpp.iq.FriendsIQProvider;
import co.weldania.xmpp.iq.FriendsMessage;
import co.weldania.xmpp.iq.FriendsMessageElement;
import co.weldania.xmpp.iq.GiftIQ;
import co.weldania.xmpp.iq.GiftMessage;
import co.weldania.xmpp.iq.GiftMessageExtensionElement;
import co.weldania.xmpp.iq.MatchExIQ;
import co.weldania.xmpp.iq.MatchExIQProvider;
import co.weldania.xmpp.iq.MatchIQ;
import co.weldania.xmpp.iq.OnlineNumIQ;
import co.weldania.xmpp.iq.QueryReportMonitorIQ;
import co.weldania.xmpp.iq.UnFollowIQ;
import co.weldania.xmpp.iq.UserIQ;
import co.weldania.xmpp.iq.UserIQProvider;
import co.weldania.xmpp.iq.WorkReportIQ;
import co.weldania.xmpp.iq.WorkReportIQProvider;
import co.weldania.xmpp.listeners.HelpChatMessageListener;
import co.weldania.xmpp.pubSub.AnchorPublishMessage;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.pubsub.EventElement;
import org.jivesoftware.smackx.pubsub.ItemPublishEvent;
import org.jivesoftware.smackx.pubsub.ItemsExtension;
import org.jivesoftware.smackx.pubsub.PayloadItem;
import org.jivesoftware.smackx.pubsub.packet.PubSubNamespace;

/**
 * Holds the XMPP connection of the signed-in user and the names of the back end's services. The service names
 * and the server address come from the service settings (ServiceConfig, filled from the API's component info);
 * without an "xmpp_host" setting the connection goes to the user's own domain.
 */
public class XMPPManager {

    /**
     * Created lazily by shared(); init also calls shared, so the instance exists once setup has
     * run.
     */
    private static XMPPManager instance;

    /**
     * Loads users from vCards through whichever connection this manager holds at the moment of
     * each load.
     */
    public final XMPPUsersManager userManager = new XMPPUsersManager();
    /**
     * Read by openConnection at each call, so a change only reaches the next connection that is
     * opened.
     */
    public String resource = "android";

    /**
     * Replaced by each openConnection and set to null by logout; readers must handle null and a
     * connection that is not yet authenticated.
     */
    private AbstractXMPPConnection connection;
    private final HelpChatManager helpChatManager = new HelpChatManager();

    /** The listeners of the help chat, which arrives through pubsub. */
    public static class HelpChatManager {

        /**
         * A copy-on-write set: listeners can be added or removed while another thread iterates it,
         * and adding the same listener twice keeps one entry.
         */
        private final Set<HelpChatMessageListener> chatListeners = new CopyOnWriteArraySet<>();

        /**
         * Returns the live set, not a copy, so callers register and remove listeners on it
         * directly.
         */
        public Set<HelpChatMessageListener> getChatListeners() {
            return chatListeners;
        }
    }

    /** The match service's verdict on a match request (MatchIQ set) is told to the app as MatchResult. */
    private static final ConnectionCreationListener MATCH_RESULTS = connection -> connection.registerIQRequestHandler(
            new AbstractIqRequestHandler(MatchIQ.ELEMENT, MatchExIQ.NAMESPACE, IQ.Type.set, IQRequestHandler.Mode.async) {
                @Override
                public IQ handleIQRequest(IQ request) {
                    // The provider registered for MatchIQ in init does the parsing; a request
                    // without a verdict is still answered below but raises no event.
                    IqResult result = ((MatchIQ) request).getResult();
                    if (result != null) {
                        ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.MatchResult, result, null));
                    }
                    // The empty result is the reply Smack sends back for the request, and it goes
                    // out even when no verdict was parsed.
                    return IQ.createResultIQ(request);
                }
            });

    /**
     * The connection's state is told to the app (ConnectionStateHolder and its listeners): connected, authenticated,
     * closed, or dropped by an error; a {@code <conflict/>} stream error means the account signed in elsewhere.
     */
    private static final ConnectionListener CONNECTION_EVENTS = new AbstractConnectionListener() {
        // Each state change becomes one ChatEvent without payload on the shared event source.
        @Override
        public void connected(XMPPConnection connection) {
            ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.Connected));
        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.Authenticated));
        }

        @Override
        public void connectionClosed() {
            ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.connectionClosed));
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            // Only a stream error with condition conflict counts; any other failure, such as a
            // dropped socket, is reported as Disconnected.
            boolean conflict = e instanceof XMPPException.StreamErrorException
                    && ((XMPPException.StreamErrorException) e).getStreamError().getCondition()
                    == StreamError.Condition.conflict;
            if (conflict) {
                // The account is signed in elsewhere: reconnecting would take it back from there.
                XMPPReconnectionManager.share().setEnableReconnect(false);
            }
            // On a conflict, reconnection is already switched off when ConnectConflict is emitted.
            ApiClient2.events().source().onNext(
                    new ChatEvent(conflict ? ChatEventType.ConnectConflict : ChatEventType.Disconnected));
        }
    };

    /**
     * Synchronized so two threads calling it at the same time still get one instance.
     */
    public static synchronized XMPPManager shared() {
        if (instance == null) {
            instance = new XMPPManager();
        }
        return instance;
    }

    /** Registers the readers of the back end's IQs (see each IQ class) and makes the manager. */
    public static void init() {
        // ProviderManager is static, so these readers are shared by all connections in the
        // process.
        ProviderManager.addIQProvider(BaseRtcInfo.ELEMENT, BaseRtcInfo.NAMESPACE, new BaseRtcInfo.Provider());
        ProviderManager.addIQProvider(AnchorIQ.ELEMENT, AnchorIQ.NAMESPACE, new AnchorIQ.Provider());
        ProviderManager.addIQProvider(AnchorVideoIQ.ELEMENT, AnchorVideoIQ.NAMESPACE, new AnchorVideoIQ.Provider());
        ProviderManager.addIQProvider(FollowIQ.ELEMENT, FollowIQ.NAMESPACE, new FollowIQ.Provider());
        // The follow family shares FollowIQ's namespace and is told apart by element name;
        // UnFollowIQ's element is read with FollowIQ's own provider.
        ProviderManager.addIQProvider(UnFollowIQ.ELEMENT, FollowIQ.NAMESPACE, new FollowIQ.Provider());
        ProviderManager.addIQProvider(FollowCountIQ.ELEMENT, FollowIQ.NAMESPACE, new FollowCountIQ.Provider());
        ProviderManager.addIQProvider(FollowStatusIQ.ELEMENT, FollowIQ.NAMESPACE, new FollowStatusIQ.Provider());
        ProviderManager.addIQProvider(FollowQueryIQ.ELEMENT, FollowIQ.NAMESPACE, new FollowQueryIQ.Provider());
        ProviderManager.addIQProvider(GiftIQ.ELEMENT, GiftIQ.NAMESPACE, new GiftIQ.Provider());
        // MatchExIQ, MatchIQ and OnlineNumIQ share MatchExIQ's namespace; the MatchIQ provider is
        // what gives MATCH_RESULTS its parsed request.
        ProviderManager.addIQProvider(MatchExIQ.ELEMENT, MatchExIQ.NAMESPACE, new MatchExIQProvider());
        ProviderManager.addIQProvider(MatchIQ.ELEMENT, MatchExIQ.NAMESPACE, new MatchIQ.Provider());
        ProviderManager.addIQProvider(OnlineNumIQ.ELEMENT, MatchExIQ.NAMESPACE, new OnlineNumIQ.Provider());
        ProviderManager.addIQProvider(QueryReportMonitorIQ.ELEMENT, QueryReportMonitorIQ.NAMESPACE,
                new QueryReportMonitorIQ.Provider());
        ProviderManager.addIQProvider(UserIQ.ELEMENT, UserIQ.NAMESPACE, new UserIQProvider());
        ProviderManager.addIQProvider(WorkReportIQ.ELEMENT, WorkReportIQ.NAMESPACE, new WorkReportIQProvider());
        // The roster query and its customError reply are both read by a FriendsIQProvider under
        // vchat:roster.
        ProviderManager.addIQProvider("query", "vchat:roster", new FriendsIQProvider());
        ProviderManager.addIQProvider("customError", "vchat:roster", new FriendsIQProvider());
        // Extension providers parse child elements of stanzas rather than IQs: here the friend and
        // gift payloads carried in messages.
        ProviderManager.addExtensionProvider(FriendsMessageElement.ELEMENT, FriendsMessageElement.NAMESPACE,
                new FriendsMessage());
        ProviderManager.addExtensionProvider(GiftMessageExtensionElement.ELEMENT, GiftMessageExtensionElement.NAMESPACE,
                new GiftMessage());
        // Applies to connections created from now on; a connection made before init gets no match
        // handler.
        XMPPConnectionRegistry.addConnectionCreationListener(MATCH_RESULTS);
        shared();
    }

    public AbstractXMPPConnection getConnection() {
        return connection;
    }

    /**
     * False when no connection has been opened, after logout, and while a connection is up but not
     * yet logged in.
     */
    public boolean isConnectedAndAuthenticated() {
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }

    public HelpChatManager helpChatManager() {
        return helpChatManager;
    }

    /**
     * Gives null both while ServiceConfig has no bundle and when the key is absent, so every
     * service-name getter can return null.
     */
    private static String setting(String key) {
        Bundle bundle = ServiceConfig.instance.bundle;
        return bundle == null ? null : bundle.getString(key);
    }

    /** Opens a new connection for the user and signs in; on failure the connection stays unauthenticated. */
    public synchronized AbstractXMPPConnection openConnection(String userName, String password, String domain)
            throws Exception {
        // Only one connection is held; the earlier one is disconnected before the field is
        // overwritten.
        if (connection != null) {
            connection.disconnect();
        }
        // SecurityMode.ifpossible uses TLS when the server offers it and goes on without it
        // otherwise.
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(userName, password)
                .setXmppDomain(domain)
                .setResource(resource)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible);
        String host = setting("xmpp_host");
        // An unset or empty xmpp_host falls back to the domain: domain "chat.local" with no host
        // setting connects to host chat.local.
        builder.setHost(TextUtils.isEmpty(host) ? domain : host);
        String port = setting("xmpp_port");
        // An unset or empty port leaves Smack's default; a non-numeric value makes parseInt throw
        // before the new connection exists, after the old one was already closed.
        if (!TextUtils.isEmpty(port)) {
            builder.setPort(Integer.parseInt(port));
        }
        // The field is set before connect, so getConnection returns the new connection while login
        // runs and keeps returning it if login fails.
        connection = new XMPPTCPConnection(builder.build());
        // Listeners go on before connect so the connected and authenticated events of this very
        // attempt are heard.
        listen(connection);
        connection.connect();
        // Any exception from connect or login propagates to the caller.
        connection.login();
        return connection;
    }

    /** What the app hears on a connection: its state, chat messages, and the items the server publishes to the user. */
    static void listen(AbstractXMPPConnection connection) {
        connection.addConnectionListener(CONNECTION_EVENTS);
        // Incoming chat messages are stored in their threads and told to the app as MessageAdded, then the thread
        // as added (made by this message) or updated, and the unread count is recounted; dropped ones (own,
        // flagged, repeated) end as errors of the parse and are ignored.
        ChatManager.getInstanceFor(connection).addIncomingListener((from, message, chat) -> {
            // Looked up before parsing, since the parse may create the thread; known then decides
            // between threadUpdated and threadAdded.
            boolean known = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID,
                    from.toString()) != null;
            XMPPMessageParser.parse(message).subscribe(received -> {
                ApiClient2.events().source().onNext(ChatEvent.messageAdded(received.getThread(), received));
                ApiClient2.events().source().onNext(known ? ChatEvent.threadUpdated(received.getThread())
                        : ChatEvent.threadAdded(received.getThread()));
                // The unread count is reloaded after both events, once per delivered message.
                ThreadUnreadManager.getInstance().reload();
            }, error -> { });
        });
        // Items the server publishes to the user (help chat, anchor status, gift broadcasts) arrive as pubsub events.
        connection.addAsyncStanzaListener(stanza -> {
            // The filter below only lets through stanzas carrying this pubsub event extension, so
            // the lookup finds it.
            EventElement event = stanza.getExtension(EventElement.ELEMENT, PubSubNamespace.event.getXmlns());
            // Only item publications are forwarded; other pubsub events such as purges or
            // deletions are ignored.
            if (event.getEvent() instanceof ItemsExtension) {
                ItemsExtension items = (ItemsExtension) event.getEvent();
                // The items are rewrapped as an ItemPublishEvent for their node, the shape that
                // pubsub item listeners receive.
                AnchorPublishMessage.handlePublishedItems(
                        new ItemPublishEvent<>(items.getNode(), (List<PayloadItem>) items.getItems()));
            }
        }, new StanzaExtensionFilter(EventElement.ELEMENT, PubSubNamespace.event.getXmlns()));
    }

    /** The reconnection's last step: a fresh connection with the same account. */
    public void reconnectOpenNewConnection(String userName, String password, String domain) {
        // Errors are printed and swallowed; the outcome shows only through
        // isConnectedAndAuthenticated and the connection events.
        try {
            openConnection(userName, password, domain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        // A second call finds null and does nothing.
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * Each service name is null until ServiceConfig has its bundle, and null while that key is
     * unset.
     */
    public String getPushServiceName() {
        return setting("xmpp_push_service");
    }

    public String getFollowServiceName() {
        return setting("xmpp_follow_service");
    }

    public String getReportServiceName() {
        return setting("xmpp_report_service");
    }

    public String getUploadServiceName() {
        return setting("xmpp_upload_service");
    }

    /**
     * Read from xmpp_ejabberd_upload_service, a different key from the one getUploadServiceName
     * uses.
     */
    public String getHttpUploadService() {
        return setting("xmpp_ejabberd_upload_service");
    }

    public String getHelpServiceName() {
        return setting("xmpp_help_service");
    }

    public String getPayHelpServiceName() {
        return setting("xmpp_pay_help_service");
    }

    public String getAnchorListServiceName() {
        return setting("xmpp_anchorlist_service");
    }

    public String getAnchorVideoServiceName() {
        return setting("xmpp_anchorvideo_service");
    }

    public String getGiftServiceName() {
        return setting("xmpp_gift_service");
    }

    public String getUserListServiceName() {
        return setting("xmpp_user_list_service");
    }

    public String getMatchServiceName() {
        return setting("xmpp_match_service");
    }

    public String getRtcServiceName() {
        return setting("xmpp_rtc_service");
    }
}
