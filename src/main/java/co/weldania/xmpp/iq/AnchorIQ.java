/*
 * Builds requests to the anchor-list service and reads its replies. A caller creates an AnchorIQ
 * with an action, status and sort order, then sets any optional fields it needs. Smack calls
 * getIQChildElementBuilder to write these as attributes of the query element, followed by item and
 * hide children. For each reply the Provider builds a fresh AnchorIQ, walks every element inside
 * query, and fills the result, featured and newest lists plus the hide settings. Parsed replies
 * carry a null action, status and sort order.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import app.chat.model3.KeyValue;
import app.chat.model3.PresenceInfo;
import app.chat.model3.PresenceState;
import app.chat.model3.SortOrder;

import co.weldania.core.types.AnchorStatus;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * The anchor-list service: a request names its action (the list, an anchor's status change, the status of
 * some anchors, the hide settings); a reply lists anchors as {@code <item jid status list/>} (list "featured"
 * or "newest" when the reply sorts them) and hide settings as {@code <hide key value/>}.
 */
public class AnchorIQ extends IQ {

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:anchorlist";

    public enum ActionType {
        ListFetch, StatusChange, GoddessStatusFetch, HideGet, HideSet, ExtraAnchorFetch
    }

    private final ActionType action;
    private final AnchorStatus status;
    private final SortOrder sortOrder;
    private String ip;
    private String anchorLanguage;
    private String sync;
    private List<String> jids;
    /**
     * Starts as an empty list so the Provider can append parsed hide entries. setHideTypes may
     * replace it, and with null no hide children are written.
     */
    private List<KeyValue> hideTypes = new ArrayList<>();
    /**
     * Every parsed item lands here. The featured and newest lists hold the same PresenceInfo
     * objects, not copies, so a change to one entry shows in both.
     */
    private final List<PresenceInfo> anchorResultInfoList = new ArrayList<>();
    private final List<PresenceInfo> featuredAnchorList = new ArrayList<>();
    private final List<PresenceInfo> newestAnchorList = new ArrayList<>();

    public AnchorIQ(ActionType action, AnchorStatus status, SortOrder sortOrder) {
        super(ELEMENT, NAMESPACE);
        this.action = action;
        this.status = status;
        this.sortOrder = sortOrder;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setAnchorLanguage(String anchorLanguage) {
        this.anchorLanguage = anchorLanguage;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public void setJids(List<String> jids) {
        this.jids = jids;
    }

    public void setHideTypes(List<KeyValue> hideTypes) {
        this.hideTypes = hideTypes;
    }

    public List<KeyValue> getHideTypes() {
        return hideTypes;
    }

    public List<PresenceInfo> getAnchorResultInfoList() {
        return anchorResultInfoList;
    }

    public List<PresenceInfo> getFeaturedAnchorList() {
        return featuredAnchorList;
    }

    public List<PresenceInfo> getNewestAnchorList() {
        return newestAnchorList;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Enum fields are sent by their constant name, so ActionType.HideGet becomes
        // action="HideGet". A null enum omits the attribute.
        xml.optAttribute("action", action == null ? null : action.name());
        xml.optAttribute("status", status == null ? null : status.name());
        xml.optAttribute("sort", sortOrder == null ? null : sortOrder.name());
        xml.optAttribute("ip", ip);
        // ip and sync are omitted only when null, but lang is also omitted when it is empty.
        xml.optAttribute("lang", TextUtils.isEmpty(anchorLanguage) ? null : anchorLanguage);
        xml.optAttribute("sync", sync);
        // Closes the opening tag, so all attributes must be written above this point and all
        // children below it.
        xml.rightAngleBracket();
        if (jids != null) {
            for (String jid : jids) {
                xml.halfOpenElement("item").attribute("jid", jid).closeEmptyElement();
            }
        }
        if (hideTypes != null) {
            for (KeyValue hide : hideTypes) {
                // key is always written; value is written only when non-null.
                xml.halfOpenElement("hide").attribute("key", hide.key).optAttribute("value", hide.value)
                        .closeEmptyElement();
            }
        }
        return xml;
    }

    public static class Provider extends IQProvider<AnchorIQ> {

        @Override
        public AnchorIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
            // A reply has no action, status or sort order to restore, so these stay null.
            AnchorIQ iq = new AnchorIQ(null, null, null);
            // Runs from the query start tag to its matching end tag at initialDepth, checking each
            // start tag inside. The depth check keeps the end tag of a nested item or hide from
            // ending the loop early.
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if ("item".equals(parser.getName())) {
                        PresenceInfo info = new PresenceInfo();
                        info.userId = parser.getAttributeValue(null, "jid");
                        String status = parser.getAttributeValue(null, "status");
                        try {
                            // A missing status and a name that is not a PresenceState constant
                            // both give offline, while statusText still keeps the raw attribute.
                            // So an unrecognised status string ends as presence offline with that
                            // string in statusText.
                            info.presence = status == null ? PresenceState.offline : PresenceState.valueOf(status);
                        } catch (IllegalArgumentException e) {
                            info.presence = PresenceState.offline;
                        }
                        info.statusText = status;
                        iq.anchorResultInfoList.add(info);
                        String list = parser.getAttributeValue(null, "list");
                        // Any other list value, or none, leaves the item only in the result list.
                        if ("featured".equals(list)) {
                            iq.featuredAnchorList.add(info);
                        } else if ("newest".equals(list)) {
                            iq.newestAnchorList.add(info);
                        }
                    } else if ("hide".equals(parser.getName())) {
                        iq.hideTypes.add(new KeyValue(parser.getAttributeValue(null, "key"),
                                parser.getAttributeValue(null, "value")));
                    }
                }
                parser.next();
            } while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);
            return iq;
        }
    }
}
