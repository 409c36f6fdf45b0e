/*
 * Sends anchor-video requests and reads their replies. The action string and the optional anchor,
 * jid and checksum go out as attributes of query, followed by one video child per entry in
 * videoInfos. The Provider reads action and the bought video's address from the query start tag.
 * It then collects every video element into a fresh AnchorVideoIQ, so videoInfos on a reply holds
 * what the service returned.
 */
package co.weldania.xmpp.iq;

import co.weldania.core.types.AnchorVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The anchor-video service: upload an anchor's videos (VideoUrlUpload), read them (VideoUrlDownload) and buy
 * one (VideoOrder, whose reply names the video's address). Videos travel as
 * {@code <video thumb url checksum price free/>}.
 */
public class AnchorVideoIQ extends IQ {

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:anchorvideo";

    private final String action;
    private String anchor;
    private String jid;
    private String checkSum;
    /**
     * Set only by the Provider; on a request it stays null.
     */
    private String video;
    /**
     * May be replaced through setVideoInfos; with null, no video children are sent.
     */
    private List<AnchorVideoInfo> videoInfos = new ArrayList<>();

    public AnchorVideoIQ(String action) {
        super(ELEMENT, NAMESPACE);
        this.action = action;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setVideoInfos(List<AnchorVideoInfo> videoInfos) {
        this.videoInfos = videoInfos;
    }

    public List<AnchorVideoInfo> getVideoInfos() {
        return videoInfos;
    }

    public String getVideo() {
        return video;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("action", action);
        xml.optAttribute("anchor", anchor);
        xml.optAttribute("jid", jid);
        xml.optAttribute("checksum", checkSum);
        xml.rightAngleBracket();
        if (videoInfos != null) {
            for (AnchorVideoInfo info : videoInfos) {
                // thumb, url and checksum are omitted when null, while price and free are always
                // written. free goes out as "true" or "false", which the Provider reads back with
                // Boolean.parseBoolean.
                xml.halfOpenElement("video").optAttribute("thumb", info.thumbnailUrl).optAttribute("url", info.videoUrl)
                        .optAttribute("checksum", info.checkSum).attribute("price", info.price)
                        .attribute("free", String.valueOf(info.free)).closeEmptyElement();
            }
        }
        return xml;
    }

    public static class Provider extends IQProvider<AnchorVideoIQ> {

        @Override
        public AnchorVideoIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
            // action and video are read before the loop because only the query start tag, where
            // the parser sits on entry, carries them.
            AnchorVideoIQ iq = new AnchorVideoIQ(parser.getAttributeValue(null, "action"));
            iq.video = parser.getAttributeValue(null, "video");
            // Loops until the end tag of query at initialDepth, so video elements anywhere inside
            // it are collected.
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG && "video".equals(parser.getName())) {
                    // free is true only for the text "true" in any letter case; a missing or other
                    // value gives false.
                    AnchorVideoInfo info = new AnchorVideoInfo(parser.getAttributeValue(null, "thumb"),
                            parser.getAttributeValue(null, "url"), parser.getAttributeValue(null, "checksum"),
                            Boolean.parseBoolean(parser.getAttributeValue(null, "free")));
                    String price = parser.getAttributeValue(null, "price");
                    // A missing price counts as 0. A non-numeric one makes Integer.parseInt throw
                    // NumberFormatException, which propagates out of parse.
                    info.price = price == null ? 0 : Integer.parseInt(price);
                    iq.videoInfos.add(info);
                }
                parser.next();
            } while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);
            return iq;
        }
    }
}
