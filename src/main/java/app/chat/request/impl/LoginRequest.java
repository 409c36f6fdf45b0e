/*
 * Sends the "login" command with the caller's parameter map. It handles the reply by its re_type,
 * using one ChatMessageHandler that is created on first use. For re_type 2 it resets the activity
 * and fragment views, passes the reply to the handler, then shows the agent tab and evaluation.
 * For re_type 1 it passes the reply to the handler and replays the history in "msgs" as user and
 * bot bubbles, unless the welcome was already sent. It then opens the conversation when the
 * session reports unread messages.
 */
package app.chat.request.impl;

import app.chat.model.UserInfo;
import app.chat.mqtt.ChatMqttClient;
import app.chat.mqtt.JsonWrapper;
import app.chat.request.ChatRequest;
import app.chat.model.ChatSession;
import app.chat.ui.ChatFragment;
import app.chat.ui.ChatUpdateTask;
import app.chat.ui.ShowMessageTask;
import app.chat.model.AppContext;

import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * login request, used to fetch conversations
 */
public class LoginRequest extends ChatRequest {

	/**
	 * default constructor
	 */
	public LoginRequest(Map<String, Object> map) {
		// Stores the caller's map itself, not a copy.
		this.params = map;
		this.command = "login";
	}

	/**
	 * get activity instance and fragment instance;
	 * re_type 2 resets the views and lets ChatMessageHandler handle the response,
	 * re_type 1 lets ChatMessageHandler handle the response, shows the returned messages
	 * and opens the conversation when there are unread messages
	 */
	@Override
	public void handleResponse(JsonWrapper jsonData) {
		// Any re_type other than 1 or 2 leaves the views and the handler untouched.
		int re_type = jsonData.getInteger("re_type");
		final ChatMainActivity atvInstance = PaymentIntentUtils.getChatActivity();
		final ChatFragment fragInstance = PaymentIntentUtils.getChatFragment();

		if (re_type == 2) {
			// The activity's conversations are cleared and its state reset before the handler
			// processes the reply.
			if (atvInstance != null)
				atvInstance.clearAllConversations();
			if (atvInstance != null) {
				atvInstance.setChatState();
			}

			if (fragInstance != null) {
				fragInstance.hideProgress();
			}
			if (fragInstance != null) {
				fragInstance.hideWebView();
			}
			// Both branches share this lazily created handler, so state it keeps carries over
			// between login replies.
			if (ChatMessageHandler.instance == null) {
				ChatMessageHandler.instance = new ChatMessageHandler();
			}
			ChatMessageHandler.instance.handleChatResponse(jsonData, false);
			if (atvInstance != null) {
				atvInstance.showAgentTab();
			}
			if (fragInstance != null) {
				fragInstance.showEvaluation();
			}
		} else if (re_type == 1) {
			if (ChatMessageHandler.instance == null) {
				ChatMessageHandler.instance = new ChatMessageHandler();
			}

			// The returned time is kept only here. It is saved as the last message time only when
			// unread messages open the conversation.
			long lastMsgTime = ChatMessageHandler.instance.handleChatResponse(jsonData, true);

			// History is replayed only while ChatMqttClient.welcomeSent is false.
			if (jsonData.hasKey("msgs") && !ChatMqttClient.welcomeSent) {
				// add conversation
				List<JsonWrapper> conversations = jsonData.getWrapperList("msgs");

				for (int index = 0, length = conversations.size(); index < length; index++) {
					JsonWrapper tmpJson = conversations.get(index);

					if (tmpJson != null) {
						// An entry can give a user bubble for "question" and then a bot bubble for
						// "msg", so a question is shown before its answer.
						if (tmpJson.hasKey("question") && !tmpJson.getString("question").equals("")) {
							String question = tmpJson.getString("question");

							HashMap<String, Object> msgMap = new HashMap<String, Object>();
							msgMap.put("msg", question);
							// Any imgFlag value in the history is sent on as "1".
							if (tmpJson.hasKey("imgFlag")) {
								msgMap.put("imgFlag", "1");
							}

							// Replayed questions are attributed to the session's current user id
							// and name.
							if (atvInstance != null) {
								UserInfo user = ChatSession.getInstance().userInfo;
								atvInstance.runOnUiThread(new ShowMessageTask(atvInstance,
									user.userId,
									user.name,
									msgMap)
								);
							}

							if (fragInstance != null) {
								UserInfo user = ChatSession.getInstance().userInfo;
								// Fragment updates run on the UI thread of the fragment's host
								// activity.
								fragInstance.getActivity().runOnUiThread(
									new ChatUpdateTask(
										fragInstance,
										user.userId,
										user.name,
										msgMap
									)
								);
							}
						}

						if (tmpJson.hasKey("msg") && !tmpJson.getString("msg").equals("")) {
							String responseText = tmpJson.getString("msg");

							Long timeMillis = tmpJson.getLong("timeMillis");
							String commentStatus = "0";

							// The status goes "0" for a non-FAQ answer and "1" for an FAQ answer
							// waiting for a vote. An isLike of "1" gives "2" and "2" gives "3",
							// the same mapping FaqLikeRequest uses. Any other isLike leaves it at
							// "1".
							if (tmpJson.hasKey("alicekm")) {
								JsonWrapper alicekm = tmpJson.getWrapper("alicekm");
								if (alicekm.hasKey("type") && alicekm.getString("type").equals("faq")) {
									commentStatus = "1";
									if (alicekm.hasKey("isLike")) {
										String likeOrDislike = alicekm.getString("isLike");
										if (likeOrDislike.equals("1")) {
											commentStatus = "2";
										} else if (likeOrDislike.equals("2")) {
											commentStatus = "3";
										}
									}
								}
							}

							JsonWrapper url1 = tmpJson.getWrapper("url");

							String url1Title = "";
							String url1Content = "";
							if (url1 != null) {
								url1Title = url1.getString("title");
								url1Content = url1.getString("content");
							}

							// Unlike a live reply in AliceMessageRequest, a replayed message with
							// url2 is still posted directly, with no preview task.
							JsonWrapper url2 = tmpJson.getWrapper("url2");

							String url2Title = "";
							String url2Content = "";
							String url2Type = "";
							String url2Id = "";
							if (url2 != null) {
								url2Title = url2.getString("title");
								url2Content = url2.getString("content");
								url2Type = url2.getString("type");
								url2Id = url2.getString("id");
							}

							StringBuilder sbActions = new StringBuilder();
							StringBuilder sbActionsReply = new StringBuilder();
							List<JsonWrapper> actions = tmpJson.getWrapperList("actions");
							for (int i = 0, len = actions.size(); i < len; i++) {
								JsonWrapper action = actions.get(i);
								if (action != null) {
									sbActions.append(action.getString("action"));
									if (i != actions.size() - 1) {
										sbActions.append("|");
									}
									sbActionsReply.append(action.getString("reply"));
									if (i != actions.size() - 1) {
										sbActionsReply.append("|");
									}

								}
							}
							String actionStr = sbActions.toString();
							String actionReplyStr = sbActionsReply.toString();

							/**
							 * 处理 msg 消息
							 */
							Map<String, String> data = new HashMap<>();
							data.put("timeStamp", Long.toString(timeMillis));
							data.put("msg", responseText);
							data.put("commentStatus", commentStatus);
							data.put("urlTitle", url1Title);
							data.put("urlContent", url1Content);
							data.put("url2Title", url2Title);
							data.put("url2Content", url2Content);
							data.put("url2Type", url2Type);
							data.put("url2Id", url2Id);
							data.put("actionStr", actionStr);
							data.put("replyStr", actionReplyStr);
							/** 处理机器人消息在页面显示的逻辑 **/
							if (atvInstance != null) {
								atvInstance.runOnUiThread(new ChatMainActivity.AddBotMessageTask(atvInstance, data));
							}

							if (fragInstance != null) {
								fragInstance.postBotMessage(data);
							}
						}
					}
				}
			}

			// open the conversation when there are unread messages
			ChatSession session = ChatSession.getInstance();
			// The flag and the count are both checked, since hasUnread is a public field that can
			// be set apart from setUnreadCount.
			if (session.hasUnread || session.unreadCount > 0) {

				if (atvInstance != null) {
					// pendingShowFlag is set before the conversation opens. EvaluateRequest later
					// checks it to switch back to the bot view.
					atvInstance.pendingShowFlag = true;
				}

				if (fragInstance != null) {
					fragInstance.pendingShowFlag = true;
				}

				// The time from the handler is stored as a decimal string, for example
				// 1700000000000 becomes "1700000000000".
				AppContext.getInstance().setLastMessageTime(Long.toString(lastMsgTime));

				if (atvInstance != null)
					atvInstance.onConversationShowClick(null);
				if (fragInstance != null)
					fragInstance.onConversationShowClick(null);
			}
		}
	}
}
