/*
 * Drives the match tab's filter panel inside a Robolectric-built Home screen and checks where each
 * choice leads. setUp signs in a user with a fake XMPP connection, sets the match domain and the
 * female (9), male (4) and goddess (60) prices, and saves the config flags that the screens read.
 * Each test seeds a balance with account(), opens the tab with openMatchTab() and the panel with
 * openFilter(), then clicks views and reads what the app sent from the fake connection. tearDown
 * clears the prices, the account and the filter and free-coin keys, because these live in
 * singletons and preferences that would otherwise carry over into the next test.
 */
package com.galtavik.happy.module.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.camera.filter.CallState;
import app.config.AppConfig;
import app.config2.PermissionConstants;
import app.databinding.CaptionBinding;
import app.databinding.MiBuyCoinBinding;

import chat.cache.PreferenceHolder;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.iq.MatchExIQ;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.billing.ui.coin.LiveRechargeDialogFragment;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.live.veegopro.chat.R;

import java.time.Duration;

import org.jivesoftware.smack.packet.Stanza;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;

/**
 * The match filter: the type chosen in the filter panel is what the match request carries, a paid type the
 * balance can't cover opens the recharge sheet at the tip's price instead of matching (closed, matching stops on
 * Home), goddess is for payers only (its dialog's recharge opens the coin store), a new user claims the free coins of
 * a paid gender once, and the panel's recharge opens the coin store.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

    /**
     * Installed in setUp; the tests read what the app sent through its sent list and next().
     */
    private FakeXMPPConnection connection;

    @Before
    public void setUp() throws Exception {
        // Points API calls at port 1 on the loopback address, so nothing answers them; only the
        // free-coin test swaps in a server of its own.
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
        XMPPManager.init();
        connection = new FakeXMPPConnection().install();
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@example.org";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        VCProto.ComponentInfo services = new VCProto.ComponentInfo();
        services.matchDomain = "match.example.org";
        // The match domain set here is the address the match request goes to.
        SessionManager.applyComponentInfo(services);
        SessionManager.getInstance().updateMainInfo(null); // else home's failed refresh replays it, account and all
        // Prices the filter checks against the balance: female 9, male 4, goddess 60. With 5 gems
        // female is out of reach, and the goddess test expects 60 as the cached price.
        VeegoProto.VeegoInfoResponse prices = new VeegoProto.VeegoInfoResponse();
        prices.matchFemalePrice = 9;
        prices.matchMalePrice = 4;
        prices.matchGoddessPrice = 60;
        SessionManager.getInstance().veegoInfo = prices;
        // Stores the signed-in jid under the preferences key for the current user.
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", "u1@example.org").commit();
        // Saved before any activity is built, so Home reads them when it starts.
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        AppConfig.getInstance().saveBoolean("enable_match", true);
        AppConfig.getInstance().saveBoolean("enable_discover", true);
        // Grants every permission in PERMS_AV to the application before any screen asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PERMS_AV);
    }

    @After
    public void tearDown() {
        // Undoes what outlives a test: the base URI property, the prices, the account, and the
        // select_sex, can_get_free_coins and get_coins keys that the filter and the free-coin
        // claim write.
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
        SessionManager.getInstance().veegoInfo = null;
        SessionManager.getInstance().updateAccountInfo(null);
        AppConfig.getInstance().prefs.edit().remove("select_sex").remove("can_get_free_coins").remove("get_coins").commit();
    }

    /**
     * Replaces the session's account with one holding the given gem balance and paid flag, which
     * the filter's price and goddess checks read. For example, account(5, false) leaves 5 gems,
     * short of female's 9. The goddess test calls it a second time mid-test to make the user a
     * payer.
     */
    private static void account(long gems, boolean paid) {
        VCProto.AccountInfo account = new VCProto.AccountInfo();
        account.userAccount = new VCProto.UserAccount();
        account.userAccount.gemsBalance = gems;
        account.userAccount.paid = paid;
        SessionManager.getInstance().updateAccountInfo(account);
    }

    /**
     * Builds Home through create, start and resume, then drains the main looper so that posted
     * work runs. It then finds the match fragment by its class-name tag; a null result means the
     * tab was never added.
     */
    private MiMatchVideoFragment openMatchTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MiMatchVideoFragment match = (MiMatchVideoFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MiMatchVideoFragment.class.getName());
        assertNotNull(match);
        return match;
    }

    /** Taps the filter button; the panel opens on top of the window. */
    private static MiBuyCoinBinding openFilter(MiMatchVideoFragment match) {
        // maleLayout is the filter button here; the panel is added as the decor view's last child,
        // so that child's binding is the panel's.
        match.mainBinding.maleLayout.performClick();
        ViewGroup decor = (ViewGroup) match.getActivity().getWindow().getDecorView();
        MiBuyCoinBinding filter = DataBindingUtil.getBinding(decor.getChildAt(decor.getChildCount() - 1));
        assertNotNull(filter);
        // Applies bound values now rather than on the next frame, so the panel's views hold their
        // data before they are clicked.
        filter.executePendingBindings();
        return filter;
    }

    /**
     * Scans the sent list once, at the moment of the call, so it can show that no MatchExIQ went
     * out.
     */
    private static boolean matchRequestSent(FakeXMPPConnection connection) {
        for (Stanza stanza : connection.sent) {
            if (stanza instanceof MatchExIQ) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void chosenTypeIsWhatTheMatchRequestCarries() throws Exception {
        // 20 gems cover female's 9, so choosing female must end in a match request rather than the
        // recharge sheet.
        account(20, false);
        MiMatchVideoFragment match = openMatchTab();
        MiBuyCoinBinding filter = openFilter(match);

        // The choice lands in three places: the fragment's matchType, gender 0 on the binding, and
        // the select_sex preference, whose fallback is random.
        filter.rootLayout.performClick(); // female
        assertEquals("female", match.matchType);
        assertEquals(0, match.mainBinding.gender);
        assertEquals("female", AppConfig.getInstance().getString("select_sex", "random"));

        // maleText starts matching; the looper is drained so that the request has been sent before
        // it is read.
        match.mainBinding.maleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MatchExIQ request = connection.next(MatchExIQ.class);
        assertTrue(request.toXML(null).toString().contains("matchType='female'"));
    }

    @Test
    public void paidTypeBeyondTheBalanceOpensRechargeInsteadOfMatching() {
        // 5 gems against female's price of 9.
        account(5, false);
        MiMatchVideoFragment match = openMatchTab();
        openFilter(match).rootLayout.performClick(); // female, 9 coins

        match.mainBinding.maleText.performClick();
        // Advances the main looper's clock by 300 ms so that the steps delayed after the click
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(matchRequestSent(connection));
        ViewGroup decor = (ViewGroup) match.getActivity().getWindow().getDecorView();
        // The tip is the decor view's last child: the price followed by the filter_company_price
        // text, here "9" plus that text.
        CaptionBinding tip = DataBindingUtil.getBinding(decor.getChildAt(decor.getChildCount() - 1));
        assertEquals("9" + match.getString(R.string.filter_company_price), tip.caption.getText().toString());
        // The recharge sheet is a child fragment tagged tag_video_chat, and its error text repeats
        // the tip.
        LiveRechargeDialogFragment sheet =
                (LiveRechargeDialogFragment) match.getChildFragmentManager().findFragmentByTag("tag_video_chat");
        assertNotNull(sheet);
        assertEquals(tip.caption.getText().toString(), sheet.binding.errorText.getText().toString());

        sheet.binding.icon.performClick(); // closed: matching stops, the tab stays on Home
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Closing the sheet returns the call state to NORMAL and leaves Home open.
        assertEquals(CallState.NORMAL, match.callState.getValue());
        assertFalse(match.getActivity().isFinishing());
    }

    @Test
    public void goddessIsForPayersOnly() {
        // 100 gems exceed goddess's 60, so only the unpaid flag can refuse the choice.
        account(100, false);
        MiMatchVideoFragment match = openMatchTab();
        MiBuyCoinBinding filter = openFilter(match);
        filter.contentLayout.performClick(); // goddess
        // Refused, so matchType keeps the random value it started with.
        assertEquals("random", match.matchType);
        // The latest dialog shown is the only-for-payers one, and its tv_recharge view leads to
        // the coin store.
        TextView recharge = ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge); // only-for-payers dialog
        assertEquals(match.getString(R.string.goddess_tip_recharge), recharge.getText().toString());
        recharge.performClick();
        assertEquals(MiBuyCoinActivity.class.getName(),
                shadowOf(match.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // The panel's root is the backdrop around it; once the panel is removed its root has no
        // parent.
        filter.getRoot().performClick(); // a tap beside the panel closes it
        assertNull(filter.getRoot().getParent());

        // Same balance, now paid: the reopened panel accepts goddess, and the presenter caches its
        // price of 60.
        account(100, true);
        openFilter(match).contentLayout.performClick();
        assertEquals("goddess", match.matchType);
        assertEquals(60, match.presenter.cachedPrice);
    }

    @Test
    public void paidGenderOffersANewUserFreeCoinsOnce() throws Exception {
        // The server is built with 0 and asked for its base URI afterwards; that URI replaces the
        // unreachable one for this test, and the user's jid is registered with its token.
        ApiStandInServer server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        server.users.put("u1@example.org", "token");
        // Zero gems and unpaid, so the male price of 4 is out of reach.
        account(0, false);
        MiMatchVideoFragment match = openMatchTab();
        // Waits until Home's start has stored can_get_free_coins as true; before that, no offer
        // can be shown.
        XmppStandInHelper.await(() -> AppConfig.getInstance().getBooleanConfig("can_get_free_coins")); // Home asked
        // goddessContainer is the male option in this panel.
        openFilter(match).goddessContainer.performClick(); // male
        assertEquals("male", match.matchType);
        Dialog offer = ShadowDialog.getLatestDialog(); // the free-coin offer
        offer.findViewById(R.id.ll_ok).performClick(); // claim
        // get_coins turning true marks the claim as done.
        XmppStandInHelper.await(() -> AppConfig.getInstance().getBooleanConfig("get_coins"));
        // Home's first account fetch may be answered after the claim's coins were added, so fetch as the app does.
        SessionManager.getInstance().fetchAccountInfo(null);
        // Polls until the session's account shows the 20 claimed gems; the server is stopped only
        // after that.
        XmppStandInHelper.await(() -> AccountManager.getInstance().getGems() == 20);
        server.stop();

        assertEquals(20, AccountManager.getInstance().getGems());
        // The server's own ledger for the user also holds 20.
        assertEquals(20L, (long) server.coins.get("u1@example.org"));
        assertTrue(AppConfig.getInstance().getBooleanConfig("get_coins")); // claimed: not offered again
    }

    @Test
    public void filterRechargeOpensTheCoinStore() {
        // No account is seeded, since tearDown cleared the last one; fourthText is the panel's
        // recharge entry.
        MiMatchVideoFragment match = openMatchTab();
        openFilter(match).fourthText.performClick();
        Activity home = match.getActivity();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(MiBuyCoinActivity.class.getName(), store.getComponent().getClassName());
        // The store intent carries source=filter.
        assertEquals("filter", store.getStringExtra("source"));
    }
}
