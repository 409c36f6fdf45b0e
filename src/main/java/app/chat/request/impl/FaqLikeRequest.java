package app.chat.request.impl;

import app.chat.mqtt.JsonWrapper;
import app.chat.model.ChatMessage;
import app.chat.request.ChatRequest;
import app.chat.ui.ChatFragment;

import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;

/**
 * like or dislike request to mqtt server
 *
 */
public final class FaqLikeRequest extends ChatRequest {

	/**
	 * <p>
	 *     constructor with isLike and timeMillis
	 *     <li>isLike 1 means like and 2 means dislike</li>
	 * </p>
	 *
	 * @param isLike like or dislike
	 * @param timeMillis the message's create time
	 */
	public FaqLikeRequest(String isLike, String timeMillis) {
		params = new HashMap<String, Object>();
		params.put("isLike", isLike);
		// Throws NumberFormatException if timeMillis is not a decimal long, so the request is
		// never built.
		params.put("timeMillis", Long.parseLong(timeMillis));

		command = "alice.faq.like";
	}

	/**
	 * find the message by time that still waits for a comment,
	 * update its comment status and feedback and refresh the activity or fragment
	 *
	 * @param data JsonWrapper, result data
	 */
	@Override
	public void handleResponse(JsonWrapper data) {
		// The activity and the fragment are updated on their own, so either, both or neither may
		// be refreshed.
		ChatMainActivity atvInstance = PaymentIntentUtils.getChatActivity();
		if (atvInstance != null) {
			Long timeKey = data.getLong("timeMillis");
			String likeFlag = data.getString("isLike");
			String reasonInput = "";
			if (data.hasKey("feedback")) {
				reasonInput = data.getString("feedback");
			}

			// Throws NumberFormatException if isLike is not an integer, before either list is
			// touched.
			int likeFlagNum = Integer.parseInt(likeFlag);
			String timeStr = Long.toString(timeKey);
			for (int i = 0; i < atvInstance.botMessages.size(); i++) {
				ChatMessage message = atvInstance.botMessages.get(i);
				// Only messages still waiting for a comment (status 1) with a matching timestamp
				// change; all matches are updated, not just the first.
				if (timeStr.equals(message.timeStamp) && 1 == message.commentStatus) {
					if (1 == likeFlagNum) {
						// 1 means like, giving status 2; 2 means dislike, giving status 3; any
						// other value is also treated as a like.
						message.commentStatus = 2;
					} else if (2 == likeFlagNum) {
						message.commentStatus = 3;
					} else {
						message.commentStatus = 2;
					}
					// An empty feedback keeps any earlier feedback on the message.
					if (reasonInput != null && !reasonInput.equals("")) {
						message.feedbackFlag = 1;
						message.feedback = reasonInput;
					}
				}
			}
			atvInstance.refreshBotMessages();
		}
		// Same update as for the activity, applied to the fragment's own message list.
		ChatFragment fragInstance = PaymentIntentUtils.getChatFragment();
		if (fragInstance != null) {
			Long timeKey = data.getLong("timeMillis");
			String likeFlag = data.getString("isLike");
			String reasonInput = "";
			if (data.hasKey("feedback")) {
				reasonInput = data.getString("feedback");
			}

			int likeFlagNum = Integer.parseInt(likeFlag);
			String timeStr = Long.toString(timeKey);
			for (int i = 0; i < fragInstance.normalMessages.size(); i++) {
				ChatMessage message = fragInstance.normalMessages.get(i);
				if (timeStr.equals(message.timeStamp) && 1 == message.commentStatus) {
					if (1 == likeFlagNum) {
						message.commentStatus = 2;
					} else if (2 == likeFlagNum) {
						message.commentStatus = 3;
					} else {
						message.commentStatus = 2;
					}
					if (reasonInput != null && !reasonInput.equals("")) {
						message.feedbackFlag = 1;
						message.feedback = reasonInput;
					}
				}
			}
			fragInstance.refreshMessageList();
		}
	}
}
