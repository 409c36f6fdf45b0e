package com.ljoy.chatbot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the help-chat SDK's chat screen (com.ljoy.chatbot.ChatMainActivity), which no registry
 * serves: it lists the bot and agent messages (one list each, chatMode picks the one shown), has an
 * input row and a full-screen image view, and has the members the app's help-chat code calls. Its
 * service can't be reached, so it only shows what the app's code gives it.
 */
public class ChatMainActivity extends Activity {

    public final ArrayList<ChatMessage> botMessages = new ArrayList<>();
    public final ArrayList<ChatMessage> agentMessages = new ArrayList<>();
    /** The quick actions and replies the last bot answer offered (cleared once one is sent). */
    public final ArrayList<String> actionStrings = new ArrayList<>();
    public final ArrayList<String> replyStrings = new ArrayList<>();
    public boolean inConversation;
    public boolean pendingShowFlag;
    public int chatState;
    public ListView messageList;
    public EditText inputEdit;
    public View inputRow;
    public View mainContentView;
    public RelativeLayout rootLayout;
    public FrameLayout bigImageLayout;
    public ImageView bigImageView;
    public WebView webView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new RelativeLayout(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        messageList = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        messageList.setAdapter(adapter);
        content.addView(messageList, new LinearLayout.LayoutParams(-1, 0, 1f));
        inputEdit = new EditText(this);
        inputRow = inputEdit;
        content.addView(inputEdit, new LinearLayout.LayoutParams(-1, -2));
        mainContentView = content;
        rootLayout.addView(content, new RelativeLayout.LayoutParams(-1, -1));
        bigImageLayout = new FrameLayout(this);
        bigImageView = new ImageView(this);
        bigImageView.setVisibility(View.GONE);
        bigImageLayout.addView(bigImageView, new FrameLayout.LayoutParams(-1, -1));
        bigImageLayout.setVisibility(View.GONE);
        rootLayout.addView(bigImageLayout, new RelativeLayout.LayoutParams(-1, -1));
        webView = new WebView(this);
        webView.setVisibility(View.GONE);
        rootLayout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(rootLayout);
    }

    /** Connected with nothing pending: the stand-in can always send. */
    public boolean canSendRequest() {
        return true;
    }

    public void hideProgress() {
    }

    /** Sends to the agent (an uploaded image's address when isImage): the service can't be reached. */
    public void sendConversationMessage(boolean isImage, String content) {
    }

    /** Sends to the bot, as sendConversationMessage. */
    public void sendMessage(boolean isImage, String content) {
    }

    public void hideWebView() {
    }

    public void setInputVisible(boolean visible) {
        if (inputRow != null) {
            inputRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setChatState() {
        setChatState(chatState);
    }

    public void setChatState(int state) {
        chatState = state;
    }

    /** 1 shows the bot's messages, anything else the agent's. */
    public void switchChatMode(int mode) {
        inConversation = mode != 1;
        refresh(inConversation ? agentMessages : botMessages);
    }

    public void setBotViewVisible(boolean visible) {
        if (messageList != null) {
            messageList.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showAgentTab() {
        switchChatMode(2);
    }

    public void onConversationShowClick(View v) {
        switchChatMode(inConversation ? 1 : 2);
    }

    public void clearAllConversations() {
        botMessages.clear();
        agentMessages.clear();
        refresh(botMessages);
    }

    /** Adds a message of the given type (0 the user's, 1 the bot's) to the bot list. */
    public void addMessage(String fromName, String toName, Map<String, String> msg, int msgType) {
        ChatMessage message = toMessage(msg, msgType);
        message.fromName = fromName;
        message.toName = toName;
        botMessages.add(message);
        refreshBotMessages();
    }

    /** No action row in the stand-in: there is nothing to hide. */
    public void hideTopBar() {
    }

    /** Shows the web view; once a page has loaded, titleName (a script or address), when given, is loaded after it. */
    public void setupWebView(boolean suppressProgress, final String titleName) {
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (titleName != null && !titleName.isEmpty()) {
                    view.loadUrl(titleName);
                }
            }
        });
    }

    /** Opens the FAQ in the web page screen: its stored text when the FAQ database has it, else its page. */
    public void loadFaqOrUrl(String faqId, String url, String faqType) {
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url).putExtra("faqId", faqId));
    }

    /** Opens url in the web page screen, posting param when method is 1. */
    public void loadWebPage(String url, String param, int method) {
        Intent intent = new Intent(this, WebViewActivity.class).putExtra("url", url);
        if (method == 1) {
            intent.putExtra("postData", param);
        }
        startActivity(intent);
    }

    public void addBotMessage(Map<String, String> msg) {
        botMessages.add(toMessage(msg, 1));
        if (!inConversation) {
            refreshBotMessages();
        }
    }

    public void addAgentMessage(Map<String, String> msg) {
        agentMessages.add(toMessage(msg, 1));
        if (inConversation) {
            refreshAgentMessages();
        }
    }

    public void refreshBotMessages() {
        if (!inConversation) {
            refresh(botMessages);
        }
    }

    public void refreshAgentMessages() {
        if (inConversation) {
            refresh(agentMessages);
        }
    }

    private static ChatMessage toMessage(Map<String, String> msg, int type) {
        ChatMessage message = new ChatMessage();
        message.type = type;
        message.content = msg.get("msg");
        message.msgId = msg.get("msgId");
        message.time = msg.get("time");
        return message;
    }

    private void refresh(List<ChatMessage> messages) {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (ChatMessage message : messages) {
            adapter.add(message.content == null ? "" : message.content);
        }
        adapter.notifyDataSetChanged();
    }

    /** Adds a bot message on the UI thread. */
    public static class AddBotMessageTask implements Runnable {
        private final ChatMainActivity activity;
        private final Map<String, String> message;

        public AddBotMessageTask(ChatMainActivity activity, Map<String, String> message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void run() {
            activity.addBotMessage(message);
        }
    }
}
