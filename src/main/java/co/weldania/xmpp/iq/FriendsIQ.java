package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * A roster reply of the friend service ("vchat:roster"): a friend request's state (ask) for a jid, or the type of
 * a custom error.
 */
public class FriendsIQ extends IQ {

    private String rosterType;
    private String ask;
    private String jid;

    public FriendsIQ(String element, String namespace) {
        super(element, namespace);
    }

    public void setRosterType(String rosterType) {
        this.rosterType = rosterType;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("type", rosterType);
        xml.rightAngleBracket();
        if (jid != null) {
            xml.halfOpenElement("item").attribute("jid", jid).optAttribute("ask", ask).closeEmptyElement();
        }
        return xml;
    }
}
