package com.ljoy.chatbot;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.chat.model.ChatMessage;
import app.chat.model.ChatSession;
import app.chat.model.UserInfo;
import app.chat.ui.ChatFragment;

import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for the help-chat SDK's chat screen (com.ljoy.chatbot.ChatMainActivity), which no registry
 * serves: the screen ChatLauncher opens. It hosts the app's own help chat, app.chat.ui.ChatFragment,
 * with the intent's extras as its arguments, under the title bar whose buttons the fragment binds
 * (layout ab__chat_main), and hands the members the app's code calls on it to that fragment. The
 * fragment registers itself as the open chat (PaymentIntentUtils.getChatFragment), where the app's
 * code reaches it; this screen is getChatActivity() only while it is the help chat's current
 * context, and then its members do the same work through the fragment.
 */
public class ChatMainActivity extends OPActivity {

    public ChatFragment chat;
    /** The fragment's bot and agent lists, quick actions and replies, and views, once it is bound (onStart). */
    public ArrayList<ChatMessage> botMessages = new ArrayList<>();
    public ArrayList<ChatMessage> agentMessages = new ArrayList<>();
    public ArrayList<String> actionStrings = new ArrayList<>();
    public ArrayList<String> replyStrings = new ArrayList<>();
    public ListView messageList;
    public EditText inputEdit;
    public WebView webView;
    public ImageView bigImageView;
    public View bigImageLayout;
    public View mainContentView;
    /** The fragment's mode and pending show, as the calls made here leave them. */
    public boolean inConversation;
    public boolean pendingShowFlag;

    @Override
    protected void showContent() {
        getLayoutInflater().inflate(R.layout.ab__chat_main, rootLayout, true);
        chat = new ChatFragment();
        chat.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.ab__chat_content, chat).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        keepInStep();
    }

    /** Points the fields the app's code reads here at the fragment's. */
    private void keepInStep() {
        botMessages = chat.normalMessages;
        agentMessages = chat.conversationMessages;
        actionStrings = chat.actionStrings;
        replyStrings = chat.replyStrings;
        messageList = chat.messageList;
        inputEdit = chat.inputEdit;
        webView = chat.webView;
        bigImageView = chat.fullImageView;
        bigImageLayout = chat.secondPanel;
        mainContentView = chat.firstPanel;
        inConversation = chat.inConversation;
        pendingShowFlag = chat.pendingShowFlag;
    }

    public boolean canSendRequest() {
        return chat.ensureConnected();
    }

    public void hideProgress() {
        chat.hideProgress();
    }

    /** Sends to the agent (an uploaded image's address when isImage, else the typed text). */
    public void sendConversationMessage(boolean isImage, String content) {
        chat.sendConversationMessage(isImage, content);
    }

    /** Sends to the bot, as sendConversationMessage. */
    public void sendMessage(boolean isImage, String content) {
        chat.sendMessage(isImage, content);
    }

    public void hideWebView() {
        chat.hideWebView();
    }

    public void setInputVisible(boolean visible) {
        chat.setInputVisible(visible);
    }

    /** Applies the current mode again: the agent conversation or the bot. */
    public void setChatState() {
        setChatState(inConversation ? 2 : 0);
    }

    public void setChatState(int state) {
        chat.setChatState(state);
        keepInStep();
    }

    /** 1 shows the bot's messages, anything else the agent's. */
    public void switchChatMode(int mode) {
        setChatState(mode == 1 ? 1 : 2);
    }

    public void setBotViewVisible(boolean visible) {
        chat.messageList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showAgentTab() {
        chat.showEvaluation();
        keepInStep();
    }

    public void onConversationShowClick(View v) {
        chat.pendingShowFlag = pendingShowFlag;
        chat.onConversationShowClick(v);
        keepInStep();
    }

    public void clearAllConversations() {
        chat.normalMessages.clear();
        chat.conversationMessages.clear();
        refreshBotMessages();
        refreshAgentMessages();
    }

    /** Adds a message to the bot list (msgType 0 the user's, 1 the bot's). */
    public void addMessage(String fromName, String toName, Map<String, String> msg, int msgType) {
        chat.addMessage(fromName, toName, msg, msgType);
    }

    /** Adds a message to the agent conversation (msgType 0 the user's, 1 the agent's). */
    public void addConversationMessage(String fromName, String toName, Map<String, String> msg, int msgType) {
        chat.addConversationMessage(fromName, toName, msg, msgType);
    }

    /** The user's form, pushed back into the agent conversation, as the fragment shows it. */
    public void addAgentMessage(Map<String, String> msg) {
        UserInfo user = ChatSession.getInstance().userInfo;
        chat.addConversationMessage(user.playerName, user.nickName, msg, 0);
    }

    public void addBotMessage(Map<String, String> msg) {
        chat.postBotMessage(msg);
    }

    public void hideTopBar() {
        chat.hideTopBar();
    }

    public void setupWebView(boolean suppressProgress, String titleName) {
        chat.setupWebView(suppressProgress, titleName);
    }

    public void loadFaqOrUrl(String faqId, String url, String faqType) {
        chat.loadFaqOrUrl(faqId, url, faqType);
    }

    public void loadWebPage(String url, String param, int method) {
        chat.loadWebPage(url, param, method);
    }

    public void refreshBotMessages() {
        chat.refreshMessageList();
    }

    public void refreshAgentMessages() {
        chat.refreshConversationList();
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
