/*
 * Holds the shared sign-in setup and the static helpers that ChatFeaturesTest imports: ME, PEER,
 * await, openChat, startedActivity, storedUser, storedMessages and pictureRow. It also tests the
 * chat screen, the manager and help chats, and the home screen's messages tab. setUp signs ME in
 * against an ApiStandInServer, names the help and pay-help services in ServiceConfig, installs a
 * FakeXMPPConnection and resets singletons. tearDown unpauses the choreographer and clears the
 * session info the manager test may set. Tests push stanzas with connection.receive and read
 * outgoing ones with connection.next. They poll with await until async work shows up in adapters,
 * DAO threads or the lists the server records.
 */
package com.galtavik.happy.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.MessagesFragment;
import app.billing.gems.SessionManager;
import app.chat.ApiClient2;
import app.chat.fragment.FriendCallDialog;
import app.chat.conversation.list.ConversationListFragmentImpl;
import app.chat.manager.ui.BaseChatFragment;
import app.chat.manager.ui.MyManagerFragment;
import app.chat.message.ChatManager;
import app.chat.message.TranslateSetting;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.PictureMessage;
import app.chat.model.ChatSession;
import app.chat.model2.ThreadItem;
import app.chat.unlock.ChatRoomMessageFragment;
import app.chat2.ServiceConfig;
import app.config.AppConfig;
import app.databinding.RefreshListBinding;
import app.main.core.module.util.ChatHelper;
import app.unread.badge.ThreadUnreadManager;

import chat.cache.PreferenceHolder;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPModule;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.NotificationsTest;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.live.veegopro.chat.R;
import com.ljoy.chatbot.ChatMainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;

/**
 * The chat jobs as the app joins them: a 1:1 chat sends the typed text over XMPP, stores it and
 * lists it, shows the peer's friend request to accept, and closes cleanly right after opening; the
 * manager's jid opens the manager chat, whose AI-help entry opens the help chat; the messages tab
 * lists the stored threads.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    static final String ME = "u1@example.org";
    static final String PEER = "u2@example.org";
    /**
     * Taken from the server's own constant, so the jid the test opens matches the one the session
     * reads back as its manager.
     */
    static final String MANAGER = ApiStandInServer.MANAGER_JID;
    static final String FRIEND = "u3@example.org";
    static final String STRANGER = "u4@example.org";
    /**
     * A fake installed fresh in each setUp, which the tests use to push incoming stanzas and read
     * outgoing ones.
     */
    private FakeXMPPConnection connection;
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Any free port; its base URI reaches the app through CCApi.BASE_URI_PROPERTY.
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", ME).commit();
        // theHelpServiceChatOpensOnTheServiceChatScreen and
        // aVoiceRecordingAfterACountdownShowsTheRecordIconAgain open the help service's name as a
        // chat jid.
        Bundle settings = new Bundle();
        settings.putString("xmpp_help_service", "help.example.org");
        settings.putString("xmpp_pay_help_service", "payhelp.example.org");
        ServiceConfig.instance.bundle = settings;
        XMPPModule.activate(MiApp.instance);
        connection = new FakeXMPPConnection().install();
        // A friend list load an earlier test left unfinished would keep the chat from asking about a known friend.
        app.friends.FriendsListLoader.instance = null;
        // Session user ME with a token and role 3. The manager test replaces it with a host.
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = ME;
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
    }

    @After
    public void tearDown() {
        // The friend-request test pauses the choreographer, and unpausing lets later tests draw
        // frames again.
        ShadowChoreographer.setPaused(false);
        // The manager test signs a host in: the next tests start with no user or main info.
        SessionManager.getInstance().updateUserInfo(null);
        SessionManager.getInstance().updateMainInfo(null);
        TranslateSetting.instance = null; // the translate test turns translation on
        // The server is stopped and its URI property cleared, so the next setUp starts a new one
        // on a new port.
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * Delegates to XmppStandInHelper.await, so the static helpers and ChatFeaturesTest poll the
     * same way.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        standin.xmpp.XmppStandInHelper.await(done);
    }

    /**
     * Builds MiMessageChatActivity for the jid in TARGET_JID and runs it through Robolectric's
     * setup, which creates, starts and resumes it, then returns the activity.
     */
    static MiMessageChatActivity openChat(String jid) {
        Intent intent = new Intent(MiApp.instance, MiMessageChatActivity.class).putExtra("TARGET_JID", jid);
        return Robolectric.buildActivity(MiMessageChatActivity.class, intent).setup().get();
    }

    /** The next activity of the class the screen started (others it started are skipped). */
    static Intent startedActivity(android.app.Activity from, Class<?> type) {
        // Takes started intents one by one until one names the class. Intents with no component or
        // another class are used up, so a later call will not see them.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    static User storedUser(String jid) {
        // A new User with the jid as entity id and "{}" as metadata. createEntity stores it and
        // returns the stored entity.
        User user = DaoCore.getEntityForClass(User.class);
        user.setEntityID(jid);
        user.setMetadata("{}");
        return DaoCore.createEntity(user);
    }

    /**
     * True if any translatable item's text equals the given text exactly.
     */
    static boolean shown(List<?> items, String text) {
        for (Object item : items) {
            if (item instanceof BaseTranslatableMessage && text.equals(((BaseTranslatableMessage) item).text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void chatWithAPeerSendsStoresAndListsTheTypedText() throws Exception {
        storedUser(PEER);
        ChatRoomMessageFragment chat = (ChatRoomMessageFragment) openChat(PEER).chatFragment;
        await(() -> chat.adapter != null);
        // Types into the footer's edit text and clicks send.
        EditText input = chat.binding.userFooter.findViewById(R.id.edit_text);
        input.setText("hello");
        chat.binding.userFooter.findViewById(R.id.send).performClick();

        // The text goes out as the message body to PEER. It is then listed, the input is cleared,
        // and it is stored as the first message of PEER's thread.
        org.jivesoftware.smack.packet.Message stanza = connection.next(org.jivesoftware.smack.packet.Message.class);
        assertEquals(PEER, stanza.getTo().toString());
        assertEquals("hello", stanza.getBody());
        await(() -> shown(chat.adapter.items, "hello"));
        assertTrue(shown(chat.adapter.items, "hello"));
        assertEquals("", input.getText().toString());
        Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, PEER);
        assertEquals("hello", thread.getMessages().get(0).getTextString());
    }

    @Test
    public void aFriendRequestOfThePeerIsAcceptedFromTheChat() throws Exception {
        User peer = storedUser(PEER);
        // The name is stored so the hint reads "Lena sent you a friend request".
        peer.setName("Lena");
        DaoCore.updateEntity(peer);
        // A pending request from PEER to ME, which the server reports when the chat asks.
        VeegoProto.FriendRequestRequest request = new VeegoProto.FriendRequestRequest();
        request.userInfo = new VCProto.UserInfo();
        request.userInfo.jid = PEER;
        request.targetJid = ME;
        server.friendApplies.add(request);
        // The Accept button pulses without end: frames come only as the clock moves, else an idling looper never ends.
        ShadowChoreographer.setPaused(true);
        ChatRoomMessageFragment chat = (ChatRoomMessageFragment) openChat(PEER).chatFragment;
        // The bottom row shows once the chat has loaded the pending request.
        XmppStandInHelper.awaitOnTheClock(() -> chat.binding.bottomRow.getVisibility() == View.VISIBLE);
        assertEquals("Lena sent you a friend request", chat.binding.emptyHint.getText().toString());

        // While the request row shows, this button accepts: the server records one handle with
        // accept true, the row hides, and PEER becomes ME's first friend.
        chat.binding.sendButton.performClick();
        XmppStandInHelper.awaitOnTheClock(() -> !server.friendHandles.isEmpty());
        assertTrue(server.friendHandles.get(0).accept);
        assertEquals(View.GONE, chat.binding.bottomRow.getVisibility());
        assertEquals(PEER, server.friends.get(ME).get(0).jid);
    }

    @Test
    public void aChatClosedRightAfterOpeningIsLeftQuietly() throws Exception {
        AppConfig.getInstance().saveBoolean("guide_user_chat_show", true);
        storedUser(PEER);
        // The controller is kept, unlike with openChat, so the screen can be paused, stopped and
        // destroyed right away.
        ActivityController<MiMessageChatActivity> screen = Robolectric.buildActivity(MiMessageChatActivity.class,
                new Intent(MiApp.instance, MiMessageChatActivity.class).putExtra("TARGET_JID", PEER)).setup();
        ChatRoomMessageFragment chat = (ChatRoomMessageFragment) screen.get().chatFragment;
        // loaded: the chat asks for the keyboard a moment later
        await(() -> chat.adapter != null);
        // The screen closes straight after loading. Idling one second runs the work the chat
        // posted for later.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fragment is detached, and that delayed work has run without failing.
        assertNull(chat.getContext());
    }

    @Test
    public void managerJidOpensTheManagerChatWhoseHelpEntryOpensTheHelpChat() throws Exception {
        // A host: its work info in the server's main info names its manager.
        VCProto.UserInfo host = new VCProto.UserInfo();
        // A host with role 2, registered on the server with its token so its sign-in is accepted.
        host.jid = "anchor_u1@127.0.0.1";
        host.vcToken = "token";
        host.role = 2;
        server.users.put(host.jid, host.vcToken);
        SessionManager.getInstance().updateUserInfo(host);
        // Building the home screen starts the session. The test waits until it is ready and the
        // manager jid read from the server matches MANAGER.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> ChatSession.getInstance().ready && MANAGER.equals(SessionManager.getInstance().getManagerJid()));

        MiMessageChatActivity activity = openChat(MANAGER);
        // The manager's jid opens MyManagerFragment instead of the regular chat fragment.
        assertTrue(activity.chatFragment instanceof MyManagerFragment);
        MyManagerFragment manager = (MyManagerFragment) activity.chatFragment;
        await(() -> manager.adapter != null);
        // The manager chat hides the anchor footer, which the help chat below shows.
        assertEquals(View.GONE, manager.binding.anchorFooter.getVisibility());
        // The time text is the AI-help entry. Clicking it starts ChatMainActivity from the home
        // screen with showType 3 and the host's jid plus "_my_manager" as userId.
        manager.binding.timeText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = startedActivity(home, ChatMainActivity.class);
        assertNotNull(started);
        assertEquals(3, started.getIntExtra("showType", 0));
        assertEquals(host.jid + "_my_manager", started.getStringExtra("userId"));
    }

    @Test
    public void theHelpServiceChatOpensOnTheServiceChatScreen() throws Exception {
        // The configured help service's name opens a plain BaseChatFragment, not one of its
        // subclasses.
        MiMessageChatActivity activity = openChat("help.example.org");

        assertEquals(BaseChatFragment.class, activity.chatFragment.getClass());
        BaseChatFragment chat = (BaseChatFragment) activity.chatFragment;
        await(() -> chat.adapter != null);
        assertEquals(View.VISIBLE, chat.binding.anchorFooter.getVisibility());
    }

    @Test
    public void aVoiceRecordingAfterACountdownShowsTheRecordIconAgain() throws Exception {
        MiMessageChatActivity activity = openChat("help.example.org");
        BaseChatFragment chat = (BaseChatFragment) activity.chatFragment;
        await(() -> chat.inputController != null);

        // a recording reaches the recorder's countdown and ends, then the next one starts
        chat.inputController.startVoiceRecord();
        chat.inputController.onTick(5);
        chat.inputController.onRecordError();
        chat.inputController.startVoiceRecord();

        assertEquals(View.VISIBLE, chat.binding.frameBottom.getVisibility());
        assertEquals(View.VISIBLE, chat.binding.inputLayout.getVisibility());
        assertEquals(View.GONE, chat.binding.bottomLayout.getVisibility());
    }

    /** The last message the conversation list shows in its row at position (laid out and bound as on screen). */
    static String lastMessageShown(ConversationListFragmentImpl list, int position) {
        // The list is measured and laid out at 480 by 1600 pixels so rows are bound. In an unlaid
        // list the holder lookup gives null, and the next line would throw.
        RecyclerView rows = ((RefreshListBinding) list.binding).listView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.last_message)).getText().toString();
    }

    /** The conversation list of the home screen's messages tab, once selected. */
    static ConversationListFragmentImpl messagesTab(HomeActivity home) {
        // Selecting the messages item and idling the looper adds the MessagesFragment. Its pager's
        // current page is the conversation list.
        home.binding.bottomNavigation.setSelectedItemId(R.id.menu_item_message);
        shadowOf(Looper.getMainLooper()).idle();
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        return (ConversationListFragmentImpl) messages.binding.messagesPager.getCurrentFragment();
    }

    /** The number on the messages tab's badge (-1 while it has none). */
    static int badge(HomeActivity home) {
        // Finds the menu index of the messages item and reads that index's badge. It returns -1
        // when there are no badge views or none for that index.
        android.view.Menu tabs = home.binding.bottomNavigation.getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.getItem(i).getItemId() == R.id.menu_item_message && home.badgeViews != null
                    && home.badgeViews.containsKey(i)) {
                return home.badgeViews.get(i).getBadgeNumber();
            }
        }
        return -1;
    }

    @Test
    public void aMessageArrivingShowsInTheOpenMessagesTabAndItsBadgeUntilItsChatIsRead() throws Exception {
        // The badge's count is an app-wide LiveData: a count an earlier test posted and never delivered (its looper
        // was reset) would hold back every later post, so this start gets a new one.
        java.lang.reflect.Field unread = ThreadUnreadManager.class.getDeclaredField("instance");
        unread.setAccessible(true);
        unread.set(null, null);
        NotificationsTest.listen(connection);
        // Clearing the hub lets the conversation manager build one that hears this test's events.
        app.chat.conversation.ChatManager.getInstance().eventHub = null; // listens to this start's events
        storedUser(PEER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConversationListFragmentImpl list = messagesTab(home);
        // The list starts with one item before any thread, and thread rows follow it, so the first
        // thread is at position 1.
        await(() -> list.adapter != null && list.adapter.items.size() == 1);

        connection.receive("<message xmlns='jabber:client' from='" + PEER + "/phone' to='" + ME + "/android' type='chat' "
                + "id='a-1'><body>are you there</body><extras xmlns='vshow:message'><type>0</type>"
                + "<text>are you there</text></extras></message>");

        // The incoming message adds a thread row and raises the badge to 1.
        await(() -> list.adapter.items.size() > 1 && badge(home) == 1);
        assertEquals("are you there", lastMessageShown(list, 1));
        assertEquals(1, badge(home));

        // Opening the chat marks the thread read, so the badge and the row's unread count both
        // fall to 0.
        openChat(PEER);
        await(() -> badge(home) == 0 && ((ThreadItem) list.adapter.items.get(1)).unreadCount == 0);
        assertEquals(0, badge(home));
        assertEquals(0, ((ThreadItem) list.adapter.items.get(1)).unreadCount);
    }

    @Test
    public void messagesTabListsTheStoredThreads() throws Exception {
        User peer = storedUser(PEER);
        // A thread with PEER is created and "see you" is sent in it, both blocking, before the
        // home screen loads.
        Thread thread = ApiClient2.thread().createThread(PEER, Collections.singletonList(peer)).blockingGet();
        ApiClient2.thread().sendMessageWithText(false, false, "see you", thread, null).blockingFirst();
        VeegoProto.VeegoCard friend = new VeegoProto.VeegoCard();
        friend.jid = PEER;
        // PEER is made ME's friend on the server.
        server.friends.put(ME, new java.util.concurrent.CopyOnWriteArrayList<>(Collections.singletonList(friend)));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConversationListFragmentImpl list = messagesTab(home);
        await(() -> list.adapter != null && list.adapter.items.size() > 1);

        // Position 1 is the first thread row. Its profile is PEER, it shows "see you", and
        // clicking it starts the chat with PEER as TARGET_JID.
        ThreadItem row = (ThreadItem) list.adapter.items.get(1);
        assertEquals(PEER, row.profile.getJId());
        assertEquals("see you", lastMessageShown(list, 1));
        list.onItemClick(row);
        Intent started = startedActivity(home, MiMessageChatActivity.class);
        assertEquals(PEER, started.getStringExtra("TARGET_JID"));
    }

    /** What the app does for this start: it hears the connection, tells its chats of messages and stores files. */
    void listenForMessages() throws Exception {
        // The same preparation as ChatFeaturesTest's setUp. Tests that receive pictures or
        // translations call it first.
        NotificationsTest.listen(connection);
        ChatManager.getInstance().notifier = null;
        ChatManager.getInstance().translationCache = null;
        XmppStandInHelper.await(() -> ChatManager.getInstance().getTranslationCache().thumbnailReceiveDir != null);
    }

    /**
     * Number of messages stored in the jid's thread, or 0 while no thread exists.
     */
    static int storedMessages(String jid) {
        Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, jid);
        return thread == null ? 0 : thread.getMessages().size();
    }

    /**
     * Returns the first translatable item whose text matches exactly, or null.
     */
    static BaseTranslatableMessage textItem(List<?> items, String text) {
        for (Object item : items) {
            if (item instanceof BaseTranslatableMessage && text.equals(((BaseTranslatableMessage) item).text)) {
                return (BaseTranslatableMessage) item;
            }
        }
        return null;
    }

    /** The chat's first picture row, its list laid out at a phone's size (null while there is none). */
    static RecyclerView.ViewHolder pictureRow(ChatRoomMessageFragment chat) {
        // The list is laid out at a phone's size so rows get holders. The holder returned can
        // still be null if that position falls outside the 1600 pixels laid out.
        RecyclerView rows = chat.binding.messageList;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        for (int i = 0; i < chat.adapter.items.size(); i++) {
            if (chat.adapter.items.get(i) instanceof PictureMessage) {
                return rows.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    @Test
    public void messagesTabShowsTheTextOfFriendAndManagerNotices() throws Exception {
        NotificationsTest.listen(connection);
        storedUser(PEER);
        storedUser(FRIEND);
        // PEER and FRIEND are both friends on the server. PEER gets a friend-added notice and
        // FRIEND a type 18 message.
        VeegoProto.VeegoCard peer = new VeegoProto.VeegoCard(), friend = new VeegoProto.VeegoCard();
        peer.jid = PEER;
        friend.jid = FRIEND;
        server.friends.put(ME, new java.util.concurrent.CopyOnWriteArrayList<>(java.util.Arrays.asList(peer, friend)));
        ChatHelper.reportFriendAdded(PEER); // the local notice of an accepted friend request (type 401)
        connection.receive("<message xmlns='jabber:client' from='" + FRIEND + "/phone' to='" + ME + "/android' "
                + "type='chat' id='n-1'><body>Your reward is ready</body><extras xmlns='vshow:message'><type>18</type>"
                + "<text>Your reward is ready</text></extras></message>");
        // The test waits until each of the two threads has stored its one message before the home
        // screen opens.
        XmppStandInHelper.await(() -> storedMessages(PEER) == 1 && storedMessages(FRIEND) == 1);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConversationListFragmentImpl list = messagesTab(home);
        List<String> shown = new ArrayList<>();
        // Three items: the leading one plus the two threads. The loop from 1 reads each thread's
        // last-message text.
        XmppStandInHelper.await(() -> list.adapter != null && list.adapter.items.size() == 3);
        for (int i = 1; i < list.adapter.items.size(); i++) {
            shown.add(lastMessageShown(list, i));
        }
        assertTrue(shown.toString(), shown.contains("Friend request accepted"));
        assertTrue(shown.toString(), shown.contains("Your reward is ready"));
    }

    @Test
    public void aPictureThePeerSendsOpensInTheViewer() throws Exception {
        listenForMessages();
        storedUser(PEER);
        // A 320 by 240 PNG, a 4:3 picture.
        File picture = new File(Files.createTempDirectory("peer").toFile(), "photo.png");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "png", picture);
        ChatRoomMessageFragment chat = (ChatRoomMessageFragment) openChat(PEER).chatFragment;
        XmppStandInHelper.await(() -> chat.adapter != null);

        String url = picture.toURI().toString(); // the peer's uploaded picture, here a file this machine serves
        // The picture's file URI serves as both the body and the thumbnail URL.
        connection.receive("<message xmlns='jabber:client' from='" + PEER + "/phone' to='" + ME + "/android' type='chat' "
                + "id='p-1'><body>" + url + "</body><extras xmlns='vshow:message'><type>2</type><thumbnail-url>" + url
                + "</thumbnail-url></extras></message>");
        // The row needs a holder and a click listener on its picture before it can be clicked.
        XmppStandInHelper.await(() -> pictureRow(chat) != null
                && pictureRow(chat).itemView.findViewById(R.id.receiver_picture).hasOnClickListeners());
        pictureRow(chat).itemView.findViewById(R.id.receiver_picture).performClick();

        Intent viewer = startedActivity(chat.getActivity(), MiDisplayPictureActivity.class);
        assertTrue(String.valueOf(viewer.getStringExtra("url")), new File(viewer.getStringExtra("url")).isFile());
        // The viewer shows the whole picture (4:3, fitted to the screen), not a crop of it.
        MiDisplayPictureActivity shown = Robolectric.buildActivity(MiDisplayPictureActivity.class, viewer).setup().get();
        XmppStandInHelper.await(() -> shown.binding.imgPicture.getDrawable() != null);
        android.graphics.drawable.Drawable image = shown.binding.imgPicture.getDrawable();
        // Cross-multiplying compares aspect ratios without division. For an exact 320 by 240
        // drawable both sides are 76800, and a difference of up to 480 is allowed for rounding in
        // scaling.
        assertEquals(320 * image.getIntrinsicHeight(), 240 * image.getIntrinsicWidth(), 240 * 2);
    }

    @Test
    public void aMessageReadInTheOpenChatStaysReadWhenItsTranslationIsSaved() throws Exception {
        listenForMessages();
        AppConfig.getInstance().saveBoolean("is_open_translate", false); // an earlier test may have left it on
        // Clearing the instance makes TranslateSetting read the saved value again.
        TranslateSetting.instance = null;
        storedUser(PEER);
        ChatRoomMessageFragment chat = (ChatRoomMessageFragment) openChat(PEER).chatFragment;
        XmppStandInHelper.await(() -> chat.adapter != null);
        chat.binding.userFooter.findViewById(R.id.toggle_btn).performClick(); // translation on

        connection.receive("<message xmlns='jabber:client' from='" + PEER + "/phone' to='" + ME + "/android' type='chat' "
                + "id='t-1'><body>hola</body><extras xmlns='vshow:message'><type>0</type><text>hola</text></extras></message>");
        // The test waits until the item's translation is set, which is when it is saved.
        XmppStandInHelper.await(() -> textItem(chat.adapter.items, "hola") != null
                && textItem(chat.adapter.items, "hola").translatedText != null);
        assertNotNull(textItem(chat.adapter.items, "hola").translatedText);

        Thread thread = DaoCore.fetchEntityWithProperty(Thread.class, ThreadDao.Properties.EntityID, PEER);
        // The stored first message of PEER's thread is read once the chat shows it, and must still
        // be marked read after the translation is saved.
        XmppStandInHelper.await(() -> thread.getMessages().get(0).wasRead());
        assertTrue(thread.getMessages().get(0).wasRead());
    }

    @Test
    public void theCallButtonOnAStrangersChatSaysCallsAreBetweenFriends() throws Exception {
        // STRANGER is stored but is not a friend on the server.
        storedUser(STRANGER);
        ChatRoomMessageFragment chat = (ChatRoomMessageFragment) openChat(STRANGER).chatFragment;
        XmppStandInHelper.await(() -> chat.adapter != null);

        chat.binding.userFooter.findViewById(R.id.video).performClick();
        // Idling commits FriendCallDialog, which is then found by its class name as tag and shows
        // the friends-only text.
        shadowOf(Looper.getMainLooper()).idle();

        FriendCallDialog dialog = (FriendCallDialog) chat.getActivity().getSupportFragmentManager()
                .findFragmentByTag(FriendCallDialog.class.getName());
        assertEquals("Only friends can video call each other. Add this user as a friend first.",
                dialog.binding.titleText.getText().toString());
    }
}
