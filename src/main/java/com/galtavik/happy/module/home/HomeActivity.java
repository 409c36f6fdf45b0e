/*
 * Runs the app's main screen: a bottom navigation bar swaps the match, discover, message and "me"
 * fragments inside one container and hides rather than removes the ones not shown. initViews reads
 * three flags (discoverEnabled, matchEnabled, videoVerified) to pick the menu and default tab, and
 * observeBadges, onBackPressed and getLayoutMode recompute their cases from the same flags, so all
 * of them must change together. On creation the activity registers with the XMPP connection,
 * ConnectionStateHolder, SessionManager main-info listeners and AppConfig key listeners, and
 * onDestroy removes each of these. Connection events post this activity as a Runnable on handler,
 * which shows a no-connection toast after a disconnect unless authentication cancels it first.
 */
package com.galtavik.happy.module.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.MessagesFragment;
import app.activity.config.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.type.EntryType;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;
import app.analytics.AnalyticsEvents;
import app.billing.gems.MainInfoListener;
import app.billing.gems.SessionManager;
import app.billing.reward.PaymentBroadcastHelper;
import app.billing.reward.RewardCountDownManager;
import app.billing.reward.RewardResponseConsumer;
import app.camera.filter.CallState;
import app.camera.filter.CameraHelper;
import app.main.core.module.util.ChatHelper;
import app.chat.AnchorStatusManager;
import app.chat.ApiClient2;
import app.chat.PushNotifier;
import app.chat.message.ChatManager;
import app.config.AppConfig;
import app.config2.PermissionConstants;
import app.databinding.ListHeaderBinding;
import app.databinding.MainBottomNavBinding;
import app.databinding.UserProfileBinding2;
import app.dialog.ConnectionStateHolder;
import app.dialog.MigrateSuccessDialog;
import app.dialog2.ActionCallback;
import app.dialog2.BaseDialog;
import app.dialog2.DismissCheck;
import app.dialog2.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.friends.FriendsListLoader;
import app.gift.cache.PropResourceCache;
import app.goddess.GoddessPagerFragment;
import app.goddess.ui.GoddessVideoChatFragment;
import app.home.AccountCheckCallback;
import app.home.ActivityChecker;
import app.home.ClearCallStateHandler;
import app.home.DialogDismissClickListener;
import app.home.EmptyErrorHandler;
import app.home.ErrorIgnorer;
import app.home.GoddessPricePageHandler;
import app.home.HomeActivityCallback;
import app.home.LogErrorHandler;
import app.home.MatchRemindDialog;
import app.home.MessageResultHandler;
import app.home.NewUserRewardHandler;
import app.home.UserProfileCallback;
import app.home.ViolationNavigator;
import app.maintenance.MaintenanceManager;
import app.anchor.mine.AnchorMeFragment;
import app.anchor.mine.MineFragment;
import app.anchor.mine.ShowPopupRunnable;
import app.module.dialog.BlockDialogManager;
import app.module.dialog.RatingPrompt;
import app.module.dialog.RatingPromptConsumer;
import app.permission.DialogDismissListener;
import app.permission.ItemClickDismissListener;
import app.permission.PermissionAdapter;
import app.permission.Range;
import app.resource.Resource;
import app.unread.badge.ContactBadgeManager;
import app.unread.badge.ThreadUnreadManager;
import app.ui.visibility.BaseBindingFragment;
import app.util2.AppUtils;
import app.util2.Callback;
import app.util2.SensitiveWordLoader;
import app.util2.WordCache;
import app.util2.WordListSaver;
import b.p.b.m.violation.MessageListener;
import garrimex.GarriMexHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.util.BillingTrackHelper;
import com.galtavik.happy.module.dialog.MiConnectConflictActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.match.MiMatchVideoFragment;
import com.galtavik.happy.module.mine.edit.MiUserEditActivity;
import com.galtavik.happy.module.splash.MiSplashActivity;
import com.galtavik.happy.module.upgrade.MiUpgradeIntentService;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.sm.StreamManagementException;

import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import co.weldania.xmpp.XMPPManager;

import com.ljoy.chatbot.sdk.ELvaChatServiceSdk;

/**
 * Implements Runnable only for the delayed no-connection toast: onConnectionStateChanged posts
 * this activity on handler one second after a throttled disconnect, and removes it again on
 * authentication or a connect conflict.
 */
public class HomeActivity extends MiVideoChatActivity<MainBottomNavBinding> implements ConnectionStateHolder.Listener,
        Runnable, MainInfoListener, BottomNavigationView.OnNavigationItemSelectedListener, EasyPermissions.PermissionCallbacks, AppConfig.KeyChangeCallback {

    public static final int initialFlag;

    /**
     * Badge views keyed by the bottom navigation item position passed to setBadgeCount; the map is
     * created lazily there and cleared and set to null in onDestroy.
     */
    public Map<Integer, Badge> badgeViews;
    /**
     * The fragment currently shown in fmt_container. It is assigned only in
     * onNavigationItemSelected, and onActivityResult, onBackPressed, onResume and the permission
     * callbacks all route their behavior through it.
     */
    public Fragment currentFragment;
    public DialogFragment pendingConversation;
    public BillingTrackHelper billingTrackHelper;
    /**
     * Subscribed with a ViolationNavigator in both initViews and onNewIntent; its disposables are
     * disposed in onDestroy.
     */
    public MessageListener messagePageTracker = new MessageListener("home");

    /**
     * Its listener is set in initViews and cleared in onDestroy, where it is also removed from the
     * SessionManager account listeners.
     */
    public ActivityChecker presenceManager = new ActivityChecker();
    /**
     * Added to the shared XMPP connection in initViews and removed in onDestroy. Only connected
     * and connectionClosedOnError do any work; the other callbacks are empty.
     */
    public ConnectionListener xmppConnectionListener = new ConnectionListener() {
        @Override
        public void connected(XMPPConnection connection) {
            // After a connect, an anchor user with network available re-establishes the anchor
            // status connection. Other users skip this step.
            if (SessionManager.isCurrentUserAnchor() && AppUtils.isNetworkAvailable(MiApp.instance)) {
                AnchorStatusManager.getInstance().ensureConnected();
            }
        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {

        }

        @Override
        public void connectionClosed() {

        }

        @Override
        public void connectionClosedOnError(Exception e) {
            // Only stream-management failures are reported, sending the current jid and the
            // exception text as the reason; other close errors are ignored.
            if (e instanceof StreamManagementException) {
                String s = e.toString();
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                String jid = SessionManager.getCurrentJid();
                params.put("user_jid", jid);
                params.put("reason", s);
                AnalyticsEvents.sendEvent("event_xmpp_stream_manager", params);

            }
        }

        public void reconnectingIn(int seconds) {

        }

        public void reconnectionSuccessful() {

        }

        public void reconnectionFailed(Exception e) {

        }
    };

    static {
        initialFlag = 0;
    }

    /** Opens home with the given extras, if any. */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK discards the existing task so home becomes its only activity.
        // NEW_TASK also allows starting from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Same launch as start, but with no extras.
     */
    public static void start2(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onMainInfo(VCProto.MainInfoResponse info) {
        // Runs as a SessionManager main-info listener, registered in initViews. A blocked account
        // makes every non-null block-dialog dismiss callback run onFinish2, starts HomeActivity
        // again and logs the frozen event. Any other account just dismisses the block dialog.
        BlockDialogManager blockDialogManager = BlockDialogManager.getInstance();
        if (SessionManager.isBlocked()) {
            for (BlockDialogManager.DismissCallback item : blockDialogManager.listeners) {
                if (item != null) {
                    item.onFinish2();
                }
            }
            startActivity(new Intent(this, HomeActivity.class));
            AnalyticsEvents.sendEvent("event_user_account_be_frozen_show", AnalyticsEvents.buildAccountParams());
            return;
        }
        blockDialogManager.dismiss();
    }

    @Override
    public void initViews() {
        // Anchors request their status token here; onConnectionStateChanged requests it again
        // after each authentication.
        AnchorStatusManager manager = AnchorStatusManager.getInstance();
        if (SessionManager.isCurrentUserAnchor()) {
            manager.requestToken();
        }

        // The listener is attached only if a connection already exists. Any exception is printed
        // and ignored, so the rest of the setup still runs.
        try {
            if (XMPPManager.shared().getConnection() != null) {
                XMPPManager.shared().getConnection().addConnectionListener(xmppConnectionListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When savedState is non-null, home finishes and relaunches the splash activity instead of
        // building its tabs; at that point only the token request and XMPP listener above have
        // run.
        if (savedState != null) {
            finish();
            Intent intent = new Intent(this, MiSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // The PushNotifier singleton is obtained early; its cancelAll is used later when the user
        // exits through onBackPressed.
        PushNotifier.getInstance();

        // Both flags come from remote config, and videoVerified comes from the session. Anchors
        // and users with role 102 never get the discover tab.
        discoverEnabled = AppConfig.getInstance().getBooleanConfig("enable_discover");
        matchEnabled = AppConfig.getInstance().getBooleanConfig("enable_match");
        videoVerified = SessionManager.isSightEnabled();
        if (SessionManager.isCurrentUserAnchor() || SessionManager.getInstance().getRole() == 102) {
            discoverEnabled = false;
        }

        // Menu and default tab come from the flags. With videoVerified false: discover only gives
        // home_nomatch_menu on the video tab; match only gives home_verify_menu on match; neither
        // gives home_nodiscover_and_nomatch_menu on message; both keep home_menu on match. With
        // videoVerified true, the verify menu opens on match.
        int resId = R.menu.home_menu;
        int defaultId = R.id.menu_item_match;
        if (!videoVerified) {
            if (discoverEnabled && !matchEnabled) {
                resId = R.menu.home_nomatch_menu;
                defaultId = R.id.menu_item_video;
            } else if (!discoverEnabled && matchEnabled) {
                resId = R.menu.home_verify_menu;
            } else if (!discoverEnabled && !matchEnabled) {
                resId = R.menu.home_nodiscover_and_nomatch_menu;
                defaultId = R.id.menu_item_message;
            }
        } else {
            resId = R.menu.home_verify_menu;
        }
        binding.bottomNavigation.inflateMenu(resId);
        binding.bottomNavigation.enableShiftingMode(false);
        binding.bottomNavigation.enableItemShiftingMode(false);
        binding.bottomNavigation.enableAnimation(false);
        binding.bottomNavigation.setItemIconTintList(null);
        binding.bottomNavigation.setTextSize(10f);
        // The listener is set before the default item is selected, so that selection goes through
        // onNavigationItemSelected, which creates and shows the first fragment.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        binding.bottomNavigation.setSelectedItemId(defaultId);

        // handler must exist before this activity registers with ConnectionStateHolder below,
        // because the connection callbacks post to it and remove from it.
        handler = new Handler();
        ConnectionStateHolder stateHolder = ConnectionStateHolder.SingletonHolder.INSTANCE;
        // The shared listener list is created on demand; onDestroy removes this activity and sets
        // the list back to null once it is empty.
        if (stateHolder.listeners == null) {
            stateHolder.listeners = new ArrayList<>();
        }
        stateHolder.listeners.add(this);
        try {
            // A failure to start the upgrade service is printed and ignored so home still finishes
            // its setup.
            startService(new Intent(this, MiUpgradeIntentService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RatingPrompt ratingPrompt = RatingPrompt.SingletonHolder.INSTANCE;
        // Only users who have not seen the rating prompt and are not sight-enabled are tracked.
        // first_enter_home is stored once: 0 means it was never saved, so the current time is
        // written and reused on later launches.
        ratingPrompt.shown = AppConfig.getInstance().getBooleanConfig("rate_showed");
        boolean sightEnabled = SessionManager.isSightEnabled();
        if (!ratingPrompt.shown && !sightEnabled) {
            if ((ratingPrompt.lastShownTime = AppConfig.getInstance().getLongConfig("first_enter_home")) == 0L) {
                ratingPrompt.lastShownTime = System.currentTimeMillis();
                AppConfig.getInstance().saveLong("first_enter_home", ratingPrompt.lastShownTime);
            }
            VCProto.RatingInfo ratingInfo = ratingPrompt.getRatingInfo();
            // The per-second ticker starts only when rating info exists and its plan equals 2. The
            // disposable is kept on the prompt object so it can be stopped there.
            if (ratingInfo != null && ratingInfo.plan == 2) {
                // ticks once a second on the main thread until the rating prompt is due
                ratingPrompt.disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RatingPromptConsumer(ratingPrompt, ratingInfo));
            }
        }
        // clipboard_migrate_enabled is reset to false on every build of home.
        AppConfig.getInstance().saveBoolean("clipboard_migrate_enabled", false);
        String userName = getIntent().getStringExtra("userName");
        String channel = getIntent().getStringExtra("channel");
        // A userName extra switches home into the migration path: a MigrateSuccessDialog shows the
        // user name and this app's label, and the show event is logged with the channel extra.
        // Home rewards are set up only when there is no userName.
        if(userName != null){
            String appName = null;
            PackageInfo info = null;
            try {
                info = getPackageManager().getPackageInfo(getPackageName(),
                        PackageManager.GET_CONFIGURATIONS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApplicationInfo aInfo = info.applicationInfo;
            CharSequence appNameChar = getPackageManager().getApplicationLabel(aInfo);
            appName = (String) appNameChar;

            MigrateSuccessDialog md = new MigrateSuccessDialog();
            Bundle bundle = new Bundle();
            bundle.putString("text1", userName);
            bundle.putString("text2", appName);
            md.setArguments(bundle);
            // The confirm button is handled by DialogDismissClickListener, which receives both
            // this activity and the dialog.
            md.onConfirmClick = new DialogDismissClickListener(this, md);
            md.show(getSupportFragmentManager(), "MigrateSuccessDialog");

            Map<String, String> params = AnalyticsEvents.createCommonParams();
            params.put("channel", channel);
            AnalyticsEvents.sendEvent("event_remove_success_dialog_show", params);
        } else {
            initHomeRewards();
        }
        initPushSdk();

        // Removed again in onDestroy. onMainInfo then reacts to each main-info update for the
        // block state.
        SessionManager.getInstance().addMainInfoListener(this);
        // bindUntilDestroy ends both event subscriptions when the activity is destroyed.
        // ObtainMainInfo events go to ClearCallStateHandler, and errors are dropped.
        ApiClient2.events().sourceOnMain()
                .compose(bindUntilDestroy())
                .filter(new ChatEventTypeFilter(ChatEventType.ObtainMainInfo))
                .subscribe(ClearCallStateHandler.instance, EmptyErrorHandler.instance);
        // The block dialog is shown on each build and on each new intent; onMainInfo later either
        // keeps the frozen flow or dismisses it.
        BlockDialogManager.getInstance().show(this);
        ApiClient2.events().sourceOnMain()
                .compose(bindUntilDestroy())
                .filter(new ChatEventTypeFilter(ChatEventType.PopManagerMessageDialog))
                .subscribe(new MessageResultHandler(this), new ErrorIgnorer(this));
        // The sensitive-word list is fetched and cached only when main info carries a non-empty
        // download URL. The version code, the two preference key names and the folder name go to
        // WordCache together with the loader.
        if (SessionManager.getInstance().getMainInfo() != null && SessionManager.getInstance().getMainInfo().sensitiveWordsInfo != null ) {
            VCProto.SensitiveWordsInfo sensitiveWordsInfo = SessionManager.getInstance().getMainInfo().sensitiveWordsInfo;
            int version = sensitiveWordsInfo.versionCode;
            String url = sensitiveWordsInfo.downloadUrl;
            if(!TextUtils.isEmpty(url)){
                new WordCache(
                        version,
                        url,
                        "key_word_version",
                        "key_word_path",
                        "wordfilter",
                        null,
                        new SensitiveWordLoader()).fetchAndCache();
            }

        }
        // Same flow for the regex list, which uses its own keys and folder, the extra
        // "sensitive_regex" argument and WordListSaver as the handler.
        if (SessionManager.getInstance().getMainInfo() != null && SessionManager.getInstance().getMainInfo().sensitiveRegexInfo != null ) {
            VCProto.SensitiveRegexInfo SensitiveRegexInfo = SessionManager.getInstance().getMainInfo().sensitiveRegexInfo;
            int version = SensitiveRegexInfo.versionCode;
            String url = SensitiveRegexInfo.downloadUrl;
            if(!TextUtils.isEmpty(url)){
                new WordCache(
                        version,
                        url,
                        "key_regex_version",
                        "key_regex_path",
                        "regexfilter",
                        "sensitive_regex",
                        new WordListSaver()).fetchAndCache();
            }

        }

        observeBadges();
        billingTrackHelper = new BillingTrackHelper();
        // The current user is refreshed from the server into UserProfileCallback, and the request
        // is bound to this activity's lifetime.
        ApiHelper.requestCurrentUserFromServer(bindUntilDestroy(), new UserProfileCallback(this));
        messagePageTracker.subscribeMessages(new ViolationNavigator(this));
        // Once main info has been refreshed, the profile edit screen opens if the session reports
        // the work as editable.
        SessionManager.getInstance().refreshMainInfo(new Callback<VCProto.MainInfoResponse>() {
            @Override public void onResult(VCProto.MainInfoResponse data) {
                if (SessionManager.isWorkEditable()) {
                   MiUserEditActivity.start(HomeActivity.this);
                }
            }
        });
        PropResourceCache.preloadProps();
        FriendsListLoader.getInstance().load();
        // This activity itself is registered so onKeyChanged can react to config changes;
        // onDestroy unregisters it.
        AppConfig.getInstance().registerKeyListener(this);
        MaintenanceManager.getInstance().checkMaintenanceUntil(bindUntilDestroy());

        // Anchors run the activity check directly with true. Other users first fetch account info,
        // and AccountCheckCallback then drives the same checker and listener.
        ActivityChecker checker = presenceManager;
        checker.listener = new HomeActivityCallback(HomeActivity.this);
        if (SessionManager.isCurrentUserAnchor()) {
            checker.checkActivity(checker.listener, true);
        } else {
            SessionManager.getInstance().fetchAccountInfo(new AccountCheckCallback(checker, checker.listener));
        }
        // Until the terms of service are agreed, only MatchRemindDialog is shown, and any
        // exception while showing it is swallowed. The permission request runs here only when the
        // terms are already agreed.
        if (!AppConfig.getInstance().getBooleanConfig("agreed_to_terms_of_service")) {
            BaseDialog match = new MatchRemindDialog(this);
            try {
                match.showDialog();
            } catch (Exception e) {
            }
        } else {
            showPermissionRequest();
        }
    }
    /**
     * where is a bottom navigation item position. One QBadgeView is created per position, bound to
     * that item view with a fixed offset (dp values because of the true flag), and then reused;
     * later calls only update the number.
     */
    public final void setBadgeCount(int count, int where) {
        Badge badgeView;
        if (badgeViews == null) {
            badgeViews = new HashMap<>();
        }
        if (badgeViews.containsKey(where)) {
            badgeView = badgeViews.get(where);
        } else {
            badgeView =  new QBadgeView(this).setGravityOffset(23, 5, true)
                    .setShowShadow(false)
                    .setBadgeTextSize(8, true)
                    .bindTarget(binding.bottomNavigation.getBottomNavigationItemView(where));
            badgeViews.put(where, badgeView);
        }
        badgeView.setBadgeNumber(count);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every item's icon is reset so that only the selected id shows the selected drawable.
        int id = item.getItemId();
        Menu menu = binding.bottomNavigation.getMenu();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem it = menu.getItem(i);
            if (it.getItemId() == id) {
                it.setIcon(getTabIcon(id, true));
            } else {
                it.setIcon(getTabIcon(it.getItemId(), false));
            }
        }

        Fragment fragment = null;
        switch (id) {
            case R.id.menu_item_match:
                if (SessionManager.isCurrentUserAnchor()) {
                    // Each tab first looks up an existing fragment by its class name. This tag
                    // matches the one used in ft.add below, so selecting a tab again reuses the
                    // hidden instance instead of adding a second one.
                    fragment = getSupportFragmentManager().findFragmentByTag(GoddessVideoChatFragment.class.getName());
                    if (fragment == null) {
                        fragment = GoddessVideoChatFragment.newInstance();
                    }
                } else {
                    fragment = getSupportFragmentManager().findFragmentByTag(MiMatchVideoFragment.class.getName());
                    if (fragment == null) {
                        Bundle bundle = new Bundle();
                        // A new match fragment starts in the NORMAL call state. Its account is the
                        // ApiClient2 user's entity id, or the session jid when there is no
                        // ApiClient2 user.
                        bundle.putSerializable("EXTRA_CONVER_STATE", CallState.NORMAL);
                        if (ApiClient2.currentUser() != null) {
                            bundle.putString("EXTRA_ACCOUNT", ApiClient2.currentUser().getEntityID());
                        } else {
                            bundle.putString("EXTRA_ACCOUNT", SessionManager.getCurrentJid());
                        }
                        fragment = new MiMatchVideoFragment();
                        fragment.setArguments(bundle);
                    }
                }
                break;
            case R.id.menu_item_video:
                fragment = getSupportFragmentManager().findFragmentByTag(GoddessPagerFragment.class.getName());
                if (fragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("source", "byHome");
                    fragment = new GoddessPagerFragment();
                    fragment.setArguments(bundle);
                }
                break;
            case R.id.menu_item_message:
                fragment = getSupportFragmentManager().findFragmentByTag(MessagesFragment.class.getName());
                if (fragment == null) {
                    fragment = new MessagesFragment();
                    fragment.setArguments(new Bundle());
                }
                break;
            case R.id.menu_item_me:
                if (SessionManager.isCurrentUserAnchor()) {
                    fragment = getSupportFragmentManager().findFragmentByTag(AnchorMeFragment.class.getName());
                    if (fragment == null) {
                        fragment = AnchorMeFragment.newInstance();
                    }
                } else {
                    fragment = getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
                    if (fragment == null) {
                        // The anchor case was already handled by the outer branch, so on this path
                        // a MineFragment is created.
                        if (SessionManager.isCurrentUserAnchor()) {
                            fragment = AnchorMeFragment.newInstance();
                        } else {
                            fragment = new MineFragment();
                            fragment.setArguments(new Bundle());
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Selecting the tab already shown skips the transaction, but onReload and perform below
        // still run, so tapping the current tab again reloads it.
        if (fragment != currentFragment) {
            if (fragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                // A hidden fragment was added earlier and only needs show. A fragment that is
                // neither hidden nor added is added with its class name as tag.
                if (fragment.isHidden()) {
                    ft.show(fragment);
                } else {
                    if (!fragment.isAdded()) {
                        ft.add(R.id.fmt_container, fragment, fragment.getClass().getName());
                    }
                }
                // commitAllowingStateLoss does not throw when selection happens after state was
                // saved, for example from onActivityResult; the change can be lost if state is
                // later restored.
                ft.commitAllowingStateLoss();
                currentFragment = fragment;
            }
        }
        if (currentFragment instanceof BaseBindingFragment) {
            ((BaseBindingFragment) currentFragment).onReload();
        }
        // The message-show event is logged only when the shown fragment really is a
        // MessagesFragment; the video tab logs nothing.
        switch (item.getItemId()) {
            case R.id.menu_item_video:
                break;
            case R.id.menu_item_match:
                AnalyticsEvents.logRawEvent("event_match_show");
                break;
            case R.id.menu_item_message:
                if (currentFragment instanceof MessagesFragment) {
                    AnalyticsEvents.logRawEvent("event_message_show");
                }
                break;
            case R.id.menu_item_me:
                AnalyticsEvents.logRawEvent("event_active_user_show");
        }

        if (currentFragment instanceof ActionCallback) {
            ((ActionCallback) currentFragment).perform();
        }
        // ChatManager is disabled only while the message tab is selected. onPause and onResume
        // keep the same flag in step with the lifecycle.
        ChatManager.getInstance().enabled = R.id.menu_item_message != item.getItemId();
        return true;
    }

    @Override
    public void onKeyChanged(AppConfig.PrefKey<?> key) {
        // When the price-page flag changes, the badges are observed again so the anchor badge
        // handling in observeBadges runs with the new value.
        if (key.key.equals("has_show_goddess_video_chat_price_page")) {
            observeBadges();
        }
    }

    public void showPermissionRequest() {
        // The explanation dialog appears only once: permission_prompt is saved as true before the
        // dialog is shown. Later calls request the base permissions directly, and only if any are
        // missing.
        if (!AppConfig.getInstance().getBooleanConfig("permission_prompt")) {
            ItemClickListener onClickListener = new ItemClickListener() {

                @Override
                public void onItemClick(Object o) {
                    // Tapping moreText dismisses the dialog and, if the base permissions are
                    // missing, requests the extended set with request code 0 and no rationale.
                    if (!EasyPermissions.hasPermissions(HomeActivity.this, PermissionConstants.PERMISSIONS)) {
                        EasyPermissions.requestPermissions(HomeActivity.this, null, 0, PermissionConstants.EXTRA_PERMISSIONS);
                    }
                }
            };
            AppConfig.getInstance().saveBoolean("permission_prompt", true);
            ArrayList<Object> list = new ArrayList<>();
            list.add(new Range(R.drawable.ic_camera, R.string.permission_camera, 0));
            list.add(new Range(R.drawable.ic_microphone, R.string.permission_audio, 2));
            list.add(new Range(R.drawable.ic_phone, R.string.permission_phone, 3));
            list.add(new Range(R.drawable.ic_storage, R.string.permission_storge, 4));
            BaseRecyclerAdapter recyclerAdapter = new BaseRecyclerAdapter(list);
            // The dialog lists camera, microphone, phone and storage rows through a RecyclerView
            // adapter registered for Range items.
            ListHeaderBinding viewB = (ListHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_permission_request, null, false);
            recyclerAdapter.register(Range.class, new PermissionAdapter(null));
            viewB.itemList.setLayoutManager(new LinearLayoutManager((Context) this, RecyclerView.VERTICAL, false));
            viewB.itemList.setAdapter(recyclerAdapter);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(viewB.getRoot());
            Dialog dialog = builder.create();
            // The window background is made transparent so only the inflated layout is visible.
            // The dialog is not cancelable, so only iconImage (dismiss) or moreText (dismiss and
            // request) close it.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            viewB.iconImage.setOnClickListener(new DialogDismissListener(dialog));
            viewB.moreText.setOnClickListener(new ItemClickDismissListener(onClickListener, dialog));
            dialog.show();
        } else if (!EasyPermissions.hasPermissions(this, PermissionConstants.PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, null, 0, PermissionConstants.PERMISSIONS);
        }
    }

    /**
     * Maps a tab id and selection state to its drawable. An unknown id leaves resId at 0, so the
     * item gets a null icon.
     */
    public final Drawable getTabIcon(int id, boolean selected) {
        int resId = 0;
        switch (id) {
            case R.id.menu_item_match:
                if (selected) {
                    resId = R.drawable.ic_tab_match_select;
                } else {
                    resId = R.drawable.ic_tab_match_unselect;
                }
                break;
            case R.id.menu_item_video:
                if (selected) {
                    resId = R.drawable.ic_tab_dis_select;
                } else {
                    resId = R.drawable.ic_tab_dis_unselect;
                }
                break;
            case R.id.menu_item_message:
                if (selected) {
                    resId = R.drawable.ic_tab_message_select;
                } else {
                    resId = R.drawable.ic_tab_message_unselect;
                }
                break;
            case R.id.menu_item_me:
                if (selected) {
                    resId = R.drawable.ic_tab_mine_select;
                } else {
                    resId = R.drawable.ic_tab_mine_unselect;
                }
                break;
        }
        return resId > 0 ? getResources().getDrawable(resId) : null;
    }

    /**
     * Traced from the flags: 2 when videoVerified is true or exactly one of discover/match is
     * enabled, 1 when both are disabled, and 3 when both are enabled.
     */
    public final int getLayoutMode() {
        if (videoVerified) {
            return 2;
        }
        if (discoverEnabled && !matchEnabled) {
            return 2;
        } else if (!discoverEnabled && matchEnabled) {
            return 2;
        }
        if (!discoverEnabled)
            return 1;
        return 3;
    }

    public Handler handler;
    /**
     * Time of the last disconnect that showed a warning. It is reset to 0 on authentication, so
     * the next disconnect always warns.
     */
    public long lastDisconnectTime;
    /**
     * When true, initPushSdk only handles the notification extras and skips SDK setup.
     */
    public boolean helpSdkReady;

    /**
     * Called from initViews and onNewIntent. Anchors and other users start ELvaChatServiceSdk with
     * different key and app id values. The stored FCM token is then passed on (an empty string if
     * none), and GarriMexHelper.fcmTokenListener is registered to follow token changes; onDestroy
     * unregisters it. Any exception is swallowed.
     */
    public final void initPushSdk() {
        if (helpSdkReady) {
            handleNotificationExtras();
            return;
        }
        ELvaChatServiceSdk.InitCallback callback = new ELvaChatServiceSdk.InitCallback() {
        };
        ELvaChatServiceSdk.initCallback = callback;
        String APIKey = GarriMexHelper.apiKey;
        String domainName = GarriMexHelper.domainName;
        String appId = GarriMexHelper.appId;
        try {
            if (SessionManager.isCurrentUserAnchor()) {
                ELvaChatServiceSdk.init(this, "YOUR_ANCHOR_HELP_API_KEY", domainName, "YOUR_ANCHOR_HELP_APP_ID");
            } else {
                ELvaChatServiceSdk.init(this, APIKey, domainName, appId);
            }
            String fcmToken = AppConfig.getInstance().prefs.getString("fcm_push_token", "");
            ELvaChatServiceSdk.setFcmToken(fcmToken, false);
            AppConfig.getInstance().registerKeyListener(GarriMexHelper.fcmTokenListener);
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnectionStateChanged(ChatEventType event) {
        event.name();
        // A connect conflict cancels the pending toast, opens the conflict screen and closes the
        // anchor status connection.
        if (event == ChatEventType.ConnectConflict) {
            handler.removeCallbacks(this);
            startActivity(new Intent(this, MiConnectConflictActivity.class));
            AnchorStatusManager.getInstance().close();
        } else if (event == ChatEventType.ReconnectNotAuthorized) {
            ApiCallback<Void> callback = new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void state) {
                    MiLoginActivity.startLoginFromSource(HomeActivity.this, "connection_conflict");
                }

                @Override
                public void onFail(String errMsg) {
                    MiLoginActivity.startLoginFromSource(HomeActivity.this, "connection_conflict");
                }
            };
            addCallback2(callback);
            ApiHelper.logoutXMPP(bindToLifecycle(), callback);
            AnchorStatusManager.getInstance().close();
        } else if (event == ChatEventType.Disconnected) {
            // Disconnects are throttled to one warning per 30 s. For example, with
            // lastDisconnectTime 0, a disconnect at 100000 ms warns and stores 100000, and a
            // second one at 110000 ms (10000 ms later) posts nothing. Each warning schedules the
            // toast after 1 s and checks for maintenance.
            long interval = System.currentTimeMillis() - lastDisconnectTime;
            if (interval > 30000/* 30s */) {
                lastDisconnectTime = System.currentTimeMillis();
                handler.postDelayed(this, 1000);
                MaintenanceManager.getInstance().checkMaintenance();
            }
            AnchorStatusManager.getInstance().close();
        } else if (event == ChatEventType.Authenticated) {
            // Authentication within that second removes the toast. It also clears the throttle,
            // and anchors request a new status token.
            lastDisconnectTime = 0;
            handler.removeCallbacks(this);
            AnchorStatusManager anchorStatusManager = AnchorStatusManager.getInstance();
            if (SessionManager.isCurrentUserAnchor()) {
                anchorStatusManager.requestToken();
            }
        }
    }

    @Override
    public void run() {
        Toast.makeText(MiApp.instance, getResources().getText(R.string.no_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsGranted(int code, List<String> perm) {
        // Each granted permission is handled in its own try block, so a camera reset failure does
        // not skip the others. A granted camera resets the camera helper and turns on the local
        // preview if the match fragment is shown.
        for (int i = 0; i < perm.size(); i++) {
            String item = perm.get(i);
            try {
                if (Manifest.permission.CAMERA.equals(item)) {
                    CameraHelper.instance.reset();
                    if (currentFragment instanceof MiMatchVideoFragment)
                        ((MiMatchVideoFragment) currentFragment).showLocalSurface(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A granted storage permission initializes the chat translation cache.
        if (perm.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ChatManager.getInstance().getTranslationCache().initialize();
        }
    }

    @Override
    public void onPermissionsDenied(int code, List<String> perm) {
        // Only permissions the user denied permanently lead to ChatHelper's permission dialog; a
        // plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perm)) {
            ChatHelper.showPermissionDialog(this, perm);
        }
    }

    public final void initHomeRewards() {
        // Counts how many times home was built. For example, a stored 2 becomes 3, is saved, and 3
        // is passed to maybeShowEnjoyDialog.
        int times = AppConfig.getInstance().getIntConfig("home_create_times");
        AppConfig.getInstance().saveInt("home_create_times", ++times);
        RatingPrompt.SingletonHolder.INSTANCE.maybeShowEnjoyDialog(this, times, "home");
        // Non-anchors request the new-user reward with action 1 until the get_coins flag is true.
        if (!SessionManager.isCurrentUserAnchor() && !AppConfig.getInstance().getBooleanConfig("get_coins")) {
            RequestParams params = new RequestParams();
            params.put("action", 1);
            ChatHelper.subscribeSimple(ApiProvider.requestNewUserReward(params), NewUserRewardHandler.instance, LogErrorHandler.instance);
        }
        // The button position is reloaded, and any running countdown is stopped before a new
        // reward request with rewardType 2 is subscribed. The subscription is kept on the manager
        // so it can be managed there.
        RewardCountDownManager manager = RewardCountDownManager.getInstance();
        manager.buttonPosition = manager.getButtonPosition();
        manager.stopCountDown();
        RequestParams requestParams = new RequestParams();
        requestParams.put("rewardType", 2);
        manager.pollSubscription = ChatHelper.subscribeWithErrorLog(
                ApiProvider.requestReward(requestParams),
                new RewardResponseConsumer(manager));
    }


    public boolean discoverEnabled = true;
    public boolean matchEnabled = true;
    public boolean videoVerified = true;

    public void setTabBarVisible(boolean isShow) {
        // Clicks are disabled while hidden. Hiding slides the bar down by its own height over 400
        // ms, and showing slides it back to 0; before layout the height is 0, so hiding then does
        // not move it.
        binding.bottomNavigation.setClickEnabled(isShow);
        if (!isShow) {
            binding.bottomNavigation.animate().translationY(binding.bottomNavigation.getHeight()).setDuration(400).start();
        } else {
            binding.bottomNavigation.animate().translationY(0).setDuration(400).start();
        }
    }

    public final void handleNotificationExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // An "elva" extra equal to "yes" marks a launch from a help notification, which opens help
        // for the uid with the system_notification source. TextUtils.equals returns false when the
        // extra is missing.
        boolean fromNotification = TextUtils.equals(extras.getString("elva"), "yes");
        if (fromNotification) {
            String uid = extras.getString("uid");
            GarriMexHelper.openHelp(uid, "system_notification");
        }
    }


    public final void observeBadges() {
        // Only SUCCESS results update the unread badge. Its position is traced from the flags: 1
        // when videoVerified is true; when it is false, 1 for discover only or match only, 0 for
        // neither, and 2 for both.
        ThreadUnreadManager.getInstance().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
                if (resource != null && resource.status == Resource.Status.SUCCESS) {
                    HomeActivity.this.setBadgeCount(resource.data, (!videoVerified?
                            discoverEnabled && !matchEnabled? 1 : !discoverEnabled && matchEnabled ?  1 : !discoverEnabled ? 0 : 2 : 1));
                }
            }
        });


        // Anchors also observe contact badges through GoddessPricePageHandler. The shared
        // ContactBadgeManager is created with double-checked locking so only one instance is
        // created.
        if (SessionManager.isCurrentUserAnchor()) {
            if (ContactBadgeManager.instance == null) {
                synchronized (ContactBadgeManager.class) {
                    if (ContactBadgeManager.instance == null) {
                        ContactBadgeManager.instance = new ContactBadgeManager();
                    }
                }
            }
            ContactBadgeManager.instance.observe(this, new GoddessPricePageHandler(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the shown fragment first, so fragment-started requests still get
        // their results.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        // For request 10001, an anchor who has not yet seen the price tip is moved to the me tab.
        // Because the selection assigns currentFragment at once, the second check can pass in the
        // same call. The tip flag is then saved and the popup waits for a pre-draw of the scroll
        // container.
        if (requestCode == 10001) {
            boolean willShow = AppConfig.getInstance().getBooleanConfig("has_show_goddess_video_chat_price_tip");
            if (!willShow && UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                if (!(currentFragment instanceof AnchorMeFragment)) {
                    binding.bottomNavigation.setSelectedItemId(R.id.menu_item_me);
                }
                if (currentFragment instanceof AnchorMeFragment) {
                    AnchorMeFragment anchorMeFragment = (AnchorMeFragment) currentFragment;
                    AppConfig.getInstance().saveBoolean("has_show_goddess_video_chat_price_tip", true);
                    UIHelper.onViewPreDrawCallback(((UserProfileBinding2) anchorMeFragment.binding).scrollContainer,
                            new ShowPopupRunnable(anchorMeFragment));
                    AnalyticsEvents.logRawEvent("event_me_friend_price_dialog_show");
                }
            }
        }
    }

    public long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // A DismissCheck fragment that returns true from canDismiss consumes the back press.
        if (currentFragment instanceof DismissCheck && ((DismissCheck) currentFragment).canDismiss()) {
            return;
        }
        // Decides whether the shown fragment counts as the home tab. With videoVerified true only
        // the match fragment counts. Otherwise the branches below replace the result: discover
        // only counts the pager, match only counts match, and neither counts messages; with both
        // enabled the initial expression leaves only the match fragment.
        boolean videoMode =
                (currentFragment instanceof MiMatchVideoFragment
                        || (!videoVerified && ((discoverEnabled && !matchEnabled && currentFragment instanceof GoddessPagerFragment)
                        || (!discoverEnabled && matchEnabled && currentFragment instanceof GoddessPagerFragment))));
        if (!videoVerified) {
            if (discoverEnabled && !matchEnabled) {
                videoMode = currentFragment instanceof GoddessPagerFragment;
            } else if (!discoverEnabled && matchEnabled) {
                videoMode = currentFragment instanceof MiMatchVideoFragment;
            } else if (!discoverEnabled && !matchEnabled) {
                videoMode = currentFragment instanceof MessagesFragment;
            }
        }
        if (videoMode) {
            // While the main activity entry is visible, back presses on the home tab are ignored.
            ActivityEntryManager mm = app.activity.dialog.ActivityEntry.currentManager;
            boolean showed = false;
            if (mm != null) {
                ActivityEntry root = mm.getEntry(EntryType.ENTRY_TYPE_MAIN);
                if (root != null) {
                    showed = root.isVisible();
                }
            }
            if (showed)
                return;
            long now = System.currentTimeMillis();
            // Exit needs two presses within 2 s. For example, a press at 5000 ms with the last
            // press at 0 shows the toast and stores 5000; a press at 6500 ms (1500 ms later)
            // cancels all notifications and exits.
            if (now - lastBackPressTime < 2 * 1000) {
                PushNotifier.cancelAll();
                super.onBackPressed();
            } else {
                lastBackPressTime = now;
                UIHelper.showToast(getString(R.string.click_again_exit));
            }
        } else {
            // On any other tab, back resets the exit timer and moves to the first item instead of
            // leaving.
            lastBackPressTime = 0;
            binding.bottomNavigation.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connection may no longer exist at this point, so any failure while removing the
        // listener is printed and ignored.
        try {
            XMPPManager.shared().getConnection().removeConnectionListener(xmppConnectionListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConnectionStateHolder stateHolder = ConnectionStateHolder.SingletonHolder.INSTANCE;
        List<ConnectionStateHolder.Listener> stateListeners = stateHolder.listeners;
        if (stateListeners != null) {
            stateListeners.remove(this);
            // The shared list is set back to null when this activity was its last listener, and
            // initViews creates it again.
            if (stateHolder.listeners.size() == 0) {
                stateHolder.listeners = null;
            }
        }
        AppConfig.getInstance().unregisterKeyListener(GarriMexHelper.fcmTokenListener);
        // Static SDK references to this activity are released: the lifecycle callbacks are
        // unregistered from the referenced activity's application, and the reference is cleared
        // and replaced with an empty one.
        ELvaChatServiceSdk.initCallback = null;
        WeakReference<Activity> helpActivity = ELvaChatServiceSdk.activityRef;
        if (helpActivity != null && helpActivity.get() != null) {
            try {
                ELvaChatServiceSdk.activityRef.get().getApplication().unregisterActivityLifecycleCallbacks(ELvaChatServiceSdk.lifecycleCallbacks);
            } catch (Exception e) {
            }
            ELvaChatServiceSdk.activityRef.clear();
        }

        ELvaChatServiceSdk.activityRef = new WeakReference<>(null);
        SessionManager.getInstance().removeMainInfoListener(this);
        BlockDialogManager.getInstance().dismiss();
        // Badge views are bound to this activity's navigation item views, so they are dropped
        // together with the activity.
        if (badgeViews != null) {
            badgeViews.clear();
            badgeViews = null;
        }
        if (billingTrackHelper != null) {
            PaymentBroadcastHelper.getInstance().unregisterReceiver(billingTrackHelper.purchaseReceiver);
        }

        AnchorStatusManager.getInstance().close();
        messagePageTracker.disposables.dispose();
        AppConfig.getInstance().unregisterKeyListener(this);
        // The friends loader's running load is disposed, its loading flag is reset and the static
        // instance is cleared.
        FriendsListLoader friendsListLoader = FriendsListLoader.getInstance();
        Disposable loadDisposable = friendsListLoader.disposable;
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        friendsListLoader.disposable = null;
        friendsListLoader.loading.set(false);
        FriendsListLoader.instance = null;

        SessionManager.getInstance().removeAccountListener(presenceManager);
        presenceManager.listener = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new intent selects the tab at first_tab_index, defaulting to 0, and then repeats
            // the upgrade, help SDK, block dialog and violation setup from initViews.
            int tabIndex = intent.getIntExtra("first_tab_index", 0);
            binding.bottomNavigation.setCurrentItem(tabIndex);
        } else {
            binding.bottomNavigation.setCurrentItem(0);
        }

        try {
            startService(new Intent(this, MiUpgradeIntentService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPushSdk();
        BlockDialogManager.getInstance().show(this);
        messagePageTracker.subscribeMessages(new ViolationNavigator(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always enables ChatManager again; onResume switches it back off if
        // the messages fragment is shown.
        ChatManager.getInstance().enabled = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        // An exception from the base onResume is printed and ignored, so the anchor connection
        // check and the ChatManager flag below still run.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnchorStatusManager.getInstance().ensureConnected();

        if (currentFragment instanceof MessagesFragment) {
            ChatManager.getInstance().enabled = false;
        } else {
            ChatManager.getInstance().enabled = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every start, including returns from the background.
        AnalyticsEvents.logRawEvent("user_initiative_active");
    }
}
