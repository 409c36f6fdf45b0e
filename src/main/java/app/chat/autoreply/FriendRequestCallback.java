/*
 * Reports the outcome of an automatic friend request for one peer. onFail logs the error text as a
 * failure, and onSuccess casts the result to FriendRelationship and logs success with an empty
 * message.
 */
package app.chat.autoreply;

import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.ApiCallback;

import app.analytics.AnalyticsEvents;

public class FriendRequestCallback implements ApiCallback {
	public final String peerJid;

	public FriendRequestCallback(AutoReplyHandler autoReplyHandler, String peerJid) {
		this.peerJid = peerJid;
	}

	@Override
	public void onFail(String error) {
		AnalyticsEvents.logAutoFriendRequestResult(this.peerJid, false, error);
	}

	@Override
	public void onSuccess(Object obj) {
		FriendRelationship relationship = (FriendRelationship) obj;
		AnalyticsEvents.logAutoFriendRequestResult(this.peerJid, true, "");
	}
}
