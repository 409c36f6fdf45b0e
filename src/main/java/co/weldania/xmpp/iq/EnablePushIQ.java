package co.weldania.xmpp.iq;

import java.util.HashMap;

import org.jivesoftware.smackx.push_notifications.element.EnablePushNotificationsIQ;
import org.jxmpp.jid.Jid;

/**
 * Turns push notifications on at the push service (XEP-0357), the device's settings as publish options.
 */
public class EnablePushIQ extends EnablePushNotificationsIQ {

    public EnablePushIQ(Jid jid, String node, HashMap<String, String> publishOptions) {
        super(jid, node, publishOptions);
    }
}
