/*
 * Plain holder of a chat user's values as public strings, each starting as an empty string so a
 * fresh instance holds no null; callers may set the fields directly or through the accessors,
 * which reach the same fields under differing names.
 */
package app.chat.model;

/**
 * The help chat's user: the app's ids and names for them, and what the chat sends about them.
 */
public class UserInfo {
    public String userId = "";
    public String name = "";
    public String playerName = "";
    public String nickName = "";
    public String serverId = "";
    /** Custom JSON the app attaches (key "hs-custom-metadata"). */
    public String metaData = "";
    public String deviceToken = "";
    public String fcmToken = "";
    public String parseRegisterId = "";
    public String chatId = "";
    public String chatTopic = "";
    /**
     * The flag is text rather than a boolean, and a new user starts at "0".
     */
    public String showConversationFlag = "0";

    /**
     * The id accessors read and write userId.
     */
    public String getId() {
        return userId;
    }

    public void setId(String id) {
        this.userId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Stores into parseRegisterId, as setJsonStr below stores into metaData.
     */
    public void setParseId(String parseRegisterId) {
        this.parseRegisterId = parseRegisterId;
    }

    public void setJsonStr(String metaData) {
        this.metaData = metaData;
    }

    public String getShowConversationFlag() {
        return showConversationFlag;
    }

    public void setShowConversationFlag(String showConversationFlag) {
        this.showConversationFlag = showConversationFlag;
    }
}
