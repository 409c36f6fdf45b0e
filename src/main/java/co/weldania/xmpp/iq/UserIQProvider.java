/*
 * Builds a UserIQ by walking the pull parser until the end tag at the starting depth, turning each
 * item element's text and its timestamp, gems and vip attributes into a Profile.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import app.chat.model3.OnlineState;
import app.chat.model3.Profile;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class UserIQProvider extends IQProvider {

    public UserIQProvider() {
    }

    @Override
    public Element parse(final XmlPullParser parser, int initialDepth) throws Exception {
        UserIQ iq = new UserIQ();
        do {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String elementName = parser.getName();
                if (TextUtils.equals("item", elementName)) {
                    String sec = parser.getAttributeValue(null, "timestamp");
                    String gems = parser.getAttributeValue(null, "gems");
                    String vip = parser.getAttributeValue(null, "vip");

                    // nextText reads the item's text as the JID and leaves the parser on the
                    // item's end tag; items whose text is empty add no Profile.
                    String jid = parser.nextText();
                    if (!TextUtils.isEmpty(jid)) {
                        try {
                            iq.addUserResultInfo(new Profile(jid, sec, gems, vip));
                        } catch (Exception e) {
                            // If building the Profile from the attribute values throws, the item
                            // is still recorded with just its JID and an unknown online state.
                            iq.addUserResultInfo(new Profile(jid, OnlineState.unknown));
                        }

                    }
                }
            }
            // The parser is advanced after the check, so the first event examined is the one the
            // parser sat on when parse was called.
            parser.next();
        } while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);

        return iq;
    }

}
