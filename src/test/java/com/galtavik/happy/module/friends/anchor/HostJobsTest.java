/*
 * Drives a host's screens against an API server and a live-status server, both started in setUp
 * and stopped in tearDown. setUp registers HOST with its token at the API server and signs it into
 * the session with both consent flags saved. tearDown closes any AnchorStatusManager the test made
 * and clears the session user. Each test builds its screen with Robolectric and taps through it.
 * It waits with XmppStandInHelper.await for the results of API calls, and lays lists out first
 * wherever it reads their rows.
 */
package com.galtavik.happy.module.friends.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.anchor.mine.AnchorMeFragment;
import app.anchor.mine.PayoneerWebFragment;
import app.billing.gems.SessionManager;
import app.chat.AnchorStatusManager;
import app.config.AppConfig;
import app.friend.list.AnchorFriendListFragment;
import app.databinding.FriendsBaseBinding;
import app.databinding.GoddessPriceBinding;
import app.databinding.MinePageBinding;
import app.databinding.SelectableBinding;
import app.chat.model2.VeegoCardItem;
import app.goddess.ui.GoddessVideoChatFragment;
import app.config2.PermissionConstants;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.jaltevia.MiJalteViaUserActivity;
import com.galtavik.happy.module.jaltevia.adapter.JalteViaUserItemView;
import com.galtavik.happy.module.mine.GoddessVideoChatPriceSettingActivity;
import com.galtavik.happy.module.mine.PayoneerWebViewActivity;
import com.galtavik.happy.random.GoddessDesActivity;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.api.ApiStandInServer;
import standin.live.LiveStatusStandIn;
import standin.xmpp.XmppStandInHelper;

/**
 * A host's own screens: the friends pager lists the paid friends online and all friends from the API; the match tab
 * is the host's online page, whose switch takes the host online and offline again (the status reaches the live-status
 * stand-in over the live-token socket) and whose guide button opens the help page on earning; the me tab's price row
 * lists the offered prices and a tap changes the price at the server; the payout page opens the Payoneer link and
 * returns what the page reports; the recent rechargers list pages through rank type 4.
 */
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {
    /**
     * The host's jid; the server's users, friends and prices and the live statuses are all keyed
     * by it.
     */
    static final String HOST = "anchor_h1@127.0.0.1";
    private ApiStandInServer server;
    private LiveStatusStandIn live;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        // Built over the same liveTokens collection as the API server, and the API server is then
        // given its URL, so the two share what they need to know about the host's live session.
        live = new LiveStatusStandIn(server.liveTokens);
        live.start();
        server.liveStatusUrl = live.url();
        // Registers HOST at the server with the token that the session user below also carries.
        server.users.put(HOST, "token");
        VCProto.UserInfo host = new VCProto.UserInfo();
        host.jid = HOST;
        host.vcToken = "token";
        host.role = 2;
        SessionManager.getInstance().updateUserInfo(host);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
    }

    @After
    public void tearDown() {
        // Guarded because a test may finish without a manager; closing the manager and then
        // clearing the instance keeps a later test from reusing it.
        if (AnchorStatusManager.instance != null) {
            AnchorStatusManager.instance.close();
        }
        AnchorStatusManager.instance = null;
        // Clears the session user so that no later test starts signed in as the host.
        SessionManager.getInstance().updateUserInfo(null);
        server.stop();
        live.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    private static VeegoProto.VeegoCard card(String jid) {
        VeegoProto.VeegoCard card = new VeegoProto.VeegoCard();
        card.jid = jid;
        // the API sends each card with its vCard, which the friend rows read
        card.vcard = new VCProto.VCard();
        return card;
    }

    /**
     * Reads each row's card jid; a row that is not a VeegoCardItem throws ClassCastException.
     */
    private static List<String> jids(List<?> rows) {
        List<String> jids = new ArrayList<>();
        for (Object row : rows) {
            jids.add(((VeegoCardItem) row).card.jid);
        }
        return jids;
    }

    @Test
    public void friendsPagerListsPaidFriendsThenAllFriends() throws InterruptedException {
        List<VeegoProto.VeegoCard> friends = new CopyOnWriteArrayList<>();
        // Three friends, of whom only f2 is on the paid list, so the paid page shows one row and
        // the all page shows three in server order.
        friends.add(card("f1@127.0.0.1"));
        friends.add(card("f2@127.0.0.1"));
        friends.add(card("f3@127.0.0.1"));
        server.friends.put(HOST, friends);
        server.paidUsers.add("f2@127.0.0.1");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnchorFriendListFragment list = new AnchorFriendListFragment();
        // commitNow attaches the fragment before the next line runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // shown as a page of its host pager
        list.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        AnchorFriendsViewPager pager = ((FriendsBaseBinding) list.binding).pager;
        AnchorPaidFriendsFragment paid = pager.getPaidFragment();
        // A page creates its binding and adapter later, so each is checked for null before the
        // data is read.
        XmppStandInHelper.await(() -> paid.binding != null && paid.binding.recyclerView.getAdapter() != null
                && !paid.binding.recyclerView.getAdapter().data.isEmpty());
        assertEquals(List.of("f2@127.0.0.1"), jids(paid.binding.recyclerView.getAdapter().data));

        // Page 1 of the pager is the all-friends page; idling runs its creation.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        AnchorFriendsFragment all = pager.getAllFragment();
        XmppStandInHelper.await(() -> all.binding != null && all.binding.recyclerView.getAdapter() != null
                && all.binding.recyclerView.getAdapter().data.size() == 3);
        assertEquals(List.of("f1@127.0.0.1", "f2@127.0.0.1", "f3@127.0.0.1"), jids(all.binding.recyclerView.getAdapter().data));
    }

    private GoddessVideoChatFragment onlinePage() {
        // Grants PERMS_AV and saves match and discover as enabled before home starts; the page
        // returned is the fragment home adds under GoddessVideoChatFragment's class name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PERMS_AV);
        AppConfig.getInstance().saveBoolean("enable_match", true);
        AppConfig.getInstance().saveBoolean("enable_discover", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (GoddessVideoChatFragment) home.getSupportFragmentManager()
                .findFragmentByTag(GoddessVideoChatFragment.class.getName());
    }

    @Test
    public void matchTabIsTheOnlinePageWhoseSwitchTakesTheHostOnlineAndOffline() throws InterruptedException {
        GoddessVideoChatFragment page = onlinePage();
        android.widget.CheckBox online = page.mainBinding.genderView.checkBox;
        // The switch row is visible and starts unchecked before the first tap.
        assertEquals(View.VISIBLE, page.mainBinding.genderView.getRoot().getVisibility());
        assertFalse(online.isChecked());

        // The first tap checks the box, clears the offline state and stores anchor status 1; the
        // status then reaches the live-status server as idle, which the test waits for.
        online.performClick();
        assertTrue(online.isChecked());
        assertFalse(SessionManager.isOffline());
        assertEquals(1, AppConfig.getInstance().getIntConfig("anchor_status"));
        // home opened the live-token socket: the status reaches the live-status stand-in
        XmppStandInHelper.await(() -> "idle".equals(live.statuses.get(HOST)));
        assertEquals("idle", live.statuses.get(HOST));

        // The second tap reverses each step: unchecked, offline, status 0 and offline at the
        // live-status server.
        online.performClick();
        assertFalse(online.isChecked());
        assertTrue(SessionManager.isOffline());
        assertEquals(0, AppConfig.getInstance().getIntConfig("anchor_status"));
        XmppStandInHelper.await(() -> "offline".equals(live.statuses.get(HOST)));
        assertEquals("offline", live.statuses.get(HOST));
    }

    @Test
    public void onlinePagesGuideButtonOpensTheHelpOnEarning() {
        GoddessVideoChatFragment page = onlinePage();
        // The title text of the switch row acts as the guide button; it starts GoddessDesActivity.
        page.mainBinding.genderView.titleText.performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(GoddessDesActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent, so the help screen gets the same extras the tap sent.
        GoddessDesActivity help = Robolectric.buildActivity(GoddessDesActivity.class, started).setup().get();
        TextView title = help.binding.toolbar.findViewById(R.id.tv_title);
        assertEquals(help.getString(R.string.goddess_des_title), title.getText().toString());
        // The content is the first child of the fragment container, checked to be shown with the
        // earning text.
        TextView content = (TextView) ((ViewGroup) help.findViewById(R.id.fragment_container)).getChildAt(0);
        assertTrue(content.isShown());
        assertEquals(help.getString(R.string.goddess_des_content), content.getText().toString());
        // The toolbar's back icon finishes the help screen.
        help.binding.toolbar.findViewById(R.id.iv_back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void meTabsPriceRowListsTheOfferedPricesAndATapChangesThePriceAtTheServer() throws InterruptedException {
        // the host's account (and its price) comes from the server, not from an earlier test
        SessionManager.getInstance().updateAccountInfo(null);
        AppConfig.getInstance().saveBoolean("enable_match", false);
        AppConfig.getInstance().saveBoolean("enable_discover", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.bottomNavigation.setSelectedItemId(R.id.menu_item_me);
        String tag = AnchorMeFragment.class.getName();
        // The me tab commits AnchorMeFragment after the selection, so the test waits for it by
        // tag.
        XmppStandInHelper.await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        AnchorMeFragment me = (AnchorMeFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // The account, with its host part, arrives from the server; the price row is tapped only
        // after it is there.
        XmppStandInHelper.await(() -> SessionManager.getInstance().getAccountInfo().goddessAccount != null);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home opened on its own
        }
        ((MinePageBinding) me.binding).contentFrame.performClick();
        // The content-frame tap above starts the price setting screen, which is now the next start
        // in the queue.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GoddessVideoChatPriceSettingActivity.class.getName(), started.getComponent().getClassName());

        GoddessVideoChatPriceSettingActivity prices = Robolectric.buildActivity(GoddessVideoChatPriceSettingActivity.class, started).setup().get();
        // The adapter exists only once the offered prices have arrived.
        XmppStandInHelper.await(() -> prices.priceAdapter != null);
        // The offered prices, in the order the screen lists them.
        assertEquals(List.of(60, 90, 120), prices.priceAdapter.items);
        RecyclerView list = ((GoddessPriceBinding) prices.binding).itemList;
        // The exact layout makes rows 0 and 1 exist, so their bindings can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // 60 is the current price, so the first row is selected and the second is not.
        SelectableBinding first = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        SelectableBinding second = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(prices.getString(R.string.video_chat_price, "60"), first.nameTv.getText().toString());
        assertTrue(first.mSelected);
        assertFalse(second.mSelected);

        // Tapping 90 sends it to the server. The screen's current price, the server's stored price
        // and the session account each change to 90. The screen and the account change only after
        // replies, hence the waits.
        second.getRoot().performClick();
        XmppStandInHelper.await(() -> prices.currentPrice == 90);
        assertEquals(Integer.valueOf(90), server.hostPrices.get(HOST));
        XmppStandInHelper.await(() -> SessionManager.getInstance().getAccountInfo().goddessAccount.videoChatPrice == 90);
        assertEquals(90, SessionManager.getInstance().getAccountInfo().goddessAccount.videoChatPrice);
    }

    @Test
    public void payoutPageOpensTheLinkAndReturnsWhatThePageReports() {
        // The page URL is passed under EXTRA_URL, and it is the URL the WebView is asked to load.
        Intent intent = new Intent().putExtra("EXTRA_URL", "https://payouts.example.org/bind?h=1");
        PayoneerWebViewActivity payout = Robolectric.buildActivity(PayoneerWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PayoneerWebFragment web = null;
        // Finds the page fragment among the activity's fragments; if several match, the last one
        // wins.
        for (Fragment fragment : payout.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayoneerWebFragment) {
                web = (PayoneerWebFragment) fragment;
            }
        }
        WebView view = web.webView;
        // The WebView shadow records the last URL it was asked to load.
        assertEquals("https://payouts.example.org/bind?h=1", shadowOf(view).getLastLoadedUrl());

        ((PayoneerWebFragment.PayoneerJsBridge) shadowOf(view).getJavascriptInterface("callback")).onConnectResult(true);
        // The bridge call above stands for the page reporting a connected result; running the
        // posted work lets it finish the activity with RESULT_OK and a true result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payout).getResultCode());
        assertTrue(shadowOf(payout).getResultIntent().getBooleanExtra("result", false));
    }

    @Test
    public void recentRechargersPageThroughRankType4() throws InterruptedException {
        // 25 rechargers, each with a recharge time of now: the first page shows 20, and the
        // load-more call brings the last five for 25.
        for (int i = 0; i < 25; i++) {
            VCProto.UserVCard user = new VCProto.UserVCard();
            user.jid = "payer" + i + "@127.0.0.1";
            user.nickName = "Payer " + i;
            user.latelyRechargeTime = System.currentTimeMillis();
            server.recentRechargers.add(user);
        }
        MiJalteViaUserActivity screen = Robolectric.buildActivity(MiJalteViaUserActivity.class).setup().get();
        XmppStandInHelper.await(() -> screen.rankAdapter.items.size() == 20);
        assertEquals(20, screen.rankAdapter.items.size());
        assertEquals("payer0@127.0.0.1", ((VCProto.UserVCard) screen.rankAdapter.items.get(0)).jid);
        // With rows present, the empty view is gone.
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
        // the list draws its rows: each shows the recharger's name
        RecyclerView list = screen.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 0 is a JalteViaUserItemView; idling after layout lets its binding fill before
        // cityText, which shows the nickname, is read.
        JalteViaUserItemView row = (JalteViaUserItemView) list.findViewHolderForAdapterPosition(0).itemView;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Payer 0", row.mDataBinding.cityText.getText().toString());

        // Calls the load-more handler directly, as a pull on the refresh layout would.
        screen.onLoadmore(screen.binding.refreshLayout);
        XmppStandInHelper.await(() -> screen.rankAdapter.items.size() == 25);
        assertEquals(25, screen.rankAdapter.items.size());
        assertEquals("payer24@127.0.0.1", ((VCProto.UserVCard) screen.rankAdapter.items.get(24)).jid);
    }

    @Test
    public void recentRechargersWithNoneShowTheEmptyPageWithoutTheProgress() throws InterruptedException {
        // No rechargers are added, so the first reply is empty.
        MiJalteViaUserActivity screen = Robolectric.buildActivity(MiJalteViaUserActivity.class).setup().get();
        XmppStandInHelper.await(() -> screen.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
        // The progress dialog is closed again once the empty page shows.
        assertFalse(screen.progressDialog.dialog.isShowing());
    }
}
