package app.chat2;

import app.chat.service.AnchorService;
import app.chat.service.AuthService;
import app.chat.service.BlockService;
import app.chat.service.ChatEventSource;
import app.chat.service.ContactService;
import app.chat.service.FileService;
import app.chat.service.MessageSource;
import app.chat.service.PushService;
import app.chat.service.ThreadService;
import app.chat.service.UserService;

/**
 * The handlers of the chat framework. A network module (XMPPModule) installs its subclass in
 * ServiceHolder and fills the handlers it serves; ApiClient2 hands them out.
 */
public class NetworkAdapter {
    public UserService core;
    public AuthService auth;
    public ThreadService thread;
    public ContactService contact;
    public BlockService blocking;
    public AnchorService anchor;
    public FileService upload;
    public PushService push;
    public MessageSource events = new ChatEventSource();
}
