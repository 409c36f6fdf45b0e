package co.weldania.xmpp.defines;

/**
 * Names of the extension a chat message carries next to its body:
 * {@code <extras xmlns="vshow:message"><type>0</type>...</extras>}, the message type first, then its other keys.
 */
public class XMPPDefines {

    public static final String Extras = "extras";
    public static final String MessageNamespace = "vshow:message";
    public static final String Type = "type";
}
