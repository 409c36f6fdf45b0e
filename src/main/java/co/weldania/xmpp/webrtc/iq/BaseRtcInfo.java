/*
 * Holds one call-signalling message in either direction. A sender sets action and sid, adds
 * params, ICE servers and an optional numbered message, and getIQChildElementBuilder writes them
 * as attributes and child elements. Provider reads the same shape back into a new instance, adding
 * children in document order.
 */
package co.weldania.xmpp.webrtc.iq;

import co.weldania.xmpp.webrtc.xmpp.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * One call-signalling IQ: the action (SessionRequest, CallAccept, RtcMsg, ...), the call's sid, and as needed a
 * numbered RTC message, named parameters and ICE servers:
 * {@code <rtc xmlns="vshow:rtc" action="RtcMsg" sid="s1" no="0"><param name="k" value="v"/>
 * <ice url="turn:..." user="u" password="p"/><msg>...</msg></rtc>}.
 */
public class BaseRtcInfo extends IQ {

    public static final String ELEMENT = "rtc";
    public static final String NAMESPACE = "vshow:rtc";

    private String action;
    private String sid;
    private String mRtcMsg;
    /**
     * -1 means unnumbered; only a value of 0 or more is written as the no attribute.
     */
    private int mRtcMsgNo = -1;
    /**
     * LinkedHashMap writes params in put order. Putting a name again replaces its value but keeps
     * its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Call.IceServer> iceServers = new ArrayList<>();

    public BaseRtcInfo() {
        super(ELEMENT, NAMESPACE);
    }

    public BaseRtcInfo(String action, String sid) {
        this();
        this.action = action;
        this.sid = sid;
    }

    public String getAction() {
        return action;
    }

    public String getSid() {
        return sid;
    }

    public String getmRtcMsg() {
        return mRtcMsg;
    }

    public void setmRtcMsg(String rtcMsg) {
        this.mRtcMsg = rtcMsg;
    }

    public int getmRtcMsgNo() {
        return mRtcMsgNo;
    }

    public void setmRtcMsgNo(int rtcMsgNo) {
        this.mRtcMsgNo = rtcMsgNo;
    }

    /**
     * Returns the live map, so entries added through it skip the null check in putParam.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /** Null values are left out. */
    public void putParam(String name, String value) {
        // Dropping a pair with a null name or value means every written param element has both
        // attributes, and Provider can pass absent attributes straight in.
        if (name != null && value != null) {
            params.put(name, value);
        }
    }

    public String getParam(String name) {
        // Gives null for a name that was never put, including one dropped because its value was
        // null.
        return params.get(name);
    }

    /**
     * This is the live list; Provider appends parsed servers to it directly.
     */
    public List<Call.IceServer> getIceServers() {
        return iceServers;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("action", action);
        xml.optAttribute("sid", sid);
        // For example, number 0 gives no="0", while the default -1 leaves the attribute out.
        if (mRtcMsgNo >= 0) {
            xml.attribute("no", mRtcMsgNo);
        }
        // With nothing to nest, the element closes at once, as in an rtc element carrying only
        // action and sid.
        if (params.isEmpty() && iceServers.isEmpty() && mRtcMsg == null) {
            xml.setEmptyElement();
            return xml;
        }
        xml.rightAngleBracket();
        for (Map.Entry<String, String> param : params.entrySet()) {
            xml.halfOpenElement("param").attribute("name", param.getKey()).attribute("value", param.getValue())
                    .closeEmptyElement();
        }
        for (Call.IceServer server : iceServers) {
            // url is always written; user and password are left out when null.
            xml.halfOpenElement("ice").attribute("url", server.url).optAttribute("user", server.user)
                    .optAttribute("password", server.password).closeEmptyElement();
        }
        // The message comes last, after all param and ice children, and only when it is set.
        xml.optElement("msg", mRtcMsg);
        return xml;
    }

    /** Reads the {@code <rtc/>} child of an IQ (requests from the server and replies alike). */
    public static class Provider extends IQProvider<BaseRtcInfo> {

        @Override
        public BaseRtcInfo parse(XmlPullParser parser, int initialDepth) throws Exception {
            // action and sid are read from the rtc element itself before any child; missing ones
            // stay null.
            BaseRtcInfo info = new BaseRtcInfo(parser.getAttributeValue(null, "action"),
                    parser.getAttributeValue(null, "sid"));
            // A non-numeric no makes Integer.parseInt throw NumberFormatException, which leaves
            // parse.
            String no = parser.getAttributeValue(null, "no");
            if (no != null) {
                info.mRtcMsgNo = Integer.parseInt(no);
            }
            // Every event is read until the rtc element ends. Children other than param, ice and
            // msg are passed over, and tags are matched by name at any depth.
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("param".equals(name)) {
                        info.putParam(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
                    } else if ("ice".equals(name)) {
                        info.iceServers.add(new Call.IceServer(parser.getAttributeValue(null, "url"),
                                parser.getAttributeValue(null, "user"), parser.getAttributeValue(null, "password")));
                    } else if ("msg".equals(name)) {
                        // nextText consumes the message text up to its own end tag, so the loop
                        // goes on after msg.
                        info.mRtcMsg = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                    return info;
                }
            }
        }
    }
}
