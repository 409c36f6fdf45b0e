package app.stat.task;

import android.app.Activity;
import android.text.TextUtils;

import app.chat.model.ChatSession;
import app.chat.model.UserInfo;
import app.chat.ui.ChatFragment;
import app.payment.PaymentIntentUtils;
import app.util.CryptoUtil;
import app.util.HttpRequest;

import com.ljoy.chatbot.ChatMainActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs off the main thread for a bot answer that links a FAQ (url2): asks the url2 address for the
 * FAQ's preview and, when it gives a title and a description, shows them as the answer's text. The
 * answer then goes to the help chat of the given activity, whether the preview came or not.
 */
public class FaqPreviewTask implements Runnable {
    public final Activity activity;
    public final Map<String, String> message;

    public FaqPreviewTask(Activity activity, Map<String, String> message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            HttpRequest request = new HttpRequest(message.get("url2Content"));
            request.postForm(previewParams());
            String response = request.readResponse();
            if (!TextUtils.isEmpty(response)) {
                JSONObject preview = new JSONObject(response);
                String title = preview.getString("title");
                String description = preview.getString("description");
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
                    message.put("msg", title + "\n" + description);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (activity instanceof ChatMainActivity) {
                activity.runOnUiThread(new ChatMainActivity.AddBotMessageTask((ChatMainActivity) activity, message));
            }
            ChatFragment fragment = PaymentIntentUtils.getChatFragment();
            if (fragment != null && fragment.getActivity() == activity) {
                fragment.postBotMessage(message);
            }
        }
    }

    /** The preview request: the FAQ and its type, signed like the FAQ cards' requests. */
    private Map<String, String> previewParams() {
        ChatSession session = ChatSession.getInstance();
        UserInfo userInfo = session.userInfo;
        String appId = session.appConfig.getAppId();
        String timestamp = Long.toString(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("uid", userInfo.userId);
        params.put("faqId", message.get("url2Id"));
        params.put("sig", CryptoUtil.sign(timestamp + userInfo.userId + "YOUR_APP_SECRET" + userInfo.serverId + appId));
        params.put("serverId", userInfo.serverId);
        params.put("appId", appId);
        params.put("timestamp", timestamp);
        params.put("preview", "1");
        params.put("type", message.get("url2Type"));
        return params;
    }
}
