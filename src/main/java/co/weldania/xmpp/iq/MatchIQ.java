package co.weldania.xmpp.iq;

import app.chat.model3.IqResult;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The match service's other requests: cancel the pending match ({@code <match cancel="true"/>}) or ask how many
 * users are online in a region (empty for all; answered by OnlineNumIQ). A match request the service refuses is
 * answered with a MatchIQ naming the errorType (paymentRequired, subscriptionExpired), the level (action) and the
 * product to buy. The service's verdict on a match request comes as a MatchIQ set naming resultType (success with
 * the partner: mid, jid, caller, callee, their full jids, rtcType, alive, recordInfo; or unMatched with reason, text,
 * action and waitTime).
 */
public class MatchIQ extends IQ {

    public static final String ELEMENT = "match";

    private boolean cancel;
    private String region;
    private String errorType;
    private String action;
    private String productId;
    private IqResult result;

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

    public IqResult getResult() {
        return result;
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
            String resultType = parser.getAttributeValue(null, "resultType");
            if (resultType != null) {
                IqResult result = iq.result = new IqResult();
                result.resultType = valueOf(IqResult.ResultType.class, resultType, IqResult.ResultType.unknownType);
                result.messageId = parser.getAttributeValue(null, "mid");
                result.jid = parser.getAttributeValue(null, "jid");
                result.caller = parser.getAttributeValue(null, "caller");
                result.callee = parser.getAttributeValue(null, "callee");
                result.callerFullJid = parser.getAttributeValue(null, "callerFullJid");
                result.calleeFullJid = parser.getAttributeValue(null, "calleeFullJid");
                result.category = valueOf(IqResult.UserKind.class, parser.getAttributeValue(null, "rtcType"),
                        IqResult.UserKind.normal);
                result.isAlive = Boolean.parseBoolean(parser.getAttributeValue(null, "alive"));
                result.recordInfo = parser.getAttributeValue(null, "recordInfo");
                result.action = iq.action;
                String waitTime = parser.getAttributeValue(null, "waitTime");
                result.waitSeconds = waitTime == null ? 0 : Integer.parseInt(waitTime);
                result.errorMessage = parser.getAttributeValue(null, "reason");
                result.text = parser.getAttributeValue(null, "text");
            }
            return iq;
        }

        private static <E extends Enum<E>> E valueOf(Class<E> type, String name, E otherwise) {
            try {
                return Enum.valueOf(type, name);
            } catch (Exception e) {
                return otherwise;
            }
        }
    }
}
