package co.weldania.xmpp;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Nonza;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

/**
 * A signed-in connection of u1@example.org that keeps what the app sends and takes stanzas as if the server had
 * sent them; install() makes it XMPPManager's connection.
 */
public class FakeXMPPConnection extends AbstractXMPPConnection {

    public final BlockingQueue<Stanza> sent = new LinkedBlockingQueue<>();

    public FakeXMPPConnection() throws Exception {
        super(XMPPTCPConnectionConfiguration.builder().setXmppDomain("example.org")
                .setUsernameAndPassword("u1", "p").build());
        // These are protected fields of AbstractXMPPConnection, set directly so that code asking
        // whether the connection is connected and authenticated gets true.
        user = JidCreate.entityFullFrom("u1@example.org/android");
        connected = true;
        authenticated = true;
    }

    public FakeXMPPConnection install() throws Exception {
        Field field = XMPPManager.class.getDeclaredField("connection");
        field.setAccessible(true);
        // The shared manager's field is overwritten, and the method returns this so the call can
        // be chained, as in new FakeXMPPConnection().install().
        field.set(XMPPManager.shared(), this);
        return this;
    }

    /** The next sent stanza of the class (others are skipped). */
    public <T extends Stanza> T next(Class<T> type) throws InterruptedException {
        while (true) {
            // Each wait lasts up to 5 seconds. A timeout fails the assertion, and the message
            // names the type that was expected. Stanzas of other types are taken off the queue and
            // lost.
            Stanza stanza = sent.poll(5, TimeUnit.SECONDS);
            assertNotNull("nothing sent of " + type.getSimpleName(), stanza);
            if (type.isInstance(stanza)) {
                return type.cast(stanza);
            }
        }
    }

    public void receive(String xml) throws Exception {
        // processStanza hands the parsed stanza to the connection's listeners and collectors, in
        // the same way as stanzas read from a socket.
        processStanza(PacketParserUtils.parseStanza(xml));
    }

    @Override
    public boolean isSecureConnection() {
        return false;
    }

    @Override
    protected void sendStanzaInternal(Stanza packet) {
        // The queue is an unbounded LinkedBlockingQueue, so add never blocks the sending code.
        sent.add(packet);
    }

    @Override
    public void sendNonza(Nonza element) {
    }

    @Override
    public boolean isUsingCompression() {
        return false;
    }

    @Override
    protected void connectInternal() {
    }

    @Override
    protected void loginInternal(String username, String password, Resourcepart resource) {
    }

    @Override
    protected void shutdown() {
    }

    @Override
    public void instantShutdown() {
    }
}
