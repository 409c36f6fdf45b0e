/*
 * Lists the kinds of chat message, each pairing a numeric code with a MessageDirection. Received
 * and sent kinds come in pairs whose codes differ by one: 11/12, 21/22 and so on up to 71/72, then
 * 101/102, 110/111 and 501/502. Kinds with no direction, such as SystemInfo, Divider and Load, use
 * DirectionNone. The int constants below repeat most of these codes as compile-time values. Some
 * kinds have no such constant: Nil, SystemInfo and the friendship pair.
 */
package com.galtavik.happy.module.chat.content.adapter.model;

import chat.message.model.MessageDirection;

/**
 * Message Id
 */

public enum MessageType{

    /**
     * Code 0 with no direction; no int constant below carries 0.
     */
    Nil(0,MessageDirection.DirectionNone),

    ReceivedText(11,MessageDirection.DirectionReceive),
    SentText(12,MessageDirection.DirectionSend),

    ReceivedVoice(21,MessageDirection.DirectionReceive),
    SentVoice(22,MessageDirection.DirectionSend),

    ReceivedVideoCall(31,MessageDirection.DirectionReceive),
    SentVideoCall(32,MessageDirection.DirectionSend),


    ReceivedPicture(41,MessageDirection.DirectionReceive),
    SentPicture(42,MessageDirection.DirectionSend),

    ReceivedShortVideo(51,MessageDirection.DirectionReceive),
    SentShortVideo(52,MessageDirection.DirectionSend),

    ReceivedSticker(61,MessageDirection.DirectionReceive),
    SentSticker(62,MessageDirection.DirectionSend),

    ReceivedGift(71,MessageDirection.DirectionReceive),
    SentGift(72,MessageDirection.DirectionSend),

    ReceivedFriendShip(101,MessageDirection.DirectionReceive),
    SentFriendShip(102,MessageDirection.DirectionSend),

    ReceivedInviteVideoChat(110,MessageDirection.DirectionReceive),
    SentInviteVideoChat(111,MessageDirection.DirectionSend),

    ReceivedDemandGift(501, MessageDirection.DirectionReceive),
    SendDemandGift(502, MessageDirection.DirectionSend),


    /**
     * 103 falls between the friendship codes 101/102 and the invite codes 110/111, but it has no
     * direction.
     */
    SystemInfo(103,MessageDirection.DirectionNone),
    Divider(201,MessageDirection.DirectionNone),
    Load(301, MessageDirection.DirectionNone),

    ManagerMsg(401, MessageDirection.DirectionNone),
    FriendsAction(402, MessageDirection.DirectionNone),


    ;

    /**
     * Enum constructors are implicitly private. Each constant passes in its own code and direction
     * here.
     */
    private MessageType(int index , MessageDirection messageDirection){
        this.index = index;
        this.messageDirection = messageDirection;
    }


    /**
     * Field initializers run before the constructor body, so this 0 is always replaced by the
     * constant's code. The field is public and not final, so code outside the enum can read or
     * assign it.
     */
    public int index = 0;
    /**
     * Like index, this default is overwritten by the value passed to the constructor.
     */
    private MessageDirection messageDirection = MessageDirection.DirectionNone;

    // =================================================
    //  协议消息类型
    // =================================================
    /** 消息加载 */
    public static final int MESSAGE_LOAD = 301;

    /** 消息_文本消息 */
    public static final int RECEIVER_TEXT = 11;
    public static final int SEND_TEXT = 12;

    /** 消息_语音消息 */
    public static final int RECEIVER_VOICE = 21;
    public static final int SEND_VOICE = 22;

    /** 消息_语音视频 */
    public static final int RECEIVER_VIDEO_CALL = 31;
    public static final int SEND_VIDEO_CALL = 32;

    /** 消息_图片消息 */
    public static final int RECEIVER_PICTURE = 41;
    public static final int SEND_PICTURE = 42;

    /** 消息_小视频消息 */
    public static final int RECEIVER_VIDEO = 51;
    public static final int SEND_VIDEO = 52;

    /** 消息_贴图消息 */
    public static final int RECEIVER_STICKER = 61;
    public static final int SEND_STICKER = 62;

    /** 消息_礼物消息 */
    public static final int RECEIVER_GIFT = 71;
    public static final int SEND_GIFT = 72;

    /**消息_求助消息*/
    public static final int RECEIVER_DEMAND_GIFT = 501;
    public static final int SEND_DEMAND_GIFT = 502;


    /**
     * These are the codes of ReceivedInviteVideoChat and SentInviteVideoChat.
     */
    public static final int RECEIVER_INVITE_VIDEO_CHAT = 110;
    public static final int SEND_INVITE_VIDEO_CHAT = 111;

    /** 消息_分割条 */
    public static final int MESSAGE_DIVIDE = 201;

    /** 消息_管理员消息 */
    public static final int MESSAGE_MANAGE = 401;

    /** 消息_关注变化提示 */
    public static final int FRIENDS_ACTION = 402;

}
