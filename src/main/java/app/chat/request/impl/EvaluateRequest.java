package app.chat.request.impl;

import app.chat.mqtt.JsonWrapper;
import app.chat.model.ChatMessage;
import app.chat.request.ChatRequest;
import app.chat.model.ChatSession;
import app.chat.ui.ChatFragment;
import app.util.LogBuffer;

import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;

/**
 * chat-ended request, used to submit evaluation
 */
public final class EvaluateRequest extends ChatRequest {

	/**
	 * constructor with p1 representing the star index, and p2 the chosen id
	 *
	 * @param p1 int value to specify the star
	 * @param p2 id of the chosen tag
	 */
	public EvaluateRequest(int p1, int p2) {
		this.params = new HashMap<String, Object>();
		// chooseid is p2 and star_index is p1; the names are swapped relative to the argument
		// order.
		this.params.put("chooseid", p2);
		this.params.put("star_index", p1);

		this.command = "alice.chat.evaluate";
	}

	/**
	 * clear the logEntries LinkedList and reset ChatSession.isLogFlag;
	 * mark the messages waiting for a comment as evaluated and store the feedback
	 *
	 * @param data JsonWrapper, result data
	 */
	@Override
	public void handleResponse(JsonWrapper data) {
		// Resets log state first so the next private message sends the logs gathered from now on.
		LogBuffer.logEntries.clear();
		ChatSession session = ChatSession.getInstance();
		session.isLogFlag = false;

		ChatMainActivity atvInstance = PaymentIntentUtils.getChatActivity();
		if (atvInstance != null) {
			String fb = "";
			String rateStore = "";
			if (data.hasKey("fb")) {
				fb = data.getString("fb");
			}
			if (data.hasKey("rateStore")) {
				rateStore = data.getString("rateStore");
			}
			for (int i = 0; i < atvInstance.agentMessages.size(); i++) {
				ChatMessage message = atvInstance.agentMessages.get(i);
				// Every agent message waiting for a comment becomes evaluated (2), whatever its
				// time.
				if (1 == message.commentStatus) {
					message.commentStatus = 2;
					// rateStore is stored only together with a non-empty fb.
					if (fb != null && !fb.equals("")) {
						message.feedbackFlag = 1;
						message.feedback = fb;
						if (rateStore != null && !rateStore.equals("")) {
							message.rateStore = rateStore;
						}
					}
				}
			}
			atvInstance.refreshAgentMessages();
			// Returns to bot mode (1) only when a show was pending and the session is not in agent
			// mode.
			if (atvInstance.pendingShowFlag && !ChatSession.getInstance().agentMode) {
				atvInstance.switchChatMode(1);
				atvInstance.refreshBotMessages();
				atvInstance.setBotViewVisible(true);
			}
		}
		// Same handling for the fragment, which keeps its own agent message list.
		ChatFragment fragInstance = PaymentIntentUtils.getChatFragment();
		if (fragInstance != null) {
			String fb = "";
			String rateStore = "";
			if (data.hasKey("fb")) {
				fb = data.getString("fb");
			}
			if (data.hasKey("rateStore")) {
				rateStore = data.getString("rateStore");
			}
			for (int i = 0; i < fragInstance.conversationMessages.size(); i++) {
				ChatMessage message = fragInstance.conversationMessages.get(i);
				if (1 == message.commentStatus) {
					message.commentStatus = 2;
					if (fb != null && !fb.equals("")) {
						message.feedbackFlag = 1;
						message.feedback = fb;
						if (rateStore != null && !rateStore.equals("")) {
							message.rateStore = rateStore;
						}
					}
				}
			}
			fragInstance.refreshConversationList();
			// The fragment shows both lists in one view, so back in bot mode (1) it only refreshes
			// the bot messages.
			if (fragInstance.pendingShowFlag && !ChatSession.getInstance().agentMode) {
				fragInstance.setChatState(1);
				fragInstance.refreshMessageList();
			}
		}
	}
}
