/*
 * Runs the friends screens against the API server started in setUp, with ME as the session user
 * and both consent flags saved as given. The page tests open HomeActivity, pick the messages tab
 * and move its pager to page 1 to reach FriendsFragment. They then wait until the adapter's data
 * fills from the API replies. The requests test builds AddBuddyActivity over requests stored in
 * AppConfig. The helpers lay lists out so that their rows exist, and the tests then tap those rows
 * as a user would.
 */
package com.galtavik.happy.module.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.account.MessagesFragment;
import app.billing.gems.SessionManager;
import app.chat.model2.ChatPlaceholder;
import app.chat.model2.VeegoCardItem;
import app.config.AppConfig;
import app.databinding.OneRecyclerBaseBinding;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.friends.addbuddy.AddBuddyActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.utility.UIHelper;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandInServer;

/**
 * The friends page of the messages tab lists the friends the API answers, a page at a time, headed by the friend
 * requests sent to the user, whose card opens the chat with its sender; the friend requests screen accepts a request with the API (a tap) or ignores it (long press, menu), and each leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
    /**
     * The signed-in user's jid; the server's friends map and the stored pending requests are both
     * keyed by it.
     */
    static final String ME = "u1@127.0.0.1";
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new API server whose base URI is published under the property the app's
        // API calls use; tearDown stops it and clears the property.
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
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
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * Waits through the shared helper until done answers true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        standin.xmpp.XmppStandInHelper.await(done);
    }

    static VeegoProto.VeegoCard card(String jid) {
        VeegoProto.VeegoCard card = new VeegoProto.VeegoCard();
        card.jid = jid;
        // the API sends each card with its vCard, which the friend rows read
        card.vcard = new VCProto.VCard();
        return card;
    }

    @Test
    public void friendsPageListsTheFriendsFromTheApiReply() throws Exception {
        // Copy-on-write, so the server may read the list on its own threads while the test still
        // holds it.
        List<VeegoProto.VeegoCard> mine = new CopyOnWriteArrayList<>();
        // 25 friends is more than one page. The first reply lists f0 to f19, which gives 21 rows
        // with the placeholder heading row and leaves f20 as the cursor. loadFriends then brings
        // the last five, for 26 rows and an empty cursor.
        for (int i = 0; i < 25; i++) {
            mine.add(card("f" + i + "@127.0.0.1"));
        }
        server.friends.put(ME, mine);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the messages tab and idling the main looper commits MessagesFragment under its
        // class name.
        home.binding.bottomNavigation.setSelectedItemId(R.id.menu_item_message);
        shadowOf(Looper.getMainLooper()).idle();
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        // Page 1 of the messages pager is the friends page.
        messages.binding.messagesPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = messages.binding.messagesPager.getCurrentFragment();
        FriendsFragment friends = (FriendsFragment) page;
        // Row 0 is the placeholder, so more than one row means the friend cards have arrived.
        await(() -> friends.binding.recyclerView.getAdapter().data.size() > 1);

        // A reference to the adapter's own list, which the second page extends in place, so the
        // later size check needs no second read.
        List<?> rows = friends.binding.recyclerView.getAdapter().data;
        assertEquals(21, rows.size());
        assertTrue(rows.get(0) instanceof ChatPlaceholder);
        assertEquals("f0@127.0.0.1", ((VeegoCardItem) rows.get(1)).card.jid);
        assertEquals("f20@127.0.0.1", friends.pageJid);
        // Friends from the first page are already known to UIHelper.isFriend.
        assertTrue(UIHelper.isFriend("f19@127.0.0.1"));

        friends.loadFriends();
        await(() -> friends.binding.recyclerView.getAdapter().data.size() > 21);
        assertEquals(26, rows.size());
        assertEquals("", friends.pageJid);
        // The refresh flag is down again once the last page is in.
        assertFalse(friends.refreshing);
    }

    /**
     * Only rows that have been laid out have view holders; for any other position the lookup
     * answers null and the call throws.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Measures and lays the list out at an exact 1080 by 1920 first, so the row at position exists
     * before it is read.
     */
    static View laidOutRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return row(list, position);
    }

    @Test
    public void aRequestSentToTheUserHeadsItsFriendsPageAndOpensTheChatWithItsSender() throws Exception {
        // A request from u2 whose target is ME, so the server counts it among the requests sent to
        // the user.
        VeegoProto.FriendRequestRequest sent = new VeegoProto.FriendRequestRequest();
        sent.userInfo = new VCProto.UserInfo();
        sent.userInfo.jid = "u2@127.0.0.1";
        sent.targetJid = ME;
        server.friendApplies.add(sent);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.bottomNavigation.setSelectedItemId(R.id.menu_item_message);
        shadowOf(Looper.getMainLooper()).idle();
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        messages.binding.messagesPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        FriendsFragment friends = (FriendsFragment) messages.binding.messagesPager.getCurrentFragment();
        await(() -> !friends.binding.recyclerView.getAdapter().data.isEmpty());
        // Row 0 of the friends list is a nested list of requests; its binding gives the inner
        // RecyclerView, which fills on its own and is waited on next.
        OneRecyclerBaseBinding requests = DataBindingUtil.getBinding(laidOutRow(friends.binding.recyclerView.getRecyclerView(), 0));
        await(() -> requests.recycler.getAdapter() != null && requests.recycler.getAdapter().data.size() == 1);

        // textB shows the number of requests, here one.
        assertEquals("1", requests.textB.getText().toString());
        VeegoCardItem request = (VeegoCardItem) requests.recycler.getAdapter().data.get(0);
        assertEquals("u2@127.0.0.1", request.card.jid);
        // The inner list is laid out in turn before its first row's friend logo is tapped.
        laidOutRow(requests.recycler.getRecyclerView(), 0).findViewById(R.id.iv_friend_logo).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(MiMessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2@127.0.0.1", chat.getStringExtra("TARGET_JID"));
    }

    @Test
    public void requestsScreenAcceptsOneRequestAndIgnoresAnother() throws Exception {
        // Stored requests are a JSON object that maps the user's jid to the ids of pending
        // senders; the screen lists them in reverse of their stored order, so b comes first.
        AppConfig.getInstance().saveString("unconfirmed_friend_requests",
                "{\"" + ME + "\":[\"a@127.0.0.1\",\"b@127.0.0.1\"]}");
        AddBuddyActivity screen = Robolectric.buildActivity(AddBuddyActivity.class).setup().get();
        List<?> rows = screen.binding.recyclerView.getAdapter().data;
        assertEquals(Arrays.asList("b@127.0.0.1", "a@127.0.0.1"), rows);

        RecyclerView list = screen.binding.recyclerView.getRecyclerView();
        // Position 1 is a; the tap accepts it at the server, which records one handle with accept
        // set.
        row(list, 1).performClick();
        await(() -> rows.size() == 1);
        assertEquals(1, server.friendHandles.size());
        assertEquals("a@127.0.0.1", server.friendHandles.get(0).targetJid);
        assertTrue(server.friendHandles.get(0).accept);
        assertEquals(Arrays.asList("b@127.0.0.1"), FriendsManager.getUnconfirmedRequestIds());
        assertTrue(UIHelper.isFriend("a@127.0.0.1"));
        // The toast comes after the API reply, so the test waits for it before reading its text.
        await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("You and "));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You and "));

        // A long press on the remaining row, b, opens the row menu as a popup window.
        row(list, 0).performLongClick();
        PopupWindow menu = shadowOf(screen.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.recycler_view);
        // The popup's list is never laid out, so its first item, ignore, is created and bound by
        // hand before the click.
        RecyclerView.ViewHolder ignore = items.getAdapter().createViewHolder(items, 0);
        items.getAdapter().bindViewHolder(ignore, 0);
        ignore.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.binding.recyclerView.getAdapter().data.isEmpty());
        assertTrue(FriendsManager.getUnconfirmedRequestIds().isEmpty());
        // Still one handle: ignoring adds none at the server, even though it empties both the
        // screen and the stored list.
        assertEquals(1, server.friendHandles.size());
        assertFalse(UIHelper.isFriend("b@127.0.0.1"));
    }
}
