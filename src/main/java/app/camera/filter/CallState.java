/*
 * Enumerates phases: matching, connecting, conversation, call, ring, and normal.
 */
package app.camera.filter;

public enum CallState {
    //正在匹配
    MATCHING,

    //正在连接
    CONNECTING,

    CONVERSATION,

    //通话中
    CALL,

    RING,

    NORMAL
}
