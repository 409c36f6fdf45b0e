/*
 * Runs the chat footer's gift panel. It shows gift categories in a tabbed pager and the user's gem
 * balance, which animates when it changes. A tapped gift becomes a PropItem that goes through a
 * balance or ask-for check, then either to the registered ItemCallback or to a recharge fragment
 * inside this view. Setting the fragment manager rebuilds the pager, so setUserGiftId and
 * setICoinEnoughSendGiftListener should be called first. While attached, the view listens for
 * account changes to refresh the balance.
 */
package com.galtavik.happy.module.chat.footer.gift;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.databinding.GiftDialogBindingBase;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.SessionManager;
import app.activity.config.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.contract.EntryStateSource;
import app.activity.type.EntryType;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.gift.ui.GiftPagerAdapter;
import app.chat.unlock.CoinRechargeFragment;
import app.chat.item.ClearableItemCallback;
import app.chat.item.ItemCallback;
import app.chat.item.ItemReceiver;
import app.chat.item.PropItem;
import app.billing.reward.PaymentStatusNotifier;
import app.dialog2.ItemClickListener;
import app.util2.ViewAnimations;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.utility.UIHelper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 礼物
 */
public class MessageGiftsView extends AbsWidgetView<VCProto.VPBProp, GiftDialogBindingBase> implements View.OnClickListener, ItemClickListener<VCProto.VPBProp>, AccountInfoListener {
    /**
     * Rebuilt on every reload, so it holds the userGiftId that was set when reload ran.
     */
    private GiftPagerAdapter adapter;

    /**
     * Receives each built gift. Its runtime type picks the branch in onItemClick:
     * ClearableItemCallback takes the coin-check path and ItemReceiver takes the ask-for path.
     * When it is null, gifts are dropped.
     */
    private ItemCallback ISendMessage;

    /**
     * The balance count animation that is running. It is cancelled before a new one starts and
     * when the view detaches.
     */
    private Animator gemCountsAnimator;

    /**
     * Passed to the adapter at reload and matched against tapped props in the ItemReceiver branch.
     */
    private String userGiftId;

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_gift;
    }

    public MessageGiftsView(@NonNull Context context) {
        super(context);
    }

    public MessageGiftsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageGiftsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUserGiftId(String userGiftId) {
        this.userGiftId = userGiftId;
    }

    /**
     * The recharge fragment this view added or found by tag, or null when none is shown.
     */
    private CoinRechargeFragment mRechargeFragment;

    /**
     * Returns true when there is no manager or the chat entry is not an EntryStateSource, so the
     * interval gate applies only when that state exists.
     */
    private boolean isCanSendAskFor() {
        ActivityEntryManager manager = app.activity.dialog.ActivityEntry.currentManager;
        if (manager != null) {
            ActivityEntry entry = manager.getEntry(EntryType.ENTRY_TYPE_CHAT);
            if (entry instanceof EntryStateSource) {
                return ((EntryStateSource) entry).canSendAskFor();
            }
        }
        return true;
    }

    /**
     * Uses the same entry lookup as isCanSendAskFor and does nothing when that lookup fails. It is
     * called right after an ask-for gift is sent.
     */
    private void callCountDown() {
        ActivityEntryManager manager = app.activity.dialog.ActivityEntry.currentManager;
        if (manager != null) {
            ActivityEntry entry = manager.getEntry(EntryType.ENTRY_TYPE_CHAT);
            if (entry instanceof EntryStateSource) {
                ((EntryStateSource) entry).countDown();
            }
        }
    }

    @Override
    public void initView() {
        // Anchors get the demand hint and no bottom bar or button listeners. Others get their
        // starting balance and a hidden recharge page.
        boolean isAnchor = SessionManager.isCurrentUserAnchor();
        binding.btmLayout.setVisibility(isAnchor ? GONE : VISIBLE);
        binding.tvChatGiftHint.setText(getContext().getString(isAnchor ? R.string.tips_demand_gift : R.string.guide_send_gift));

        if (!isAnchor) {
            binding.btnClose.setOnClickListener(this);
            binding.btnRecharge.setOnClickListener(this);
            onChange(SessionManager.getInstance().getAccountInfo());
            toggleRechargeFragment(null, false, null);
        }
    }

    /**
     * Finds the fragment by its class-name tag. If none is found and isShow is set, it creates one
     * with the source argument and adds it with slide animations. If one is found, it is reused
     * and only its price threshold changes. When hiding, the held fragment is removed and the
     * container collapses.
     */
    public void toggleRechargeFragment(PropItem item, boolean isShow, String src) {
        //充值页面
        if (fragmentManager != null) {
            String tag = CoinRechargeFragment.class.getName();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                if (isShow) {
                    binding.fmtContainer.setVisibility(VISIBLE);
                    mRechargeFragment = new CoinRechargeFragment();
                    Bundle newParam = new Bundle(1);
                    newParam.putString("source", src);
                    mRechargeFragment.setArguments(newParam);

                    // item is null when the recharge button opened the page, so no price threshold
                    // is given then.
                    mRechargeFragment.setPriceThreshold(item);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                    transaction.add(R.id.fmt_container, mRechargeFragment, tag);
                    // commitAllowingStateLoss avoids an exception when state is already saved, but
                    // the add may be lost if state is restored.
                    transaction.commitAllowingStateLoss();
                }
            } else {
                mRechargeFragment = (CoinRechargeFragment) fragment;
                mRechargeFragment.setPriceThreshold(item);
            }
            // Also removes a fragment held from an earlier call that the tag lookup did not
            // return.
            if (mRechargeFragment != null && !isShow) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(mRechargeFragment);
                transaction.commitAllowingStateLoss();
                binding.fmtContainer.setVisibility(GONE);
                mRechargeFragment = null;
            }
        }

        // Runs even without a fragment manager. The close button shows only while recharge is
        // open, and the recharge button shows only while it is closed.
        binding.btnClose.setVisibility(isShow ? VISIBLE : GONE);
        binding.btnRecharge.setVisibility(isShow ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_touch:
                hideView();
                break;
            case R.id.btn_close:
                toggleRechargeFragment(null, false, null);
                break;
            case R.id.btn_recharge:
                // Logs with a null prop id because no gift was tapped, then opens recharge with
                // the same source string.
                AnalyticsEvents.logChatroomShowRecharge(null, "chatroom_recharge_button");
                toggleRechargeFragment(null, true, "chatroom_recharge_button");
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration matches onDetachedFromWindow, so account updates reach this view only while
        // it is attached.
        SessionManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SessionManager.getInstance().removeAccountListener(this);
        // Stops the animation from writing to the text view after detach.
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        //数据更新
        if (accountInfo != null && accountInfo.userAccount != null) {
            // Animates to the new balance. After that, every non-null account update sets a
            // payment status on PaymentStatusNotifier.
            updateCoins(accountInfo.userAccount.gemsBalance, true);
            PaymentStatusNotifier.getInstance().setStatus(257);
        }
    }

    /**
     * 根据礼物分类重新创建分页
     */
    public void reload(List<VCProto.PropCategory> propCategories) {
        // fromSource comes from isVideoView, and this view is handed over as the adapter's
        // propStore.
        adapter = new GiftPagerAdapter(getContext(), fragmentManager, userGiftId);
        adapter.fromSource = isVideoView();
        adapter.propStore = this;
        // Selecting a tab moves the pager to the matching page.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 切换到对应的页面
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With null categories the fresh adapter keeps whatever it starts with, and no refresh is
        // sent.
        if (propCategories != null) {
            adapter.categories.clear();
            adapter.categories.addAll(propCategories);
            adapter.notifyDataSetChanged();
        }
        // Tabs show only when there are two or more pages. With a single category they are hidden.
        binding.tabLayout.setVisibility(adapter.getCount() > 1 ? VISIBLE : GONE);


    }

    @Override
    public void onItemClick(VCProto.VPBProp item) {
        // position carries the gem price and title carries the prop id for the receiving callback.
        PropItem feed = new PropItem();
        feed.prop = item;
        feed.position = item.gemsPrice;
        feed.title = item.id;
        if (ISendMessage instanceof ClearableItemCallback) {
            // With enough coins the gift is sent tagged "gift_button". Otherwise a recharge view
            // is logged for this prop.
            if (ChatHelper.hasEnoughCoins(feed, getContext())) {

                callSendGift(feed);

            } else {
                AnalyticsEvents.logChatroomShowRecharge(item.id, "chatroom_recharge");
                // For the current-plan prop the callback is cleared first, and recharge opens in a
                // posted task. Other props open recharge at once.
                if (ChatHelper.isCurrentPlanProp(item)) {
                    ((ClearableItemCallback) ISendMessage).clear();
                    toggleRechargeFragmentDelay(feed);
                } else {
                    toggleRechargeFragment(feed, true, "chatroom_recharge");
                }
            }
        } else if (ISendMessage instanceof ItemReceiver) {
            // An ItemReceiver sends only the prop matching userGiftId, and only when the interval
            // gate allows it. The countdown starts after the send.
            if (ChatHelper.isPropIdMatch(item, userGiftId)) {
                if (isCanSendAskFor()) {
                    callSendGift(feed);
                    callCountDown();
                } else {
                    Toast.makeText(getContext(), R.string.anchor_request_gift_interval_tip, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.tips_demand_gift, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * post runs the toggle from the view's message queue after the current click handling returns.
     */
    private void toggleRechargeFragmentDelay(final PropItem feed) {
        post(new Runnable() {
            @Override
            public void run() {
                toggleRechargeFragment(feed, true, "chatroom_recharge");
            }
        });
    }

    /**
     * Returns true only when the gift was sent. It returns false for a null item or a low balance.
     * The low-balance path casts ISendMessage to ClearableItemCallback, so it needs that type.
     */
    public boolean sendGiftByClickAskForAnchor(final VCProto.VPBProp item) {
        if (item == null) {
            return false;
        }
        final PropItem feed = new PropItem();
        feed.prop = item;
        feed.position = item.gemsPrice;
        feed.title = item.id;
        feed.selected = true;
        if (ChatHelper.hasEnoughCoins(feed, getContext())) {
            callSendGift(feed);
            return true;
        } else {
            ((ClearableItemCallback) ISendMessage).clear();
            // Logging and opening recharge both run in the posted task, tagged
            // "star_ask_for_gifts".
            post(new Runnable() {
                @Override
                public void run() {
                    AnalyticsEvents.logChatroomShowRecharge(item.id, "star_ask_for_gifts");
                    toggleRechargeFragment(feed, true, "star_ask_for_gifts");
                }
            });
            return false;
        }
    }

    /**
     * Sends without a balance check, and only when the prop id matches activityId. Otherwise it
     * does nothing.
     */
    public void sendAskForActivityGift(VCProto.VPBProp item, String activityId) {
        if (!ChatHelper.isPropIdMatch(item, activityId)) {
            return;
        }
        PropItem feed = new PropItem();
        feed.prop = item;
        feed.position = item.gemsPrice;
        feed.title = item.id;

        callSendGift(feed);
    }

    /**
     * The source tag travels in the item's url field. A null callback drops the item silently.
     */
    private void callSendGift(PropItem feed, String source) {
        feed.url = source;
        if (ISendMessage != null) {
            ISendMessage.handleItem(feed);
        }
    }

    private void callSendGift(PropItem feed) {
        callSendGift(feed, "gift_button");
    }

    /**
     * Same coin-check flow as onItemClick's ClearableItemCallback branch, but successful sends are
     * tagged "activity_entrance". Other callback types are ignored.
     */
    public void onActivityGiftItemClick(VCProto.VPBProp item) {
        PropItem feed = new PropItem();
        feed.prop = item;
        feed.position = item.gemsPrice;
        feed.title = item.id;
        if (ISendMessage instanceof ClearableItemCallback) {
            if (ChatHelper.hasEnoughCoins(feed, getContext())) {

                callSendGift(feed, "activity_entrance");

            } else {
                AnalyticsEvents.logChatroomShowRecharge(item.id, "chatroom_recharge");
                if (ChatHelper.isCurrentPlanProp(item)) {
                    ((ClearableItemCallback) ISendMessage).clear();
                    toggleRechargeFragmentDelay(feed);
                } else {
                    toggleRechargeFragment(feed, true, "chatroom_recharge");
                }
            }
        }
    }

    /**
     * 设置fragmentManager后重新加载礼物分类
     */
    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        // The manager must be stored before reload, because the new adapter is built with it.
        super.setFragmentManager(fragmentManager);
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        // Anchors get categories filtered with a null second argument, and other users get only
        // active categories.
        List<VCProto.PropCategory> activeCategories = SessionManager.isCurrentUserAnchor() ? ChatHelper.filterPropCategories(mainInfo, null) : ChatHelper.filterActivePropCategories(mainInfo);
        reload(activeCategories);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the panel also removes any open recharge page. Making it visible adds nothing.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            toggleRechargeFragment(null, false, null);
        }
    }

    public void updateCoins(long gemsBalance, boolean anim) {
        // Before the layout is bound there is nothing to update.
        if (binding == null) return;
        // Nothing happens when the displayed number already equals the balance. For example, if
        // the view shows 120 and the balance is 150, animation counts from 120 to 150 over 300 ms.
        if (UIHelper.getTextNumber(binding.tvCoins) != gemsBalance) {
            if (anim) {
                if (gemCountsAnimator != null) {
                    gemCountsAnimator.cancel();
                    gemCountsAnimator = null;
                }
                gemCountsAnimator = ViewAnimations.textCountAnimator(binding.tvCoins, 300, new AccelerateDecelerateInterpolator(), UIHelper.getTextNumber(binding.tvCoins), gemsBalance);
                gemCountsAnimator.start();
            } else {
                updateCoins(String.valueOf(gemsBalance));
            }
        }
    }

    private void updateCoins(String gemsBalance) {
        binding.tvCoins.setText(gemsBalance);
    }

    /**
     * Sets the ISendMessage target whose type steers every gift-send path above.
     */
    public void setICoinEnoughSendGiftListener(ItemCallback feedListCallback) {
        ISendMessage = feedListCallback;
    }
}
