/*
 * Hosts the messages screen: a pager of child pages under a tab header, a recharge bar for paying
 * non-anchor users, and tab badges. Lazy init wires the page listener and then, depending on the
 * user, waits for account changes, shows the recharge bar or, for anchors, listens for reward SMS
 * broadcasts. It then fetches the current user and subscribes to friend and unread events. Tab 0's
 * badge follows the unread count, while tab 1's badge follows a stored flag that friend requests
 * set and opening tab 1 clears.
 */
package app.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.visibility.BaseBindingFragment;
import app.ui.visibility.Refreshable;
import app.config.AppConfig;
import garrimex.GarriMexHelper;
import app.databinding.MessagesBinding;
import app.unread.badge.ThreadUnreadManager;
import app.analytics.AnalyticsEvents;
import app.friend.manager.FriendManager;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.dialog2.ActionCallback;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.UIHelper;

public class MessagesFragment extends BaseBindingFragment<MessagesBinding> implements AccountInfoListener, FriendManager.FriendListener, ActionCallback {

    /**
     * Created and registered only for anchors, and registered only when the activity is available.
     */
    public BroadcastReceiver smsReceiver;

    @Override
    public void tryLazyInit() {
        binding.messagesPager.init(this);
        binding.messagesPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Only pages 0 and 1 are logged; other positions log nothing.
                switch (position) {
                    case 0:
                        AnalyticsEvents.logRawEvent("event_message_show");
                        break;
                    case 1:
                        AnalyticsEvents.logRawEvent("event_message_video_history_show");
                        break;
                }
                // The recharge bar shows only on page 0, and only for a non-anchor who is paid or
                // has manual recharge enabled.
                if (!SessionManager.isCurrentUserAnchor() && (AccountManager.getInstance().isPaid() || SessionManager.getInstance().isManualRechargeEnabled()) && position == 0) {
                    binding.linearLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.linearLayout.setVisibility(View.GONE);
                }
                // Opening page 1 clears the stored flag, so the badge is not restored on the next
                // init.
                if (position == 1) {
                    //display read state
                    AppConfig.getInstance().saveBoolean("show_friend_page_badge", false);
                    updateTabBadge(0, 1);
                }
                // The newly shown child page is refreshed if it supports that, then asked to
                // perform its action.
                if (null != binding && binding.messagesPager.getCurrentFragment() instanceof Refreshable) {
                    ((Refreshable) binding.messagesPager.getCurrentFragment()).refresh();
                }
                if (null != binding && binding.messagesPager.getCurrentFragment() instanceof ActionCallback) {
                    ((ActionCallback) binding.messagesPager.getCurrentFragment()).perform();
                }
            }
        });
        UIHelper.fixStatusBar(binding.headView);
        binding.headView.bindWithViewPager(binding.messagesPager);
        binding.headView.setTabView(binding.messagesPager.getTitles(), binding.messagesPager.getAdapter());

        // A non-anchor who is not paying waits for account changes, and onChange shows the bar
        // once isPaid turns true.
        if (!SessionManager.isCurrentUserAnchor()) {
            if (!AccountManager.getInstance().isPaid() && !SessionManager.getInstance().isManualRechargeEnabled()) {
                SessionManager.getInstance().addAccountListener(this);
            } else {
                setupRechargeButton();
            }
        }else {
            smsReceiver = new RewardSmsReceiver(this);
            IntentFilter filter = new IntentFilter("com.live.veegopro.chat.ACTION_REWARD_SMS_CHANGED");
            Activity activity = getActivity();
            if(null != activity) {
                LocalBroadcastManager.getInstance(activity).registerReceiver(smsReceiver, filter);
            }
        }

        // Role 101 gets 75dp of bottom padding on the pager; every other role gets none.
        if (SessionManager.getInstance().getRole() == 101) {
            binding.messagesPager.setPadding(0, 0, 0, AppUtils.dipToPx(75));
        } else {
            binding.messagesPager.setPadding(0, 0, 0, 0);
        }
        // The fetch is tied to this fragment's destroy, and its result updates the session's
        // profile.
        ApiHelper.requestCurrentUserFromServer(createDestroyObservable(), new CurrentUserCallback(this));
        FriendManager.getInstance().addListener(this);

        // Unread counts drive tab 0's badge through the consumer.
        ThreadUnreadManager.getInstance().observe(this, new BadgeResultConsumer(this));
        // Restores tab 1's badge from the stored flag, which friend requests set and opening tab 1
        // clears.
        updateTabBadge(AppConfig.getInstance().getBooleanConfig("show_friend_page_badge") ? 1 : 0, 1);
    }

    /**
     * Shows the recharge bar, and a tap on it opens help for the current jid with source "message"
     * and "recharge". If the conversations page exists, the bar is hidden while that page scrolls
     * (INVISIBLE keeps its space) and comes back when scrolling goes idle.
     */
    public final void setupRechargeButton() {
        binding.linearLayout.setVisibility(View.VISIBLE);
        binding.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GarriMexHelper.openHelpWithSource(SessionManager.getCurrentJid(), "message", "recharge");
            }
        });
        if (binding.messagesPager.getConversationsFragment() != null) {
            binding.messagesPager.getConversationsFragment().scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    binding.linearLayout.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.INVISIBLE);
                }
            };

        }
    }

    /**
     * Shows or hides the badge of the tab at position. Count acts only as a flag, so any value
     * above 0 shows the badge; calls made while there is no binding are ignored.
     */
    public void updateTabBadge(int count, int position) {
        if (binding != null) {
            binding.headView.showTabBadge(position, count > 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_messages;
    }

    @Override
    public void onChange(VCProto.AccountInfo info) {
        // Only isPaid is checked here, so a manual recharge change alone does not show the bar.
        if (AccountManager.getInstance().isPaid()) {
            setupRechargeButton();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception while unregistering is caught and ignored.
        if (SessionManager.isCurrentUserAnchor() || null != smsReceiver) {
            try {
                Activity activity = getActivity();
                if(null != activity) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(smsReceiver);
                }
            } catch (Exception ex) {
            }
        }
        // Undoes the friend listener added in lazy init.
        FriendManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only non-anchors can have added the account listener, so only they remove it.
        if (!SessionManager.isCurrentUserAnchor()) {
            SessionManager.getInstance().removeAccountListener(this);
        }
    }

    @Override
    public void onFriendRequest(String jid, String source) {
        String opponentJid = jid;
        String from = source;
        // With no binding, the active tab counts as 0, so the remaining checks still run.
        int activeTab = binding == null ? 0 : binding.messagesPager.getCurrentItem();
        // No badge is shown while tab 1 is already visible, for "auto" or "video" sources, or for
        // blocked users. Otherwise the flag is stored and tab 1's badge is shown.
        if(activeTab == 1){
            return;
        }
        if (TextUtils.equals(from, "auto") || TextUtils.equals(from, "video")) {
            return;
        }
        if(ApiHelper.isBlocked(opponentJid)){
            return;
        }
        AppConfig.getInstance().saveBoolean("show_friend_page_badge", true);
        updateTabBadge(1, 1);
    }

    @Override
    public void onFriend(String jid, String source) {

    }

    @Override
    public void onUnfriend(String jid) {

    }

    @Override
    public void onFriendRejected(String jid, String source) {

    }

    @Override
    public void perform() {
        if (null != binding && binding.messagesPager.getCurrentFragment() instanceof ActionCallback) {
            ((ActionCallback) binding.messagesPager.getCurrentFragment()).perform();
        }
    }

    @Override
    public boolean interceptTrack(String eventName) {
        // Never intercepts tracking events.
        return false;
    }
}
