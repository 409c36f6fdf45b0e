package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Asks the report service how the video monitor is set: on or off (status), how often (interval), the image
 * quality and whether the first frame is sent, each as an attribute of the reply.
 */
public class QueryReportMonitorIQ extends IQ {

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:report:monitor";

    private String status;
    private String interval;
    private String quality;
    private String firstFrame;

    public QueryReportMonitorIQ(String element, String namespace) {
        super(element, namespace);
    }

    public String getStatus() {
        return status;
    }

    public String getInterval() {
        return interval;
    }

    public String getQuality() {
        return quality;
    }

    public String getFirstFrame() {
        return firstFrame;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.setEmptyElement();
        return xml;
    }

    public static class Provider extends IQProvider<QueryReportMonitorIQ> {

        @Override
        public QueryReportMonitorIQ parse(XmlPullParser parser, int initialDepth) {
            QueryReportMonitorIQ iq = new QueryReportMonitorIQ(ELEMENT, NAMESPACE);
            iq.status = parser.getAttributeValue(null, "status");
            iq.interval = parser.getAttributeValue(null, "interval");
            iq.quality = parser.getAttributeValue(null, "quality");
            iq.firstFrame = parser.getAttributeValue(null, "firstFrame");
            return iq;
        }
    }
}
