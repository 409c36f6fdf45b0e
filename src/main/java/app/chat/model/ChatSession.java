package app.chat.model;

import java.util.List;

/**
 * The help chat's session: one process-wide instance (getInstance) holding the app's chat
 * config, the user, the device and the state of the conversation with the service; choices is
 * never filled by the constructor, so it stays null until assigned.
 */
public class ChatSession {

    /** The device as the help chat reports it. */
    public static class DeviceInfo {
        public String deviceId = "";
        public String advertiseId = "";
    }

    /** What the title bar shows. */
    public static class TitleInfo {
        public String title = "";

        public String getTitle() {
            return title;
        }
    }

    /** The bot's side of the chat: the user id used when the app gives none ("" lets the device id stand in). */
    public static class BotInfo {
        public String defaultUserId = "";
    }

    private static final ChatSession INSTANCE = new ChatSession(null, null, null, null, 0);

    public static ChatSession getInstance() {
        return INSTANCE;
    }

    public final AppConfig appConfig = new AppConfig();
    public final UserInfo userInfo = new UserInfo();
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final TitleInfo titleInfo = new TitleInfo();
    public final BotInfo botInfo = new BotInfo();
    /** Whether hardware details go with the login. */
    public boolean deviceInfoEnabled = true;
    /** False from init until the session task has set the session up. */
    public volatile boolean ready;
    public boolean agentMode;
    public boolean isLogFlag;
    public boolean storeReview;
    public boolean reviewEnabled;
    public boolean reviewRequested;
    public boolean evaluationPending;
    public boolean hasUnread;
    public int unreadCount;

    /**
     * a choice with its index and label
     */
    public static class Choice {
        public int index;

        public String label;

        public Choice(int index, String label) {
            this.index = index;
            this.label = label;
        }
    }

    public String sessionId;

    public String title;

    public String content;

    public int status;

    /** list of choices */
    public List<Choice> choices;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public TitleInfo getTitleInfo() {
        return titleInfo;
    }

    public BotInfo getBotInfo() {
        return botInfo;
    }

    /** Without the phone-state permission the login carries no hardware details. */
    public void setPhoneStatePermitted(boolean permitted) {
        deviceInfoEnabled = permitted;
    }

    /** 1 while a conversation with the service is going on. */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean hasActiveConversation() {
        return status == 1;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        this.hasUnread = unreadCount > 0;
    }

    // the choices argument is not stored
    public ChatSession(
        String sessionId,
        String title,
        String content,
        String choices,
        int status
    ) {
        // The String choices parameter is ignored, so callers must set the choices list
        // themselves.
        this.sessionId = sessionId;
        this.title = title;
        this.content = content;
        this.status = status;
    }

}
