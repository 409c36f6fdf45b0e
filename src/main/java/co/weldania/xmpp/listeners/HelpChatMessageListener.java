package co.weldania.xmpp.listeners;

import org.jivesoftware.smack.packet.Message;

/**
 * Receives the help-chat messages that arrive as pubsub items.
 */
public interface HelpChatMessageListener {

    void processMessage(Message message);
}
