/*
 * Turns an incoming IQ child element into a FriendsIQ by walking from its start tag to the
 * matching end tag at initialDepth. A customError element takes its roster type from the first
 * attribute of the last start tag seen, and a query element takes ask and jid from its item
 * children. Any other element gets an empty FriendsIQ under its own name and namespace.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class FriendsIQProvider extends IQProvider
{
	@Override
	public FriendsIQ parse(XmlPullParser parser, int initialDepth) throws Exception {
		String name = parser.getName();
		if (TextUtils.equals(name, "customError")) {
			FriendsIQ iq =
			new FriendsIQ(parser.getName(), "vchat:roster");
			do {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					// XmlPullParser throws IndexOutOfBoundsException here for a start tag with no
					// attributes.
					iq.setRosterType(parser.getAttributeValue(0));
				}
				parser.next();
			} while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);
			// Debug text only; it is not logged.
			new StringBuilder("iq:").append((Object) iq.toXML(null)).toString();
			return iq;
		} else if (TextUtils.equals(name, "query")) {
			FriendsIQ iq =
					new FriendsIQ(parser.getName(), "vchat:roster");
			do {
				if (parser.getEventType() == XmlPullParser.START_TAG && TextUtils.equals(parser.getName(),"item")) {
					iq.setAsk(parser.getAttributeValue(null, "ask"));
					iq.setJid(parser.getAttributeValue(null, "jid"));
				}
				parser.next();
			} while (parser.getEventType() != XmlPullParser.END_TAG || parser.getDepth() != initialDepth);
			// Debug text only; it is not logged.
			new StringBuilder(" iq:").append((Object) iq.toXML(null)).toString();
			return iq;
		}
		return new FriendsIQ(parser.getName(), parser.getNamespace());
	}
}
