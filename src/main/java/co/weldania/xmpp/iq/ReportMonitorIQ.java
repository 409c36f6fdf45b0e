package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * Reports what the video monitor saw in a call with a peer: the text, the client's ip and a JSON extra
 * (video type, match, sid, app version, checksum).
 */
public class ReportMonitorIQ extends IQ {

    private String peer;
    private String ip;
    private String text;
    private String extra;

    public ReportMonitorIQ(String element, String namespace) {
        super(element, namespace);
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("peer", peer);
        xml.optAttribute("ip", ip);
        xml.rightAngleBracket();
        xml.optElement("text", text);
        xml.optElement("extra", extra);
        return xml;
    }
}
