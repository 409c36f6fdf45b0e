/*
 * Carries how many users are online, kept as a string, in the num attribute of an empty online
 * element. Provider builds one from a received element, and getIQChildElementBuilder writes the
 * same shape back out.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The match service's answer to MatchIQ's online question: {@code <online num="123"/>}.
 */
public class OnlineNumIQ extends IQ {

    public static final String ELEMENT = "online";

    private final String num;

    public OnlineNumIQ(String num) {
        super(ELEMENT, MatchExIQ.NAMESPACE);
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // optAttribute leaves num out when it is null, so an instance without a count serialises
        // as a bare empty element.
        xml.optAttribute("num", num);
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<OnlineNumIQ> {

        @Override
        public OnlineNumIQ parse(XmlPullParser parser, int initialDepth) {
            // The count is not parsed as a number, so a missing attribute gives null instead of an
            // error, and no child content is read.
            return new OnlineNumIQ(parser.getAttributeValue(null, "num"));
        }
    }
}
