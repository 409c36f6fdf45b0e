package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.gems.SessionManager;
import app.chat.config.FaqRepository;
import app.chat.manager.ui.MyManagerFragment;
import app.chat.model.ChatMessage;
import app.chat.model.ChatSession;
import app.chat.mqtt.ChatMqttClient;
import app.chat.ui2.ChatItemAdapter;
import app.chat2.ServiceConfig;
import app.config.AppConfig;

import chat.cache.PreferenceHolder;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPModule;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.setting.MiSettingActivity;
import com.live.veegopro.chat.R;
import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.WebViewActivity;
import com.ljoy.chatbot.db.model.Faq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandInServer;
import standin.helpchat.HelpChatStandIn;

/**
 * The help chat and its FAQ as the program opens them, with the help-chat server stand-in on this machine: Home sets
 * the help-chat SDK up (init, FAQ sync); the manager chat's AI-help entry opens the chat, which logs in, sends the
 * typed text to the agent and shows the agent's reply; settings' feedback opens the FAQ with its sections and FAQs.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpChatScreenTest {
    static final String ME = "u1@example.org";
    static final String MANAGER = "manager@example.org";
    /**
     * The property's value before the tests, put back after each one.
     */
    private final String initUrl = System.getProperty("chat.init.url");
    private ApiStandInServer api;
    private HelpChatStandIn helpChat;
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        api = new ApiStandInServer(0);
        api.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, api.baseUri());
        helpChat = new HelpChatStandIn();
        helpChat.start();
        System.setProperty("chat.init.url", helpChat.initUrl());
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", ME).commit();
        ServiceConfig.instance.bundle = new Bundle();
        XMPPModule.activate(MiApp.instance);
        new FakeXMPPConnection().install();
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = ME;
        user.vcToken = "token";
        user.role = 3;
        // User info and main info go into SessionManager, the store shared with the screens;
        // stopServers resets both to null.
        SessionManager.getInstance().updateUserInfo(user);
        VCProto.MainInfoResponse mainInfo = new VCProto.MainInfoResponse();
        mainInfo.workInfo = new VCProto.WorkInfo();
        mainInfo.workInfo.managerJid = MANAGER;
        SessionManager.getInstance().updateMainInfo(mainInfo);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);

        // setup takes the activity through create, start and resume. The SDK setup it triggers
        // finishes asynchronously, hence the wait that follows.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The SDK's session is ready and its init reply names the stand-in's addresses (the stat address comes last).
        await(() -> ChatSession.getInstance().ready && ChatMqttClient.sdkVersion.startsWith(helpChat.baseUri()));
    }

    @After
    public void stopServers() {
        ChatMqttClient.getInstance().disconnect();
        SessionManager.getInstance().updateUserInfo(null);
        SessionManager.getInstance().updateMainInfo(null);
        helpChat.stop();
        api.stop();
        System.setProperty("chat.init.url", initUrl);
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        standin.xmpp.XmppStandInHelper.await(done);
    }

    /** The texts of the chat's shown list. */
    private static List<String> shown(ChatFragment chat) {
        // Collects the ChatMessage content of every adapter row. While the list has no adapter
        // yet, the result is an empty list rather than an error.
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = chat.messageList.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(((ChatMessage) adapter.getItem(i)).content);
        }
        return texts;
    }

    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Drains the activities started from the given one, in order, and builds the first whose
        // class matches, using its intent. Intents skipped along the way are consumed, so a later
        // call will not see them. If none matches, an AssertionError is thrown.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    @Test
    public void helpEntryOpensTheChatWhichSendsTheTextAndShowsTheAnswers() throws Exception {
        Intent managerChat = new Intent(MiApp.instance, MiMessageChatActivity.class).putExtra("TARGET_JID", MANAGER);
        MyManagerFragment manager = (MyManagerFragment) Robolectric.buildActivity(MiMessageChatActivity.class,
                managerChat).setup().get().chatFragment;
        // The fragment's adapter arrives asynchronously after setup, and the click is made only
        // once it is in place.
        await(() -> manager.adapter != null);
        manager.binding.timeText.performClick();
        // Idling the main looper runs the work the click posts, including starting the chat
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        // The chat activity's start is recorded on home, not on the manager chat activity, so the
        // intent is looked up there.
        ChatMainActivity screen = opened(home, ChatMainActivity.class);
        ChatFragment chat = screen.chat;
        // The "connect" state only means the client is connected; the login reply is awaited
        // separately below.
        await(() -> ChatMqttClient.getInstance().getState().equals("connect"));
        // The server answers the chat's login: the loading wheel goes, and the help chat (the VIP chat, type 2)
        // shows the agent conversation.
        await(() -> chat.mainProgressBar.getVisibility() == View.GONE && chat.inConversation);
        assertEquals(View.GONE, chat.mainProgressBar.getVisibility());

        chat.inputEdit.setText("Where are my coins?");
        chat.sendButtonContainer.performClick();
        await(() -> !helpChat.messages.isEmpty());
        assertEquals(Arrays.asList("Where are my coins?"), new ArrayList<>(helpChat.messages.values()).get(0));
        assertEquals(Arrays.asList("Where are my coins?"), shown(chat));
        assertEquals("", chat.inputEdit.getText().toString());

        // The reply is addressed to the conversation named by the user's jid plus "_my_manager".
        // The assertion needs agentReply to report success, after which the chat shows the reply
        // as its second row.
        assertTrue(helpChat.agentReply(ME + "_my_manager", "Hello, I am checking your order."));
        await(() -> shown(chat).size() == 2);
        assertEquals("Hello, I am checking your order.", shown(chat).get(1));
    }

    @Test
    public void theChatStaysLoggedInWhenItsConnectionDropsAndComesBackAgainAndAgain() {
        // The shared client singleton is used, so the finally block restores its logged-in flag
        // and resets its reconnect counter to zero for the other tests.
        ChatMqttClient client = ChatMqttClient.getInstance();
        boolean wasLoggedIn = client.getLoggedIn();
        client.reconnectAttempts = 0;
        client.setLoggedIn(true);
        try {
            ChatMqttClient.ConnectionListener2 connection = client.new ConnectionListener2();
            // Runs seven connect/disconnect cycles starting from zero reconnect attempts; after
            // the last disconnect the client must still report itself logged in.
            for (int i = 0; i < 7; i++) {
                connection.onConnected();
                connection.onDisconnected();
            }
            assertTrue(client.getLoggedIn());
        } finally {
            client.reconnectAttempts = 0;
            client.setLoggedIn(wasLoggedIn);
        }
    }

    @Test
    public void aChatWithNoMessagesYetShowsAnEmptyList() {
        ListView list = new ListView(home);
        // An adapter over an empty list gives a count of zero rather than failing.
        list.setAdapter(new ChatItemAdapter(home, new ArrayList<>()));
        assertEquals(0, list.getCount());
    }

    @Test
    public void feedbackOpensTheFaqSectionsAndAFaq() throws Exception {
        // The FAQ sync follows the init.
        await(() -> new FaqRepository().sectionDao.findAllSections().size() == 2);
        // Settings is built only after both FAQ sections are stored, because the FAQ screen reads
        // them from the local section store.
        MiSettingActivity settings = Robolectric.buildActivity(MiSettingActivity.class).setup().get();
        RecyclerView rows = settings.binding.settingList;
        // A RecyclerView that is never attached lays out no rows. It is measured and laid out by
        // hand at 1080 by 2000 pixels so the holder at position 2 exists and can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        FAQActivity faq = opened(settings, FAQActivity.class);

        // The first list shows section titles. Tapping a section replaces the rows with that
        // section's FAQs, and tapping a FAQ opens a web page that loads the FAQ's text as data.
        assertEquals(Arrays.asList("Coins and payment", "Account"), rowTitles(faq));
        tap(faq, "Coins and payment");
        assertEquals(Arrays.asList("How do I buy coins?", "How do I ask for a refund?"), rowTitles(faq));
        tap(faq, "How do I ask for a refund?");
        WebViewActivity page = opened(faq, WebViewActivity.class);
        assertEquals("<p>Write to us here with your order number; an agent checks the payment and answers.</p>",
                shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aFaqWithoutItsTextOpensItsOwnPage() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // The FAQ passed here has an empty text field, so the task loads a URL ending in the FAQ
        // id rather than loading data.
        new FaqDetailTask(page, new Faq(1, "refund", "refund", "coins", "How do I ask for a refund?", "", 1, 0)).run();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&faqid=refund"));
    }

    private static List<String> rowTitles(FAQActivity faq) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < faq.listView.getAdapter().getCount(); i++) {
            titles.add(title(faq, i).getText().toString());
        }
        return titles;
    }

    private static void tap(FAQActivity faq, String title) {
        // The click goes to the title's parent row view; idling the looper then runs what the
        // click posts.
        int i = rowTitles(faq).indexOf(title);
        ((View) title(faq, i).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView title(FAQActivity faq, int i) {
        // Asks the adapter for row i with no view to reuse and reads the row's title text view.
        return faq.listView.getAdapter().getView(i, null, faq.listView).findViewById(R.id.ab__faq_list_tv);
    }
}
