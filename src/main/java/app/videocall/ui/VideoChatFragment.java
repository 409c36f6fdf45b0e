/*
 * Drives the caller side of an outgoing one-to-one video call. It shows a blurred waiting screen,
 * sends the peer-to-peer call invitation, and once connected starts a hang-up countdown and sets
 * up the gift, sticker and emoji bars. Coin shortages go through the bottom recharge view or a
 * recharge dialog, whose purchase callback either starts the call or closes the screen; a pending
 * payment seen there is picked up again in onResume. A connect-failure runnable logs the failure,
 * may offer other anchors in a dialog, and finishes the activity. Listeners added to payment,
 * block-dialog and account singletons in onActivityCreated are removed in onDestroy.
 */
package app.videocall.ui;

import com.android.billingclient.api.Purchase;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ApiClient2;
import app.config.AppConfig;
import app.billing.gems.AccountInfoListener;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.activity.contract.ActivityActionListener;
import app.analytics.AnalyticsEvents;
import app.media.player.VideoPlayer;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.billing.analytics.AnalyticsEvent;
import app.billing.analytics.PaymentPlacement;
import app.billing.restore.model.SkuType;
import app.recharge.adapter.PurchaseCallback;
import app.billing.reward.PaymentStatusNotifier;
import app.billing.reward.RewardCountDownManager;
import chat.message.model.MessageItem;
import chat.message.model.MessageType;
import app.chat.message.model.MediaMessage;
import app.module.dialog.BlockDialogManager;
import app.camera.filter.CallState;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.ChatMatchManager;
import app.camera.filter.ConnectionStateListener;
import app.camera.filter.FilterPipeline;
import app.camera.filter.VideoCallManager;
import app.camera.filter.VideoHistoryManager;
import app.anchor.video.BaseVideoChatPresenter;
import app.anchor.video.TimedVideoPresenter;
import app.glide.transform.FastBlurTransformation;
import app.rx.functions.EmptyErrorConsumer;
import app.dialog2.ItemClickListener;
import app.dialog2.BaseDialog;
import app.util2.Callback;
import app.util2.ViewAnimations;
import app.gift.cache.PropResourceCache;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.coin.LiveRechargeDialogFragment;
import com.galtavik.happy.module.live.view.CountDownView;
import com.galtavik.happy.utility.UIHelper;

import app.chat.model3.PresenceInfo;
import app.chat.model3.PresenceState;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fragment is itself the payment, countdown, block-dialog, payment-status, account and
 * player-completion callback. That is why it is added as a listener object to several shared
 * singletons, and why onDestroy must remove it from each one.
 */
public class VideoChatFragment extends BaseVideoChatFragment
        implements PaymentListener, CountDownView.CountDownListener, BlockDialogManager.DismissCallback,
        PaymentStatusNotifier.PaymentStatusListener, AccountInfoListener, VideoPlayer.CompletionListener {
    /**
     * Created in onConnected with the server-provided hang-up seconds, or 6 seconds by default.
     * Any timer already running is cancelled before it is replaced.
     */
    public CountDownTimer hangupCountDown;
    public static final int PLACEHOLDER;

    static {
        PLACEHOLDER = 0;
    }

    /**
     * Call price read from the "extra_prices" argument in setupViews. The value -1 means no price
     * was passed; isGoddessWall then returns false and getPrice renders "-1/coin".
     */
    public int videoPrice;
    /**
     * Built and resumed in initPayment with this fragment as its callbacks. Coin SKU clicks start
     * purchases through it, and onDestroy destroys it.
     */
    public PaymentManager rtcManager;
    /**
     * Read and cleared by onChange. It is set again only when the balance still cannot cover the
     * presenter's total price, so the VIP chat start is retried on the next account update.
     */
    public boolean vipCheckPending;

    public UserProfile peerProfile;
    /**
     * VIP state captured in onActivityCreated. onChange raises it to true once the user becomes
     * VIP or lifetime VIP, and it never goes back to false here.
     */
    public boolean isVipAtStart;
    /**
     * Becomes true only when the connect-failure runnable actually showed the cloud-anchors
     * dialog. That suppresses the offline/busy toast and keeps a second run from trying the dialog
     * again.
     */
    public boolean connectFailureHandled = false;

    /**
     * Last received gift-demand message. showDemandGift reuses its fields: url holds the prop id,
     * path the prop title and width the prop's gem price. markMessageReply later persists its
     * reply flag.
     */
    public MediaMessage currentCallItem;
    /**
     * Every animator in this list is cancelled by stopAnimationsAndVideo when the call connects or
     * the fragment is destroyed.
     */
    public List<ValueAnimator> animators = new ArrayList<>();
    /**
     * Guards start, pause and stopPlayback of the waiting-screen video view.
     * stopAnimationsAndVideo clears it, and after that resumeVideo does nothing.
     */
    public boolean videoPlaying;

    /**
     * Set when the recharge dialog finishes while a payment is still pending. onResume clears it
     * and then either starts the call or closes the screen, depending on the gem balance at that
     * moment.
     */
    public boolean pendingCallStart;
    /**
     * Attached to the recharge dialog by showRechargeFragment. setLoading(true) starts the call at
     * once, and a false value is ignored.
     */
    public PurchaseCallback callStateListener = new PurchaseCallback() {
        @Override
        public void setLoading(boolean loading) {
            if (loading) {
                startCall();
            }
        }

        @Override
        public void onFinished() {
            // With a payment still pending, the call start is deferred to onResume. Otherwise
            // noCoinsRunnable closes the screen 200 ms later.
            if (ChatHelper.isActivityAlive(getActivity())) {
                if (PaymentStatusNotifier.getInstance().isPaymentPending()) {
                    RewardCountDownManager.getInstance().showCountDownIfNeeded(getActivity());
                    pendingCallStart = true;
                    // Reports this status code to the shared notifier; onCoinsChanged reports the
                    // same code.
                    PaymentStatusNotifier.getInstance().setStatus(257);
                } else {
                    handler.postDelayed(noCoinsRunnable, 200L);
                }
            }
        }
    };

    /**
     * Writes the "no_enough_coins" reason into eventParams before finishing, so the exit-call
     * analytics sent later carry it.
     */
    public Runnable noCoinsRunnable = new Runnable() {
        @Override
        public void run() {
            if (ChatHelper.isActivityAlive(getActivity())) {
                eventParams.put("error_reason", "no_enough_coins");
                getActivity().finish();
            }
        }
    };
    /**
     * Opens the recharge dialog without the price line. It is removed from the handler in
     * onDestroy so it cannot fire on a destroyed fragment.
     */
    public Runnable rechargeRunnable = new Runnable() {
        @Override
        public void run() {
            showRechargeFragment(false);
        }
    };

    /**
     * Called when the recharge view appears or disappears. The bottom bar is toggled to match, and
     * a status code is reported only when the view becomes visible.
     */
    public ConnectionStateListener visionChangeListener = new ConnectionStateListener() {
        @Override
        public void onStateChanged(boolean visible, boolean canGuide, int guideTip) {
            if (visible) {
                PaymentStatusNotifier.getInstance().setStatus(258);
            }
            ViewAnimations.toggleBottomBar(binding, visible);
        }
    };
    /**
     * Debounce window for coin SKU clicks. For example, with the last click at 4500 ms, a click at
     * 5000 ms is ignored because 500 < 1000. Math.abs also treats a clock that moved backwards as
     * inside the window.
     */
    public int clickIntervalMillis = 1000;
    public long lastGiftClickTime = 0L;
    public ItemClickListener<SkuItem> coinSkuClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object item) {
            SkuItem skuItem = (SkuItem) item;

            if (Math.abs(System.currentTimeMillis() - lastGiftClickTime) < clickIntervalMillis) {
                return;
            }
            lastGiftClickTime = System.currentTimeMillis();
            // Purchases are silently dropped until initPayment has built the payment manager.
            if (rtcManager != null) {
                skuItem.setSkuPlacement(PaymentPlacement.COINS_STORE);
                rtcManager.startPurchase(skuItem);
            }
        }
    };

    /**
     * Recharge button inside the gift panel. The Boolean it receives is ignored, and the coins
     * view opens under the "gift_recharge" scene.
     */
    public Callback<Boolean> giftRechargeCallback = new Callback<Boolean>() {
        @Override
        public void onResult(Boolean visible) {
            tryRecharge("gift_recharge", null);
        }
    };

    public ItemClickListener<VCProto.VPBProp> videoPropClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object item) {
            VCProto.VPBProp prop = (VCProto.VPBProp) item;
            sendGift(VideoChatFragment.this, prop, "video");
        }
    };
    /**
     * Unlocking an emoji category first checks the balance. If checkCoinsForUnlock showed the
     * reminder dialog, nothing is requested. Otherwise a deal request with the video action and
     * the category id is sent, and its results go to the three unlock handlers, which hold this
     * fragment.
     */
    public ItemClickListener<VCProto.MaterialCategory> emojiCategoryClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object item) {
            VCProto.MaterialCategory category = (VCProto.MaterialCategory) item;

            if (checkCoinsForUnlock(category.price, "unlock_emoji")) {
                return;
            }

            disposables.add(ChatHelper.subscribeWithComplete(
                    ApiProvider.requestVpbDeal(RequestParams.create().put("action", AppConfig.typeVideo)
                            .put("id", String.valueOf(category.categoryId))),
                    new UnlockDealConsumer(VideoChatFragment.this),
                    new UnlockErrorConsumer(VideoChatFragment.this),
                    new UnlockEmptyAction(VideoChatFragment.this)
            ));
        }
    };

    /**
     * Runs when connecting fails, and is removed from the handler if the user hangs up first. It
     * may show the cloud-anchors dialog, always sends "event_user_connect_failed", then releases
     * and ends the call and finishes the activity.
     */
    public Runnable connectFailedRunnable = new Runnable() {
        @Override
        public void run() {
            if (ChatHelper.isActivityAlive(getActivity())) {
                if (!connectFailureHandled) {
                    // Lazily creates the shared match manager with double-checked locking, so
                    // concurrent first uses still create just one instance.
                    if (ChatMatchManager.instance == null) {
                        synchronized (ChatMatchManager.class) {
                            if (ChatMatchManager.instance == null) {
                                ChatMatchManager.instance = new ChatMatchManager();
                            }
                        }
                    }
                    ChatMatchManager matchManager = ChatMatchManager.instance;
                    // Example: an offline anchor with source "home" gives
                    // "source_anchor_offline_home". Any other state, including null, uses the busy
                    // prefix.
                    String prefix = anchor == PresenceState.offline ? "source_anchor_offline_" : "source_anchor_busy_";
                    String anchorSource = String.format(Locale.US, "%s%s", prefix, VideoChatFragment.this.source);
                    String starJid = getStarJid();
                    boolean shown = true;
                    // Three outcomes are logged: no fragment manager available, an anchor list
                    // still preloading, or an attempt with the cached anchors.
                    if (matchManager.getFirstConnection() == null) {
                        AnalyticsEvents.logTryShowCloudAnchorsResult("current_activity_destroyed");
                        shown = false;
                    } else if (matchManager.callbacks.isEmpty() && matchManager.started.get()) {
                        AnalyticsEvents.logTryShowCloudAnchorsResult("pre_loading_cloud_anchors");
                        shown = false;
                    } else {
                        // Other cloud anchors, without the one that just failed
                        ArrayList<String> anchorJids = new ArrayList<>();
                        for (PresenceInfo info : matchManager.callbacks) {
                            if (info != null) {
                                anchorJids.add(info.userId);
                            }
                        }
                        // Removes the failing anchor so it is not offered again. For example, [a,
                        // b, star] becomes [a, b]. ArrayList.remove removes only the first
                        // matching entry.
                        if (!TextUtils.isEmpty(starJid) && !anchorJids.isEmpty()) {
                            anchorJids.remove(starJid);
                        }
                        if (!anchorJids.isEmpty()) {
                            FragmentManager fragmentManager = matchManager.getFirstConnection();
                            if (fragmentManager != null && !anchorJids.isEmpty()) {
                                CloudAnchorsDialog dialog = new CloudAnchorsDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("source", anchorSource);
                                bundle.putStringArrayList("extra_cloud_anchors", new ArrayList<>(anchorJids));
                                dialog.setArguments(bundle);
                                dialog.show(fragmentManager, CloudAnchorsDialog.TAG);
                            }
                            AnalyticsEvents.logTryShowCloudAnchorsResult("success");
                        } else {
                            // "empty_anchors" means the cached list was empty. "same_jid" means
                            // every entry was null or the anchor that just failed.
                            AnalyticsEvents.logTryShowCloudAnchorsResult(new StringBuilder("no_valid_anchors_reason_")
                                    .append(matchManager.callbacks.isEmpty() ? "empty_anchors" : "same_jid").toString());
                            shown = false;
                        }
                    }
                    // Only an actual dialog attempt marks the failure as handled. Every other
                    // branch leaves it false, so the toast below is shown.
                    connectFailureHandled = shown;
                }
                String jid = getStarJid();
                String reason = String.valueOf(anchor);
                // Wait time counts from fragment creation, while the real connecting time counts
                // from callStartTime, which startCall sets when the invitation is sent.
                long waitTime = ChatHelper.getElapsedSeconds(createElapsedTime);
                String source = getArguments() == null ? "star_video" : getArguments().getString("source");
                long realConnectingTime = ChatHelper.getElapsedSeconds(callStartTime);
                PresenceState anchorStatus = anchor;
                String roomId = getRoomId();
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("star_jid", jid);
                params.put("reason", reason);
                params.put("source", source);
                params.put("wait_time_millis", String.valueOf(waitTime));
                params.put("real_connecting_time", String.valueOf(realConnectingTime));
                params.put("anchor_status", AnalyticsEvents.anchorStatusText(anchorStatus));
                params.put("root", roomId);
                AnalyticsEvents.sendEvent("event_user_connect_failed", params);
                if (!connectFailureHandled) {
                    ChatHelper.makeToastRes(getActivity(), anchor == PresenceState.offline ? R.string.star_is_offline : R.string.host_is_busy, 0).show();
                }
                // The call is released and ended before the activity finishes. The second liveness
                // check covers an activity that started finishing during the work above.
                releaseCall();
                endCall(false);
                if (ChatHelper.isActivityAlive(getActivity())) {
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * Sends a gift only when the gem balance covers its price. A prop that matches the anchor's
     * current demand goes through runIfCoinsEnough; any other prop goes straight to the presenter.
     * Both paths hide the gift panel and log "event_send_gift". With too few gems, the coins view
     * opens and a CoinsUpdater for the prop is passed along, and "event_click_gift_insufficient"
     * is logged instead.
     */
    public static void sendGift(VideoChatFragment fragment, VCProto.VPBProp prop, String entrance) {
        if (ChatHelper.hasEnoughGems(prop.gemsPrice)) {
            boolean isInstantGift = fragment.isCurrentTarget(prop.id);
            if (isInstantGift) {
                fragment.runIfCoinsEnough(new PropSendCallback(fragment, prop));
            } else {
                fragment.presenter.sendProp(prop, fragment.getCallSid(), fragment.getSourceTag());
            }
            fragment.binding.bottomBar.giftLayout.hideView();
            AnalyticsEvents.logGiftSendResult("event_send_gift",
                    fragment.getStarJid(),
                    "video",
                    prop,
                    fragment.getSourceTag(),
                    isInstantGift ? "star_ask_for_gifts " : "gift_button",
                    fragment.getEntrance(),
                    "",
                    false,
                    false);
        } else {
            fragment.tryRecharge("gift_recharge_insufficient", new CoinsUpdater(fragment, prop));
            AnalyticsEvents.logGiftSendResult("event_click_gift_insufficient",
                    fragment.getStarJid(),
                    "video",
                    prop,
                    fragment.getSourceTag(),
                    "",
                    fragment.getEntrance(),
                    "",
                    false,
                    false);
        }
    }

    @Override
    public int getCallTypeCode() {
        return 0;
    }

    /**
     * Puts the screen into the outgoing CALL state, shows the loading view, hides the answer and
     * ripple views, and loads a lightly blurred waiting background. Arguments must be present
     * here, because the price and source are read from them without a null check.
     */
    @Override
    public void setupViews() {
        isOutgoing = true;
        this.callState.setValue(CallState.CALL);
        binding.chatPanel.loadingView.setVisibility(View.VISIBLE);
        binding.topBar.llAnswer.setVisibility(View.GONE);
        binding.rippleView.setVisibility(View.GONE);
        if (getContext() != null) {
            Context context = getContext();
            ChatHelper.imageLoader(context).asBitmap().load(R.drawable.bg_waiting).apply(ChatHelper.getRequestOptions())
                    .transform(new FastBlurTransformation(4, 5)).into(new GlideCallback());
        }

        AppConfig.getInstance().getBooleanConfig("blur_switcher");

        binding.bottomBar.giftLayout.setOnRechargeClickListener(giftRechargeCallback);
        binding.countDownView.setCountDownListener(this);

        // Defaults to -1 when no price is passed, which isGoddessWall and getPrice both depend on.
        videoPrice = getArguments().getInt("extra_prices", -1);
        connectType = getArguments().getString("source");
    }

    @Override
    public void startCountDown(long millisInFuture) {
        binding.countDownView.start(millisInFuture);
    }

    @Override
    public void onStateChangedPlaceholder() {
    }

    @Override
    public void onCallBlur(String jid, boolean show) {
    }

    /**
     * Activity-entry clicks look up the prop by id and log the click even when no prop is found;
     * only a found prop is sent. getItemCount reports 0 items.
     */
    @Override
    public ActivityActionListener createMaterialListener() {
        return new ActivityActionListener() {
            @Override
            public void onItemClick(String id) {
                VCProto.VPBProp prop = ChatHelper.findPropById(id);
                AnalyticsEvents.logActivitySuspendClick("video", prop, getStarJid());

                if (prop != null) {
                    sendGift(VideoChatFragment.this, prop, "activity_entrance");
                }
            }

            @Override
            public void onOpen() {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
    }

    @Override
    public String getAvatarUrl(UserProfile profile) {
        return ChatHelper.getFirstAlbum(profile);
    }

    @Override
    public String getRemoteJid() {
        return getStarJid();
    }

    /**
     * Opens the coins view only after the gift panel has hidden, via the callback. When hideView
     * returns false, the coins view opens at once instead.
     */
    public final void tryRecharge(String sceneId, Callback<Boolean> unlockCallback) {
        if (!binding.bottomBar.giftLayout.hideView(new Callback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                showCoinsView(sceneId, unlockCallback);
            }
        }, true)) {
            showCoinsView(sceneId, unlockCallback);
        }
    }

    /**
     * Skipped for goddess-wall calls, whose price was already passed in. Other calls mark a known
     * friend and request the account service for the contact jid; GoddessPriceConsumer handles the
     * reply and errors are ignored.
     */
    @Override
    public void onRenderReady() {
        super.onRenderReady();

        if (!isGoddessWall()) {
            boolean isFriend = UIHelper.isFriend(getStarJid());

            if (isFriend) {
                friendRelationship = FriendRelationship.FRIEND;
                updateFriendState();
            }

            String jid = getArguments().getString("EXTRA_CONTACT");
            ChatHelper.subscribeSimple(ApiProvider.requestAccountService(RequestParams.create().put("targetJid", new String[]{jid}).put("action", Integer.valueOf(AppConfig.modeSecond))), new GoddessPriceConsumer(this), new EmptyErrorConsumer());
        }
    }

    /**
     * Returns true only when the reminder dialog was shown, and callers then stop. If the activity
     * is gone, it returns false even when the coins are not affordable.
     */
    public boolean checkCoinsForUnlock(int coins, String scene) {
        if (!presenter.canAfford(coins) && ChatHelper.isActivityAlive(getActivity())) {
            ChatHelper.showReminderDialog(getActivity(), new Runnable() {
                @Override
                public void run() {
                    showEntryTips(scene);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Logs success with the milliseconds since fragment creation. For goddess-wall calls, the
     * passed price is copied into the presenter before super.onConnected runs, so the base
     * handling sees it.
     */
    @Override
    public void onConnected() {
        AnalyticsEvents.logVideoChatConnectResult(true, getStarJid(), this.call == null ? "" : this.call.getPhoneSource(), "call", System.currentTimeMillis() - createElapsedTime, getPrice(), "");

        if (isGoddessWall()) {
            presenter.cachedPrice = videoPrice;
        }
        super.onConnected();

        stopAnimationsAndVideo();
        // With the blur switch on, the local video state is updated to the blurred mode as soon as
        // the call connects.
        if (AppConfig.getInstance().getBooleanConfig("blur_switcher")) {
            updateLocalVideoState(true);
        }

        if (hangupCountDown != null) {
            hangupCountDown.cancel();
        }
        binding.bottomBar.textName.setVisibility(View.VISIBLE);
        binding.bottomBar.ivGift.setVisibility(View.INVISIBLE);

        // Example: with no session info the hang-up countdown lasts 6 × 1000 = 6000 ms with
        // 1-second ticks. A server value of 10 makes it 10000 ms.
        int userShowHangupTimes = 6;
        if (SessionManager.getInstance().getVeegoInfo() != null) {
            userShowHangupTimes = SessionManager.getInstance().getVeegoInfo().userShowHangupTimes;
        }

        hangupCountDown = new AnchorCountDownTimer(VideoChatFragment.this, userShowHangupTimes * 1000, 1000L, 1000L);
        hangupCountDown.start();

        if (call != null) {
            call.getPhoneSource();
        }
        presenter.source = getSourceTag();

        // The sticker button is hidden for friends unless they came from the goddess list, and
        // always when the current user is an anchor. && binds tighter than ||, so the anchor check
        // applies on its own.
        if (UIHelper.isFriend(peerJid) && !TextUtils.equals(this.connectType, "goddess_list")
                || SessionManager.isCurrentUserAnchor()) {
            binding.bottomBar.ivSticker.setVisibility(View.GONE);
        } else {
            binding.bottomBar.ivSticker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both conditions are needed. For example, price 50 with source_type "goddess_wall" gives
     * true, while price -1 gives false whatever the type.
     */
    public final boolean isGoddessWall() {
        String type = getArguments().getString("source_type");
        return videoPrice != -1 && TextUtils.equals(type, "goddess_wall");
    }

    /**
     * Stores the peer profile and shows its avatar. The waiting background is replaced by the
     * avatar with a stronger blur (16 instead of 4). The profile runnable is posted only for
     * outgoing calls, which setupViews always marks.
     */
    @Override
    public void onUserLoaded(UserProfile userProfile) {
        super.onUserLoaded(userProfile);

        if (isOutgoing) {
            binding.contentLayout.post(new ProfileLoadRunnable(this, userProfile));
        }

        peerProfile = userProfile;

        ChatHelper.loadImage(this.binding.chatPanel.avatarImage, SessionManager.getProfileAvatar(userProfile));
        if (getContext() != null) {
            Context context = getContext();
            String firstPhoto = SessionManager.getProfileAvatar(this.peerProfile);
            ChatHelper.imageLoader(context).asBitmap().load(firstPhoto).apply(ChatHelper.getRequestOptions())
                    .transform(new FastBlurTransformation(16, 5)).into(new GlideCallback());
        }
    }

    /**
     * Gift demands from the anchor take over the bottom bar. All other message types go to the
     * base handling.
     */
    @Override
    public void onChatMessage(MessageItem item) {
        if (item.type == MessageType.ReceivedDemandGift) {
            showDemandGift(item);
        } else {
            super.onChatMessage(item);
        }
    }

    /**
     * Uses the message url as both the demanded prop id and targetJid, which sendGift compares
     * against. When the prop is found, the demand text is shown and a click handler is installed.
     * When it is not found, only "not_found" is logged and any earlier click handler stays in
     * place.
     */
    public void showDemandGift(final MessageItem item) {
        MediaMessage message = (MediaMessage) item;
        this.currentCallItem = message;
        this.targetJid = message.url;
        VCProto.VPBProp prop = ChatHelper.findPropById(this.currentCallItem.url);

        if (prop != null) {
            binding.bottomBar.callState.setText(ChatHelper.getGiftDemandDesc(prop));
            currentCallItem.path = prop.title;
            this.currentCallItem.width = prop.gemsPrice;

            binding.bottomBar.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final VCProto.VPBProp realProp = prop;
                    MediaMessage currentItem = currentCallItem;
                    AnalyticsEvents.logUserSendGiftMessageClick(currentItem, getStarJid(), connectType, peerJid);
                    String jid = getStarJid();
                    String source = getEntrance();
                    MediaMessage message = currentCallItem;
                    AnalyticsEvents.logSendGiftMessageClick(jid, source, "", message.url, message.width, message.path);
                    // Example: a 100-gem prop with 30 gems in the account gives 70 missing, which
                    // the recharge view shows once it opens. With 0 or fewer missing, the gift is
                    // sent through runIfCoinsEnough.
                    final long missingCoins = realProp.gemsPrice - AccountManager.getInstance().getGems();

                    if (missingCoins > 0) {
                        showCoinsView("", new Callback<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                binding.rechargeView.setNeedCoins(missingCoins);
                            }
                        });
                    } else {
                        runIfCoinsEnough(new Callback<Void>() {
                            @Override
                            public void onResult(Void result) {
                                presenter.sendProp(realProp, getCallSid(), getSourceTag());
                                AnalyticsEvents.logGiftSendResult("event_send_gift", getStarJid(), "video", realProp, "", "star_ask_for_gifts ", getEntrance(), "", false, false);
                                // After a demanded gift is sent, the demand message is marked as
                                // answered.
                                markMessageReply(VideoChatFragment.this);
                            }
                        });
                    }
                }
            });
            AnalyticsEvents.logEventGiftMessageShow(this.currentCallItem, getStarJid(), true, "", getStarJid());
            dismissWithToast(null, PropResourceCache.getIconPath(prop));
        } else {
            AnalyticsEvents.logEventGiftMessageShow(this.currentCallItem, getStarJid(), false, "not_found", getStarJid());
        }
    }

    /**
     * Marks the demand as sent and stores the "message-reply" flag on its stored message. Nothing
     * happens when no demand has been received.
     */
    public static void markMessageReply(VideoChatFragment fragment) {
        MediaMessage item = fragment.currentCallItem;
        if (item != null) {
            item.isSent = true;
            Message message = item.getMessage();
            message.setValueForKey(Boolean.TRUE, "message-reply");
            DaoCore.updateEntity(message);
        }
    }

    /**
     * Both coin displays are refreshed with the same balance and force flag.
     */
    @Override
    public void onCoinsChanged(long balance, boolean force) {
        binding.bottomBar.giftLayout.updateCoins(balance, force);
        binding.rechargeView.updateCoins(balance, force);
        PaymentStatusNotifier.getInstance().setStatus(257);
    }

    /**
     * Closing the block dialog resumes the waiting video if it is still playing.
     */
    public void onDialogDismiss(BaseDialog dialog) {
        resumeVideo();
    }

    @Override
    public BaseVideoChatPresenter createPresenter() {
        return new TimedVideoPresenter(getActivity(), this);
    }

    /**
     * The analytics event records the source "video_chat" and the host activity's class name, so
     * getContext must not be null here. The payment manager is resumed as soon as it is built.
     */
    @Override
    public void initPayment() {
        super.initPayment();
        AnalyticsEvent.Builder eventBuilder = AnalyticsEvent.create();
        eventBuilder.source = "video_chat";
        eventBuilder.activityName = getContext().getClass().getSimpleName();
        AnalyticsEvent event = eventBuilder.build();
        PaymentManager.Builder managerBuilder = PaymentManager.builder();
        managerBuilder.context = getContext();
        managerBuilder.callbacks = this;
        managerBuilder.client = getChildFragmentManager();
        managerBuilder.extras = event;
        (rtcManager = managerBuilder.build()).resume();
    }

    //glide加载
    private class GlideCallback extends SimpleTarget<Bitmap> {

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

            // A bitmap that arrives after binding has become null is dropped.
            if (resource != null && binding != null) {
                binding.chatPanel.imageView.setImageBitmap(resource);
            }
        }
    }

    /**
     * Registers with the block-dialog manager, the payment notifier and the account session. The
     * notifier list is checked for duplicates, while the block-dialog list is not. The VIP state
     * is also captured for onChange.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.topBar.tvPrice.setVisibility(View.GONE);
        binding.topBar.secondImage.setOnClickListener(this);
        binding.topBar.llHangup.setOnClickListener(this);
        binding.bottomBar.callState.setText(R.string.gift_demand_desc);
        String jid = getStarJid();
        String source = getArguments() == null ? "star_video" : getArguments().getString("source");
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("star_jid", jid);
        params.put("source", source);
        AnalyticsEvents.sendEvent("event_user_connect_page", params);
        BlockDialogManager.getInstance().listeners.add(this);
        PaymentStatusNotifier paymentStatusNotifier = PaymentStatusNotifier.getInstance();
        if (!paymentStatusNotifier.listeners.contains(this)) {
            paymentStatusNotifier.listeners.add(this);
        }
        isVipAtStart = AccountManager.getInstance().isVip();
        SessionManager.getInstance().addAccountListener(this);
        AnalyticsEvents.logVideoChatConnectPage(getStarJid(), this.connectType, "call", this.call != null ? this.call.getPhoneSource() : "", getPrice(), ChatHelper.hasEnoughGems(videoPrice), "other");
    }

    /**
     * isLifeTimeVip is always true, so the flag becomes true only for a user who was not VIP at
     * start and now is VIP or lifetime VIP. The coin displays are then refreshed, the presenter is
     * re-enabled and the countdown cancelled when the max call seconds exceed its threshold, and
     * any pending VIP chat start is retried.
     */
    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        boolean isLifeTimeVip = true;
        boolean vipNowAndNotAtStart = (!this.isVipAtStart && (AccountManager.getInstance().isVip() || AccountManager.getInstance().isLifetimeVip())) ? isLifeTimeVip : false;
        if (vipNowAndNotAtStart) {
            this.isVipAtStart = isLifeTimeVip;
        }
        binding.rechargeView.updateCoins(AccountManager.getInstance().getGems(), true);
        binding.bottomBar.giftLayout.updateCoins(AccountManager.getInstance().getGems(), true);
        if (this.presenter.exceedsThreshold(this.presenter.getMaxCallSeconds())) {
            this.presenter.isEnabled = isLifeTimeVip;
            this.binding.countDownView.cancel();
        }
        if (this.vipCheckPending) {
            this.vipCheckPending = false;
            Boolean start = Boolean.TRUE;
            // If the balance covers the total price, the VIP chat starts through the base handler.
            // Otherwise the pending flag is set again and the unlock reminder is shown.
            if (this.presenter.canAfford(this.presenter.getTotalPrice())) {
                super.onVipChatResponse(start);
            } else {
                this.vipCheckPending = true;
                checkCoinsForUnlock(this.presenter.getTotalPrice(), "vip_chat_insufficient");
            }
        }
    }

    /**
     * Stores the blur choice for later reads of "blur_switcher". Turning blur on clears the
     * capturer's LUT path and shows a tip, while turning it off restores the beauty filter. Both
     * surfaces are then laid out again with the current showLocal value.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConfig.getInstance().saveBoolean("blur_switcher", isChecked);
        String str = getStarJid();
        AnalyticsEvents.logVideoBlurStatus(str, isChecked);
        if (isChecked) {
            FilterPipeline pipeline = VideoCallManager.instance.capturerFilter;
            if (pipeline != null) {
                pipeline.glFilter.setLutPath("");
            }
            try {
                ChatHelper.makeToastRes(getActivity(), R.string.blur_open_tips, 0).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.presenter.restoreBeautyFilter();
        }
        updateLocalVideoState(isChecked);
        if (ChatHelper.isActivityAlive(getActivity())) {
            showLocalSurface(showLocal);
            showRemoteSurface(showLocal);
        }
    }

    @Override
    public void onClick(View v) {
        // Hanging up during connect logs the cancel and its elapsed times in ms. A history entry
        // is saved with type 4 and equal start and end times. The connect-failure runnable is
        // removed so it cannot report a failure after a user hangup.
        if (v.getId() == R.id.iv_hangup_action || v.getId() == R.id.ll_hangup) {
            AnalyticsEvents.logVideoChatConnectCancel(System.currentTimeMillis() - this.callSetupTime, getStarJid(), this.connectType, "call", this.call == null ? "" : this.call.getPhoneSource(), getPrice(), ChatHelper.hasEnoughGems(videoPrice));
            AnalyticsEvents.logVideoChatConnectResult(false, getStarJid(), this.call != null ? this.call.getPhoneSource() : "", "call", System.currentTimeMillis() - this.createElapsedTime, getPrice(), "hangup");
            super.cancelOrRejectCall();
            if (getVideoHistory() != null) {
                getVideoHistory().setVideoStartTime(System.currentTimeMillis());
                getVideoHistory().setVideoEndTime(System.currentTimeMillis());
                getVideoHistory().setVideoType(4);
                getVideoHistory().setSource(ChatHelper.mapEntranceSource(getEntrance()));
                VideoHistoryManager.instance.saveHistory(getVideoHistory());
            }
            long connectingTime = ChatHelper.getElapsedSeconds(this.callStartTime);
            AnalyticsEvents.logConnectCancelClick(getStarJid(), ChatHelper.getElapsedSeconds(this.createElapsedTime), connectingTime, this.anchor, getRoomId(), this.source);
            this.handler.removeCallbacks(this.connectFailedRunnable);

            // isReady is shared with onDestroy, so the exit-call event is sent only once whichever
            // path runs first.
            if (!this.isReady.getAndSet(true)) {
                AnalyticsEvents.logExitCall(this.connectType, getCallSid(), this.callPhase, this.isMuted, this.eventParams, getRoomId(), this.anchor, this.durations[0], this.durations[1]);
            }

            if (ChatHelper.isActivityAlive(getActivity())) {
                getActivity().finish();
            }
        }
        // Every click, hang-up included, is still passed to the base handler.
        super.onClick(v);
    }

    /** The anchor's video on the waiting screen plays in a loop. */
    @Override
    public void onCompleted(VideoPlayer player) {
        resumeVideo();
    }

    /**
     * Restarts the waiting video only while it is marked as playing and the view still exists.
     */
    public final void resumeVideo() {
        if (this.videoPlaying) {
            if (this.binding != null) {
                this.binding.chatPanel.videoView.start();
            }
        }
    }

    /**
     * Cancels every animator and stops playback, swallowing any exception so teardown always
     * continues. The loading view is hidden, and the video view is released even when it was not
     * playing.
     */
    public final void stopAnimationsAndVideo() {
        try {
            for (ValueAnimator animator : this.animators) {
                if (animator != null) {
                    animator.cancel();
                }
            }
        } catch (Exception e) {
        }

        if (this.videoPlaying && this.binding != null) {
            try {
                this.binding.chatPanel.videoView.stopPlayback();
            } catch (Exception e2) {
            }
        }
        this.videoPlaying = false;
        if (this.binding != null) {
            this.binding.chatPanel.loadingView.setVisibility(View.GONE);
            this.binding.chatPanel.videoView.setOnCompletionListener(null);
            this.binding.chatPanel.videoView.release();
        }
    }

    /**
     * The base teardown runs first, and its exceptions are printed so this class's cleanup still
     * runs. Runnables are cancelled, the payment manager is destroyed, the exit event is sent if
     * onClick has not sent it, and all three listener registrations are removed.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopAnimationsAndVideo();
        ChatHelper.getMainHandler().removeCallbacks(this.connectFailedRunnable);
        if (this.rtcManager != null) {
            this.rtcManager.destroy();
        }
        if (!this.isReady.getAndSet(true)) {
            AnalyticsEvents.logExitCall(this.connectType, getCallSid(), this.callPhase, this.isMuted, this.eventParams, getRoomId(), this.anchor, this.durations[0], this.durations[1]);
        }

        this.handler.removeCallbacks(this.noCoinsRunnable);
        this.handler.removeCallbacks(this.rechargeRunnable);
        BlockDialogManager.getInstance().listeners.remove(this);
        PaymentStatusNotifier.getInstance().removeListener(this);
        SessionManager.getInstance().removeAccountListener(this);
    }

    @Override
    public void onFirstFrameRendered() {
        super.onFirstFrameRendered();
    }

    /**
     * Toasts use the application instance, so they can be shown even if the activity is already
     * going. Failure analytics are sent only when the call never reached the conversation state.
     */
    @Override
    public void onCallTerminated(String reason) {
        if (TextUtils.equals(reason, "rejected")) {
            ChatHelper.makeToastRes(MiApp.instance, R.string.host_is_busy, 0).show();
        } else {
            ChatHelper.makeToastRes(MiApp.instance, R.string.video_call_end_tips, 0).show();
        }

        if (callState.getValue() != CallState.CONVERSATION) {
            String starJid = getStarJid();
            AnalyticsEvents.logVideoChatConnectFailed(this.connectType, reason, "call", starJid, this.call == null ? "" : this.call.getPhoneSource(), getPrice(), "");
            String chatJid = getStarJid();
            String eSource = this.call == null ? "" : this.call.getPhoneSource();
            boolean isHangUp = false;
            AnalyticsEvents.logVideoChatConnectResult(isHangUp, chatJid, eSource, "call", System.currentTimeMillis() - this.createElapsedTime, getPrice(), reason);
        }

        super.onCallTerminated(reason);
    }

    /**
     * The connected-call history is saved before the base class ends the call, and any ending flag
     * left set afterwards is cleared.
     */
    @Override
    public void endCall(boolean release) {
        saveConnectedCallHistory();
        super.endCall(release);
        if (isEnding) {
            isEnding = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.videoPlaying && this.binding != null) {
            this.binding.chatPanel.videoView.pause();
        }
    }

    /**
     * Resumes the waiting video, then completes a call start deferred by a pending payment. Enough
     * gems start the call; otherwise the no-coins runnable closes the screen right away.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
        if (this.pendingCallStart) {
            this.pendingCallStart = false;
            if (ChatHelper.hasEnoughGems(this.videoPrice)) {
                startCall();
            } else {
                this.handler.postDelayed(this.noCoinsRunnable, 0L);
            }
        }
    }

    @Override
    public void onCountDownStart() {
    }

    /**
     * The countdown expiring records "count_down_finish" as the error reason before hanging up.
     */
    @Override
    public void onCountDownFinish() {
        eventParams.put("error_reason", "count_down_finish");
        hangUp(false);
    }

    /**
     * Being blocked logs the seconds since the presenter started and records "block" before
     * hanging up.
     */
    @Override
    public void onFinish2() {
        AnalyticsEvents.logVideoChatUserBlocked(getStarJid(), ChatHelper.getElapsedSeconds(presenter.startTime));
        eventParams.put("error_reason", "block");
        hangUp(false);
    }

    @Override
    public void onUpdateIce(String currentDatacenterId) {
        super.onUpdateIce(currentDatacenterId);
        // The label change is posted to the fragment's handler instead of being set on the calling
        // thread.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                binding.topBar.tvAwaiting.setText(R.string.connecting);
            }
        });
    }

    @Override
    public void onPaymentEvent(String reason) {
        if (PaymentStatusNotifier.getInstance().isPaymentPending()) {
            RewardCountDownManager.getInstance().showCountDownIfNeeded(getActivity());
        }
    }

    /**
     * The presenter is disabled before the not-enough-coins dialog appears, and confirming the
     * dialog opens the coins view under the recharge scene.
     */
    @Override
    public void onCoinsInsufficient(int coins) {
        if (!ChatHelper.isActivityAlive(getActivity())) {
            return;
        }
        presenter.isEnabled = false;
        ChatHelper.showNotEnoughCoinsDialog(getActivity(), coins, new Runnable() {
            @Override
            public void run() {
                showEntryTips("video_insufficient_recharge");
            }
        });
    }

    /**
     * Sends the P2P invitation only when no hang-up was requested and a call object exists; both
     * outcomes are logged with the same fields. On success, callStartTime is recorded for the
     * failure analytics, the call is tagged with the friend flag, the start is scheduled, and a
     * local broadcast is sent. The anchor status query below runs in every case.
     */
    public void startCall() {
        ChatHelper.playRingtone();
        SystemClock.elapsedRealtime();

        PresenceState anchorState = anchor;
        if (hangupRequested.get() || call == null) {
            boolean status = hangupRequested.get();
            Call currentCall = call;
            String roomId = getRoomId();
            String callSource = source;
            String starJid = getStarJid();
            String price = getPrice();
            String phoneSource = call == null ? "" : call.getPhoneSource();
            AnalyticsEvents.logP2pCall("Failure", status, currentCall, anchorState, roomId, callSource, starJid, price, phoneSource);
        } else {
            boolean status = hangupRequested.get();
            Call currentCall = call;
            String roomId = getRoomId();
            String callSource = source;
            String starJid = getStarJid();
            String price = getPrice();
            String phoneSource = call == null ? "" : call.getPhoneSource();
            AnalyticsEvents.logP2pCall("Success", status, currentCall, anchorState, roomId, callSource, starJid, price, phoneSource);
            callStartTime = SystemClock.elapsedRealtime();
            callPhase = "start_call";
            call.putTransmitParam("isFriend", String.valueOf(UIHelper.isFriend(peerJid)));
            XMPPCallManager.shared().sendP2pCall(call);
            scheduleCallStart();
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.live.veegopro.chat.send_p2p_call"));
        }

        // Only the presence entry whose userId matches the star jid is used, and it updates
        // anchor, which the connect-failure runnable uses to choose its prefix and toast. Errors
        // are ignored.
        ChatHelper.subscribeOrDefault(ApiClient2.getService().getAnchorStatus(Collections.singletonList(getStarJid()))
                .map(new Function() {
                    @Override
                    public Object apply(Object obj) throws Exception {
                        List<PresenceInfo> status = (List<PresenceInfo>) obj;
                        if (status == null || status.size() <= 0) {
                            return null;
                        }
                        for (PresenceInfo ps : status) {
                            if (TextUtils.equals(ps.userId, getStarJid())) {
                                return ps.presence;
                            }
                        }
                        return null;
                    }
                }), bindUntilDestroy(), new Consumer<PresenceState>() {
            @Override
            public void accept(PresenceState presenceState) throws Exception {
                anchor = presenceState;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * With blur on and the activity alive, the local SurfaceView is removed from the container if
     * it is attached there, and a full-size ImageView takes its place. That view fades from the
     * match background to the current user's avatar blurred at 80, or to the placeholder bitmap
     * when no avatar loads. With blur off, the base placement is used.
     */
    @Override
    public void showLocalSurface(boolean show) {

        if (AppConfig.getInstance().getBooleanConfig("blur_switcher") && ChatHelper.isActivityAlive(getActivity())) {
            ViewGroup container = show ? this.binding.bottomLeft : this.binding.overlayLayout;
            VideoCallManager callManager = VideoCallManager.instance;
            if (container != null) {
                SurfaceView localSurface = callManager.localView;
                if (localSurface != null && localSurface.getParent() == container) {
                    container.removeView(callManager.localView);
                }
            }
            final ImageView blurLayer = new ImageView(getActivity());
            blurLayer.setScaleType(ImageView.ScaleType.CENTER_CROP);
            blurLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ChatHelper.showImageFadeIn(blurLayer, getMatchBackground(), getMatchBackground());
            ChatHelper.loadBlurredBitmap(getActivity(), ChatHelper.getCurrentUserAvatarUrl(), 80, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = null;
                    if (resource != null) {
                        bitmap = resource;
                    } else {
                        bitmap = VideoChatFragment.this.getPlaceholderBitmap();
                    }
                    ChatHelper.showImageFadeIn(blurLayer, bitmap, resource);
                }
            });
            container.addView(blurLayer);
            return;
        }
        super.showLocalSurface(show);
    }

    /**
     * Connects the gift, coin SKU, emoji unlock and recharge visibility listeners once the base
     * listeners are bound.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();

        binding.bottomBar.giftLayout.setOnItemClickListener(videoPropClickListener);
        binding.rechargeView.setOnItemClickListener(coinSkuClickListener);
        binding.bottomBar.emojiLayout.setOnUnlockClickListener(emojiCategoryClickListener);
        binding.rechargeView.setOnVisionChangeListener(visionChangeListener);
    }

    /**
     * Returns false when binding is gone; otherwise the result comes from hiding the input, gift,
     * material, emoji and recharge panels.
     */
    @Override
    public boolean canDismiss() {
        if (binding == null) {
            return false;
        }

        return ChatHelper.hideAllViews(binding.bottomBar.inputVideo,
                binding.bottomBar.giftLayout,
                getMaterialWidget(),
                binding.bottomBar.emojiLayout,
                binding.rechargeView);
    }

    /**
     * Sets callPhase to "recharge" for exit analytics. With showPrice true, the dialog gets a
     * price line, for example a videoPrice of 60 formatted into video_chat_price. Otherwise only
     * the source and jid are passed. The dialog's purchase result comes back through
     * callStateListener.
     */
    public final void showRechargeFragment(boolean showPrice) {
        callPhase = "recharge";
        LiveRechargeDialogFragment fragment;
        if (showPrice) {
            String price = MiApp.instance.getString(R.string.video_chat_price, Integer.valueOf(videoPrice));
            fragment = LiveRechargeDialogFragment.newInstance(getStarJid(), source, price);
        } else {
            String jid = getStarJid();
            String rechargeSource = source;
            fragment = new LiveRechargeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("source", rechargeSource);
            bundle.putString("EXTRA_JID", jid);
            fragment.setArguments(bundle);
        }
        fragment.purchaseListener = callStateListener;
        fragment.show(getChildFragmentManager(), "tag_video_chat");
    }

    /**
     * Hides the input, gift, material and emoji panels, but not the recharge view, then opens the
     * coins view for the scene. When hideViews returns false, the coins view opens at once.
     */
    public void showEntryTips(final String scene) {
        if (ChatHelper.isActivityAlive(getActivity())) {
            Callback<Boolean> unlockCallback = new Callback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    showCoinsView(scene, null);
                }
            };
            if (!ChatHelper.hideViews(true, unlockCallback, binding.bottomBar.inputVideo,
                    binding.bottomBar.giftLayout,
                    getMaterialWidget(),
                    binding.bottomBar.emojiLayout)) {
                showCoinsView(scene, null);
            }
        }
    }

    /**
     * Only the coins-store SKU list is used. A missing or empty list leaves the recharge view's
     * current data as it is.
     */
    @Override
    public void onProductsLoaded(Map<Integer, List<SkuItem>> skuItemMap) {
        List<SkuItem> skuList = skuItemMap.get(PaymentPlacement.COINS_STORE.getValue());

        if (skuList != null && !skuList.isEmpty()) {
            binding.rechargeView.reloadData(skuList);
        }
    }

    /**
     * The billing-show event, with the current gem balance, is logged only when showView reports
     * that it showed the view.
     */
    public final void showCoinsView(String scene, Callback<Boolean> unlockCallback) {
        if (binding.rechargeView.showView(unlockCallback)) {
            AnalyticsEvents.logVideoBillingShow(scene, AccountManager.getInstance().getGems());
        }
    }

    /**
     * Example: a videoPrice of 60 gives "60/coin".
     */
    @Override
    public String getPrice() {
        return videoPrice + "/coin";
    }

    @Override
    public void onPaymentVerified(VCProto.IABVerifyResponse response, boolean success, SkuType skuType, Purchase purchase) {
    }

    @Override
    public int getGuideTextRes() {
        return R.string.guide_send_gift;
    }
}
