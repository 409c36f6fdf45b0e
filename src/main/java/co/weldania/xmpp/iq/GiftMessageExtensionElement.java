/*
 * Holds the action, sender and gift id of a gift-service extension and writes them back as XML in
 * the shape shown above its constants. GiftMessage fills it while parsing and checks its sender
 * and gift id to decide whether to record a gift.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

public class GiftMessageExtensionElement implements ExtensionElement {
    // <gift-service action="...">
    //      <gift-info from="..." gift="..." />
    // </gift-service>
    public static final String ELEMENT = "gift-service";
    public static final String NAMESPACE = "vshow:gift-service";
    public static final String ATTRIBUTE_ACTION = "action";
    public static final String ELEMENT_GIFT_INFO = "gift-info";
    public static final String ATTRIBUTE_GIFT_FROM = "from";
    public static final String ATTRIBUTE_GIFT_ID = "gift";
    private GiftIQ.ActionType actionType;
    private String giftFrom; // 送礼人
    private String giftId;

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public GiftIQ.ActionType getActionType() {
        return actionType;
    }

    public String getGiftFrom() {
        return giftFrom;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setActionType(GiftIQ.ActionType actionType) {
        this.actionType = actionType;
    }

    public void setGiftFrom(String giftFrom) {
        this.giftFrom = giftFrom;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * optAttribute skips null values, but the action passes through String.valueOf first, so an
     * unset action is written as action="null". The gift-info child is always written as an empty
     * element, even when both its attributes are null, giving for example an action="null"
     * gift-service wrapping a bare gift-info.
     */
    @Override
    public XmlStringBuilder toXML(String enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.prelude(ELEMENT, NAMESPACE);
        xml.optAttribute(ATTRIBUTE_ACTION, String.valueOf(actionType));
        xml.rightAngleBracket();
        xml.halfOpenElement(ELEMENT_GIFT_INFO);
        xml.optAttribute(ATTRIBUTE_GIFT_FROM, giftFrom);
        xml.optAttribute(ATTRIBUTE_GIFT_ID, giftId);
        xml.closeEmptyElement();
        xml.closeElement(ELEMENT);
        return xml;
    }
}
