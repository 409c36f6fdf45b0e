/*
 * Click handler for one numbered reply option under a bot message, sending the option's value as
 * the user's own chat message. For each host that is present, activity and then fragment, it
 * checks the host may send, adds the text to the local message list, starts a background thread
 * that posts it as a request, refreshes the view on the UI thread, and then clears the pending
 * action and reply lists and hides the top bar.
 */
package chat.faq.card;

import android.view.View;

import app.chat.ui.ChatFragment;
import app.chat.ui.ChatRefreshTask;
import app.chat.ui.ChatScrollTask;
import app.chat.model.UserInfo;
import app.task.CallbackTask;
import app.chat.request.impl.AliceMessageRequest;
import app.chat.model.ChatSession;
import app.payment.PaymentIntentUtils;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;

public class OptionClickListener implements View.OnClickListener {
    public final String text;

    /**
     * The view argument is not stored; only the text to send is kept.
     */
    public OptionClickListener(final LeftMessageView chatHandler, final String text) {
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (PaymentIntentUtils.getChatActivity() != null) {
            ChatMainActivity chatActivity = PaymentIntentUtils.getChatActivity();
            String text = this.text;
            // When canSendRequest returns false the whole send is skipped for the activity host,
            // and nothing is added or cleared.
            if (chatActivity.canSendRequest()) {
                HashMap<String, String> chat = new HashMap<String, String>();
                chat.put("msg", text);
                ChatSession session = ChatSession.getInstance();
                UserInfo userInfo = session.userInfo;
                String sendTo = userInfo.chatId;
                String chatTopic = userInfo.chatTopic;
                // The local copy is added before the request thread starts, so the option shows in
                // the list without waiting for the server.
                chatActivity.addMessage(sendTo, chatTopic, chat, 0);
                AliceMessageRequest request = new AliceMessageRequest(text, "0");
                CallbackTask call = new CallbackTask(request);
                Thread thread = new Thread(call, "窗口一");
                thread.start();
                // refresh the main layout
                final Runnable refreshMain = new ChatRefreshTask(chatActivity);
                chatActivity.runOnUiThread(refreshMain);
                // hide after sending
                chatActivity.actionStrings.clear();
                chatActivity.replyStrings.clear();
                chatActivity.hideTopBar();
            }
        }

        if (PaymentIntentUtils.getChatFragment() != null) {
            ChatFragment chatFragment = PaymentIntentUtils.getChatFragment();
            String text = this.text;
            // The fragment host is gated by ensureConnected and updates through ChatScrollTask
            // instead of ChatRefreshTask; otherwise it repeats the activity branch.
            if (chatFragment.ensureConnected()){
                HashMap<String, String> chat = new HashMap<String, String>();
                chat.put("msg", text);
                ChatSession session = ChatSession.getInstance();
                UserInfo userInfo = session.userInfo;
                String sendTo = userInfo.chatId;
                String chatTopic = userInfo.chatTopic;
                chatFragment.addMessage(sendTo, chatTopic, chat, 0);
                AliceMessageRequest request = new AliceMessageRequest(text, "0");
                CallbackTask call = new CallbackTask(request);
                Thread thread = new Thread(call, "窗口一");
                thread.start();
                // refresh the main layout
                final Runnable refreshMain = new ChatScrollTask(chatFragment);
                chatFragment.getActivity().runOnUiThread(refreshMain);
                // hide after sending
                chatFragment.actionStrings.clear();
                chatFragment.replyStrings.clear();
                chatFragment.hideTopBar();
            }

        }
    }
}
