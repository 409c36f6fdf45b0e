/*
 * Drives the profile screens end to end under Robolectric against a local API server and a local
 * XMPP server, opening each screen with the intent the app itself would send. Each test starts in
 * signIn, which points the API client at the local server and puts a session for u1 in place;
 * signOut undoes the shared state that screens and singletons keep between tests. Tests then
 * follow one user action across screens. The started and row helpers pull out the next intent of a
 * given class and a laid-out list row. friendsPage, signedInHome and postAs reach the friends
 * page, perform the app's full sign-in, and act as another user at the server.
 */
package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.account.MessagesFragment;
import app.anchor.mine.MineFragment;
import app.anchor.mine.RemoveFriendDialog;
import app.anchor.mine.UserDetailFragment;
import app.chat.message.model.TranslatableMessage;
import app.chat.model2.VeegoCardItem;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.chat.unlock.ChatRoomMessageFragment;
import app.chat2.ServiceConfig;
import app.config.AppConfig;
import app.databinding.AbstractImagePagerBinding;
import app.databinding.CitySearchBinding;
import app.databinding.EditToolbarBinding;
import app.databinding.GreetActivityBinding;
import app.databinding.ProfileHeaderBinding4;
import app.databinding.ListToolbarBinding;
import app.databinding.SearchBinding;
import app.databinding.ToolbarBinding;
import app.friend.manager.FriendManager;
import app.main.core.module.util.ChatHelper;
import app.profile.edit.RegionCodeLoader;
import app.profile.edit.UserEditFragment;
import app.videocall.ui.AnchorVideoFragment;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.billing.ui.coin.RechargeDialogFragment;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.dialog.GreetLanguageDialog;
import com.galtavik.happy.module.friends.FriendsFragment;
import com.galtavik.happy.module.greet.GreetItem;
import com.galtavik.happy.module.greet.MiGreetActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.live.MiVideoPhotoActivity;
import com.galtavik.happy.module.mine.edit.MiLanguageEditActivity;
import com.galtavik.happy.module.mine.edit.MiSelectCitiesActivity;
import com.galtavik.happy.module.mine.edit.MiSelectCityActivity;
import com.galtavik.happy.module.mine.edit.MiSelectCountryActivity;
import com.galtavik.happy.module.mine.edit.MiTextEditActivity;
import com.galtavik.happy.module.mine.edit.MiUserEditActivity;
import com.galtavik.happy.module.setting.MiSettingActivity;
import com.galtavik.happy.ui.widgets.adapter.MultiTypeAdapter;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;
import com.galtavik.happy.utility.LocaleSetter;
import com.galtavik.happy.utility.UIHelper;
import com.google.protobuf.nano.MessageNano;
import com.live.veegopro.chat.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * The profile part's jobs: a user's profile page and its chat bar, the single-field editors, the auto-greeting
 * screen and a host's video/photo viewer, each opened as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The peer's full jid, used as the vCard key, the chat target, the profile's jid extra and the
     * friend lists' key.
     */
    static final String PEER = "anna_7@127.0.0.1";
    private ApiStandInServer api;
    private XmppStandInServer xmpp;

    @Before
    public void signIn() throws Exception {
        // Each test gets its own server, started before its base URI is read into the system
        // property that the API client uses for every request.
        api = new ApiStandInServer(0);
        api.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, api.baseUri());
        xmpp = new XmppStandInServer();
        // Linking the XMPP server to the API server lets API calls such as friend requests reach
        // connected clients as messages.
        api.xmpp = xmpp;
        xmpp.signIn("u1");
        // The session's user has to exist before any activity is built, because the screens read
        // the signed-in jid and token from SessionManager when they are created.
        VCProto.UserInfo me = new VCProto.UserInfo();
        me.jid = "u1@127.0.0.1";
        me.vcToken = "token";
        me.role = 3;
        SessionManager.getInstance().updateUserInfo(me);
        // Registers u1's token with the API server so that requests carrying it are answered as
        // u1.
        api.users.put(me.jid, me.vcToken);
        // These flags are saved ahead of every screen built here. The two enable_ flags are
        // switched off so the home screen is set up without its match and discover parts.
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        // The chat's message notifier and the friend manager listen to the event source of their time: ones an earlier
        // test made hear nothing.
        app.chat.message.ChatManager.getInstance().notifier = null;
        // A null instance makes the next FriendManager.getInstance() build a fresh manager, tied
        // to this test's servers.
        FriendManager.instance = null;
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        AppConfig.getInstance().saveBoolean("enable_match", false);
        AppConfig.getInstance().saveBoolean("enable_discover", false);
    }

    @After
    public void signOut() throws Exception {
        // Coins fetched from the server stay with the session: the next test starts with none.
        SessionManager.getInstance().updateAccountInfo(null);
        UIHelper.setFriends(new String[0]);
        FriendManager.instance = null; // and the friend events' handler a sign-in set on it
        // Only the me-tab test puts this key in the shared bundle. It is removed here so that
        // later tests run without a follow service.
        ServiceConfig.instance.bundle.remove("xmpp_follow_service");
        // The XMPP server is stopped before the API server, which holds a reference to it. The
        // base URI property is cleared last, so nothing started afterwards points at a closed
        // port.
        xmpp.stop();
        api.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /** The next activity the screen started of the given class (others are skipped). */
    static Intent started(Activity from, Class<?> type) {
        // Drains Robolectric's queue of started intents one at a time. Intents of other classes
        // are consumed and lost, so a later call cannot find them. When the queue runs dry without
        // a match, the method returns null.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView under Robolectric has no size and creates no view holders until it is
        // measured and laid out. Fixing it at 1080×1920 binds every row that fits on that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Works only for positions bound by this layout. A row beyond the visible height gets no
        // holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(OneRecyclerView<?, ?> list, int position) {
        // Unwraps the list widget and lays out its inner RecyclerView in the same way.
        return row(list.getRecyclerView(), position);
    }

    @Test
    public void chatHeaderOpensTheProfileLoadedFromTheServersAndItsBarChatsAndAddsAFriend() throws Exception {
        // The peer's card has to be on the server before the chat opens, because the chat header
        // and later the profile page load it from there: nickname Anna, gender 2.
        xmpp.vCards.put(PEER, "<vCard xmlns='vcard-temp'><NICKNAME>Anna</NICKNAME><GENDER>2</GENDER></vCard>");
        // Anna's own client session, so the test can see what u1's app sends her. Its listener
        // runs on the connection's thread, hence the copy-on-write list.
        XMPPTCPConnection anna = XmppStandInHelper.peer(xmpp, "anna_7", new LinkedBlockingQueue<>());
        List<Stanza> annaGot = new CopyOnWriteArrayList<>();
        anna.addAsyncStanzaListener(annaGot::add, StanzaTypeFilter.MESSAGE);
        MiMessageChatActivity chat = Robolectric.buildActivity(MiMessageChatActivity.class,
                new Intent(MiApp.instance, MiMessageChatActivity.class).putExtra("TARGET_JID", PEER)).setup().get();
        ChatRoomMessageFragment room = (ChatRoomMessageFragment) chat.chatFragment;
        // the header learns the peer's jid once the peer's card has loaded in the background
        XmppStandInHelper.await(() -> room.binding != null && PEER.equals(room.binding.chatHeader.targetJid));
        // Tapping the header opens the peer's profile, passing the jid in the jid extra.
        room.binding.chatHeader.mChatHeaderBinding.headerLayout.performClick();
        Intent profile = started(chat, MiUserDetailActivity.class);
        assertNotNull(profile);
        assertEquals(PEER, profile.getStringExtra("jid"));

        MiUserDetailActivity page = Robolectric.buildActivity(MiUserDetailActivity.class, profile).setup().get();
        UserDetailFragment detail = (UserDetailFragment) page.currentFragment;
        TextView id = (TextView) detail.binding.toolbar.getIdView();
        // The toolbar's ID text is filled only after the profile has loaded, so waiting on it
        // makes the name and gender checks below safe to run.
        XmppStandInHelper.await(() -> id.getText().length() > 0);
        assertEquals("Anna", detail.userProfile.getName());
        assertEquals(2, detail.userProfile.getGender());
        assertEquals("Anna", ((TextView) detail.binding.toolbar.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(api.calls.contains("account_info"));
        // Checks that an account_info call was made and that the shown ID has exactly eight digits
        // after the prefix.
        assertTrue(id.getText().toString().matches("ID: \\d{8}"));

        // The chat bar's message button starts a chat with the same jid in TARGET_JID.
        detail.binding.chatBar.binding.messageButton.performClick();
        Intent message = started(page, MiMessageChatActivity.class);
        assertEquals(PEER, message.getStringExtra("TARGET_JID"));

        // The chat below stops its floating hearts, which animate without end on the test clock.
        room.binding.floatPanel.setEnableFloat(false);
        // Gives u1 100 coins on the server. After the request the balance is 80, so a friend
        // request costs 20 coins.
        api.coins.put("u1@127.0.0.1", 100L);
        detail.binding.chatBar.binding.addFriendButton.performClick();
        // The add button turns disabled once the request has gone through, which marks the moment
        // the server's records can be read.
        XmppStandInHelper.await(() -> !detail.binding.chatBar.binding.addFriendButton.isEnabled());
        assertEquals(PEER, api.friendApplies.get(0).targetJid);
        assertEquals(80L, (long) api.coins.get("u1@127.0.0.1"));
        assertFalse(detail.binding.chatBar.binding.addFriendButton.isEnabled());
        assertEquals(page.getString(R.string.sent_friend_request), ShadowToast.getTextOfLatestToast());
        // the request reaches Anna as the FriendRequest message; the chat with her tells the sender it waits for her
        String[] notice = page.getString(R.string.accept_friend, "\n").split("\n"); // around her name, which may load later
        BooleanSupplier noticeShown = () -> room.adapter.items.stream().anyMatch(item -> item instanceof TranslatableMessage
                && String.valueOf(((TranslatableMessage) item).text).startsWith(notice[0])
                && String.valueOf(((TranslatableMessage) item).text).endsWith(notice[1]));
        // Waits for two things: Anna's client receiving the request, and the chat with her listing
        // the waiting notice.
        XmppStandInHelper.await(() -> !annaGot.isEmpty() && noticeShown.getAsBoolean());
        // Anna's session is closed before the collected message is read, so nothing more arrives
        // while the assertions run.
        anna.disconnect();
        StandardExtensionElement extras = (StandardExtensionElement) annaGot.get(0).getExtension("extras", "vshow:message");
        // The request reaches Anna as an extras element with type 400, action FriendRequest and
        // the sender's jid.
        assertEquals(Arrays.asList("400", "FriendRequest", "u1@127.0.0.1"), Arrays.asList(extras.getFirstElement("type").getText(),
                extras.getFirstElement("text-action").getText(), extras.getFirstElement("text-jid").getText()));
        assertTrue(noticeShown.getAsBoolean());
    }

    @Test
    public void profileCallButtonAsksThePriceOfAFriendRequestAndConfirmingPaysItAndOpensTheChat() throws Exception {
        // Coins are put on the server and refreshed into the session first, because the price
        // dialog and the payment read the session's balance of 100.
        api.coins.put("u1@127.0.0.1", 100L);
        SessionManager.getInstance().refreshMainInfo(null);
        XmppStandInHelper.await(() -> SessionManager.getInstance().getVeegoInfo() != null
                && AccountManager.getInstance().getGems() == 100);
        MiUserDetailActivity page = Robolectric.buildActivity(MiUserDetailActivity.class,
                new Intent(MiApp.instance, MiUserDetailActivity.class).putExtra("jid", PEER)).setup().get();
        UserDetailFragment detail = (UserDetailFragment) page.currentFragment;
        View call = detail.binding.chatBar.binding.videoButton;
        // The video button gets its click handler only once the profile has loaded.
        XmppStandInHelper.await(call::hasOnClickListeners);

        call.performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        // The confirmation dialog states the friend request's price of 20 coins. Confirming it
        // leads to the same 100-to-80 change on the server as the add-friend button.
        assertTrue(((TextView) price.findViewById(R.id.des)).getText().toString().contains("20 coins"));
        price.findViewById(R.id.view_confirm).performClick();
        XmppStandInHelper.await(() -> !api.friendApplies.isEmpty());

        assertEquals(PEER, api.friendApplies.get(0).targetJid);
        assertEquals(80L, (long) api.coins.get("u1@127.0.0.1"));
        // After paying, the call button opens the chat with the peer instead of a call screen.
        assertEquals(PEER, started(page, MiMessageChatActivity.class).getStringExtra("TARGET_JID"));
    }

    /**
     * A friend's row on the friends page opens her profile, whose Remove friend (confirmed) ends the friendship at the
     * server on both sides and in the app; the friends page, shown again, lists her no more.
     */
    @Test
    public void removeFriendThroughTheProfile() throws Exception {
        // Both sides list each other, so the test can check that the removal clears the server's
        // record for u1 and for Anna.
        api.friends.put("u1@127.0.0.1", new CopyOnWriteArrayList<>(List.of(card(PEER))));
        api.friends.put(PEER, new CopyOnWriteArrayList<>(List.of(card("u1@127.0.0.1"))));
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        // The friends page shows two rows: the requests row at position 0 and Anna at position 1.
        FriendsFragment friends = friendsPage(home, 2);
        row(friends.binding.recyclerView, 1).performClick();
        Intent profile = started(home, MiUserDetailActivity.class);
        // The home screen is paused and stopped while the profile is in front, as it would be on a
        // device. Restarting it later is what shows the friends page again.
        homeScreen.pause().stop();

        MiUserDetailActivity page = Robolectric.buildActivity(MiUserDetailActivity.class, profile).setup().get();
        UserDetailFragment detail = (UserDetailFragment) page.currentFragment;
        View remove = detail.binding.chatBar.binding.removeFriendButton;
        XmppStandInHelper.await(remove::hasOnClickListeners);
        remove.performClick();
        // The confirmation appears as a child fragment of the profile, tagged RemoveFriendDialog.
        // Its tv_right view is the confirm button.
        XmppStandInHelper.await(() -> detail.getChildFragmentManager().findFragmentByTag("RemoveFriendDialog") != null);
        ((RemoveFriendDialog) detail.getChildFragmentManager().findFragmentByTag("RemoveFriendDialog")).getView()
                .findViewById(R.id.tv_right).performClick();
        // Waiting for the app's own friend set to drop Anna marks the point at which both server
        // lists must already be empty.
        XmppStandInHelper.await(() -> !UIHelper.isFriend(PEER));
        assertTrue(api.friends.get("u1@127.0.0.1").isEmpty());
        assertTrue(api.friends.get(PEER).isEmpty());

        page.finish();
        // Restarting and resuming home stands for returning to the friends page. Anna's row has to
        // go without any extra action from the test.
        homeScreen.restart().resume();
        XmppStandInHelper.await(() -> friends.binding.recyclerView.getAdapter().data.size() == 1);
        assertEquals(1, friends.binding.recyclerView.getAdapter().data.size()); // the requests' row only
    }

    /** The friends page of the home screen's messages tab, once it lists the given number of rows. */
    static FriendsFragment friendsPage(HomeActivity home, int rows) throws InterruptedException {
        // Selecting the messages tab adds MessagesFragment, tagged with its class name, but only
        // after a pass of the main looper, hence the wait.
        home.binding.bottomNavigation.setSelectedItemId(R.id.menu_item_message);
        XmppStandInHelper.await(() -> home.getSupportFragmentManager().findFragmentByTag(MessagesFragment.class.getName()) != null);
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        // Page 1 of the messages pager is the friends page.
        messages.binding.messagesPager.setCurrentItem(1);
        FriendsFragment friends = (FriendsFragment) messages.binding.messagesPager.getCurrentFragment();
        // Waits for the exact row count the caller expects, because the list fills in after
        // network replies. A wrong count waits until the await helper gives up.
        XmppStandInHelper.await(() -> friends.binding.recyclerView.getAdapter().data.size() == rows);
        return friends;
    }

    /** The home screen after the app's sign-in (the splash screen's), which sets up the handler of friend events. */
    static HomeActivity signedInHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the app's account login, which, unlike the session set in signIn, installs
        // FriendManager's request listener. The wait ends once that listener is set.
        ChatHelper.switchAccountLogin(home, "u1@127.0.0.1", "token", null);
        XmppStandInHelper.await(() -> FriendManager.getInstance().requestListener != null);
        return home;
    }

    /** Posts a request to the API stand-in as another user's app posts it. */
    void postAs(String path, MessageNano request) throws Exception {
        // Writing to the connection's output stream turns the request into a POST. The path is
        // appended after api/ on the server's base URI.
        HttpURLConnection post = (HttpURLConnection) new URL(api.baseUri() + "api/" + path).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The request is encoded the way the app encodes it: nano-proto bytes, zipped and
            // encrypted with the server's API key, so the server reads it like any app request.
            out.write(ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(request), ApiStandInServer.API_KEY));
        }
        // Reading the response code sends the request and waits for the reply. Any status other
        // than 200 fails the test.
        assertEquals(200, post.getResponseCode());
    }

    /**
     * The user's friend request, accepted by its target at the server, reaches the user's app: the friends page, open
     * on the messages tab, lists the new friend without a reload.
     */
    @Test
    public void acceptedRequestListsTheNewFriendOnTheOpenFriendsPage() throws Exception {
        // The pending request from u1 to Anna is placed directly in the server's list, so there is
        // something for Anna to accept.
        VeegoProto.FriendRequestRequest sent = new VeegoProto.FriendRequestRequest();
        sent.userInfo = new VCProto.UserInfo();
        sent.userInfo.jid = "u1@127.0.0.1";
        sent.targetJid = PEER;
        api.friendApplies.add(sent);
        // signedInHome is needed so that friend events from the server reach the friends page,
        // which at first shows only the requests row.
        FriendsFragment friends = friendsPage(signedInHome(), 1); // the requests' row only

        VeegoProto.HandleFriendRequest answer = new VeegoProto.HandleFriendRequest();
        answer.userInfo = new VCProto.UserInfo();
        answer.userInfo.jid = PEER;
        answer.targetJid = "u1@127.0.0.1";
        answer.accept = true;
        // Anna's acceptance goes to the server as if posted from her app. The server then tells
        // u1's app, which adds a VeegoCardItem for her to the open list.
        postAs("friend_handler", answer);

        BooleanSupplier listed = () -> friends.binding.recyclerView.getAdapter().data.stream()
                .anyMatch(item -> item instanceof VeegoCardItem && PEER.equals(((VeegoCardItem) item).card.jid));
        XmppStandInHelper.await(listed);
        assertTrue(listed.getAsBoolean());
    }

    /**
     * A friend who removes the user (friend_dismiss, made as her) tells the user's app: the open chat with her closes
     * and her row leaves the friends page, which is not reloaded.
     */
    @Test
    public void aFriendsRemovalClosesTheChatWithHerAndDropsHerRow() throws Exception {
        api.friends.put("u1@127.0.0.1", new CopyOnWriteArrayList<>(List.of(card(PEER))));
        api.friends.put(PEER, new CopyOnWriteArrayList<>(List.of(card("u1@127.0.0.1"))));
        // Two rows on the page: the requests row and Anna.
        FriendsFragment friends = friendsPage(signedInHome(), 2);
        MiMessageChatActivity chat = Robolectric.buildActivity(MiMessageChatActivity.class,
                new Intent(MiApp.instance, MiMessageChatActivity.class).putExtra("TARGET_JID", PEER)).setup().get();
        ChatRoomMessageFragment room = (ChatRoomMessageFragment) chat.chatFragment;
        // The chat with Anna is open and loaded before she removes u1, so that the removal has a
        // chat to close.
        XmppStandInHelper.await(() -> room.binding != null && PEER.equals(room.binding.chatHeader.targetJid));
        room.binding.floatPanel.setEnableFloat(false); // its floating hearts animate without end on the test clock

        VeegoProto.UnFriendRequest dismiss = new VeegoProto.UnFriendRequest();
        dismiss.userInfo = new VCProto.UserInfo();
        dismiss.userInfo.jid = PEER;
        // friend_dismiss takes a list of targets. Here it holds only u1.
        dismiss.targetJids = new String[]{"u1@127.0.0.1"};
        postAs("friend_dismiss", dismiss);
        // Both effects are awaited together: the chat finishing and the list dropping back to the
        // requests row alone.
        XmppStandInHelper.await(() -> chat.isFinishing() && friends.binding.recyclerView.getAdapter().data.size() == 1);
        assertTrue(chat.isFinishing());
        assertEquals(1, friends.binding.recyclerView.getAdapter().data.size()); // the requests' row only
        assertFalse(UIHelper.isFriend(PEER));
    }

    static VeegoProto.VeegoCard card(String jid) {
        VeegoProto.VeegoCard card = new VeegoProto.VeegoCard();
        card.jid = jid;
        // Gives the card an empty VCard rather than a null one for the lists that read it.
        card.vcard = new VCProto.VCard();
        return card;
    }

    /**
     * The me tab shows the counts of the users I follow and who follow me, as the follow service keeps them; Following
     * opens the list of those I follow (a host by the name the server holds for her), and a row opens that profile.
     */
    @Test
    public void meTabShowsTheFollowCountsAndARowOfTheFollowingListOpensThatProfile() throws Exception {
        // the follow service the sign-in names, as the login's reply does
        ServiceConfig.instance.bundle.putString("xmpp_follow_service", ApiStandInServer.FOLLOW_SERVICE);
        // With the API server linked, the XMPP server can use the API server's data when it
        // answers follow queries.
        xmpp.api = api;
        // u1 follows two users, and one user (u5) follows u1, so the expected counts are 2
        // following and 1 follower.
        xmpp.follows.put("u1@127.0.0.1", new CopyOnWriteArraySet<>(List.of("anchor_all_1@127.0.0.1", "u3@127.0.0.1")));
        xmpp.follows.put("u5@127.0.0.1", new CopyOnWriteArraySet<>(List.of("u1@127.0.0.1")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.bottomNavigation.setSelectedItemId(R.id.menu_item_me);
        XmppStandInHelper.await(() -> home.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()) != null);
        MineFragment me = (MineFragment) home.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        ProfileHeaderBinding4 header = (ProfileHeaderBinding4) me.binding.headerLayout;
        // The header shows the following count in bioText ("2") and the follower count in cityText
        // ("1").
        XmppStandInHelper.await(() -> "2".equals(header.bioText.getText().toString()));
        assertEquals("1", header.cityText.getText().toString());

        header.followingLayout.performClick();
        Intent following = started(home, MiFollowingActivity.class);
        // The following screen gets the count as a string extra.
        assertEquals("2", following.getStringExtra("count"));
        MiFollowingActivity list = Robolectric.buildActivity(MiFollowingActivity.class, following).setup().get();
        XmppStandInHelper.await(() -> list.binding.recyclerView.getAdapter().data.size() == 2);
        View host = row(list.binding.recyclerView, 0);
        // The host's row shows the name the server holds for anchor_all_1. Row 0 is the host
        // because the list is read in the server's order.
        assertEquals("Host 1 (all)", ((TextView) host.findViewById(R.id.tv_name)).getText().toString());
        host.performClick();
        assertEquals("anchor_all_1@127.0.0.1", started(list, MiUserDetailActivity.class).getStringExtra("jid"));
    }

    /** The title of my profile page, once the page has loaded me. */
    static String myProfileTitle() throws InterruptedException {
        // Opens u1's own profile page by jid. The wait on userProfile means the title has been
        // filled from the loaded profile.
        MiUserDetailActivity page = Robolectric.buildActivity(MiUserDetailActivity.class,
                new Intent(MiApp.instance, MiUserDetailActivity.class).putExtra("jid", "u1@127.0.0.1")).setup().get();
        UserDetailFragment detail = (UserDetailFragment) page.currentFragment;
        XmppStandInHelper.await(() -> detail.userProfile != null);
        return ((TextView) detail.binding.toolbar.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void textEditorReturnsTheTypedNameCutToItsLimitAndTheProfileSavesIt() throws Exception {
        // Opening the profile page once before editing loads u1's profile.
        myProfileTitle();
        MiUserEditActivity edit = Robolectric.buildActivity(MiUserEditActivity.class).setup().get();
        UserEditFragment fragment = (UserEditFragment) edit.currentFragment;
        XmppStandInHelper.await(() -> fragment.profile != null);
        // The school row opens the single-line text editor with request code 2. The result below
        // is saved as the profile's name.
        fragment.binding.schoolItem.performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);

        MiTextEditActivity text = Robolectric.buildActivity(MiTextEditActivity.class, request.intent).setup().get();
        EditToolbarBinding binding = text.binding;
        // The 27-character text "Alexandra Konstantinopoulou" is cut by the editor to its
        // 22-character limit, "Alexandra Konstantinop", and the counter shows 22/22.
        binding.editText.setText("Alexandra Konstantinopoulou");
        assertEquals("Alexandra Konstantinop", binding.editText.getText().toString());
        assertEquals("22/22", binding.titleText.getText().toString());
        binding.toolbar.findViewById(R.id.iv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertEquals("Alexandra Konstantinop", shadowOf(text).getResultIntent().getStringExtra("text"));
        assertTrue(text.isFinishing());

        // the result comes back to the edit screen, which hands it to its fragment: the name is saved
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        XmppStandInHelper.await(() -> "Alexandra Konstantinop".equals(fragment.profile.getName()));
        assertEquals("Alexandra Konstantinop", fragment.profile.getName());
        // The save goes out as a vcard-temp stanza with the new name, and a freshly opened profile
        // page shows it as its title.
        assertTrue(xmpp.received.stream().anyMatch(e -> e.contains("vcard-temp") && e.contains("Alexandra Konstantinop")));
        assertEquals("Alexandra Konstantinop", myProfileTitle());
    }

    @Test
    public void countryPickerFiltersByNameAndReturnsTheTappedCountry() throws Exception {
        MiUserEditActivity edit = Robolectric.buildActivity(MiUserEditActivity.class).setup().get();
        UserEditFragment fragment = (UserEditFragment) edit.currentFragment;
        // The country list is loaded in the background. The picker can only filter once
        // ChatHelper.countryEntries is set.
        XmppStandInHelper.await(() -> fragment.profile != null && ChatHelper.countryEntries != null);
        // Called with a null view, onBlockClick opens the country picker with request code 1.
        fragment.onBlockClick(null);
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);

        MiSelectCountryActivity picker = Robolectric.buildActivity(MiSelectCountryActivity.class, request.intent).setup().get();
        SearchBinding binding = picker.binding;
        // Filtering on "ger" leaves one entry, "DE|Germany", in the form code|name. That entry is
        // returned whole in the country extra.
        binding.searchInput.setText("ger");
        assertEquals(Arrays.asList("DE|Germany"), binding.recyclerView.getAdapter().data);
        row(binding.recyclerView, 0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("DE|Germany", shadowOf(picker).getResultIntent().getStringExtra("country"));
    }

    @Test
    public void citiesPickerAddsACityOrOpensTheProvincesCitiesAndReturnsTheChosenOnes() throws Exception {
        // Runs the region loader first, so the picker finds the country's provinces in the loaded
        // data.
        new RegionCodeLoader().apply("");
        Intent intent = new Intent(MiApp.instance, MiSelectCitiesActivity.class)
                .putExtra("country", "US_United States").putExtra("cities", "[\"Boston\"]");
        MiSelectCitiesActivity cities = Robolectric.buildActivity(MiSelectCitiesActivity.class, intent).setup().get();
        CitySearchBinding binding = cities.binding;
        // the asset's provinces of the country; those with cities open them
        assertEquals(Arrays.asList("District of Columbia", "US_California_", "US_New York_", "US_Texas_"),
                binding.recyclerView.getAdapter().data);

        // Row 0 adds District of Columbia directly. Row 1 opens California's cities in
        // MiSelectCityActivity for a result.
        row(binding.recyclerView, 0).performClick();
        row(binding.recyclerView, 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(cities).getNextStartedActivityForResult();
        assertEquals(MiSelectCityActivity.class.getName(), request.intent.getComponent().getClassName());
        MiSelectCityActivity city = Robolectric.buildActivity(MiSelectCityActivity.class, request.intent).setup().get();
        ListToolbarBinding cityList = city.binding;
        assertEquals(Arrays.asList("Los Angeles", "San Diego"), cityList.recyclerView.getAdapter().data);
        // Row 1 of California's list is San Diego. Picking it sets RESULT_OK on the city screen.
        row(cityList.recyclerView, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        // The city screen's result is delivered by hand, so the cities picker adds San Diego.
        cities.onActivityResult(request.requestCode, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

        binding.toolbar.findViewById(R.id.iv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        // Confirming returns the chosen cities as JSON in the order they were added: the passed-in
        // Boston, then District of Columbia, then San Diego.
        assertEquals("[\"Boston\",\"District of Columbia\",\"San Diego\"]",
                shadowOf(cities).getResultIntent().getStringExtra("cities"));
    }

    @Test
    public void languageRowOfSettingsSavesTheChosenLanguageAndRestartsHome() throws Exception {
        MiSettingActivity settings = Robolectric.buildActivity(MiSettingActivity.class).setup().get();
        // Row 0 of the settings list is the language row. It opens MiLanguageEditActivity.
        settings.onSettingClick(0);
        Intent intent = started(settings, MiLanguageEditActivity.class);
        assertNotNull(intent);
        ActivityController<MiLanguageEditActivity> screen = Robolectric.buildActivity(MiLanguageEditActivity.class, intent);
        MiLanguageEditActivity language = screen.setup().get();
        try {
            ToolbarBinding binding = language.binding;
            // Each language option in the group is tagged with its language code.
            View spanish = binding.groupLayout.findViewWithTag("es");
            spanish.performClick();
            binding.toolbar.findViewById(R.id.iv_confirm).performClick();

            // Confirming both saves the locale and applies it at once, then restarts the home
            // screen.
            assertEquals("es", AppConfig.getInstance().getStringConfig("user_locale"));
            assertEquals("es", LocaleSetter.getInstance().getLocale().getLanguage());
            assertNotNull(started(language, HomeActivity.class));
        } finally {
            // The locale is process-wide, so the finally block destroys the screen, clears the
            // saved locale and reapplies the default. Later tests would otherwise run in Spanish.
            screen.destroy();
            AppConfig.getInstance().saveString("user_locale", "");
            LocaleSetter.getInstance().updateLocale2();
        }
    }

    @Test
    public void greetingsOfTheChosenLanguageGoToTheSelectedHostsThenHomeOpens() throws Exception {
        // The greeting screen starts from an empty greet response, so the hosts it shows come from
        // the language chosen below.
        AppConfig.getInstance().saveBoolean("need_show_greet_anchor_function", true);
        Intent intent = new Intent(MiApp.instance, MiGreetActivity.class)
                .putExtra("greet_list", new VCProto.UserAutoGreetResponse());
        MiGreetActivity greet = Robolectric.buildActivity(MiGreetActivity.class, intent).setup().get();
        GreetActivityBinding binding = greet.binding;
        binding.languageButton.performClick();
        XmppStandInHelper.await(() -> greet.getSupportFragmentManager().findFragmentByTag("GreetLanguageChoseDialog") != null);
        GreetLanguageDialog dialog = (GreetLanguageDialog) greet.getSupportFragmentManager()
                .findFragmentByTag("GreetLanguageChoseDialog");
        ListView languages = dialog.getView().findViewById(R.id.ll_language_list);
        // Picks the list item at position 2, which changes the shown hosts to three
        // Spanish-speaking ones, the first being anchor_es_1.
        languages.performItemClick(null, 2, 2);
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.recyclerView.getAdapter();
        XmppStandInHelper.await(() -> adapter.items.size() == 3);
        List<?> items = adapter.items;
        assertEquals(3, items.size());
        assertEquals("anchor_es_1@127.0.0.1", ((GreetItem) items.get(0)).entry.jid);

        // Tapping the first host takes it out of the selection. The test later checks that no
        // message was sent to anchor_es_1.
        row(binding.recyclerView, 0).performClick();
        binding.sayHiButton.performClick();
        // Waits until at least two message stanzas reach the XMPP server, one for each host still
        // selected.
        XmppStandInHelper.await(() -> xmpp.received.stream().filter(e -> e.startsWith("<message")).count() >= 2);

        assertTrue(xmpp.received.stream().anyMatch(e -> e.startsWith("<message") && e.contains("anchor_es_3@127.0.0.1")
                && e.contains("[es] Hi!")));
        assertFalse(xmpp.received.stream().anyMatch(e -> e.startsWith("<message") && e.contains("anchor_es_1@")));
        // After sending, the screen opens home and finishes itself.
        assertNotNull(started(greet, HomeActivity.class));
        assertTrue(greet.isFinishing());
    }

    @Test
    public void viewerPagesTheVideoAndAlbumAndALockedVideoAsksForCoins() throws Exception {
        // A locked video priced at 100 coins. The viewer turns it into the pager's first page.
        AnchorVideoInfo video = new AnchorVideoInfo("", null, "sum1", false);
        video.price = 100;
        Intent intent = new Intent(MiApp.instance, MiVideoPhotoActivity.class)
                .putExtra("targetJid", "anchor_9@127.0.0.1").putExtra("anchorVideoInfo", video)
                .putStringArrayListExtra("album", new ArrayList<>(Arrays.asList("file:///none/a.jpg", "file:///none/b.jpg")));
        MiVideoPhotoActivity viewer = Robolectric.buildActivity(MiVideoPhotoActivity.class, intent).setup().get();
        AbstractImagePagerBinding binding = viewer.binding;
        assertEquals(3, binding.imagePager.getAdapter().getCount());
        Fragment first = viewer.fragments.get(0);
        assertTrue(first instanceof AnchorVideoFragment);
        AnchorVideoFragment page = (AnchorVideoFragment) first;
        XmppStandInHelper.await(() -> page.mediaHelper != null);
        // The locked video's info line shows the unlock price taken from the video's price.
        assertEquals(page.getString(R.string.unlock_private_videos, 100), page.mediaHelper.infoItem.getText().toString());

        page.mediaHelper.cardHeader.performClick();
        // Tapping the card header opens the purchase dialog under the tag_purchase_private_video
        // tag.
        XmppStandInHelper.await(() -> page.getChildFragmentManager().findFragmentByTag("tag_purchase_private_video") != null);
        RechargeDialogFragment recharge = (RechargeDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag("tag_purchase_private_video");
        assertNotNull(recharge);
        // The dialog reports back to the presenter's playback listener, so a successful purchase
        // can go straight on to playing the video.
        assertEquals(page.presenter.playbackListener, recharge.listener);

        // Tapping the avatar closes the viewer.
        binding.avatarImage.performClick();
        assertTrue(viewer.isFinishing());
    }
}
