/*
 * Builds an outgoing Smack message that carries one custom extension element, named by
 * XMPPDefines.Extras in XMPPDefines.MessageNamespace, whose child elements hold the message type
 * and any extra key/value pairs, plus an optional Nick extension. The content setters return the
 * builder for chaining and add to the shared message and extension builder. build() attaches the
 * extension, so every setter and setNickName must be called before it; each further call to build
 * adds another copy.
 */
package co.weldania.xmpp;

import co.weldania.xmpp.defines.XMPPDefines;

import java.util.HashMap;
import java.util.Iterator;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smackx.nick.packet.Nick;

public class XMPPMessageBuilder {

    public Message message;
    public StandardExtensionElement.Builder extensionBuilder;
    public String nickName;

    public XMPPMessageBuilder () {
        message = new Message();
        extensionBuilder = StandardExtensionElement.builder(XMPPDefines.Extras, XMPPDefines.MessageNamespace);
    }

    public Message build() {
        message.addExtension(extensionBuilder.build());
        if(nickName != null) {
            message.addExtension(new Nick(nickName));
        }
        return message;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public XMPPMessageBuilder setBody(String value) {
        message.setBody(value);
        return this;
    }
    public XMPPMessageBuilder setEntityID(String value) {
        message.setStanzaId(value);
        return this;
    }

    public XMPPMessageBuilder setType (Integer value) {
        // The type is written as its decimal text, which the parser reads back with
        // Integer.parseInt; a null value throws here.
        extensionBuilder.addElement(XMPPDefines.Type, value.toString());
        return this;
    }

    public XMPPMessageBuilder setValues (HashMap<String, Object> values) {

        Iterator keys = values.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();

            // Each entry becomes one child element holding the value's toString(), so a null value
            // throws; HashMap order decides the order of the children.
            extensionBuilder.addElement(key, values.get(key).toString());
        }
        return this;
    }

}
