/*
 * Runs the incoming video-call screen. setupViews and onActivityCreated put the call in ring
 * state, start vibration, show the source label and price, then accept the call. onConnected
 * starts the hang-up countdown, sets anchor busy status and starts agent auto-stop tracking. Gift
 * picks from the gift layout, activity entries and face-detect listeners all go through sendGift:
 * an anchor asks the peer for a gift, a user spends gems, and the recharge panel opens when gems
 * run short. The PaymentManager is built in initPayment and destroyed in onDestroy. The face
 * detector chosen in setupViews starts on the first rendered frame and is released in onDestroy.
 */
package app.videocall.ui;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.android.billingclient.api.Purchase;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.activity.dialog.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.contract.ActivityActionListener;
import app.activity.contract.ActivityEntryView;
import app.activity.contract.ItemCountSource;
import app.activity.type.EntryType;
import app.analytics.AnalyticsEvents;
import chat.message.model.MessageItem;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.config.AppConfig;
import app.face.detect.FaceDetectConfig;
import app.face.detect.detector.FaceDetector;
import app.face.detect.detector.FaceDetectorIdle;
import app.face.detect.detector.FaceDetectorLive;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.billing.analytics.PaymentPlacement;
import app.billing.analytics.AnalyticsEvent;
import app.billing.restore.model.SkuType;
import app.billing.reward.PaymentStatusNotifier;
import app.rx.functions.EmptyErrorConsumer;
import app.chat.AnchorStatusManager;
import app.chat.PushNotifier;
import app.dialog2.ItemClickListener;
import app.util2.Callback;
import app.util2.ViewAnimations;
import app.gift.cache.PropResourceCache;
import app.camera.filter.VideoCallManager;
import app.camera.filter.CallState;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.ConnectionStateListener;
import app.camera.filter.VideoHistoryManager;
import app.anchor.video.BaseVideoChatPresenter;
import app.anchor.video.GuardedPresenter;
import app.camera.filter.rx.AutoStopper;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.utility.UIHelper;

import app.chat.model3.PresenceState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Fragment for one incoming call. It is its own ItemClickListener for gift picks and its own
 * PaymentListener for product, coin and verification callbacks.
 */
public class VideoCallFragment extends BaseVideoChatFragment
        implements ItemClickListener, PaymentListener {

    /**
     * Started in onActivityCreated. acceptCall and onStop cancel it and set it to null, so a later
     * onActivityCreated fetches the system service again.
     */
    public Vibrator vibrator;
    /**
     * Subscription of the ten-second gift countdown started by an anchor in sendGift. It is
     * replaced on each new request and disposed in stopCountDown.
     */
    public Disposable disposable;
    /**
     * Timer created in onConnected from the configured hang-up seconds. Any earlier instance is
     * cancelled before it is replaced.
     */
    public CountDownTimer countDownTimer;
    /**
     * Live variant for anchors and idle variant for others, chosen in setupViews. Started in
     * onFirstFrameRendered, read for analytics in endCall, released in onDestroy.
     */
    public FaceDetector faceDetector;
    /**
     * Read from the "call_in_source" argument in setupViews and read again in onActivityCreated
     * when present. getCallSource returns it and connect analytics use it.
     */
    public String callInSource;
    /**
     * Created only for agent sessions, on the first rendered frame. Started on connect while
     * resumed, paused in onPause, and given the detector frame in onDestroyView.
     */
    public AutoStopper autoStopper;
    /**
     * Set from onCallBlur. Together with cameraOff, it makes showLocalSurface show a blurred
     * profile image instead of the camera view.
     */
    public boolean blurred = false;
    public boolean cameraOff = false;
    public static final int REQUEST_NONE = 0;

    /**
     * Set in onConnected: the call's phone type, or the literal "null" when there is no call. Used
     * as the source in insufficient-gems analytics.
     */
    public String phoneType;

    /**
     * Null until initPayment runs, so the coins store listener checks it before starting a
     * purchase.
     */
    public PaymentManager paymentManager;

    /**
     * Listener on the recharge view, registered only for non-anchor users. When the panel becomes
     * visible it reports a payment status. In both cases it shows or hides the bottom bar to
     * match.
     */
    public ConnectionStateListener visionChangeListener = new ConnectionStateListener() {


        @Override
        public void onStateChanged(boolean isVisible, boolean isNewCoinUser, final int bottomBarHeight) {
            if (isVisible) {
                PaymentStatusNotifier.getInstance().setStatus(258);
            }
            ViewAnimations.toggleBottomBar(binding, isVisible);
        }
    };

    /**
     * Returns false for every non-anchor user. For an anchor it returns whether the peer JID is a
     * friend.
     */
    public boolean isFriendCall() {
        if (!SessionManager.isCurrentUserAnchor()) {
            return false;
        } else {
            return UIHelper.isFriend(getPeerJid());
        }
    }


    @SuppressWarnings("unchecked")
    public ItemClickListener<VCProto.VPBProp> giftClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object o) {
            VCProto.VPBProp prop = (VCProto.VPBProp) o;
            sendGift(prop);
        }
    };

    /**
     * Debounce window for store clicks. With lastCoinsClickTime at 5000 ms, a click at 5400 gives
     * 400 and is dropped, while a click at 6200 gives 1200 and goes through.
     */
    public int coinsClickIntervalMs = 1000;
    public long lastCoinsClickTime = 0L;

    public ItemClickListener<SkuItem> coinsStoreListener =
            new ItemClickListener<SkuItem>() {
                @Override
                public void onItemClick(SkuItem skuItem) {
                    // 忽略间隔过短的重复点击
                    long intervalTime = Math.abs(System.currentTimeMillis() - lastCoinsClickTime);
                    if (intervalTime < coinsClickIntervalMs) {
                        return;
                    }
                    lastCoinsClickTime = System.currentTimeMillis();

                    if (paymentManager != null) {
                        // The placement is set before the purchase so that purchase events carry
                        // the coins-store placement.
                        skuItem.setSkuPlacement(PaymentPlacement.COINS_STORE);
                        paymentManager.startPurchase(skuItem);
                    }

                }
            };

    /**
     * Called when the gift layout's recharge entry is clicked. It opens the recharge panel through
     * showGiftPanel, which first closes the gift layout.
     */
    public Callback<Boolean> rechargeListener = new Callback<Boolean>() {
        @Override
        public void onResult(Boolean r) {
            showGiftPanel("gift_recharge", null);
        }

    };

    /**
     * Prepares the ring screen: it marks the call incoming and in RING state and reads source,
     * call-in source and an optional profile from the arguments. getArguments() must be non-null
     * here. It hides the answer button, avatar and call label, and makes the bottom bar invisible
     * but still laid out.
     */
    @Override
    public void setupViews() {
        isIncoming = true;
        callState.setValue(CallState.RING);

        widgetExpanded = true;
        sourceTag = getArguments().getString("source");
        callInSource = getArguments().getString("call_in_source");

        if (getArguments().containsKey("EXTRA_USER")) {
            userProfile = getArguments().getParcelable("EXTRA_USER");
        }

        binding.topBar.tvAwaiting.setText(getResources().getString(R.string.connecting));
        binding.topBar.cvAvatar.setVisibility(View.GONE);
        binding.topBar.llAnswer.setVisibility(View.GONE);

        binding.bottomBar.callLabel.setVisibility(View.GONE);


        binding.bottomBar.container.setVisibility(View.INVISIBLE);
        binding.bottomBar.callState.setText(R.string.ask_gift_anchor);

        binding.topBar.llHangup.setVisibility(View.VISIBLE);

        // setOnClickListener(this) routes all five taps to onClick below.
        binding.bottomBar.ivVideo.setOnClickListener(this);
        binding.topBar.llAnswer.setOnClickListener(this);
        binding.topBar.firstImage.setOnClickListener(this);
        binding.topBar.llHangup.setOnClickListener(this);
        binding.topBar.secondImage.setOnClickListener(this);
        // The fragment itself is the gift listener. The non-anchor branch also registers
        // giftClickListener, and the recharge and store listeners are wired only in that branch.
        binding.bottomBar.giftLayout.setOnItemClickListener(this);

        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {//本方是主播
            binding.bottomBar.giftLayout.setShowRechargeView(false);
            binding.bottomBar.giftLayout.setGiftHint(R.string.guide_demand_gift);
        } else {
            binding.bottomBar.giftLayout.setOnRechargeClickListener(rechargeListener);
            binding.rechargeView.setOnItemClickListener(coinsStoreListener);
            binding.rechargeView.setOnVisionChangeListener(visionChangeListener);
            binding.bottomBar.giftLayout.setOnItemClickListener(giftClickListener);
        }

        // The detector is built now with the shared callState but only started in
        // onFirstFrameRendered. Its callback is cleared again in onDestroy.
        faceDetector = (SessionManager.isCurrentUserAnchor())
                ? new FaceDetectorLive(this, callState)
                : new FaceDetectorIdle(this, callState);
        faceDetector.callback = new MatchEventCallback(this);
    }

    /**
     * Face detection is delayed until video is actually drawn. The config is built from the call's
     * phone type, or an empty string with no call, and for agents it carries the AutoStopper's
     * handle.
     */
    @Override
    public void onFirstFrameRendered() {
        super.onFirstFrameRendered();

        String phoneType = call != null ? call.getGPhoneType() : "";
        FaceDetectConfig config = new FaceDetectConfig(phoneType);
        if (SessionManager.isAgent()) {
            autoStopper = new AutoStopper();
            config.handle = autoStopper.handle;
        }
        new StringBuilder("faceDetector:").append(faceDetector).toString();
        if (faceDetector != null) faceDetector.start(config);
    }

    public boolean faceDetectPaused = true;

    /**
     * Does nothing once the view binding is gone. It acts only while faceDetectPaused is false and
     * sets it back to true, so repeated calls post the preview task and send the face-detect
     * message once.
     */
    public void resumeFaceDetect() {
        if (binding == null) return;
        if (!faceDetectPaused) {
            faceDetectPaused = true;
            mainHandler.post(new ShowPreviewTask(this));
            XMPPCallManager.shared().sendFaceDetect(call, true);
        }
    }

    /**
     * A call that ends before reaching CONVERSATION counts as a failed connect. It is logged both
     * as a failure and as a connect result of false, with the time since creation, before the base
     * class tears down.
     */
    @Override
    public void onCallTerminated(String id) {
        if (callState.getValue() != CallState.CONVERSATION) {
            AnalyticsEvents.logVideoChatConnectFailed(sourceTag, id, "ring", getPeerJid(), call == null ? "" : call
                    .getPhoneSource(), getPrice(), callInSource);

            AnalyticsEvents.logVideoChatConnectResult(false, getPeerJid(), call != null ? call
                    .getPhoneSource() : "", "ring", System.currentTimeMillis() - createElapsedTime,
                    getPrice(), id);
        }
        super.onCallTerminated(id);
    }

    /**
     * Logs a successful connect, then swaps any running timer for the hang-up countdown.
     */
    @Override
    public void onConnected() {
        super.onConnected();
        AnalyticsEvents.logVideoChatConnectResult(true, getPeerJid(), call == null ? "" : call
                .getPhoneSource(), "ring", System.currentTimeMillis() - createElapsedTime,
                getPrice(), "");

        if (countDownTimer != null) countDownTimer.cancel();

        binding.bottomBar.textName.setVisibility(View.VISIBLE);
        binding.bottomBar.ivGift.setVisibility(View.INVISIBLE);

        // The countdown seconds come from the config in session info: goddessShowHangupTimes for
        // anchors and userShowHangupTimes for users. The fallbacks are 12 and 6 when no info is
        // loaded. For example, 12 becomes 12000 ms with one-second ticks.
        int countDown = UIHelper.isAnchor(SessionManager.getCurrentJid()) ?
                (SessionManager.getInstance().getVeegoInfo() == null ? 12 : SessionManager.getInstance()
                        .getVeegoInfo().goddessShowHangupTimes) :
                (SessionManager.getInstance().getVeegoInfo() == null ? 6 : SessionManager.getInstance()
                        .getVeegoInfo().userShowHangupTimes);

        countDownTimer = new ResultCountdownTimer(this, countDown * 1000, 1000L,
                1000L);
        countDownTimer.start();

        // Anchors are marked busy and shown which entry the call came from and what it pays per
        // minute. With no call object, both label and price fall back to the goddess-wall case.
        if (SessionManager.isCurrentUserAnchor()) {
            AnchorStatusManager.getInstance().setStatus(PresenceState.busy, 0, "");
            //获取当前接听来源类型 (普通 好友 速配)
            if (call != null) {
                switch (call.getGPhoneType()) {
                    case "match_goddess":
                        binding.bottomBar.toolbarSubtitle.setText(MiApp.instance.getResources().getString(R.string.match_goddess));
                        break;
                    case "goddess_wall":
                        binding.bottomBar.toolbarSubtitle.setText(MiApp.instance.getResources().getString(R.string.goddess_wall));
                        break;
                    case "friends":
                        binding.bottomBar.toolbarSubtitle.setText(MiApp.instance.getResources().getString(R.string.friend_call));
                        break;
                    default:
                        binding.bottomBar.toolbarSubtitle.setText(MiApp.instance.getResources().getString(R.string.goddess_wall));
                        break;
                }
            } else {
                binding.bottomBar.toolbarSubtitle.setText(MiApp.instance.getResources().getString(R.string.goddess_wall));
            }

            VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
            VCProto.GoddessAccount account = accountInfo == null ? null : accountInfo.goddessAccount;
            String sourceType = call == null ? "goddess_wall" : call.getGPhoneType();
            int price;
            // Price rule shared with getPrice and onActivityCreated. The price is 30 whenever the
            // goddess account is missing. match_goddess also needs session info and then uses its
            // matchGoddessPrice. Any unknown phone type uses normalPrice.
            switch (sourceType) {
                case "match_goddess":
                    price = account == null || SessionManager.getInstance().getVeegoInfo() == null ? 30 : SessionManager.getInstance().getVeegoInfo().matchGoddessPrice;
                    break;
                case "goddess_wall":
                    price = account == null ? 30 : account.goddessWallPrice;
                    break;
                case "friends":
                    price = account == null ? 30 : account.videoChatPrice;
                    break;
                default:
                    price = account == null ? 30 : account.normalPrice;
                    break;
            }
            binding.bottomBar.tvInfo.setText(
                    getResources().getString(R.string.video_chat_price, price));
        }
        phoneType = (call == null) ? "null" : call.getGPhoneType();
        presenter.source = getSourceTag();

        // The auto-stop tracker starts only for agents, only if onFirstFrameRendered created it,
        // and only while the fragment is resumed.
        if (SessionManager.isAgent() && autoStopper != null)
            if (isResumed()) autoStopper.start(getPeerJid(), callSid);

        // The sticker button is hidden when the peer is a friend and the call did not come from
        // the goddess wall; no call counts as goddess wall. Otherwise it shows only for non-anchor
        // users.
        if (UIHelper.isFriend(peerJid) && !TextUtils.equals(call != null ? call.getGPhoneType() : "goddess_wall", "goddess_wall")) {
            binding.bottomBar.ivSticker.setVisibility(View.GONE);
        } else {
            if (!SessionManager.isCurrentUserAnchor()) {
                binding.bottomBar.ivSticker.setVisibility(View.VISIBLE);
            } else {
                binding.bottomBar.ivSticker.setVisibility(View.GONE);
            }

        }
    }

    /**
     * While blurred or camera-off, the local camera view is removed from the chosen panel and
     * replaced by a new full-size image. The image first shows the match background, then the
     * current profile blurred with radius 80, or a placeholder bitmap when the load yields null.
     * If the activity is gone, it falls back to the normal preview.
     */
    @Override
    public void showLocalSurface(boolean toLeft) {
        if (blurred || cameraOff) {
            if (!ChatHelper.isActivityAlive(getActivity())) {
                super.showLocalSurface(toLeft);
                return;
            }
            // toLeft selects the right panel, and false selects the left one. The camera view is
            // removed only if that panel is its parent.
            ViewGroup group = !toLeft ? binding.leftPanel : binding.rightPanel;
            if (VideoCallManager.instance.localView != null && VideoCallManager.instance.localView.getParent() == group) {
                group.removeView(VideoCallManager.instance.localView);
            }
            final ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ChatHelper.showImageFadeIn(imageView, getMatchBackground(), getMatchBackground());
            ChatHelper.loadBlurredBitmap(getActivity(), ChatHelper.getCurrentProfileJson(), 80, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    Bitmap shown = bitmap == null ? getPlaceholderBitmap() : bitmap;
                    ChatHelper.showImageFadeIn(imageView, shown, bitmap);
                    stopRipple();
                }
            });
            group.addView(imageView);
        } else {
            super.showLocalSurface(toLeft);
        }
    }

    /**
     * Disposes the gift countdown subscription and resets the gift layout's countdown display to
     * zero.
     */
    public void stopCountDown() {
        UIHelper.dispose(disposable);
        binding.bottomBar.giftLayout.setCountDown(0L);
    }

    /**
     * The blur flag is set on the main thread before the preview is redrawn, because blur notices
     * can arrive off the UI thread.
     */
    @Override
    public void onCallBlur(String blurredJid, final boolean blur) {
        ChatHelper.postToMain(new Runnable() {
            @Override
            public void run() {
                blurred = blur;
                showLocalSurface(widgetExpanded);
            }
        });
    }

    /**
     * The toggle is logged with the peer, whether the peer is an anchor, and the new state. The
     * state is stored as cameraOff, and the preview is redrawn in the current widget position.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String blurSource = source;
        String jid = getPeerJid();
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("source", blurSource);
        params.put("target_jid", jid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
        params.put("blur_status", String.valueOf(isChecked));
        AnalyticsEvents.sendEvent("event_anchor_blur_user", params);
        cameraOff = isChecked;
        showLocalSurface(widgetExpanded);
    }

    /**
     * Call history is saved before the base class ends the call. isConnected is cleared on the
     * first pass, so an anchor's face-detection summary is logged at most once per connected call,
     * and only when the detector ran with an enabled config.
     */
    @Override
    public void endCall(boolean sendHangup) {
        saveConnectedCallHistory();
        super.endCall(false);
        if (SessionManager.isCurrentUserAnchor()) {
            AnchorStatusManager.getInstance().refreshStatus();
        }

        if (isConnected) {
            isConnected = false;
            if (SessionManager.isCurrentUserAnchor()) {
                if (faceDetector != null && faceDetector.config != null
                        && (faceDetector.config.enabled)) {
                    boolean faceFound = faceDetector.faceFound;
                    int faceCount = faceDetector.getFaceCount();
                    int smileCount = faceDetector != null ? faceDetector.smileCount : 0;
                    int nodCount = faceDetector != null ? faceDetector.nodCount : 0;
                    String caller = call == null ? "" : call.getCaller();
                    // The reported total is smiles plus nods. For example, 3 smiles and 2 nods
                    // report 5 together with 3 and 2.
                    AnalyticsEvents.logVideoChatFaceDistinguishResult(faceFound, peerJid,
                            caller, call == null ? "" : call.getCallee(), callSid,
                            callPhoneSource, false, faceCount, smileCount + nodCount, smileCount, nodCount);
                }
            }
        }
    }

    /**
     * True only for the phone type "match". "match_goddess" and a missing call both return false.
     */
    public boolean isMatchCall() {
        switch (call != null ? call.getGPhoneType() : "") {
            case "match":
                return true;
        }
        return false;
    }

    /**
     * Only the coins-store list is used. A missing or empty list leaves the recharge view's
     * current items in place.
     */
    @Override
    public void onProductsLoaded(Map<Integer, List<SkuItem>> skuItemMap) {
        List<SkuItem> storeItems = skuItemMap.get(PaymentPlacement.COINS_STORE.getValue());
        if (storeItems != null && !storeItems.isEmpty()) {
            binding.rechargeView.reloadData(storeItems);
        }
    }

    @Override
    public void onPaymentVerified(VCProto.IABVerifyResponse resp, boolean continuousSubscribe, SkuType
            skuType, Purchase purchase) {
    }

    /**
     * The new balance is pushed to both the gift layout and the recharge panel, followed by a
     * payment status report.
     */
    @Override
    public void onCoinsUpdated(long coins, boolean hasProvidedQuota) {
        binding.bottomBar.giftLayout.updateCoins(coins, hasProvidedQuota);
        binding.rechargeView.updateCoins(coins, hasProvidedQuota);
        PaymentStatusNotifier.getInstance().setStatus(257);
    }

    public void onQuotaUpdate(long moneyCents) {
    }

    /**
     * For an anchor, a pick is a request to the peer. It shows the gift text, sends the request,
     * closes the gift layout and restarts a ten-tick countdown. For a user, it spends gems when
     * the balance suffices; otherwise it opens the recharge panel with the shortfall.
     */
    public final void sendGift(final VCProto.VPBProp prop) {
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {//本方是主播
            binding.bottomBar.callLabel.setVisibility(View.GONE);
            // No entry manager of this version carries a gift country: the country is empty.
            String country = "";

            binding.bottomBar.callState.setText(ChatHelper.getGiftDesc(prop, true, country));
            // The prop id is stored as the current target, so later isCurrentTarget checks, such
            // as in onChatMessage, compare against it.
            targetJid = prop.id;
            presenter.sendGift(prop, country);

            dismissWithToast(null, PropResourceCache.getIconPath(prop));

            UIHelper.dispose(disposable);
            // intervalRange(0, 10, 0, 1, SECONDS) emits 0 through 9: the first at once, then one
            // per second, about ten seconds in all. The observer is kept as the disposable so that
            // stopCountDown or the next request can end it.
            Observable<Long> timer = Observable.intervalRange(0L, 10L, 0L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            CountdownObserver observer = new CountdownObserver(this);
            timer.subscribe(observer);
            disposable = observer;
            binding.bottomBar.giftLayout.hideView();
            AnalyticsEvents.logStarChooseGift(prop.id, prop.gemsPrice, prop.title, SessionManager.getCurrentJid(), getPeerJid(),
                    "video_chat");
        } else {
            if (ChatHelper.hasEnoughGems(prop.gemsPrice)) {
                // When isCurrentTarget accepts the prop id, the send waits for slideInPreview's
                // callback and is logged as an answer to an anchor's request. Other props are sent
                // at once as a plain gift-button send.
                boolean fromMatch = isCurrentTarget(prop.id);
                if (isCurrentTarget(prop.id)) {
                    slideInPreview(new Callback<Void>() {
                        @Override
                        public void onResult(Void r) {
                            presenter.sendProp(prop, getCallSid(), getSourceTag());
                        }
                    });
                } else {
                    presenter.sendProp(prop, getCallSid(), getSourceTag());
                }
                binding.bottomBar.giftLayout.hideView();
                AnalyticsEvents.logGiftSendResult("event_send_gift", getPeerJid(), "video", prop, getSourceTag(),
                        fromMatch ? "star_ask_for_gifts " : "gift_button", getEntranceSource(), "", false, false);
            } else {
                // The shortfall is set from the callback, which runs only after the recharge panel
                // has been shown.
                showGiftPanel("gift_recharge_insufficient", new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        binding.rechargeView.setNeedCoins(ChatHelper.getGemsShortfall(prop));
                    }
                });
                AnalyticsEvents.logGiftSendResult("event_click_gift_insufficient", getPeerJid(), "video", prop, phoneType, "", getEntranceSource(), "", false, false);
            }
        }
    }

    /**
     * If the gift layout is open, hideView returns true and the recharge panel opens from its
     * callback once hiding finishes. Otherwise the panel opens right away. This avoids both panels
     * being shown together.
     */
    public final void showGiftPanel(String source, final Callback<Boolean> callback) {
        if (binding.bottomBar.giftLayout.hideView(new Callback<Boolean>() {
            @Override
            public void onResult(Boolean t) {
                showPanel(source, callback);
            }
        }, true)) {
            return;
        }
        showPanel(source, callback);
    }

    public final void showPanel(String source, final Callback<Boolean> callback) {
        // The billing-shown event, with the current gem count, is logged only when showView
        // reports that the panel was actually shown.
        boolean res = binding.rechargeView.showView(callback);
        if (res) {
            AnalyticsEvents.logVideoBillingShow(source, AccountManager.getInstance().getGems());
        }
    }

    /**
     * Uses the same source-to-price rule as onConnected and appends "/coin". With no goddess
     * account, the result is "30/coin".
     */
    @Override
    public String getPrice() {
        VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
        VCProto.GoddessAccount account = accountInfo == null ? null : accountInfo.goddessAccount;
        String sourceType = call == null ? "goddess_wall" : call.getGPhoneType();
        int price = 30;
        switch (sourceType) {
            case "match_goddess":
                price = account == null || SessionManager.getInstance().getVeegoInfo() == null ? 30 : SessionManager.getInstance().getVeegoInfo().matchGoddessPrice;
                break;
            case "goddess_wall":
                price = account == null ? 30 : account.goddessWallPrice;
                break;
            case "friends":
                price = account == null ? 30 : account.videoChatPrice;
                break;
            default:
                price = account == null ? 30 : account.normalPrice;
                break;
        }

        return price + "/coin";
    }

    /**
     * Handles the local cases, then always passes the view to the base class, including for the
     * ids handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                // Flips the camera state, swaps the button icon and redraws the preview, which
                // shows the blurred image while off.
                cameraOff = !cameraOff;
                binding.bottomBar.ivVideo.setImageDrawable(cameraOff ? getResources().getDrawable(R.drawable.iv_camera_off) : getResources().getDrawable(R.drawable.iv_camera_on));
                showLocalSurface(widgetExpanded);
                break;
            case R.id.ll_answer:
            case R.id.iv_answer_action:
                // The ring duration is measured from timestamp and logged before the call is
                // accepted.
                long durationOfRing = System.currentTimeMillis() - timestamp;
                AnalyticsEvents.logVideoChatConnectAnswer(durationOfRing, getPeerJid(), sourceTag, "ring", (call == null ? "" : call
                        .getPhoneSource()), getPrice());
                acceptCall();
                break;
            case R.id.ll_hangup:
            case R.id.iv_hangup_action:
                durationOfRing = System.currentTimeMillis() - timestamp;
                AnalyticsEvents.logVideoChatConnectCancel(durationOfRing, getPeerJid(), sourceTag, "ring", (call == null ? "" : call
                        .getPhoneSource()), getPrice(), true);

                // After rejecting, the history entry is saved with start and end both set to now,
                // so its length is zero. The activity is finished only if it is still alive.
                super.cancelOrRejectCall();
                if (getVideoHistory() != null) {
                    getVideoHistory().setVideoStartTime(System.currentTimeMillis());
                    getVideoHistory().setVideoEndTime(System.currentTimeMillis());
                    getVideoHistory().setVideoType(4);
                    getVideoHistory().setSource(ChatHelper.mapEntranceSource(getEntranceSource()));
                    VideoHistoryManager.instance.saveHistory(getVideoHistory());
                }
                long duration = ChatHelper.getElapsedSeconds(callStartTime);
                AnalyticsEvents.logConnectCancelClick(getPeerJid(), ChatHelper.getElapsedSeconds(createElapsedTime), duration, anchor, getRoomId(), source);
                if (!ChatHelper.isActivityAlive(getActivity())) break;
                getActivity().finish();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * The accept is sent only when a call object exists. Ringing stops in every case, and the
     * vibrator is set to null so it is not cancelled twice.
     */
    public final void acceptCall() {
        if (call != null) XMPPCallManager.shared().sendCallAccept(call.getSid());
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the peer's account status and hands the result to VipStatusConsumer. Errors go
        // to an error consumer that does nothing with them.
        ChatHelper.subscribe(ApiProvider.requestAccountService(RequestParams.create()
                .put("targetJid", new String[]{getPeerJid()})
                .put("action", Integer.valueOf(AppConfig.modeSecond))),
                new VipStatusConsumer(this),
                new EmptyErrorConsumer());
        if (vibrator == null) {
            vibrator = (Vibrator) MiApp.instance.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null && vibrator.hasVibrator()) {
            // The pattern waits 1000 ms, then vibrates 1000 ms, and repeat index 0 loops it until
            // cancel is called.
            vibrator.vibrate(new long[]{1000L, 1000L}, 0);
        }

        VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
        VCProto.GoddessAccount account = accountInfo == null ? null : accountInfo.goddessAccount;

        // Same price rule as getPrice, plus the source label: match_goddess and friends get their
        // own text, and everything else reads goddess wall.
        int price = 30;
        int matchTextResId = R.string.goddess_wall;
        String sourceType = call == null ? "goddess_wall" : call.getGPhoneType();
        switch (sourceType) {
            case "match_goddess":
                matchTextResId = R.string.match_goddess;
                price = account == null || SessionManager.getInstance().getVeegoInfo() == null ? 30 : SessionManager.getInstance().getVeegoInfo().matchGoddessPrice;
                break;
            case "goddess_wall":
                price = account == null ? 30 : account.goddessWallPrice;
                break;
            case "friends":
                matchTextResId = R.string.friend_call;
                price = account == null ? 30 : account.videoChatPrice;
                break;
            default:
                price = account == null ? 30 : account.normalPrice;
                break;
        }
        String text = getResources().getString(matchTextResId);
        binding.topBar.tvSource.setText(text);
        // The price line is shown only to anchors and only for a positive price.
        if (UIHelper.isAnchor(SessionManager.getCurrentJid()) && price > 0) {
            binding.topBar.tvPrice.setText(String.format(getResources().getString(R.string.format_goddess_price),
                    price));
            binding.topBar.tvPrice.setVisibility(View.VISIBLE);
        }
        binding.topBar.tvSource.setVisibility(View.VISIBLE);

        if (getArguments() != null && getArguments().containsKey("call_in_source")) {
            callInSource = getArguments().getString("call_in_source");
        }

        String jid = getPeerJid();
        String callSource = ChatHelper.getCallSource(call);
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("target_jid", jid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
        params.put("source", "star_video");
        params.put("call_source", callSource);
        AnalyticsEvents.sendEvent("event_star_connect_page", params);
        AnalyticsEvents.logVideoChatConnectPage(getPeerJid(), sourceTag, "ring", call == null ? "" : call
                .getPhoneSource(), getPrice(), true, callInSource);

        // Runs last, so the call is accepted as soon as the ring screen is prepared, and the
        // vibration started above is cancelled here.
        acceptCall();
    }

    /**
     * Builds the payment manager with this fragment as its callback target, the child fragment
     * manager as client, and a "video_chat" source naming the host activity class. It is resumed
     * immediately.
     */
    @Override
    public void initPayment() {
        super.initPayment();
        AnalyticsEvent.Builder sourceBuilder = AnalyticsEvent.create();
        sourceBuilder.source = "video_chat";
        sourceBuilder.activityName = getContext().getClass().getSimpleName();
        AnalyticsEvent paymentSource = sourceBuilder.build();
        PaymentManager.Builder builder = PaymentManager.builder();
        builder.context = getContext();
        builder.callbacks = this;
        builder.client = getChildFragmentManager();
        builder.extras = paymentSource;
        paymentManager = builder.build();
        paymentManager.resume();
    }

    @Override
    public String getCallSource() {
        return callInSource;
    }

    /**
     * For agents, the detector's frame is given to the auto-stop tracker before the view goes. The
     * gift countdown is stopped while the binding still exists.
     */
    @Override
    public void onDestroyView() {
        if (SessionManager.isAgent()) {
            if (faceDetector != null && autoStopper != null)
                autoStopper.attach(faceDetector.getFrame());
        }
        stopCountDown();
        super.onDestroyView();
    }

    /**
     * Stops ringing when the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears pending push notifications from this peer when the screen appears.
        PushNotifier.getInstance().cancelNotifications(getPeerJid());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (SessionManager.isAgent()) {
            if (autoStopper != null) autoStopper.pause();
        }
    }

    /**
     * Releases the payment manager and face detector. The detector callback is cleared so it no
     * longer reaches this fragment. Anchors get their presence status refreshed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (paymentManager != null) paymentManager.destroy();
        if (SessionManager.isCurrentUserAnchor()) {
            AnchorStatusManager.getInstance().refreshStatus();
        }
        if (faceDetector != null) {
            faceDetector.release();
            faceDetector.callback = null;
        }
    }

    @Override
    public BaseVideoChatPresenter createPresenter() {
        return new GuardedPresenter(getActivity(), this);
    }

    /**
     * Media messages are dropped before the base class sees them. A translatable media message
     * whose URL passes isCurrentTarget slides in the preview and ends the gift countdown.
     */
    @Override
    public void onChatMessage(MessageItem message) {
        if (message instanceof MediaMessage) {
            return;
        }

        super.onChatMessage(message);

        if (message instanceof TranslatableMediaMessage
                && isCurrentTarget(((TranslatableMediaMessage) message).url)) {
            slideInPreview(null);
            stopCountDown();
        }
    }

    public String getUserId() {
        return SessionManager.getCurrentJid();
    }

    @Override
    public String getAvatarUrl(UserProfile profile) {
        return SessionManager.getProfileAvatar(profile);
    }

    /**
     * Dismissal is decided by hiding the video input, material widget, emoji and gift panels
     * through ChatHelper.hideAllViews.
     */
    @Override
    public boolean canDismiss() {
        return ChatHelper.hideAllViews(new AbsWidgetView[]{binding.bottomBar.inputVideo, getMaterialWidget(),
                binding.bottomBar.emojiLayout, binding.bottomBar.giftLayout});
    }

    /**
     * Both variants look up the clicked id as a prop and log the click even when no prop is found.
     * They send the gift only when the lookup succeeds, and both report zero items.
     */
    public ItemCountSource createFaceDetectListener() {
        if (SessionManager.isCurrentUserAnchor()) {
            return new ActivityEntryView() {

                @Override
                public void onEntryClick(String id) {
                    VCProto.VPBProp prop = ChatHelper.findPropById(id);
                    AnalyticsEvents.logActivitySuspendClick("video", prop, getPeerJid());

                    if (prop != null) {
                        sendGift(prop);
                    }
                }


                @Override
                public int getItemCount() {
                    return 0;
                }

            };
        } else {
            return new ActivityActionListener() {

                @Override
                public void onItemClick(String id) {
                    VCProto.VPBProp prop = ChatHelper.findPropById(id);
                    AnalyticsEvents.logActivitySuspendClick("video", prop, getPeerJid());

                    if (prop != null) {
                        sendGift(prop);
                    }

                }

                @Override
                public int getItemCount() {
                    return 0;
                }

                @Override
                public void onOpen() {
                }

            };
        }
    }

    /**
     * Casts the item to a prop, sends it, and then reads the item count of the chat activity entry
     * when that entry is an ItemCountSource.
     */
    @Override
    public void onItemClick(Object o) {
        VCProto.VPBProp prop = (VCProto.VPBProp) o;
        sendGift(prop);
        ActivityEntryManager manager = ActivityEntry.currentManager;
        if (manager != null && manager.getEntry(EntryType.ENTRY_TYPE_CHAT) instanceof ItemCountSource) {
            ((ItemCountSource) ActivityEntry.currentManager.getEntry(EntryType.ENTRY_TYPE_CHAT))
                    .getItemCount();
        }
    }

    /**
     * Only anchors load prop categories. The result goes to GiftListCallback with an empty
     * country.
     */
    public void requestUserDetail() {
        if (SessionManager.isCurrentUserAnchor()) {
            // A country is sent only when the entry manager is a LocalGiftLoader. Otherwise an
            // empty country is used.
            // No entry manager of this version carries a gift country: the country is empty.
            String country = "";
            ChatHelper.loadPropCategories(new GiftListCallback(this, country));
        }
    }

    public int getToolbarVisibility() {
        // 8 is the value of View.GONE, so the toolbar is hidden on this screen.
        return 8;
    }

    @Override
    public int getGuideTextRes() {
        return R.string.guide_demand_click;
    }

    @Override
    public void onFaceDetect(String sourcePlace, boolean success) {
    }

    /**
     * Resumes face detection, marks the detector as ignored, and logs the close with caller and
     * callee, using empty strings when there is no call.
     */
    @Override
    public void onFaceIgnore(String sourcePlace) {
        resumeFaceDetect();

        if (faceDetector != null) {
            faceDetector.ignored = true;
        }

        String fromJid = call == null ? "" : call.getCaller();
        String toJid = call == null ? "" : call.getCallee();
        AnalyticsEvents.logVideoChatFaceDistinguishReceiveClose(fromJid, toJid, "match_goddess", getPeerJid());
    }

    public void onNetworkChanged(int state) {
    }

}
