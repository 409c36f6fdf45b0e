/*
 * Lists message kinds, each with a numeric index and a direction. Most received/sent pairs share a
 * tens value, the received one ending in 1 and the sent one in 2 (ReceivedGift 71, SentGift 72);
 * the invite pair breaks this with 110 and 111. Declaration order is not index order, since
 * SystemInfo 103 follows 502, so ordinal() and getIndex() are not interchangeable.
 */
package chat.message.model;

/**
 * 消息类型
 */
public enum MessageType {
    // 文本系列
    Nil(0, MessageDirection.DirectionNone),
    ReceivedText(11, MessageDirection.DirectionReceive),
    SentText(12, MessageDirection.DirectionSend),
    // 语音系列
    ReceivedVoice(21, MessageDirection.DirectionReceive),
    SentVoice(22, MessageDirection.DirectionSend),
    // 视频电话系列
    ReceivedVideoCall(31, MessageDirection.DirectionReceive),
    SentVideoCall(32, MessageDirection.DirectionSend),
    // 图片系列
    ReceivedPicture(41, MessageDirection.DirectionReceive),
    SentPicture(42, MessageDirection.DirectionSend),
    // 短视频系列
    ReceivedShortVideo(51, MessageDirection.DirectionReceive),
    SentShortVideo(52, MessageDirection.DirectionSend),
    // 表情系列
    ReceivedSticker(61, MessageDirection.DirectionReceive),
    SentSticker(62, MessageDirection.DirectionSend),
    // 礼物系列
    ReceivedGift(71, MessageDirection.DirectionReceive),
    SentGift(72, MessageDirection.DirectionSend),
    // 好友关系系列
    ReceivedFriendShip(101, MessageDirection.DirectionReceive),
    SentFriendShip(102, MessageDirection.DirectionSend),
    // 邀请视频系列
    ReceivedInviteVideoChat(110, MessageDirection.DirectionReceive),
    SentInviteVideoChat(111, MessageDirection.DirectionSend),
    ReceivedDemandGift(501, MessageDirection.DirectionReceive),
    SendDemandGift(502, MessageDirection.DirectionSend),
    // 系统消息
    SystemInfo(103, MessageDirection.DirectionNone),
    // 用于分割消息
    Divider(201, MessageDirection.DirectionNone),
    Load(301, MessageDirection.DirectionNone),
    ManagerMsg(401, MessageDirection.DirectionNone),
    FriendsAction(402, MessageDirection.DirectionNone),
    ;

    private int index = 0;
    private MessageDirection messageDirection = MessageDirection.DirectionNone;

    /**
     * Each constant calls this constructor, so the field initializers above are always replaced.
     */
    MessageType(int i, MessageDirection iDirection) {
        this.index = i;
        this.messageDirection = iDirection;
    }

    /**
     * These int codes repeat most enum indexes; Nil 0, the friendship pair 101 and 102, and
     * SystemInfo 103 have none. RECEIVER_VIDEO and SEND_VIDEO are the short-video codes 51 and 52,
     * not the video calls 31 and 32.
     */
    public static final int RECEIVER_TEXT = 11;
    public static final int RECEIVER_PICTURE = 41;
    public static final int RECEIVER_VIDEO = 51;
    public static final int RECEIVER_VOICE = 21;
    public static final int RECEIVER_VIDEO_CALL = 31;
    public static final int RECEIVER_GIFT = 71;
    public static final int RECEIVER_INVITE_VIDEO_CHAT = 110;
    public static final int RECEIVER_STICKER = 61;

    public static final int SEND_TEXT = 12;
    public static final int SEND_PICTURE = 42;
    public static final int SEND_VIDEO = 52;
    public static final int SEND_VOICE = 22;
    public static final int SEND_VIDEO_CALL = 32;
    public static final int SEND_GIFT = 72;
    public static final int SEND_INVITE_VIDEO_CHAT = 111;
    public static final int SEND_STICKER = 62;

    public static final int MESSAGE_DIVIDE = 201;
    public static final int MESSAGE_MANAGE = 401;
    public static final int MESSAGE_LOAD = 301;
    public static final int FRIENDS_ACTION = 402;
    public static final int RECEIVER_DEMAND_GIFT = 501;
    public static final int SEND_DEMAND_GIFT = 502;


    /**
     * Gives the numeric code, e.g. 72 for SentGift, the same value as SEND_GIFT.
     */
    public int getIndex() {
        return this.index;
    }
}
