/*
 * Builds an outgoing report. The setters fill the fields, then getIQChildElementBuilder writes jid
 * and id as attributes and text and content as child elements.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Reports a user (jid) to the report service: the reason's id and text, and the reported content.
 */
public class ReportIQ extends IQ {

    private String jid;
    private int id;
    private String text;
    private String content;

    public ReportIQ(String element, String namespace) {
        super(element, namespace);
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("jid", jid);
        // id is always written, so an id that was never set goes out as 0, while a null jid, text
        // or content is dropped.
        xml.attribute("id", id);
        // The start tag must be closed here before the optional text and content children can
        // follow.
        xml.rightAngleBracket();
        xml.optElement("text", text);
        xml.optElement("content", content);
        return xml;
    }
}
