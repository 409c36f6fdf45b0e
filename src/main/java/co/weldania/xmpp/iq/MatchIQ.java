package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The match service's other requests: cancel the pending match ({@code <match cancel="true"/>}) or ask how many
 * users are online in a region (empty for all; answered by OnlineNumIQ). A match request the service refuses is
 * answered with a MatchIQ naming the errorType (paymentRequired, subscriptionExpired), the level (action) and the
 * product to buy.
 */
public class MatchIQ extends IQ {

    public static final String ELEMENT = "match";

    private boolean cancel;
    private String region;
    private String errorType;
    private String action;
    private String productId;

    public MatchIQ(boolean cancel) {
        super(ELEMENT, MatchExIQ.NAMESPACE);
        setType(Type.set);
        this.cancel = cancel;
    }

    public MatchIQ(String region) {
        super(ELEMENT, MatchExIQ.NAMESPACE);
        setType(Type.get);
        this.region = region;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getAction() {
        return action;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        if (cancel) {
            xml.attribute("cancel", "true");
        }
        if (region != null) {
            xml.attribute("online", region);
        }
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<MatchIQ> {

        @Override
        public MatchIQ parse(XmlPullParser parser, int initialDepth) {
            MatchIQ iq = new MatchIQ(Boolean.parseBoolean(parser.getAttributeValue(null, "cancel")));
            iq.errorType = parser.getAttributeValue(null, "errorType");
            iq.action = parser.getAttributeValue(null, "action");
            iq.productId = parser.getAttributeValue(null, "productId");
            return iq;
        }
    }
}
