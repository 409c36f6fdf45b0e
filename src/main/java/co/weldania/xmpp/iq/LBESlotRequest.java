/*
 * Slot request IQ whose child element carries filename, size and content-type as attributes and
 * has no child elements.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest;

import org.jxmpp.jid.DomainBareJid;

public class LBESlotRequest extends SlotRequest {

    public LBESlotRequest(DomainBareJid to, String filename, long size, String contentType) {
        super(to, filename, size, contentType);
    }

    /**
     * size goes through String.valueOf, so it is always written, while a null filename or content
     * type is left out.
     */
    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("filename", this.getFilename());
        xml.optAttribute("size", String.valueOf(this.getSize()));
        xml.optAttribute("content-type", this.getContentType());
        xml.rightAngleBracket();
        return xml;
    }
}
