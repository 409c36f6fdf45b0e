/*
 * Sends an empty count request in the follow namespace and reads the two totals from attributes of
 * the reply's count element.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Asks the follow service how many users the signed-in user follows and how many follow them:
 * {@code <count xmlns="vshow:follow" followings="3" followers="5"/>} in the reply.
 */
public class FollowCountIQ extends IQ {

    public static final String ELEMENT = "count";

    private int followings;
    private int followers;

    public FollowCountIQ() {
        super(ELEMENT, FollowIQ.NAMESPACE);
    }

    public int getFollowings() {
        return followings;
    }

    public int getFollowers() {
        return followers;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // The request carries no attributes or children, so the element is self-closing.
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<FollowCountIQ> {

        @Override
        public FollowCountIQ parse(XmlPullParser parser, int initialDepth) {
            FollowCountIQ iq = new FollowCountIQ();
            // Both counts come from the start tag's attributes; no child elements are read.
            iq.followings = number(parser.getAttributeValue(null, "followings"));
            iq.followers = number(parser.getAttributeValue(null, "followers"));
            return iq;
        }

        /**
         * Turns an attribute into a count, falling back to 0 when it is missing or not a valid
         * integer: "7" gives 7, "7a" gives 0.
         */
        private static int number(String value) {
            try {
                return value == null ? 0 : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
