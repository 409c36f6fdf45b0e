/*
 * IQ for the vshow:veegomatch query, in one of two shapes. When extra users have been added, it
 * lists them under iconUsers and the robot users under accountUsers. Otherwise it sends a request
 * with a self-info element describing this user and the match settings, plus a target-info element
 * with the wanted region and tags. MatchExIQProvider builds instances through the two-argument
 * constructor and fills the same two lists from a response.
 */
package co.weldania.xmpp.iq;

import app.chat.model3.Label;
import app.chat.model3.MediaInfo;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class MatchExIQ extends IQ {
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:veegomatch";

    public static final String ELEMENT_REQUEST = "request";
    public static final String ELEMENT_SELF = "self-info";
    public static final String ELEMENT_TARGET = "target-info";

    public static final String ATTRIBUTE_LIKED_COUNT = "likedCount";

    public static final String ELEMENT_EXTRA_USERS = "extraUsers";

    public static final String ELEMENT_ICON_USERS = "iconUsers";
    public static final String ELEMENT_USER = "user";
    public static final String ATTRIBUTE_SEX = "sex";
    public static final String ATTRIBUTE_REGION = "region";
    public static final String ATTRIBUTE_ICON_URL = "iconUrl";

    public static final String ELEMENT_ACCOUNT_USERS = "accountUsers";
    public static final String ATTRIBUTE_JID = "jid";

    public static final String ATT_MY_LANG = "lang";
    public static final String ATT_MATCH_TYPE = "matchType";

    public static final String ATTRIBUTE_SUCCESSFUL_CALL_COUNT = "successfulCallCount";
    public static final String ATTRIBUTE_ADDED_COUNT = "addedCount";
    public static final String ATTRIBUTE_AVERAGE_CALL_DURATION = "averageCallDuration";
    public static final String ATTRIBUTE_MAX_CALL_DURATION = "maximumCallDuration";
    public static final String ATTRIBUTE_GEMS = "gems";
    public static final String ATTRIBUTE_TAGS = "tags";
    public static final String ATTRIBUTE_PFLAG = "pFlag";
    public static final String ATTRIBUTE_USERGROUP = "userGroup";
    public static final String ATTRIBUTE_VERSIONCODE = "version";
    public static final String ATTRIBUTE_OS = "os";
    public static final String ATTRIBUTE_PKGNAME = "pkgName";
    public static final String ATTRIBUTE_PAID = "paid";
    private String self_Sex;
    private String self_Region;
    private String self_Tags;

    private int successfulCallCount;
    private long likedCount;
    private int addedCount;
    private int averageCallDuration;
    private int maximumCallDuration;
    private int gems;
    private String pFlag;
    private int userGroup;
    private int versionCode;
    private String packageName;
    private int paid;
    private String mMyLang;
    private String mMatchType;


    /**
     * Filled by addExtraUser; a non-empty list switches getIQChildElementBuilder from the request
     * shape to the user-list shape.
     */
    private List<MediaInfo> extraUsers = new ArrayList<>();
    /**
     * Each Label's value is written as a user jid under accountUsers.
     */
    private List<Label> robotUsers = new ArrayList<>();

    private String target_Region;
    private String target_Tags;



    /**
     * Used by the provider for parsed responses; it leaves every request field at its default and
     * does not set the IQ type.
     */
    public MatchExIQ(String childElementName, String childElementNamespace) {
        super(childElementName, childElementNamespace);
    }

    /**
     * Builds a match request sent as type set. Each tag list is joined with commas, so [music,
     * travel] becomes "music,travel" once the trailing comma is cut, and a null or empty list
     * gives "". Language and match type are not taken here; they appear only if setMyLang and
     * setMatchType are called before sending.
     */
    public MatchExIQ(String self_Sex, String self_Region, List<String> self_TagList,
                      String target_Region, List<String> target_TagList,
                     int successfulCallCount,
                     int averageCallDuration,
                     int maximumCallDuration,
                     long likedCount,
                     int addedCount,
                     int gems,
                     String pFlag,
                     int versionCode,
                     int userGroup,
                     String packageName,
                     int paid
    ) {
        super(ELEMENT, NAMESPACE);
        setType(Type.set);

        this.self_Sex = self_Sex;
        this.self_Region = self_Region;
        this.self_Tags = "";
        if ((self_TagList != null) && (self_TagList.size() > 0)) {
            for (String tag : self_TagList) {
                self_Tags += tag;
                self_Tags += ",";
            }
            // The list is non-empty here, so there is at least one trailing comma to drop.
            self_Tags = self_Tags.substring(0,self_Tags.length()-1);
        }
        // A self tag string of exactly one space, as from a list holding just " ", is cleared to
        // ""; target tags get no such check.
        if (self_Tags.equals(" ")) {
            self_Tags = "";
        }
        this.target_Region = target_Region;
        this.target_Tags = "";
        if ((target_TagList != null) && (target_TagList.size() > 0)) {
            for (String tag : target_TagList) {
                target_Tags += tag;
                target_Tags += ",";
            }
            target_Tags = target_Tags.substring(0,target_Tags.length()-1);
        }
        this.successfulCallCount = successfulCallCount;
        this.likedCount = likedCount;
        this.addedCount = addedCount;
        this.averageCallDuration = averageCallDuration;
        this.maximumCallDuration = maximumCallDuration;
        this.gems = gems;
        this.pFlag = pFlag;
        this.versionCode = versionCode;
        this.userGroup = userGroup;
        this.packageName = packageName;
        this.paid = paid;
    }
    public void setMatchType(String matchType) {
        mMatchType = matchType;
    }
    public void addRobotUser(Label labelUser) {
        robotUsers.add(labelUser);
    }
    public void addExtraUser(MediaInfo userInfo) {
        extraUsers.add(userInfo);
    }
    public void setMyLang(String lang) {
        mMyLang = lang;
    }
    public List<MediaInfo> getExtraUsers() {
        return extraUsers;
    }
    public List<Label> getRobotUsers() {
        return robotUsers;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Closes the query start tag before any child element is written.
        xml.rightAngleBracket();
        // Robot users are written only in this branch, so they are never sent unless at least one
        // extra user is present.
        if ((getExtraUsers() != null) && (getExtraUsers().size() > 0)) {
            xml.openElement(ELEMENT_ICON_USERS);
            for (MediaInfo user: extraUsers) {
                xml.halfOpenElement(ELEMENT_USER);
                // The sex, region and iconUrl attributes carry the MediaInfo url, title and type
                // fields, the same mapping MatchExIQProvider reads back; url "f", title "US" and
                // type "a.png" give a user element with sex="f" region="US" iconUrl="a.png".
                xml.optAttribute(ATTRIBUTE_SEX, user.url);
                xml.optAttribute(ATTRIBUTE_REGION, user.title);
                xml.optAttribute(ATTRIBUTE_ICON_URL, user.type);
                xml.rightAngleBracket();
                xml.closeElement(ELEMENT_USER);
            }
            xml.closeElement(ELEMENT_ICON_USERS);
            xml.openElement(ELEMENT_ACCOUNT_USERS);
            for (Label user: robotUsers) {
                xml.halfOpenElement(ELEMENT_USER);
                xml.optAttribute(ATTRIBUTE_JID, user.value);
                xml.rightAngleBracket();
                xml.closeElement(ELEMENT_USER);
            }
            xml.closeElement(ELEMENT_ACCOUNT_USERS);

        } else {

            xml.openElement(ELEMENT_REQUEST);
            xml.halfOpenElement(ELEMENT_SELF);
            // lang and matchType are left out when their setters were not called, since
            // optAttribute skips null.
            xml.optAttribute(ATT_MY_LANG, mMyLang);
            xml.optAttribute(ATT_MATCH_TYPE, mMatchType);
            xml.optAttribute(ATTRIBUTE_SEX, self_Sex);
            xml.optAttribute(ATTRIBUTE_REGION, self_Region);
            xml.optAttribute(ATTRIBUTE_TAGS, self_Tags);
            xml.optIntAttribute(ATTRIBUTE_SUCCESSFUL_CALL_COUNT, successfulCallCount);
            xml.optLongAttribute(ATTRIBUTE_LIKED_COUNT, likedCount);
            xml.optIntAttribute(ATTRIBUTE_ADDED_COUNT, addedCount);
            xml.optIntAttribute(ATTRIBUTE_AVERAGE_CALL_DURATION, averageCallDuration);
            xml.optIntAttribute(ATTRIBUTE_MAX_CALL_DURATION, maximumCallDuration);
            xml.optIntAttribute(ATTRIBUTE_GEMS, gems);
            xml.optAttribute(ATTRIBUTE_PFLAG, pFlag);
            xml.optIntAttribute(ATTRIBUTE_USERGROUP, userGroup);
            xml.optIntAttribute(ATTRIBUTE_VERSIONCODE, versionCode);
            xml.optAttribute(ATTRIBUTE_OS, "android");
            xml.optAttribute(ATTRIBUTE_PKGNAME, packageName);
            xml.optIntAttribute(ATTRIBUTE_PAID, paid);
            xml.rightAngleBracket();
            xml.closeElement(ELEMENT_SELF);
            xml.halfOpenElement(ELEMENT_TARGET);
            xml.optAttribute(ATTRIBUTE_REGION, target_Region);
            xml.optAttribute(ATTRIBUTE_TAGS, target_Tags);
            xml.rightAngleBracket();
            xml.closeElement(ELEMENT_TARGET);
            xml.closeElement(ELEMENT_REQUEST);
        }
        return xml;
    }
}
