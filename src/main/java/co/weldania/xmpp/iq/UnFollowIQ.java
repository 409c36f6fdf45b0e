package co.weldania.xmpp.iq;

/**
 * Stops following a user (the node): {@code <unfollow xmlns="vshow:follow" node="..."/>}; read by
 * FollowIQ.Provider.
 */
public class UnFollowIQ extends FollowIQ {

    public static final String ELEMENT = "unfollow";

    public UnFollowIQ(String jid, String node) {
        super(ELEMENT, jid, node);
    }
}
