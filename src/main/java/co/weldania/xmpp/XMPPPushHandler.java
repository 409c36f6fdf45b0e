/*
 * Fills the PushService slot with empty behaviour: pushToChannels does nothing, and both
 * subscription methods always report false.
 */
package co.weldania.xmpp;

import app.chat.service.PushService;

import java.util.Collection;

import org.json.JSONObject;

public class XMPPPushHandler implements PushService {
    public void pushToChannels(Collection<String> channels, JSONObject data) {

    }

    @Override
    public boolean subscribeToPushChannel(String channel) {
        return false;
    }

    @Override
    public boolean unsubscribeToPushChannel(String channel) {
        return false;
    }
}
