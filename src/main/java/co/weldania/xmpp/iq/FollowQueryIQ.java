/*
 * Requests one page of a follow list and reads that page back. The id names which list is wanted,
 * and an optional RSMSet, set before sending, becomes a child of query. The Provider reads hasMore
 * from the query start tag, then walks every element inside it. It turns item elements into
 * FollowEntry records and hands the set element to Smack's RSM provider.
 */
package co.weldania.xmpp.iq;

import app.chat.model3.FollowList;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smackx.rsm.packet.RSMSet;
import org.jivesoftware.smackx.rsm.provider.RSMSetProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * A page of the followers or followings (the id) of the signed-in user, paged with result set management
 * (XEP-0059): the reply lists {@code <item jid followed/>}, says whether more follow (hasMore) and gives the
 * total as the set's "last".
 */
public class FollowQueryIQ extends IQ {

    public static final String ELEMENT = "query";

    private final String id;
    /**
     * On a request this pages the query. On a reply it is whatever set the service returned, or
     * null if none came.
     */
    private RSMSet rsmSet;
    private boolean hasMore;
    private final List<FollowList.FollowEntry> jids = new ArrayList<>();

    public FollowQueryIQ(String id) {
        super(ELEMENT, FollowIQ.NAMESPACE);
        this.id = id;
    }

    public RSMSet getRsmSet() {
        return rsmSet;
    }

    public void setRsmSet(RSMSet rsmSet) {
        this.rsmSet = rsmSet;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<FollowList.FollowEntry> getJids() {
        return jids;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute("id", id);
        xml.rightAngleBracket();
        if (rsmSet != null) {
            // With a null enclosing namespace the set element is written with its own RSM
            // namespace instead of inheriting vshow:follow.
            xml.append(rsmSet.toXML(null));
        }
        return xml;
    }

    public static class Provider extends IQProvider<FollowQueryIQ> {

        @Override
        public FollowQueryIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
            FollowQueryIQ iq = new FollowQueryIQ(parser.getAttributeValue(null, "id"));
            // hasMore is false unless the attribute reads "true" in any letter case.
            iq.hasMore = Boolean.parseBoolean(parser.getAttributeValue(null, "hasMore"));
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if ("item".equals(parser.getName())) {
                        // followed likewise defaults to false when missing or not "true".
                        iq.jids.add(new FollowList.FollowEntry(parser.getAttributeValue(null, "jid"),
                                Boolean.parseBoolean(parser.getAttributeValue(null, "followed"))));
                    } else if (RSMSet.ELEMENT.equals(parser.getName())) {
                        // The RSM provider reads the whole set element, including its first, last
                        // and count values, before the loop moves on.
                        iq.rsmSet = new RSMSetProvider().parse(parser);
                    }
                }
                parser.next();
            } while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);
            return iq;
        }
    }
}
