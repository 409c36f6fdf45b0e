/*
 * Takes items from a pubsub publish event and routes each by the root element of its payload. The
 * payload is turned into XML text and parsed again: a "message" root becomes a Smack Message
 * handed to every help-chat listener, while "presence" and "trumpet" roots are walked element by
 * element into PresenceInfo or ContactInfo and pushed as ChatEvents onto the subject from
 * ApiClient2.events(). Errors are caught per item, so a bad payload is printed and the loop moves
 * on to the next item.
 */
package co.weldania.xmpp.pubSub;

import android.text.TextUtils;

import app.text.StringJoiner;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.listeners.HelpChatMessageListener;

import app.chat.ApiClient2;

import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;

import app.chat.model3.ContactInfo;
import app.chat.model3.PresenceInfo;
import app.chat.model3.PresenceState;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.pubsub.ItemPublishEvent;
import org.jivesoftware.smackx.pubsub.PayloadItem;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnchorPublishMessage {

    public static void handlePublishedItems(ItemPublishEvent<PayloadItem> items) {
        items.getItems().size();

        int count = items.getItems().size();
        // Null items and items without a payload are skipped.
        if (count >0) {
            for (int i = 0; i < count; i++) {
                PayloadItem item = items.getItems().get(i);
                if (item != null && item.getPayload()!= null) {

                    StringJoiner.startingWith(" item:").append(item.getPayload().toXML(null)).toString();

                    try {

                        // getParserFor leaves the parser on the payload's root start tag, so
                        // getName returns the root name, and a root matching none of the three
                        // names is ignored.
                        XmlPullParser parser = PacketParserUtils.getParserFor(String.valueOf(item.getPayload().toXML(null)));
                        String name = parser.getName();
                        if (TextUtils.equals(name, "message")) {
                           Message msg = PacketParserUtils.parseMessage(parser);
                           // The pubsub item id replaces the parsed stanza id, so listeners see
                           // the item's id.
                           msg.setStanzaId(item.getId());
                           if (XMPPManager.shared().helpChatManager() != null) {
                               for (HelpChatMessageListener val : XMPPManager.shared().helpChatManager().getChatListeners()) {
                                   val.processMessage(msg);
                               }
                           }

                        } else if (TextUtils.equals(name, "presence")) {
                            // The root's depth is passed in so the walk ends when the parser gets
                            // back to that depth at the closing presence tag.
                            parsePresence(parser,parser.getDepth());
                        } else if (TextUtils.equals(name, "trumpet")) {

                            parseTrumpet(parser);
                        }

                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    /**
     * Fills one PresenceInfo from three places: the presence "from" attribute, the status text
     * looked up as a PresenceState name, and the language text stored as statusText. Any exception
     * drops the event.
     */
    private static void parsePresence(XmlPullParser parser,int startDeep){

        try {

                PresenceInfo info = new PresenceInfo();

                // Trace for <presence from="a"><status>S</status><language>L</language></presence>
                // with the root at depth 1: children sit at depth 2, nextText stops on each end
                // tag, and the final next reaches the presence end tag at depth 1, which ends the
                // loop.
                while (true) {
                    // 2 is XmlPullParser.START_TAG
                    if (parser.getEventType() == 2) {

                        String name = parser.getName();
                        if (TextUtils.equals(name, "presence")) {

                            info.userId = parser.getAttributeValue(null, "from");
                        } else if (TextUtils.equals(name, "status")) {

                            info.presence = PresenceState.valueOf(parser.nextText());
                        } else if (TextUtils.equals(name, "language")) {

                            info.statusText = parser.nextText();
                        }
                    }
                    parser.next();
                    if (parser.getDepth() == startDeep) {
                        break;
                    }
                }


            // Only a non-empty userId sends AnchorStatusNotify, and presence and statusText may
            // still be unset.
            if (!TextUtils.isEmpty(info.userId)) {
                PublishSubject<ChatEvent> source = ApiClient2.events().source();

                ChatEvent event = new ChatEvent(ChatEventType.AnchorStatusNotify);
                event.presenceInfo = info;
                source.onNext(event);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private static void parseTrumpet(XmlPullParser parser) {

        try {
            // This is the depth of the trumpet root, and the loop ends when the parser returns to
            // it.
            int startDeep = parser.getDepth();
            ContactInfo contactInfo = null;
            while (true) {

                // 2 is XmlPullParser.START_TAG
                if (parser.getEventType() == 2) {
                    String name = parser.getName();
                    if (TextUtils.equals(name, "gift")) {
                        // Several gift elements share one ContactInfo, so the last one's
                        // attributes win and only one Trumpet event is sent. With no gift element,
                        // nothing is sent.
                        if (contactInfo==null) {
                            contactInfo = new ContactInfo();
                        }

                        String fromJid =  parser.getAttributeValue(null, "fromJid");
                        String toJid =  parser.getAttributeValue(null, "toJid");

                        // The fromName, toName and giftThumb attributes go into name, phone and
                        // email respectively.
                        contactInfo.name =  parser.getAttributeValue(null, "fromName");
                        contactInfo.phone =  parser.getAttributeValue(null, "toName");
                        contactInfo.email =  parser.getAttributeValue(null, "giftThumb");
                        String giftId = parser.getAttributeValue(null, "giftId");
                    }
                }

                parser.next();
                if (parser.getDepth() == startDeep) {
                    break;
                }
            }

            if (contactInfo !=null) {
                PublishSubject<ChatEvent> source = ApiClient2.events().source();

                ChatEvent event = new ChatEvent(ChatEventType.Trumpet);
                event.contactInfo = contactInfo;
                source.onNext(event);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
