/*
 * Names each kind of chat event that ChatEvent.type can hold. The filters compare these constants
 * by identity, and none of the shown code depends on their order.
 */
package app.chat.event;

public enum ChatEventType {
    PrivateThreadAdded,
    PrivateThreadRemoved,
    PublicThreadAdded,
    PublicThreadRemoved,
    FollowerAdded,
    FollowerRemoved,
    FollowingAdded,
    FollowingRemoved,
    ThreadDetailsUpdated,
    MessageAdded,
    ThreadUsersChanged,
    UserMetaUpdated,
    ContactAdded,
    ContactDeleted,
    ContactAccept,
    ContactReject,
    ContactUpdate,
    TypingStateChanged,
    MatchResult,
    FriendsRequest,
    Logout,
    Connected,
    Authenticated,
    Disconnected,
    connectionClosed,
    Reconnecting,
    ConnectConflict,
    FirstLogin,
    ReconnectNotAuthorized,
    AnchorStatusNotify,
    RankingNotify,
    ReCharge,
    ObtainMainInfo,
    Trumpet,
    PopManagerMessageDialog
}
