/*
 * Builds a gift purchase request as attributes of a self-closing query element in vshow:gift.
 * Every setter is optional, and a null value leaves its attribute out. The Provider rebuilds only
 * the action from a reply, so the other fields of a parsed GiftIQ are null.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The gift service: buying a gift for an anchor (GiftBuy) names the anchor, the gift, its price, where it was
 * sent from and the call's sid.
 */
public class GiftIQ extends IQ {

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:gift";

    public enum ActionType {
        GiftBuy
    }

    private final ActionType action;
    private String giftTo;
    private String giftId;
    /**
     * Kept as text and sent unchanged, so the price's format is decided by the caller.
     */
    private String giftPrice;
    private String giftSource;
    private String sid;

    public GiftIQ(ActionType action) {
        super(ELEMENT, NAMESPACE);
        this.action = action;
    }

    public void setGiftTo(String giftTo) {
        this.giftTo = giftTo;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftSource(String giftSource) {
        this.giftSource = giftSource;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // The action goes out by its constant name, so GiftBuy is sent as action="GiftBuy".
        xml.optAttribute("action", action == null ? null : action.name());
        xml.optAttribute("to", giftTo);
        xml.optAttribute("giftId", giftId);
        xml.optAttribute("price", giftPrice);
        xml.optAttribute("source", giftSource);
        xml.optAttribute("sid", sid);
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<GiftIQ> {

        @Override
        public GiftIQ parse(XmlPullParser parser, int initialDepth) {
            String action = parser.getAttributeValue(null, "action");
            // A missing action gives null. A value that is not an ActionType constant makes
            // valueOf throw IllegalArgumentException out of parse.
            return new GiftIQ(action == null ? null : ActionType.valueOf(action));
        }
    }
}
