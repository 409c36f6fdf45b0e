package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Follows a user (the node) at the follow service: {@code <follow xmlns="vshow:follow" node="..."/>}; the reply
 * names the node followed. UnFollowIQ is the same with the element "unfollow". jid, when set, names the
 * follower (the signed-in user otherwise).
 */
public class FollowIQ extends IQ {

    public static final String ELEMENT = "follow";
    public static final String NAMESPACE = "vshow:follow";

    private final String jid;
    private final String node;

    public FollowIQ(String jid, String node) {
        this(ELEMENT, jid, node);
    }

    FollowIQ(String element, String jid, String node) {
        super(element, NAMESPACE);
        this.jid = jid;
        this.node = node;
    }

    public String getNode() {
        return node;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("jid", jid);
        xml.optAttribute("node", node);
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<FollowIQ> {

        @Override
        public FollowIQ parse(XmlPullParser parser, int initialDepth) {
            String jid = parser.getAttributeValue(null, "jid");
            String node = parser.getAttributeValue(null, "node");
            return UnFollowIQ.ELEMENT.equals(parser.getName()) ? new UnFollowIQ(jid, node) : new FollowIQ(jid, node);
        }
    }
}
