package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * A friend notification of the roster service, read by FriendsMessage:
 * {@code <notify xmlns="vchat:roster"><item jid="..." ask="..." response="accept|reject"/></notify>}; with a
 * response it answers the user's request, without one it is a request from jid.
 */
public class FriendsMessageElement implements ExtensionElement {

    public static final String ELEMENT = "notify";
    public static final String NAMESPACE = "vchat:roster";

    private String ask;
    private String jid;
    private String response;

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public XmlStringBuilder toXML(String enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        xml.rightAngleBracket();
        xml.halfOpenElement("item").optAttribute("jid", jid).optAttribute("ask", ask).optAttribute("response", response)
                .closeEmptyElement();
        xml.closeElement(this);
        return xml;
    }
}
