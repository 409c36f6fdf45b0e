/*
 * Builds a user-list query as an action attribute plus, for UserStatus, one item element per jid.
 * The two request constructors fill separate fields: jids and source, or ip. Profiles from a reply
 * are collected on the same object through addUserResultInfo and read back with
 * getUserResultInfos.
 */
package co.weldania.xmpp.iq;

import app.chat.model3.Profile;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * The user-list service: the status of some users (UserStatus, with where the question comes from) or the
 * paying users near an ip (PaidUsersFetch); UserIQProvider reads the users of the reply.
 */
public class UserIQ extends IQ {

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:userlist";

    public enum UserActionType {
        UserStatus, PaidUsersFetch
    }

    private UserActionType action;
    private List<String> jids;
    private String source;
    private String ip;
    /**
     * This list starts empty and is never replaced. getUserResultInfos returns it live, not a
     * copy, so it shows every profile added so far.
     */
    private final List<Profile> userResultInfos = new ArrayList<>();

    /**
     * With every request field left null, serialisation writes a query element with no attributes
     * and no items.
     */
    public UserIQ() {
        super(ELEMENT, NAMESPACE);
    }

    public UserIQ(UserActionType action, List<String> jids, String source) {
        this();
        this.action = action;
        this.jids = jids;
        this.source = source;
    }

    public UserIQ(UserActionType action, String ip) {
        this();
        this.action = action;
        this.ip = ip;
    }

    public void addUserResultInfo(Profile profile) {
        userResultInfos.add(profile);
    }

    public List<Profile> getUserResultInfos() {
        return userResultInfos;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // A null action omits the attribute; otherwise the enum's name is sent, for example
        // action="UserStatus".
        xml.optAttribute("action", action == null ? null : action.name());
        xml.optAttribute("from", source);
        xml.optAttribute("ip", ip);
        xml.rightAngleBracket();
        // jids stays null under the ip constructor. Each jid becomes <item>jid</item> in list
        // order, with duplicates written as they are.
        if (jids != null) {
            for (String jid : jids) {
                xml.element("item", jid);
            }
        }
        return xml;
    }
}
