/*
 * Adapts the match video fragment to a chat room screen that hides the match icon, filter and top
 * bar, shows an online/offline status switch with a bouncing guide hint, and lets a gift be
 * chosen, which starts a ten-second countdown. setupViews wires the views, fetches the current
 * user, subscribes to manager-dialog chat events and registers a main-info listener, which
 * onDestroy removes. Those event, error and listener paths all end in refreshCurrentUser. The
 * countdown Disposable is shared by bindListeners, cancelCountDown and CountDownObserver. When
 * blur or camera-off is active, the live remote view is swapped for a blurred profile image.
 */
package app.goddess.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.analytics.AnalyticsEvents;
import app.chat.AnchorStatusManager;
import app.billing.gems.MainInfoListener;
import app.billing.gems.SessionManager;
import app.camera.filter.CallState;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.VideoCallManager;
import chat.message.model.MessageItem;
import app.chat.message.model.MediaMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.config.AppConfig;
import app.databinding.CheckBinding;
import app.dialog2.ItemClickListener;
import app.match.video.face.MatchCallback;
import app.module.dialog.ForwardingClickListener;
import app.module.dialog.GoddessCloseClickListener;
import app.module.dialog.PriceChangeTipDialog;
import app.util2.TranslateAnimator;
import app.gift.cache.PropResourceCache;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.match.MiMatchVideoFragment;
import com.galtavik.happy.module.mine.GoddessVideoChatPriceSettingActivity;
import com.galtavik.happy.random.GoddessDesActivity;
import com.galtavik.happy.utility.UIHelper;

import app.chat.ApiClient2;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;

import app.chat.model3.PresenceState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GoddessVideoChatFragment extends MiMatchVideoFragment {
    /**
     * This flag is toggled by the camera button. Together with blurred, it makes showRemoteSurface
     * draw a blurred still image instead of the live remote video.
     */
    public boolean cameraOff = false;
    /**
     * Holds the running gift countdown. Each gift choice disposes the previous one before
     * replacing it, and cancelCountDown disposes it again.
     */
    public io.reactivex.disposables.Disposable disposable;
    /**
     * Refreshes the current user whenever the session manager delivers main info. It is kept in a
     * field so that onDestroy can remove the same instance.
     */
    private final MainInfoListener mainInfoListener = new MainInfoListener() {
        @Override
        public void onMainInfo(VCProto.MainInfoResponse mainInfoResponse) {
            GoddessVideoChatFragment.refreshCurrentUser(GoddessVideoChatFragment.this);
        }
    };

    @Override
    public boolean isFaceRecognitionOn() {
        return true;
    }

    @Override
    public void updateFaceStatus(boolean b) {

    }

    /**
     * The match icon, filter and top bar hooks all return GONE, so the base fragment never shows
     * these controls on this screen.
     */
    @Override
    public int getMatchIconVisibility(boolean isAnchor) {
        return View.GONE;
    }

    @Override
    public int getFilterVisibility(boolean isAnchor) {
        return View.GONE;
    }

    @Override
    public int getTopBarVisibility() {
        return View.GONE;
    }

    @Override
    public int getGuideTextRes() {
        return R.string.guide_demand_click;
    }

    /**
     * This method is static so the Rx consumers can call it with the fragment. The request is tied
     * to the fragment's lifecycle, and its result goes to UserInfoCallback, which stores the
     * profile in the session manager.
     */
    public static void refreshCurrentUser(GoddessVideoChatFragment fragment) {
        ApiHelper.requestCurrentUserFromServer(fragment.bindToLifecycle(), new UserInfoCallback(fragment));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        applyVisibility(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping always counts as hidden, so onStop takes the same path as
        // onHiddenChanged(true).
        applyVisibility(true);
    }

    private void applyVisibility(boolean hidden) {
        if (hidden) {
            onPageHidden();
            binding.bottomLeft.setTag(null);
            // Release is scheduled only when something is attached to bottomLeft and the call
            // state is NORMAL. In any other call state, hiding the page leaves the call resources
            // alone.
            if (binding.bottomLeft.getChildCount() > 0 && callState.getValue() == CallState.NORMAL) {
                VideoCallManager.instance.scheduleRelease();
            }
        } else {
            onPageShown(true);
            // On showing, the page-shown hook runs first and then any open session is stopped.
            VideoCallManager.instance.stopSession();
        }
    }

    @Override
    public void showRemoteSurface(boolean visible) {
        // The swap happens only when the picture is blurred or the camera is off, and only while
        // the activity is still alive. Otherwise the base class restores the normal remote video.
        if ((blurred || cameraOff) && ChatHelper.isActivityAlive(getActivity())) {
            // A true visible value puts the still image in the overlay layout, and false puts it
            // in bottomLeft.
            ViewGroup parent = !visible ? binding.bottomLeft : binding.overlayLayout;
            VideoCallManager.instance.detachRemoteView();
            ImageView surfaceView = new ImageView(getActivity());
            surfaceView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            // A freshly created ImageView has no layout params yet, so empty ones are made here
            // and then set to fill the parent.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(0, 0);
            }
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(layoutParams);
            // The placeholder bitmap shows at once, and the blurred profile image replaces it when
            // Glide delivers it.
            ChatHelper.showImageFadeIn(surfaceView, getPlaceholderBitmap(), getPlaceholderBitmap());
            ChatHelper.loadBlurredBitmap(getActivity(), ChatHelper.getCurrentProfileJson(), 80, new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public void onResourceReady(Object o, com.bumptech.glide.request.transition.Transition glideAnimation) {
                    Bitmap bitmap = (Bitmap) o;
                    // If Glide returns null, the placeholder is shown instead, and the ripple
                    // stops in both cases.
                    Bitmap bm = bitmap != null ? bitmap : getPlaceholderBitmap();
                    ChatHelper.showImageFadeIn(surfaceView, bm, bitmap);
                    stopRipple();
                }
            });
            // The view is added before loading finishes, so the placeholder is visible in the
            // meantime.
            parent.addView(surfaceView);
        } else {
            super.showRemoteSurface(visible);
        }
    }

    public static GoddessVideoChatFragment newInstance() {
        Bundle args = new Bundle();
        // A new fragment always starts in the NORMAL call state.
        args.putSerializable("EXTRA_CONVER_STATE", CallState.NORMAL);
        // The account is taken from the chat client's current user when there is one, and
        // otherwise from the jid in the session's user info.
        if (ApiClient2.currentUser() != null) {
            args.putString("EXTRA_ACCOUNT", ApiClient2.currentUser().getEntityID());
        } else {
            args.putString("EXTRA_ACCOUNT", SessionManager.getInstance().getUserInfo().jid);
        }
        GoddessVideoChatFragment fragment = new GoddessVideoChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onChatMessage(MessageItem message) {
        // MediaMessage items stop here and never reach the base handler. Every other item goes to
        // super first.
        if (!(message instanceof MediaMessage)) {
            super.onChatMessage(message);
            if (message instanceof TranslatableMediaMessage) {
                // A translatable media message whose url matches the current target also clears
                // the preview and stops the gift countdown.
                if (isCurrentTarget(((TranslatableMediaMessage) message).url)) {
                    slideInPreview(null);
                    cancelCountDown();
                }
            }
        }
    }

    /**
     * Disposes the countdown and resets the gift view's number to 0. It runs when the countdown
     * completes, when a matching translatable message arrives, and in onDestroy.
     */
    public void cancelCountDown() {
        UIHelper.dispose(disposable);
        binding.bottomBar.giftLayout.setCountDown(0);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        binding.bottomBar.callState.setText(R.string.ask_gift_anchor);
        binding.bottomBar.giftLayout.setShowRechargeView(false);
        binding.bottomBar.ivVideo.setVisibility(View.VISIBLE);
        binding.bottomBar.ivVideo.setOnClickListener(this);
        mainBinding.topBar.setVisibility(View.GONE);
        mainBinding.genderView.titleText.setOnClickListener(this);
        CheckBinding checkBinding = mainBinding.genderView;
        checkBinding.getRoot().setVisibility(View.VISIBLE);
        checkBinding.checkBox.setOnClickListener(this);
        // The user is fetched once here. Later refreshes come from manager-dialog events, stream
        // errors and main-info updates.
        ApiHelper.requestCurrentUserFromServer(bindToLifecycle(), new UserInfoCallback(this));
        // Both the filtered event and any stream error trigger a profile refresh.
        // compose(bindToLifecycle()) ties the subscription to the fragment's lifecycle.
        ApiClient2.events().sourceOnMain().compose(bindToLifecycle()).filter(new ChatEventTypeFilter(ChatEventType.PopManagerMessageDialog)).subscribe(new ProfileRefreshConsumer(this), new ProfileRefreshErrorConsumer(this));
        // The listener is removed in onDestroy.
        SessionManager.getInstance().addMainInfoListener(mainInfoListener);

        // The page-show event records whether the session was offline or online when the views
        // were set up.
        String status = SessionManager.isOffline() ? "offline" : "online";
        Map<String, String> pageShowParams = AnalyticsEvents.createCommonParams();
        pageShowParams.put("state", status);
        AnalyticsEvents.sendEvent("event_goddess_match_room_page_show", pageShowParams);
        // The price dialog appears only while the saved flag is unset. The flag is saved before
        // the dialog is shown, so the dialog is not shown again even if it is closed without a
        // choice.
        if (!AppConfig.getInstance().getBooleanConfig("has_show_goddess_video_chat_price_dialog")) {
            AppConfig.getInstance().saveBoolean("has_show_goddess_video_chat_price_dialog", true);
            final PriceChangeTipDialog priceChangeTipDialog = new PriceChangeTipDialog(getActivity());
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsEvents.logRawEvent("event_goddess_home_friend_price_set_up_click");
                    // The price setting screen is opened for a result with request code 10001 and
                    // source dialog_show.
                    Intent intent2 = new Intent(getActivity(), GoddessVideoChatPriceSettingActivity.class);
                    intent2.putExtra("source", "dialog_show");
                    getActivity().startActivityForResult(intent2, 10001);
                }
            };
            // secondText gets the close listener. thirdText is wired through
            // ForwardingClickListener with the dialog and the listener above.
            priceChangeTipDialog.tipBinding.secondText.setOnClickListener(new GoddessCloseClickListener(priceChangeTipDialog));
            priceChangeTipDialog.tipBinding.thirdText.setOnClickListener(new ForwardingClickListener(priceChangeTipDialog, onClickListener));
            priceChangeTipDialog.binding.container.setBackground(priceChangeTipDialog.context.getResources().getDrawable(R.drawable.bg_white_corn6));
            priceChangeTipDialog.showDialog();
            AnalyticsEvents.logRawEvent("event_goddess_home_friend_price_set_up_dialog_show");
        }

        // The guide hint shows only if the help-guide version in main info is above the last
        // version saved.
        showGuideHint();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.bottomBar.giftLayout.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object obj) {
                final VCProto.VPBProp prop = (VCProto.VPBProp) obj;
                // The chosen prop's id becomes targetJid before the gift is sent.
                targetJid = prop.id;
                // No entry manager of this version carries a gift country: the country is empty.
                String deviceCountry = "";
                presenter.sendGift(prop, deviceCountry);
                //update demand gift text
                binding.bottomBar.callState.setText(ChatHelper.getGiftDemandDesc(prop));
                final String iconUrl = PropResourceCache.getIconPath(prop);
                // callLabel is hidden when the current account is an anchor and shown otherwise.
                if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                    GoddessVideoChatFragment.this.binding.bottomBar.callLabel.setVisibility(View.GONE);
                } else {
                    GoddessVideoChatFragment.this.binding.bottomBar.callLabel.setVisibility(View.VISIBLE);
                }
                GoddessVideoChatFragment.this.dismissWithToast(null, iconUrl);
                // The previous countdown is disposed first, so no two countdowns write to the same
                // gift view.
                UIHelper.dispose(disposable);
                // counts down 10 seconds on the gift view
                Observable<Long> observable = Observable.intervalRange(0L, 10L, 0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The values 0 to 9 arrive on the main thread, the first one at once. Completion
                // after the last value calls cancelCountDown.
                CountDownObserver observer = new CountDownObserver(GoddessVideoChatFragment.this);
                observable.subscribe(observer);
                // The observer is itself the Disposable, so cancelCountDown and the next gift
                // choice can stop it.
                disposable = observer;
                binding.bottomBar.giftLayout.hideView();
                AnalyticsEvents.logStarChooseGift(prop.id, prop.gemsPrice, prop.title, SessionManager.getCurrentJid(), GoddessVideoChatFragment.this.getPeerJid(), "video_chat");
            }
        });
    }

    @Override
    public MatchCallback createMatchCallback() {
        return new MatchCallback() {

            @Override
            public void onFaceDetected() {
                // A detected face is logged only during a conversation.
                if (callState.getValue() != CallState.CONVERSATION) {
                    return;
                }
                // Caller and callee stay empty strings when there is no call object.
                String caller = "";
                if (call != null) {
                    caller = call.getCaller();
                }
                String callee = "";
                if (call != null) {
                    callee = call.getCallee();
                }
                AnalyticsEvents.logVideoChatFaceDistinguish(caller, callee, "random", getPeerJid());
            }

            @Override
            public void onDetectionReset() {
                // A detection reset resumes face detection and sets anchorStopShown. onConnected
                // clears it again.
                resumeFaceDetection();
                anchorStopShown = true;
            }

            @Override
            public void onNoFace() {
                // If no face is found while matching, matching stops with source noface. During a
                // conversation the failure view is shown. Other states ignore the event.
                if (callState.getValue() == CallState.MATCHING) {
                    stopMatching("noface");
                } else if (callState.getValue() == CallState.CONVERSATION) {
                    showFaceDetectFailed();
                }
            }
        };
    }

    @Override
    public void showDemandGift(MessageItem messageItem) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.bottomBar.giftLayout.setGiftHint(R.string.guide_demand_gift);
        binding.bottomBar.callState.setText(R.string.ask_gift_anchor);
        // Brings the status switch in line with the session's offline flag once the views exist.
        refreshStatusSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top bar is hidden again after every resume, because the base onResume runs first.
        mainBinding.topBar.setVisibility(View.GONE);
    }

    @Override
    public void onCallBlur(String uid, final boolean blur) {
        // The blur flag and the redraw are posted to the main thread so that views are changed
        // there.
        ChatHelper.postToMain(new Runnable() {
            @Override
            public void run() {
                blurred = blur;
                showRemoteSurface(widgetExpanded);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                cameraOff = !cameraOff;
                // The icon follows the new flag, and showRemoteSurface then swaps the image in or
                // out for the current widgetExpanded layout.
                binding.bottomBar.ivVideo.setImageDrawable(getResources().getDrawable(cameraOff ? R.drawable.iv_camera_off : R.drawable.iv_camera_on));
                showRemoteSurface(widgetExpanded);
                break;
            case R.id.goddess_des:
                AnalyticsEvents.logRawEvent("event_goddess_match_room_help_click");
                // A missing main info gives -1. In that case no seen version is saved, so
                // showGuideHint may show the hint again.
                int version = SessionManager.getInstance().getMainInfo() != null ? SessionManager.getInstance().getMainInfo().earnMoneyVersion : -1;
                if (version != -1) {
                    AppConfig.getInstance().saveInt("goddess_help_guide_version", version);
                }
                hideGuideHint();
                getActivity().startActivity(new Intent(getActivity(), GoddessDesActivity.class));
                break;
            case R.id.cb_goddess_status:
                CompoundButton compoundButton = (CompoundButton) v;
                // A checked box maps to idle and an unchecked box to offline. refreshStatusSwitch
                // then resets the switch from the session's offline flag.
                PresenceState state = compoundButton.isChecked() ? PresenceState.idle : PresenceState.offline;
                AnchorStatusManager.getInstance().setStatus(state, 0, "");
                refreshStatusSwitch();
                if (state.equals(PresenceState.idle)) {
                    Map<String, String> onlineParams = AnalyticsEvents.createCommonParams();
                    onlineParams.put("anchor_status", "online");
                    AnalyticsEvents.sendEvent("event_star_discover_status_change", onlineParams);
                } else if (state.equals(PresenceState.offline)) {
                    Map<String, String> offlineParams = AnalyticsEvents.createCommonParams();
                    offlineParams.put("anchor_status", "offline");
                    AnalyticsEvents.sendEvent("event_star_discover_status_change", offlineParams);
                }
                // This event reports the checkbox as online or offline, while the event above
                // reports idle as online.
                String goddessOnlineState = compoundButton.isChecked() ? PresenceState.online.toString() : PresenceState.offline.toString();
                Map<String, String> stateParams = AnalyticsEvents.createCommonParams();
                stateParams.put("state", goddessOnlineState);
                AnalyticsEvents.sendEvent("event_goddess_online_click", stateParams);
                break;
        }

        // super.onClick runs for every view, after the cases handled here.
        super.onClick(v);
    }

    @Override
    public void startMatchWithSource(String source) {
        super.startMatchWithSource(source);
        hideGuideHint();
        // The status checkbox stays disabled while matching. stopMatching enables it again.
        mainBinding.genderView.checkBox.setEnabled(false);
    }



    @Override
    public void onConnected() {
        super.onConnected();
        anchorStopShown = false;
        // Once connected, the status area is hidden. stopMatching shows it again.
        mainBinding.genderView.getRoot().setVisibility(View.GONE);
        refreshGiftGuide();
    }

    @Override
    public void hangUp(boolean initiative) {
        super.hangUp(initiative);
    }

    @Override
    public void onUserLoaded(UserProfile profile) {
        super.onUserLoaded(profile);
    }

    @Override
    public void onRenderReady() {
        super.onRenderReady();
        // After the base handling, rendering moves the call state to CONNECTING.
        callState.setValue(CallState.CONNECTING);
    }

    @Override
    public boolean supportsGiftGuide() {
        // The gift guide is offered only when the peer is a friend.
        return UIHelper.isFriend(getPeerJid());
    }

    @Override
    public void startLimitCountdown(long millis) {

    }


    @Override
    public void endCall(boolean showHints) {
        super.endCall(showHints);
        // After the base class ends the call, the anchor status is refreshed.
        AnchorStatusManager.getInstance().refreshStatus();
    }

    @Override
    public void stopMatching(String source) {
        super.stopMatching(source);
        mainBinding.genderView.checkBox.setEnabled(true);
        mainBinding.genderView.getRoot().setVisibility(View.VISIBLE);
        showGuideHint();
    }

    public final void refreshStatusSwitch() {
        boolean isOnline = !SessionManager.isOffline();
        // The gender view's own checked state and its checkbox both follow !isOffline.
        mainBinding.genderView.setChecked(isOnline);
        mainBinding.genderView.checkBox.setChecked(isOnline);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeMainInfoListener(mainInfoListener);
        // Cancelling the countdown is wrapped, so an exception there does not skip the status
        // refresh below.
        try {
            cancelCountDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnchorStatusManager.getInstance().refreshStatus();
    }

    public final void hideGuideHint() {
        // The shared animator is cancelled and dropped before the icon is hidden, so a later
        // showGuideHint builds a new one.
        if (mainBinding.genderView.iconView.getVisibility() == View.VISIBLE) {
            TranslateAnimator translateAnimator = TranslateAnimator.getInstance();
            ValueAnimator animator = translateAnimator.animator;
            if (animator != null) {
                animator.cancel();
                translateAnimator.animator = null;
            }
            mainBinding.genderView.iconView.setVisibility(View.GONE);
        }
    }

    public final void showGuideHint() {
        // Without main info the version is -1, so any saved value of -1 or more suppresses the
        // hint.
        int version = SessionManager.getInstance().getMainInfo() != null ? SessionManager.getInstance().getMainInfo().earnMoneyVersion : -1;
        //如果上次显示过的版本大于等于当前版本，则不再显示
        if (AppConfig.getInstance().getIntConfig("goddess_help_guide_version") >= version) {
            return;
        }
        mainBinding.genderView.iconView.setVisibility(View.VISIBLE);
        TranslateAnimator translateAnimator = TranslateAnimator.getInstance();
        ImageView iconView = mainBinding.genderView.iconView;
        ValueAnimator animator = translateAnimator.animator;
        // A running animator is reused, so repeated calls do not start overlapping bounces.
        if (animator == null || !animator.isRunning()) {
            // There are five keyframes over 1400 ms, which gives four 350 ms steps. With linear
            // timing the icon rests for 700 ms, rises 50 px, and returns. The shared interpolator
            // may reshape this timing.
            translateAnimator.animator = ObjectAnimator.ofFloat(iconView, "translationY", 0.0F, 0.0F, 0.0F, -50.0F, 0.0F);
            translateAnimator.animator.setDuration(1400L);
            translateAnimator.animator.setRepeatMode(ValueAnimator.RESTART);
            translateAnimator.animator.setRepeatCount(ValueAnimator.INFINITE);
            translateAnimator.animator.setInterpolator(TranslateAnimator.interpolator);
            translateAnimator.animator.start();
        }
    }
}
