/*
 * Drives a video call screen on top of a base video chat fragment, tying gift sending, coin
 * recharge, emoji unlocking, blur and payment status into the call lifecycle. Gift taps and peer
 * gift requests flow into sendGift or the gift listener classes, which either send through the
 * presenter or open the recharge view when gems are short. Account changes arrive through
 * onChange, which refreshes the coin displays, re-enables the presenter and retries a waiting VIP
 * chat. Purchases run through a PaymentManager built in initPresenter, and the recharge dialog's
 * callbacks can restart the call or finish the activity. The listeners registered with shared
 * singletons in onActivityCreated, and the delayed runnables, are all dropped in onDestroy.
 */
package app.videocall.ui;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.android.billingclient.api.Purchase;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import app.activity.contract.ActivityActionListener;
import app.activity.contract.ItemCountSource;
import app.analytics.AnalyticsEvents;
import app.anchor.video.BaseVideoChatPresenter;
import app.anchor.video.TimedVideoPresenter;
import app.chat.ApiClient2;
import app.billing.analytics.AnalyticsEvent;
import app.billing.analytics.PaymentPlacement;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.billing.gems.UnitPriceCache;
import app.billing.reward.PaymentStatusNotifier;
import app.billing.reward.RewardCountDownManager;
import app.billing.restore.model.SkuType;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.ConnectionStateListener;
import app.camera.filter.FilterPipeline;
import app.camera.filter.VideoCallManager;
import app.camera.filter.VideoHistoryManager;
import app.chat.message.model.MediaMessage;
import app.chat.model3.PresenceInfo;
import app.chat.model3.PresenceState;
import app.config.AppConfig;
import app.dialog2.ItemClickListener;
import app.gift.cache.PropResourceCache;
import app.module.dialog.BlockDialogManager;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.recharge.adapter.PurchaseCallback;
import app.util2.Callback;
import app.util2.ViewAnimations;

import chat.message.model.MessageItem;
import chat.message.model.MessageType;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.coin.LiveRechargeDialogFragment;
import com.galtavik.happy.module.live.view.CountDownView;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoChatFragment2 extends BaseVideoChatFragment
        implements PaymentListener, CountDownView.CountDownListener,
        BlockDialogManager.DismissCallback, PaymentStatusNotifier.PaymentStatusListener, AccountInfoListener {

    /**
     * releaseVideo cancels these animators as a group and skips null entries.
     */
    public List<ValueAnimator> animators = new ArrayList<>();
    /**
     * The hang-up countdown is created in onConnected, which cancels any previous timer before
     * replacing it.
     */
    public CountDownTimer countDownTimer;
    public UserProfile profile;
    /**
     * Holds the subscription of the ten-tick countdown started when an anchor picks a gift. It is
     * disposed before a new one is made, so at most one runs from this field.
     */
    public Disposable timerDisposable;
    /**
     * Marks a VIP chat request waiting for coins. onChange clears it and retries, and sets it
     * again if the total price is still unaffordable.
     */
    public boolean vipChatPending;
    /**
     * The purchase manager is built in initPresenter and is null until then, which is why the SKU
     * click and onDestroy check it.
     */
    public PaymentManager callManager;
    /**
     * True while the chat panel's video view plays. onPause, onResume and releaseVideo touch the
     * player only when this is set.
     */
    public boolean videoPlaying;
    /**
     * Read from the account in onActivityCreated; onChange only ever turns it on.
     */
    public boolean isVip;
    /**
     * Set when onResume restarts the call after a pending payment. If gems are still short,
     * startCall then finishes the activity instead of offering recharge again.
     */
    public boolean retryingCall;
    /**
     * Set when the recharge dialog finishes with a payment still pending. The next onResume
     * consumes it and retries the call once.
     */
    public boolean pendingCallAfterGift;
    /**
     * Holds the latest gift request from the peer. showDemandGift stores the prop title in its
     * path and the price in its width, and markMessageReplied flags it as replied.
     */
    public MediaMessage demandGiftMessage;

    /**
     * Blur requests coming from the call are ignored on this screen.
     */
    @Override
    public void onCallBlur(String callSid, boolean shouldBlur) {
    }

    @Override
    public void onPaymentEvent(final String str) {
        // Only a pending payment brings up the reward countdown; other payment events do nothing
        // here.
        if (PaymentStatusNotifier.getInstance().isPaymentPending()) {
            RewardCountDownManager.getInstance().showCountDownIfNeeded(getActivity());
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // This registration and the two below are removed again in onDestroy.
        BlockDialogManager.getInstance().listeners.add(this);
        PaymentStatusNotifier notifier = PaymentStatusNotifier.getInstance();
        // The check keeps the shared notifier from holding this fragment twice when the activity
        // is created again.
        if (!notifier.listeners.contains(this)) {
            notifier.listeners.add(this);
        }
        isVip = AccountManager.getInstance().isVip();
        SessionManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both hang-up controls cancel or reject the call first. If a history entry exists, they
        // record it as type 4 with equal start and end times and save it, then log the cancel and
        // close the activity.
        if (view.getId() == R.id.iv_hangup_action || view.getId() == R.id.ll_hangup) {
            super.cancelOrRejectCall();
            if (getVideoHistory() != null) {
                getVideoHistory().setVideoStartTime(System.currentTimeMillis());
                getVideoHistory().setVideoEndTime(System.currentTimeMillis());
                getVideoHistory().setVideoType(4);
                getVideoHistory().setSource(ChatHelper.mapEntranceSource(getPhoneSource()));
                VideoHistoryManager.instance.saveHistory(getVideoHistory());
            }
            // Gives the seconds since callStartTime; it is logged next to the seconds since the
            // fragment's creation time.
            long j = ChatHelper.getElapsedSeconds(callStartTime);
            AnalyticsEvents.logConnectCancelClick(getPeerJid(), ChatHelper.getElapsedSeconds(createElapsedTime), j, anchor, getRoomId(), source);
            if (ChatHelper.isActivityAlive(getActivity())) {
                getActivity().finish();
            }

        }
        // Runs for every clicked view, including the hang-up buttons handled above.
        super.onClick(view);
    }

    @Override
    public void bindListeners() {
        // The base wiring runs first; the four listener fields declared further down are then
        // attached to the gift, recharge and emoji panels.
        super.bindListeners();
        binding.bottomBar.giftLayout.setOnItemClickListener(giftClickListener);
        binding.rechargeView.setOnItemClickListener(skuClickListener);
        binding.bottomBar.emojiLayout.setOnUnlockClickListener(unlockClickListener);
        binding.rechargeView.setOnVisionChangeListener(visionChangeListener);
    }

    @Override
    public boolean canDismiss() {
        // Before the view binding exists, no panels can be hidden, so dismissal is refused.
        if (binding == null) {
            return false;
        }
        // Dismissal follows the helper's result for hiding the input, gift, material widget, emoji
        // and recharge panels.
        return ChatHelper.hideAllViews(binding.bottomBar.inputVideo,
                binding.bottomBar.giftLayout,
                getMaterialWidget(),
                binding.bottomBar.emojiLayout,
                binding.rechargeView);
    }

    @Override
    public void onFinish2() {
        // Logs the block with the seconds since the presenter started, then hangs up the same way
        // the countdown finish does.
        AnalyticsEvents.logVideoChatUserBlocked(getPeerJid(), ChatHelper.getElapsedSeconds(presenter.startTime));
        hangUp(false);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Purchases started by this manager carry an analytics event tagged with source video_chat
        // and the host activity's class name.
        AnalyticsEvent.Builder eventBuilder = AnalyticsEvent.create();
        eventBuilder.source = "video_chat";
        eventBuilder.activityName = getContext().getClass().getSimpleName();
        AnalyticsEvent event = eventBuilder.build();
        PaymentManager.Builder managerBuilder = PaymentManager.builder();
        managerBuilder.context = getContext();
        // This fragment receives the manager's callbacks, such as onProductsLoaded and
        // onPaymentVerified.
        managerBuilder.callbacks = this;
        managerBuilder.client = getChildFragmentManager();
        managerBuilder.extras = event;
        callManager = managerBuilder.build();

        // The manager is resumed as soon as it is built; onDestroy destroys it.
        callManager.resume();
    }

    @Override
    public void setupViews() {
        binding.bottomBar.giftLayout.setOnRechargeClickListener(rechargeClickListener);
        binding.countDownView.setCountDownListener(this);
    }

    @Override
    public void onDestroy() {
        // A failure in the base teardown is printed and swallowed, so the cleanup below still
        // runs.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops animators and the chat panel video before the payment manager and the posted
        // runnables are released.
        releaseVideo();
        if (callManager != null) {
            callManager.destroy();
        }

        Handler handler = this.handler;
        if (handler != null) {
            // Drops the pending finish and recharge posts so they cannot run after the fragment is
            // destroyed.
            handler.removeCallbacks(finishRunnable);
            handler.removeCallbacks(showRechargeRunnable);
        }

        BlockDialogManager.getInstance().listeners.remove(this);
        PaymentStatusNotifier.getInstance().removeListener(this);
        SessionManager.getInstance().removeAccountListener(this);

    }

    @Override
    public void onFirstFrameRendered() {
        super.onFirstFrameRendered();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The binding may already be gone when pause arrives, so it is checked before touching the
        // player.
        if (videoPlaying && binding != null) {
            binding.chatPanel.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlaying && binding != null) {
            binding.chatPanel.videoView.start();
        }

        // The flag is cleared before the retry, so later resumes do not call again. retryingCall
        // makes a still-short balance finish the activity.
        if (pendingCallAfterGift) {
            pendingCallAfterGift = false;
            retryingCall = true;
            startCall(false);
        }
    }

    @Override
    public void onUpdateIce(String localIceCandidates) {
        super.onUpdateIce(localIceCandidates);
    }

    @Override
    public void onCountDownStart() {
    }

    @Override
    public void startCountDown(long duration) {
        // The duration is passed straight to the countdown view, whose finish hangs up the call.
        binding.countDownView.start(duration);
    }

    @Override
    public int getGuideTextRes() {
        return R.string.guide_send_gift;
    }

    @Override
    public ActivityActionListener createMaterialListener() {
        // The returned listener reports zero items. Its clicks look up the prop by product id, log
        // the click, and send the gift tagged activity_entrance only when the prop is found.
        return new ActivityActionListener() {
            @Override
            public int getItemCount() {
                return 0;
            }

            @Override
            public void onItemClick(String productId) {
                VCProto.VPBProp prop = ChatHelper.findPropById(productId);
                AnalyticsEvents.logActivitySuspendClick("video", prop, getPeerJid());
                if (prop != null) {
                    sendGift(prop, "activity_entrance");
                }
            }

            @Override
            public void onOpen() {
            }
        };
    }

    @Override
    public String getAvatarUrl(UserProfile userProfile) {
        return ChatHelper.getFirstAlbum(userProfile);
    }

    @Override
    public void onCountDownFinish() {
        // When the countdown runs out, the call is hung up with false, as in onFinish2.
        hangUp(false);
    }

    @Override
    public void onPaymentVerified(VCProto.IABVerifyResponse iABVerifyResponse, boolean z, SkuType skuType, Purchase purchaseInfo) {
    }

    @Override
    public void onProductsLoaded(Map<Integer, List<SkuItem>> map) {
        // Only the coin store placement's SKUs reload the recharge view; a missing or empty list
        // leaves its current items in place.
        List<SkuItem> list = map.get(PaymentPlacement.COINS_STORE.getValue());
        if (list != null && !list.isEmpty()) {
            binding.rechargeView.reloadData(list);
        }
    }

    @Override
    public void endCall(boolean isCancel) {
        // The listener is detached before cancelling, so the countdown can no longer call back
        // into this fragment once the call has ended.
        super.endCall(isCancel);
        if (this.binding != null) {
            this.binding.countDownView.setCountDownListener(null);
            this.binding.countDownView.cancel();
        }
    }

    /**
     * Receives the callbacks of the recharge dialog opened by showRechargeDialog.
     */
    public PurchaseCallback rechargeListener = new PurchaseCallback() {
        @Override
        public void setLoading(boolean loading) {
            // A loading signal from the dialog triggers a call attempt with autoCall false. A
            // balance that is still short can therefore post the recharge dialog again.
            if (loading) {
                startCall(false);
            }
        }

        @Override
        public void onFinished() {
            if (ChatHelper.isActivityAlive(getActivity())) {
                // With a payment still pending, this shows the reward countdown and defers the
                // call retry to onResume; otherwise it closes the activity after 200 ms.
                if (PaymentStatusNotifier.getInstance().isPaymentPending()) {
                    RewardCountDownManager.getInstance().showCountDownIfNeeded(getActivity());
                    pendingCallAfterGift = true;
                    // This is the same status value that onCoinsUpdated sets.
                    PaymentStatusNotifier.getInstance().setStatus(257);

                } else {
                    handler.postDelayed(finishRunnable, 200);
                }
            }
        }
    };

    /**
     * Posted with a 200 ms delay from several places. It checks that the activity is still alive
     * at run time, because it may be gone by then.
     */
    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (ChatHelper.isActivityAlive(getActivity())) {
                getActivity().finish();
            }
        }
    };

    public void startCall(boolean autoCall) {
        // The call goes out only when the balance covers the peer's video chat price from the
        // price cache. Otherwise a retry finishes the screen and a manual attempt offers recharge.
        if (ChatHelper.hasEnoughGems(UnitPriceCache.getInstance().getPrice(getPeerJid()).videoChatPrice)) {
            ChatHelper.playRingtone();
            SystemClock.elapsedRealtime();
            // The call is sent only if no hang-up was requested and a call object exists. An
            // offline peer gets a failure log and a toast instead.
            if (!hangupRequested.get() && call != null) {
                if (anchor != null && anchor == PresenceState.offline) {
                    AnalyticsEvents.logP2pCall("Failure", hangupRequested.get(), call, anchor, getRoomId(), source, getPeerJid(), "", call != null ? call.getPhoneSource() : "");
                    ChatHelper.makeToastRes(getActivity(), anchor == PresenceState.offline ? R.string.star_is_offline : R.string.host_is_busy, Toast.LENGTH_SHORT).show();
                } else {
                    AnalyticsEvents.logP2pCall("Success", hangupRequested.get(), call, anchor, getRoomId(), source, getPeerJid(), "", call == null ? "" : call.getPhoneSource());
                    // Sets the start time that the hang-up click uses to compute elapsed seconds.
                    callStartTime = SystemClock.elapsedRealtime();
                    // The friend status travels with the call as a string transmit parameter.
                    call.putTransmitParam("isFriend", String.valueOf(UIHelper.isFriend(peerJid)));
                    XMPPCallManager.shared().sendP2pCall(call);
                }
            } else {
                AnalyticsEvents.logP2pCall("Failure", hangupRequested.get(), call, anchor, getRoomId(), source, getPeerJid(), "", call == null ? "" : call.getPhoneSource());
            }

            // Refresh the peer's presence for the next attempt
            ChatHelper.subscribeOrDefault(ApiClient2.getMainService().getAnchorStatus(Collections.singletonList(getPeerJid()))
                            .map(new Function<List<PresenceInfo>, PresenceState>() {
                                @Override
                                public PresenceState apply(List<PresenceInfo> presenceInfos) throws Exception {
                                    // Takes the presence of the first entry whose userId matches
                                    // the peer. An empty list or no match leaves it null.
                                    PresenceState presence = null;
                                    if (presenceInfos != null && presenceInfos.size() > 0) {
                                        Iterator<PresenceInfo> it = presenceInfos.iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                break;
                                            }
                                            PresenceInfo next = it.next();
                                            if (TextUtils.equals(next.userId, getPeerJid())) {
                                                presence = next.presence;
                                                break;
                                            }
                                        }
                                    }
                                    return presence;
                                }
                            }),

                    bindUntilDestroy(), new Consumer<PresenceState>() {
                        @Override
                        public void accept(PresenceState status) throws Exception {
                            // Stores the refreshed presence in anchor, which the offline check
                            // above reads on the next attempt.
                            anchor = status;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        } else if (retryingCall) {
            // On a retry after payment, a short balance closes the screen instead of reopening
            // recharge.
            handler.postDelayed(finishRunnable, 200);
        } else {
            // Automatic calls stay silent when gems are short; only manual attempts post the
            // recharge dialog.
            if (!autoCall) {
                handler.postDelayed(this.showRechargeRunnable, 200);
            }
        }
    }

    public Runnable showRechargeRunnable = new Runnable() {
        @Override
        public void run() {
            showRechargeDialog();
        }
    };

    /**
     * Opens the live recharge dialog with the peer's jid and this fragment's source, and wires its
     * purchase callbacks to rechargeListener. The fixed tag tag_video_chat names the dialog in the
     * child fragment manager.
     */
    public final void showRechargeDialog() {

        String targetJid = getPeerJid();
        String source = this.source;
        LiveRechargeDialogFragment rechargeDialogFragment = new LiveRechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("EXTRA_JID", targetJid);
        rechargeDialogFragment.setArguments(bundle);
        rechargeDialogFragment.purchaseListener = rechargeListener;
        rechargeDialogFragment.show(getChildFragmentManager(), "tag_video_chat");

    }


    @Override
    public void onUserLoaded(UserProfile userProfile) {
        super.onUserLoaded(userProfile);
        if (isOutgoing) {
            // For outgoing calls, the profile task is posted to the content layout, so it runs on
            // the UI thread after the pending layout work.
            binding.contentLayout.post(new ProfileSubscribeTask(this, userProfile));
        }
        profile = userProfile;
    }

    public int getMaxDuration() {
        return 0;
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // The VIP flag only flips from false to true, set by either regular or lifetime VIP.
        if (!isVip && (AccountManager.getInstance().isVip() || AccountManager.getInstance().isLifetimeVip())) {
            this.isVip = true;
        }
        // Both the recharge view and the gift panel show the new balance.
        binding.rechargeView.updateCoins(AccountManager.getInstance().getGems(), true);
        binding.bottomBar.giftLayout.updateCoins(AccountManager.getInstance().getGems(), true);
        // When the presenter's check on its maximum call seconds passes, the presenter is
        // re-enabled (onCoinsInsufficient disables it) and the countdown view is cancelled.
        if (presenter.exceedsThreshold(presenter.getMaxCallSeconds())) {
            presenter.isEnabled = true;
            binding.countDownView.cancel();
        }
        // Retry the VIP chat request that was waiting for a top-up
        if (vipChatPending) {
            // The flag is cleared before the check. If the total price is still unaffordable, it
            // is set again and the low-coins reminder is shown, so each account change retries
            // once.
            vipChatPending = false;
            Boolean result = Boolean.TRUE;
            if (presenter.canAfford(presenter.getTotalPrice()))
                super.onVipChatResponse(result);
            else {
                vipChatPending = true;
                checkCoinsForUnlock(presenter.getTotalPrice(), "vip_chat_insufficient");
            }

        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the choice under blur_switcher, the key that showLocalSurface and onConnected
        // read.
        AppConfig.getInstance().saveBoolean("blur_switcher", isChecked);
        AnalyticsEvents.logVideoBlurStatus(getPeerJid(), isChecked);
        if (isChecked) {
            // Turning blur on clears the capturer's LUT path when a filter pipeline exists.
            // Turning it off restores the beauty filter through the presenter.
            FilterPipeline capturerFilter = VideoCallManager.instance.capturerFilter;
            if (capturerFilter != null) {
                capturerFilter.glFilter.setLutPath("");
            }
            // A failing toast is printed and ignored, so the blur state below is still applied.
            try {
                ChatHelper.makeToastRes(getActivity(), R.string.blur_open_tips, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            presenter.restoreBeautyFilter();
        }
        setBlurState(isChecked);
        // Both surfaces are laid out again for the current widget size, so the local preview
        // switches between the blurred placeholder and the live view.
        if (ChatHelper.isActivityAlive(getActivity())) {
            showLocalSurface(widgetExpanded);
            showRemoteSurface(widgetExpanded);
        }
    }

    @Override
    public void onCoinsInsufficient(int insufficientGems) {
        if (!ChatHelper.isActivityAlive(getActivity())) {
            return;
        }
        // The presenter stays disabled until onChange finds the threshold met again. The dialog's
        // action opens recharge with source video_insufficient_recharge.
        presenter.isEnabled = false;
        ChatHelper.showNotEnoughCoinsDialog(getActivity(), insufficientGems, new Runnable() {
            @Override
            public void run() {
                showRechargeIfNeeded("video_insufficient_recharge");
            }
        });
    }

    @Override
    public void onCoinsUpdated(long j, boolean failed) {
        // Both coin displays get the new balance and the failed flag before the payment status is
        // updated.
        binding.bottomBar.giftLayout.updateCoins(j, failed);
        binding.rechargeView.updateCoins(j, failed);
        PaymentStatusNotifier.getInstance().setStatus(257);
    }

    public void showRechargeIfNeeded(String source) {
        if (!ChatHelper.isActivityAlive(getActivity())) {
            return;
        }
        // The coins view is shown from the hide callback once the panels close. If the helper
        // returns false, the coins view is shown right away instead.
        Callback<Boolean> callback = new Callback<Boolean>() {
            @Override
            public void onResult(Boolean bool) {
                showCoinsView(source, null);
            }
        };
        if (!ChatHelper.hideViews(true, callback, binding.bottomBar.inputVideo, binding.bottomBar.giftLayout, getMaterialWidget(), binding.bottomBar.emojiLayout)) {
            showCoinsView(source, null);
        }
    }

    public ItemClickListener<VCProto.VPBProp> giftClickListener = new ItemClickListener<VCProto.VPBProp>() {
        @Override
        public void onItemClick(VCProto.VPBProp item) {
            // Gifts picked from the gift panel are sent with the tag gift_button.
            sendGift(item, "gift_button");
        }
    };

    /**
     * The minimum gap between SKU clicks, in milliseconds.
     */
    public int clickIntervalMs = 1000;
    public long lastClickTime = 0;

    public ItemClickListener<SkuItem> skuClickListener = new ItemClickListener<SkuItem>() {
        @Override
        public void onItemClick(SkuItem item) {
            // Math.abs also lets a click through after the clock moves backwards by a second or
            // more. For example, with clicks at 5000 and 5600 ms the second is dropped, while a
            // click at 6000 ms goes through.
            if (Math.abs(System.currentTimeMillis() - lastClickTime) >= clickIntervalMs) {
                lastClickTime = System.currentTimeMillis();
                if (callManager != null) {
                    // The placement is set before the purchase so it is attributed to the coin
                    // store.
                    item.setSkuPlacement(PaymentPlacement.COINS_STORE);
                    callManager.startPurchase(item);
                }
            }
        }
    };

    public ItemClickListener<VCProto.MaterialCategory> unlockClickListener = new ItemClickListener<VCProto.MaterialCategory>() {
        @Override
        public void onItemClick(VCProto.MaterialCategory item) {
            // checkCoinsForUnlock returns true only after showing the low-coins reminder.
            // Otherwise the unlock deal for the category id is requested with the video action,
            // and the request is added to disposables. Its result, error and completion go to the
            // three handler classes.
            if (!checkCoinsForUnlock(item.price, "unlock_emoji")) {
                disposables.add(ChatHelper.subscribeWithComplete(ApiProvider.requestVpbDeal(RequestParams.create()
                                .put("action", AppConfig.typeVideo)
                                .put("id", String.valueOf(item.categoryId)))
                        , new UnlockDealConsumer2(VideoChatFragment2.this)
                        , new UnlockErrorConsumer2(VideoChatFragment2.this)
                        , new UnlockEmptyAction2(VideoChatFragment2.this)));
            }
        }
    };

    public Callback<Boolean> rechargeClickListener = new Callback<Boolean>() {
        @Override
        public void onResult(Boolean bool) {
            // The recharge button on the gift panel opens the coins view with source gift_recharge
            // and no callback.
            showGiftRecharge("gift_recharge", null);
        }
    };


    /**
     * Called from onDestroy and onConnected. After it runs, videoPlaying is false, so repeated
     * calls leave the player alone.
     */
    public final void releaseVideo() {
        for (ValueAnimator valueAnimator : animators) {
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        }
        if (videoPlaying && binding != null) {
            try {
                // Errors from stopping playback are ignored so the flag below is still cleared.
                binding.chatPanel.videoView.stopPlayback();
            } catch (Exception ignored) {
            }
        }
        videoPlaying = false;
    }

    public final void showGiftRecharge(final String str, final Callback<Boolean> callback) {
        // Hides only the gift panel and shows the coins view from its callback. When hideView
        // returns false, the coins view is shown directly and the callback is passed through to
        // the recharge view.
        if (!binding.bottomBar.giftLayout.hideView(new Callback<Boolean>() {
            @Override
            public void onResult(Boolean bool) {
                showCoinsView(str, callback);
            }
        }, true)) {
            showCoinsView(str, callback);
        }
    }

    /**
     * Sent as the source in the insufficient-gems gift event.
     */
    public String entrySource = "match";

    @Override
    public void onChatMessage(MessageItem messageItem) {
        // Gift requests from the peer are handled here and are not passed to the base class.
        if (messageItem.type == MessageType.ReceivedDemandGift) {
            showDemandGift(messageItem);
        } else {
            super.onChatMessage(messageItem);
        }
    }

    public void showDemandGift(MessageItem messageItem) {
        // The item is cast to MediaMessage. Its url is looked up as a prop id and also becomes
        // targetJid.
        demandGiftMessage = (MediaMessage) messageItem;
        targetJid = demandGiftMessage.url;
        VCProto.VPBProp findPropById = ChatHelper.findPropById(targetJid);
        // An unknown prop id only logs a not_found show event and leaves the bottom bar unchanged.
        if (findPropById != null) {
            binding.bottomBar.callState.setText(ChatHelper.getGiftDemandDesc(findPropById));
            // The call label is hidden when the current user is an anchor and shown otherwise.
            if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                binding.bottomBar.callLabel.setVisibility(View.GONE);
            } else {
                binding.bottomBar.callLabel.setVisibility(View.VISIBLE);
            }
            // Storing the title and price in path and width lets the click logs in
            // GiftClickListener report them.
            demandGiftMessage.path = findPropById.title;
            demandGiftMessage.width = findPropById.gemsPrice;
            // Tapping the bottom bar container now runs GiftClickListener for this prop.
            binding.bottomBar.container.setOnClickListener(new GiftClickListener(this, findPropById));
            AnalyticsEvents.logEventGiftMessageShow(demandGiftMessage, getPeerJid(), true, "", getPeerJid());
            dismissWithToast(null, PropResourceCache.getIconPath(findPropById));
            return;
        }
        AnalyticsEvents.logEventGiftMessageShow(demandGiftMessage, getPeerJid(), false, "not_found", getPeerJid());
    }

    @Override
    public void showLocalSurface(boolean z) {
        // With blur on and a live activity, the local camera view is taken out of the target group
        // and a placeholder image is added. The image shows the match background first, then a
        // blurred copy of the current user's avatar once it loads.
        if (AppConfig.getInstance().getBooleanConfig("blur_switcher") && ChatHelper.isActivityAlive(getActivity())) {
            // An expanded widget uses the bottom-left group, otherwise the overlay layout.
            ViewGroup viewGroup = z ? binding.bottomLeft : binding.overlayLayout;
            VideoCallManager callManagerInstance = VideoCallManager.instance;
            if (viewGroup != null) {
                SurfaceView surfaceView = callManagerInstance.localView;
                if (surfaceView != null && surfaceView.getParent() == viewGroup) {
                    viewGroup.removeView(callManagerInstance.localView);
                }
            }
            final ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ChatHelper.showImageFadeIn(imageView, getMatchBackground(), getMatchBackground());
            ChatHelper.loadBlurredBitmap(getActivity(), ChatHelper.getCurrentUserAvatarUrl(), 80, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap obj, Transition<? super Bitmap> animation) {
                    Bitmap bitmap = obj;
                    // A null bitmap falls back to the placeholder bitmap.
                    if (bitmap == null) {
                        bitmap = getPlaceholderBitmap();
                    }
                    ChatHelper.showImageFadeIn(imageView, bitmap, obj);
                }
            });
            viewGroup.addView(imageView);
            return;
        }
        // With blur off or the activity gone, the base class shows the real surface.
        super.showLocalSurface(z);
    }

    public final void showCoinsView(String source, Callback<Boolean> callback) {
        // The billing show is logged with the source and balance only when the recharge view
        // reports that it was shown.
        if (binding.rechargeView.showView(callback)) {
            AnalyticsEvents.logVideoBillingShow(source, AccountManager.getInstance().getGems());
        }
    }

    public boolean checkCoinsForUnlock(int count, final String source) {
        // Returns true only when the cost is unaffordable and the reminder could be shown; callers
        // treat false as clear to proceed.
        if (!presenter.canAfford(count) && ChatHelper.isActivityAlive(getActivity())) {
            ChatHelper.showReminderDialog(getActivity(), new Runnable() {
                @Override
                public void run() {
                    showRechargeIfNeeded(source);
                }
            });
            return true;
        }
        return false;
    }

    public String getVipChatTag() {
        return this.getPeerJid();
    }

    @Override
    public BaseVideoChatPresenter createPresenter() {
        return new TimedVideoPresenter(getActivity(), this);
    }

    @Override
    public void onConnected() {
        // Stops any playing video and re-applies blur if it is switched on, before the base
        // connect logic runs.
        releaseVideo();
        if (AppConfig.getInstance().getBooleanConfig("blur_switcher")) {
            setBlurState(true);
        }

        super.onConnected();

        // The old timer is cancelled, so only the new hang-up countdown runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.bottomBar.textName.setVisibility(View.VISIBLE);
        binding.bottomBar.ivGift.setVisibility(View.INVISIBLE);
        // The hang-up display time comes from the session's info object: the user value, or the
        // goddess value for jids starting with anchor. The defaults are 6 and 12. For example, an
        // anchor with no info gets 12 * 1000 = 12000 ms, ticking every 1000 ms.
        int i = SessionManager.getInstance().getVeegoInfo() != null ? SessionManager.getInstance().getVeegoInfo().userShowHangupTimes : 6;
        String userId = SessionManager.getInstance().getUserInfo().jid;
        if (userId.startsWith("anchor")) {
            if (SessionManager.getInstance().getVeegoInfo() != null) {
                i = SessionManager.getInstance().getVeegoInfo().goddessShowHangupTimes;
            } else {
                i = 12;
            }
        }
        countDownTimer = new VideoCountDownTimer(this, i * 1000, 1000, 1000);
        countDownTimer.start();
        // The presenter takes the same source tag used in the gift logs.
        presenter.source = getSourceTag();
    }


    public void sendGift(VCProto.VPBProp prop, String tag) {
        // Anchors ask for a gift. Other users send it if they have enough gems, or are sent to
        // recharge.
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            // No entry manager of this version carries a gift country: the country is empty.
            String currentCountry = "";
            binding.bottomBar.callLabel.setVisibility(View.GONE);
            binding.bottomBar.callState.setText(ChatHelper.getGiftDesc(prop, true, currentCountry));
            // Records the prop id in targetJid, as showDemandGift does for received requests.
            targetJid = prop.id;
            presenter.sendGift(prop, currentCountry);
            dismissWithToast(null, PropResourceCache.getIconPath(prop));
            // Disposes any running countdown before starting a new one.
            UIHelper.dispose(timerDisposable);
            // Emits 10 ticks, one per second
            Observable<Long> observable = Observable.intervalRange(0L, 10L, 0L,
                    1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The observer doubles as the disposable, so the next anchor gift can dispose it.
            CountdownObserver resetDemandObserver = new CountdownObserver(VideoChatFragment2.this);
            observable.subscribe(resetDemandObserver);
            timerDisposable = resetDemandObserver;
            binding.bottomBar.giftLayout.hideView();
            AnalyticsEvents.logStarChooseGift(prop.id, prop.gemsPrice, prop.title, SessionManager.getCurrentJid(), getPeerJid(), "video_chat");
        } else if (ChatHelper.hasEnoughGems(prop.gemsPrice)) {
            // A prop matching the current target answers a request: it is sent after the preview
            // and the request is marked replied. Any other prop is sent at once.
            boolean starAsk = isCurrentTarget(prop.id);
            if (starAsk) {
                slideInPreview(new Callback<Void>() {
                    @Override
                    public void onResult(Void r2) {
                        presenter.sendPropWithTag(prop, getCallSid(), getSourceTag(), tag);
                        markMessageReplied(VideoChatFragment2.this);
                    }
                });
            } else {
                presenter.sendPropWithTag(prop, getCallSid(), getSourceTag(), tag);
            }
            binding.bottomBar.giftLayout.hideView();
            AnalyticsEvents.logGiftEvent("event_send_gift", getPeerJid(), "video", prop, getSourceTag(), starAsk ? "star_ask_for_gifts " : "gift_button", getPhoneSource(), getMatchType(), getEntryType(), getCallCategory());
        } else {
            // Opens the recharge view from the gift panel and sets its needed amount to this
            // prop's shortfall.
            showGiftRecharge("gift_recharge_insufficient", new Callback<Boolean>() {
                @Override
                public void onResult(Boolean r2) {
                    binding.rechargeView.setNeedCoins(ChatHelper.getGemsShortfall(prop));
                }
            });
            AnalyticsEvents.logGiftEvent("event_click_gift_insufficient", getPeerJid(), "video", prop, entrySource, "", getPhoneSource(), getMatchType(), getEntryType(), getCallCategory());
        }
    }

    /**
     * Static so GiftSendCallback can call it. Without a request message it does nothing; otherwise
     * it flags the message sent and persists message-reply as true on the stored entity.
     */
    public static void markMessageReplied(VideoChatFragment2 fragment) {
        MediaMessage demandGiftMessage = fragment.demandGiftMessage;
        if (demandGiftMessage != null) {
            demandGiftMessage.isSent = true;
            Message dbMessage = demandGiftMessage.getMessage();
            dbMessage.setValueForKey(Boolean.TRUE, "message-reply");
            DaoCore.updateEntity(dbMessage);
        }
    }


    public ConnectionStateListener visionChangeListener = new ConnectionStateListener() {
        @Override
        public void onStateChanged(boolean z, boolean needScale, int direction) {
            // When the first argument is true, the payment status is set to 258 and the gift panel
            // is closed. The bottom bar is toggled in both cases.
            if (z) {
                PaymentStatusNotifier.getInstance().setStatus(258);
            }

            ViewAnimations.toggleBottomBar(binding, z);
            if (z) {
                binding.bottomBar.giftLayout.hideView();
            }
        }
    };
}
