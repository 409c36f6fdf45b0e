/*
 * Parses a veegomatch response into a MatchExIQ by visiting every start tag until the end tag at
 * initialDepth. A mode flag, switched by iconUsers and accountUsers start tags, decides whether
 * each user element becomes a MediaInfo extra user or a Label robot user.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import app.chat.model3.Label;
import app.chat.model3.MediaInfo;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class MatchExIQProvider extends IQProvider<MatchExIQ> {
    /**
     * Tells which list the next user element is added to.
     */
    public enum UserType {
        iconUser,
        accountUser
    }

    @Override
    public MatchExIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
        // Debug text only; it is not logged.
        String debugText = "MatchExIQProvider:" + parser;
        parser.getName();
        MatchExIQ matchIQ =
                new MatchExIQ(MatchExIQ.ELEMENT_EXTRA_USERS, MatchExIQ.NAMESPACE);
        // Starts in icon mode, so user elements before any section tag are read as icon users.
        UserType type = UserType.iconUser;
        do {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String eleName = parser.getName();
                if (TextUtils.equals(eleName, MatchExIQ.ELEMENT_ICON_USERS)) {
                    type = UserType.iconUser;
                } else if (TextUtils.equals(eleName, MatchExIQ.ELEMENT_USER)) {
                    if (type == UserType.iconUser) {
                        MediaInfo extraUser = new MediaInfo();
                        // Mirrors how MatchExIQ writes users: sex goes to url, region to title and
                        // iconUrl to type; a missing attribute leaves its field null.
                        extraUser.url = (parser.getAttributeValue(null, MatchExIQ.ATTRIBUTE_SEX));
                        extraUser.title = (parser.getAttributeValue(null, MatchExIQ.ATTRIBUTE_REGION));
                        extraUser.type = (parser.getAttributeValue(null, MatchExIQ.ATTRIBUTE_ICON_URL));
                        matchIQ.addExtraUser(extraUser);
                    } else {
                        Label robotUser = new Label();
                        // Only the jid attribute is kept for an account user.
                        robotUser.value = (parser.getAttributeValue(null, MatchExIQ.ATTRIBUTE_JID));
                        matchIQ.addRobotUser(robotUser);
                    }
                } else if (TextUtils.equals(eleName, MatchExIQ.ELEMENT_ACCOUNT_USERS)) {
                    type = UserType.accountUser;
                }
            }
            parser.next();
        } while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);
        // Debug text only; it is not logged.
        new StringBuilder("iq:").append((Object) matchIQ.toXML(null)).toString();
        return matchIQ;
    }
}
