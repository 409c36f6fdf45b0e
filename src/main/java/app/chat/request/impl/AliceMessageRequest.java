/*
 * Sends a user message to the bot under "alice.message.chat" and turns the bot's reply into a
 * string map for display. The map goes to the activity, the fragment, or both when both exist. A
 * reply without "url2", or whose url2 type is "9", is shown at once. Any other reply goes to a
 * FaqPreviewTask running on its own thread.
 */
package app.chat.request.impl;

import app.chat.mqtt.JsonWrapper;
import app.chat.request.ChatRequest;
import app.chat.ui.ChatFragment;
import app.stat.task.FaqPreviewTask;
import app.util.CryptoUtil;

import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AliceMessageRequest extends ChatRequest{


	/**
	 * <p>constructor with p1, and p2</p>
	 *
	 * @param p1 input value of message
	 * @param p2 value of image, 0 and 1
	 */
	public AliceMessageRequest(String p1, String p2) {
		this.params = new HashMap<String, Object>();
		this.params.put("msg", p1);//input value of message
		// imgFlag is sent only when p2 is "1". A value of "0" leaves the key out. p2 must not be
		// null.
		if (p2.equals("1")) {
			this.params.put("imgFlag", p2);// value of image, 0 and 1
		}

		this.command = "alice.message.chat";
	}

	@Override
	public void handleResponse(JsonWrapper data) {
		// Replies that carry "feedback" are not shown as bot messages.
		if(data.hasKey("feedback")) {
			return;
		}
		String responseText = "";

		if(data.hasKey("msg")) {
			responseText = data.getString("msg");
		}


		Long reqTime = 0L;
		// Without timeMillis nothing is shown. The timestamp becomes the message's timeStamp,
		// which FaqLikeRequest later matches to find the message.
		if(data.hasKey("timeMillis")) {
			reqTime = data.getLong("timeMillis");
		}else{
			return;
		}

		// "1" marks an FAQ answer as waiting for a like or dislike. FaqLikeRequest moves it to 2
		// or 3.
		String commentStatus = "0";
		if(data.hasKey("alicekm")){
			JsonWrapper alicekm = data.getWrapper("alicekm");
			if(alicekm.hasKey("type") && alicekm.getString("type").equals("faq")){
				commentStatus = "1";
			}
		}

		JsonWrapper url1 = data.getWrapper("url");

		String url1Title = "";
		String url1Content = "";
		// A missing "url" block leaves its title and content as "".
		if(url1 != null) {
			url1Title = url1.getString("title");
			url1Content = url1.getString("content");
		}

		JsonWrapper url2 = data.getWrapper("url2");

		String url2Title = "";
		String url2Content = "";
		String url2Type = "";
		String url2Id = "";
		if(url2 != null) {
			url2Title = url2.getString("title");
			url2Content = url2.getString("content");
			url2Type = url2.getString("type");
			url2Id = url2.getString("id");
		}

		StringBuilder sbActions = new StringBuilder();
		StringBuilder sbActionsReply = new StringBuilder();

		List<JsonWrapper> actions = data.getWrapperList("actions");
		// Action names and replies are joined by "|" in the same order. For example, actions a and
		// b with replies x and y give "a|b" and "x|y".
		for(int i = 0, len = actions.size(); i < len; i++){
			JsonWrapper action = actions.get(i);
			if(action != null){
				sbActions.append(action.getString("action"));
				if(i != actions.size() - 1){
					sbActions.append("|");
				}
				sbActionsReply.append(action.getString("reply"));
				if(i != actions.size() - 1){
					sbActionsReply.append("|");
				}

			}
		}
		String actionStr = sbActions.toString();
		String actionReplyStr = sbActionsReply.toString();

		// These are the same keys that LoginRequest builds for replayed bot messages.
		Map<String, String> map = new HashMap<>();

		map.put("timeStamp", Long.toString(reqTime));
		map.put("msg", responseText);
		map.put("commentStatus", commentStatus);
		map.put("urlTitle", url1Title);
		map.put("urlContent", url1Content);
		map.put("url2Title", url2Title);
		map.put("url2Content", url2Content);
		map.put("url2Type", url2Type);
		map.put("url2Id", url2Id);
		map.put("actionStr", actionStr);
		map.put("replyStr", actionReplyStr);


        final ChatMainActivity atvInstance = PaymentIntentUtils.getChatActivity();
        final ChatFragment fragInstance = PaymentIntentUtils.getChatFragment();

		if (atvInstance != null){
            // The activity adds the message on its UI thread. A preview task runs on a new
            // background thread instead.
            if (url2 == null || CryptoUtil.isEqual("9", url2Type))
                atvInstance.runOnUiThread(new ChatMainActivity.AddBotMessageTask(atvInstance, map));
            else {
                FaqPreviewTask previewTask = new FaqPreviewTask(atvInstance,map);
                new Thread(previewTask,"窗口一").start();
            }
		}

        // The fragment gets the message separately, so when both views exist each of them shows
        // it.
        if (fragInstance != null){
            if (url2 != null && !CryptoUtil.isEqual("9", url2Type)) {
                FaqPreviewTask previewTask = new FaqPreviewTask(fragInstance.getActivity(),map);
                new Thread(previewTask,"窗口一").start();
            } else {
                fragInstance.postBotMessage(map);
            }
		}

	}
}
