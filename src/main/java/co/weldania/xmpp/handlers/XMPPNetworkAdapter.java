package co.weldania.xmpp.handlers;

import app.chat.impl.ContactManagerImpl;
import app.chat2.NetworkAdapter;

/**
 * The chat framework's handlers served over XMPP; XMPPModule installs it and adds the upload and push handlers.
 */
public class XMPPNetworkAdapter extends NetworkAdapter {

    public XMPPNetworkAdapter() {
        core = new XMPPCoreHandler();
        auth = new XMPPAuthenticationHandler();
        thread = new XMPPThreadHandler();
        contact = new ContactManagerImpl();
        blocking = new XMPPBlockingHandler();
        anchor = new XMPPAnchorHandler();
    }
}
