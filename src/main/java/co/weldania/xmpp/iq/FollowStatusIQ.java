/*
 * Sends a status request naming one node and reads back whether it is followed. Both directions
 * use attributes of a self-closing status element.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Asks the follow service whether the signed-in user follows a user (the node):
 * {@code <status xmlns="vshow:follow" node="..." following="true"/>} in the reply.
 */
public class FollowStatusIQ extends IQ {

    public static final String ELEMENT = "status";

    private final String node;
    private boolean following;

    public FollowStatusIQ(String node) {
        super(ELEMENT, FollowIQ.NAMESPACE);
        this.node = node;
    }

    /**
     * Autoboxes the primitive field, so this never returns null; a reply without the following
     * attribute reads false.
     */
    public Boolean isFollowing() {
        return following;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("node", node);
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<FollowStatusIQ> {

        @Override
        public FollowStatusIQ parse(XmlPullParser parser, int initialDepth) {
            // The reply's node attribute becomes the node of the returned object. If it is
            // missing, the node stays null and is omitted if this object is serialized.
            FollowStatusIQ iq = new FollowStatusIQ(parser.getAttributeValue(null, "node"));
            iq.following = Boolean.parseBoolean(parser.getAttributeValue(null, "following"));
            return iq;
        }
    }
}
