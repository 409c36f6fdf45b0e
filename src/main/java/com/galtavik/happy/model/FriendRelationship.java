package com.galtavik.happy.model;

/**
 * Friendship state between the current user and another user, including a failed add caused by a
 * coin deduction.
 */
public enum FriendRelationship {
	FRIEND,              // 已是互为好友
	SEND_FRIEND,         // 已发送好友请求
	NON_FRIEND,          // 互不为好友
	FRIEND_COINS_FAIL    // 加好友扣币失败

}
