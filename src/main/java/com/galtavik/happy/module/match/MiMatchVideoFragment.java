/*
 * Runs the video-match screen: the idle camera preview with its guides, the loading view while the
 * server looks for a partner, the call with the matched peer, and the return to idle or to the
 * next match. A start request sets window flags, reveals the loading view and posts handler
 * message 1006. That message calls startMatching, which subscribes to MatchResult chat events and
 * sends the match request. Results reach handleMatchResult, which places a call, asks for
 * confirmation, or waits as callee. Handler messages 1005–1011 act as retry and timeout timers.
 * The LiveData callState (NORMAL, MATCHING, CONNECTING, CONVERSATION) gates many callbacks, and
 * endCall and stopMatching reset the shared flags before the next round.
 */
package com.galtavik.happy.module.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.match.video.FilePaths;
import app.config2.PermissionConstants;
import app.databinding.BaseMatchingBinding;
import app.databinding.ConstraintItemBinding;
import app.databinding.GenderSelectBinding;
import app.databinding.LiveCallBinding;
import app.databinding.MainBottomNavBinding;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.anchor.view.ChatViewHost;
import app.camera.filter.CallState;
import app.camera.filter.FilterPipeline;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.MatchInfoDialog;
import app.match.video.SnapshotListener;
import app.camera.filter.VideoCallManager;
import app.camera.filter.rx.AutoStopper;
import app.videocall.ui.VideoChatFragment2;
import app.anchor.video.BaseVideoChatPresenter;
import app.anchor.video.TimedVideoPresenter;
import app.module.dialog.ClickThenDismissListener3;
import app.module.dialog.MatchConfirmDialog;
import app.module.dialog.MatchTypeDialog;
import app.module.dialog.RandomGuideCloseListener;
import app.module.dialog.RandomGuideContinueListener;
import app.module.dialog.RandomMatchTipDialog;
import app.match.detect.FaceDetectRequest;
import app.match.detect.LiveFaceHelper;
import app.match.video.face.MatchCallback;
import app.match.detect.MatchFaceHelper;
import app.match.detect.SingleFaceHelper;
import app.match.video.face.FaceState;
import app.match.video.face.PositionReader;
import app.match.video.face.PlaybackFaceUpdater;
import app.match.video.face.ErrorIgnorer;
import app.goddess.GoddessPagerFragment;
import app.match.event.MatchResultEvent;
import app.match.overlay.ClearMatchTaskRunnable;
import app.match.overlay.FaceDetectResultRunnable;
import app.match.overlay.MatchFilterHandler;
import app.match.overlay.GiftListCallback;
import app.match.overlay.GradientBackground;
import app.match.overlay.HideSelfDetectTipRunnable;
import app.match.overlay.MatchBitmapTarget;
import app.match.overlay.MatchCountDownTimer;
import app.match.overlay.MatchFilterDialog;
import app.match.overlay.MatchPaymentResultRunnable;
import app.match.overlay.MatchResetRunnable;
import app.match.overlay.MatchRestartRunnable;
import app.match.overlay.MatchResultSubscriber;
import app.match.overlay.MatchShowGuideRunnable;
import app.match.overlay.MatchStateObserver;
import app.match.overlay.NextMatchReceiver;
import app.match.overlay.ShowControlsClickListener;
import app.match.overlay.StartCallOnClickListener;
import app.match.overlay.ShowSelfDetectFailedTask;
import app.match.overlay.TextViewFader;
import app.match.overlay.VideoOverlayClickListener;
import app.match.overlay.WidgetHiddenRunnable;
import app.dialog.ConnectionStateHolder;
import app.analytics.AnalyticsEvents;
import app.config.AppConfig;
import app.dialog2.BaseDialog;
import app.media.player.VideoPlayer;
import app.util2.AppUtils;
import app.util2.Callback;
import app.util2.TranslateAnimator;
import app.util2.ViewAnimations;
import pub.devrel.easypermissions.EasyPermissions;
import app.chat.ApiClient2;
import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;
import app.chat.model3.IqResult;

import co.weldania.core.dao.Message;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.google.gson.Gson;
import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.activities.view.ChatEntryView;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;
import com.galtavik.happy.utility.LocaleSetter;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MiMatchVideoFragment extends VideoChatFragment2 implements ConnectionStateHolder.Listener, VideoPlayer.CompletionListener, VideoPlayer.ReadyListener, VideoPlayer.ViewHost, FilterPipeline.FrameListener {

    /**
     * When true, showRemoteSurface and refreshBlurBackground cover the remote video with a blurred
     * image instead of attaching the live view. onCallBlur sets it only for user peers; a detected
     * face and endCall clear it. isLocalPreviewFirst reports it unchanged.
     */
    public boolean blurred = false;
    /**
     * Set by onStop and cleared by onStart. endCall goes on to the next match only while this is
     * false, and onFrameProcessed does not fade the snapshot while it is true.
     */
    public boolean stopped = false;
    /**
     * Becomes true when handleMatchResult accepts a success result. While it is true, further
     * results take the late-result path that reports and cancels them. Skip, stopMatching and
     * endCall clear it.
     */
    public boolean matchFound = false;
    /**
     * Analytics parameters that build up over a round. startMatching adds the user's gender,
     * country, target gender, time and any error reason; handleMatchResult adds the match's
     * gender, country and message id. The map is reused between rounds, so a key keeps its old
     * value until it is overwritten.
     */
    public Map<String, String> matchTrackParams = new ArrayMap<>();
    /**
     * Copied from the match result's category and isAlive flag. Both go into skip, connect and
     * load analytics, and both are reset in stopMatching and endCall.
     */
    public boolean isRobot = false;
    /**
     * When true after a success, handleMatchResult parses the result's recordInfo into
     * robotController, and onReady starts position polling of the peer video.
     */
    public boolean isAlive = false;
    // true when the matched peer is a user (not an anchor), whose video may be blurred
    public boolean isPeerUser = false;

    /**
     * Binding for the idle match screen (match button, filter layout, guide arrows). setupViews
     * inflates it into rightPanel, only when it is still null. Several methods do nothing while it
     * is null.
     */
    public GenderSelectBinding mainBinding;
    public ConstraintItemBinding freeCoinBinding;
    /**
     * Holds the last saved camera frame, shown over bottomRight while the page is away.
     * captureSnapshot fills it, and onFrameProcessed fades it out once live frames come back.
     */
    public ImageView snapshotView;

    public TextViewFader robotState = new TextViewFader();
    /**
     * True means no face-detection failure tip is showing. showFaceDetectFailed sets it to false,
     * and resumeFaceDetection sets it back to true. That lets resumeFaceDetection send its
     * "detected" message to the peer once per failure instead of on every call.
     */
    public boolean faceDetectPaused = true;
    /**
     * Controls the recorded-video playback of an alive peer. handleMatchResult gives it recordInfo
     * and alive, onReady gives it the binding and fader and starts polling, and stopMatching and
     * endCall reset it.
     */
    public FaceState robotController = new FaceState();

    /**
     * Dialog that endCall shows to anchors after a call. stopMatching dismisses and clears it, so
     * a stop never leaves it on screen.
     */
    public MatchConfirmDialog stopDialog;
    /**
     * When true, endCall skips the anchor stop dialog and refreshes account info before restarting
     * matching.
     */
    public boolean anchorStopShown = false;

    // number of connected random matches since the last tip dialog
    public int randomMatchCount = 0;
    /**
     * Created in onActivityCreated and registered on the activity for the next-match action.
     * onDestroy unregisters it inside a try, because registration is skipped when the activity was
     * not alive.
     */
    public BroadcastReceiver nextMatchReceiver;

    /**
     * onStop cancels the guide animations; onStart clears stopped and restarts whichever guides
     * the AppConfig flags still mark as pending. Anchors and sight-enabled sessions get neither
     * guide.
     */
    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
        // start the match guide animation
        if (!AppConfig.getInstance().getBoolean("has_show_match_guide") && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && !SessionManager.isSightEnabled()) {
            TranslateAnimator.getInstance().startBounce(mainBinding.femaleIcon);
        }
        if (!AppConfig.getInstance().getBoolean("has_show_filter_guide") && AppConfig.getInstance().getBoolean("show_filter_guide") && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && !SessionManager.isSightEnabled()) {
            // The filter-guide arrow is rebuilt only when no animator is running, so repeated
            // onStart calls do not stack animators on maleIcon.
            TranslateAnimator animator = TranslateAnimator.getInstance();
            ImageView arrow = mainBinding.maleIcon;
            ObjectAnimator running = animator.filterGuideAnimator;
            if (running == null || !running.isRunning()) {
                // Five keyframes over 1400 ms give four 350 ms segments (before the interpolator
                // is applied): the arrow rests for 700 ms, rises 50 px in 350 ms and drops back in
                // 350 ms, then repeats without end.
                animator.filterGuideAnimator = ObjectAnimator.ofFloat(arrow, "translationY", 0.0F, 0.0F, 0.0F, -50.0F, 0.0F);
                animator.filterGuideAnimator.setDuration(1400L);
                animator.filterGuideAnimator.setRepeatMode(ValueAnimator.RESTART);
                animator.filterGuideAnimator.setRepeatCount(ValueAnimator.INFINITE);
                animator.filterGuideAnimator.setInterpolator(TranslateAnimator.interpolator);
                animator.filterGuideAnimator.start();
            }
        }
    }

    /**
     * Hooks the fragment into app-wide signals once its activity exists. It registers the
     * next-match receiver, joins the connection-state listeners (removed in onDestroy) and sets
     * the presenter's cached price for the current match type.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nextMatchReceiver = new NextMatchReceiver(this);
        if (ChatHelper.isActivityAlive(getActivity())) {
            IntentFilter intentFilter = new IntentFilter("com.galtavik.rtc_next_match");
            // Priority 1000 puts this receiver early in the ordered delivery of that action.
            intentFilter.setPriority(1000);
            getActivity().registerReceiver(nextMatchReceiver, intentFilter);
        }
        ConnectionStateHolder holder = ConnectionStateHolder.SingletonHolder.INSTANCE;
        // The shared holder's listener list is created on first use; onDestroy removes this
        // fragment from it.
        if (holder.listeners == null) {
            holder.listeners = new ArrayList<>();
        }
        holder.listeners.add(this);
        // Goddess matches cache the server's goddess price, or 30 when the Veego info is missing.
        // Every other type stores -1.
        if (TextUtils.equals(matchType, "goddess")) {
            updateGoddessPrice();
        } else {
            presenter.cachedPrice = -1;
        }
        // show the filter guide
        if (!AppConfig.getInstance().getBoolean("has_show_filter_guide") && AppConfig.getInstance().getBoolean("show_filter_guide") && !UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            // The guide is positioned only after maleLayout is measured. The analytics event is
            // sent once per install, guarded by has_track_match_filter_guide.
            UIHelper.onViewPreDrawCallback(mainBinding.maleLayout, new MatchShowGuideRunnable(this));
            if (!AppConfig.getInstance().getBoolean("has_track_match_filter_guide")) {
                AppConfig.getInstance().putBoolean("has_track_match_filter_guide", true);
                AnalyticsEvents.logRawEvent("event_guide_click_filter_show");
            }
        }
    }

    /**
     * Builds the listener that setupViews gives the face helper. onFaceDetected logs a face event
     * only during a conversation, with empty caller and callee when there is no call. It then
     * clears blurred and redraws the remote surface. onDetectionReset hides a pending failure tip
     * through resumeFaceDetection. onNoFace shows the failure only during a conversation.
     */
    public MatchCallback createMatchCallback() {
        return new MatchCallback() {
            @Override
            public void onFaceDetected() {
                if (callState.getValue() == CallState.CONVERSATION) {
                    Call call = MiMatchVideoFragment.this.call;
                    String caller = call == null ? "" : call.getCaller();
                    Call call2 = MiMatchVideoFragment.this.call;
                    String callee = call2 != null ? call2.getCallee() : "";
                    AnalyticsEvents.logVideoChatFaceDistinguish(caller, callee, matchType, getPeerJid());
                }
                blurred = false;
                refreshBlurBackground(widgetExpanded);
            }

            @Override
            public void onDetectionReset() {
                resumeFaceDetection();
            }

            @Override
            public void onNoFace() {
                if (callState.getValue() == CallState.CONVERSATION) {
                    showFaceDetectFailed();
                }
            }
        };
    }

    @Override
    public BaseVideoChatPresenter createPresenter() {
        // The presenter is the inner MatchRobotController, with this fragment as its view host.
        // Its per-minute check can show a call limit.
        return new MatchRobotController(getActivity(), this);
    }

    public int getControlsVisibility(boolean layoutType) {
        return layoutType ? View.VISIBLE : View.GONE;
    }

    /**
     * Handles the match screen's buttons, then passes the click to the superclass. The filter
     * button is the only case that returns early, while the state is not NORMAL, and it then skips
     * super.onClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skipping logs how long the call has been connected since matchStartTime, then hangs
            // up through skipMatch. If this side was waiting as callee, it also sends a match-call
            // cancel to the caller's full jid saved in pendingCall, and drops pendingCall.
            case R.id.connect_skip: {
                matchFound = false;
                String target = getPeerJid();
                String matchType = this.matchType;
                long time = System.currentTimeMillis() - matchStartTime;
                boolean robot = isRobot;
                boolean alive = this.isAlive;

                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("match_type", matchType);
                params.put("target_jid", target);
                params.put("is_goddess", String.valueOf(UIHelper.isAnchor(target)));
                params.put("connect_time", String.valueOf(time));
                params.put("is_robot", String.valueOf(robot));
                params.put("is_alive", String.valueOf(alive));
                params.put("friend_state", UIHelper.isFriend(target) ? "friend" : "noFriend");
                if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                    AnalyticsEvents.sendEvent("event_goddess_matching_videochat_connect_skip_click", params);
                } else {
                    AnalyticsEvents.sendEvent("event_matching_videochat_connect_skip_click", params);
                }
                skipMatch("skip");
                if (pendingCall != null) {
                    if (!TextUtils.isEmpty(pendingCall.getTargetFullJid())) {
                        XMPPCallManager.shared().sendMatchCallCancel(pendingCall, pendingCall.getTargetFullJid());
                    }
                    pendingCall = null;
                }
                break;
            }
            // The loading view's exit button logs the time spent matching and returns to idle
            // through stopMatching.
            case R.id.video_exit: {
                long time = System.currentTimeMillis() - matchStartTime;
                String matchType = this.matchType;
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("match_type", matchType);
                params.put("match_time", String.valueOf(time));
                if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                    AnalyticsEvents.sendEvent("event_goddess_matching_process_stop_click", params);
                } else {
                    AnalyticsEvents.sendEvent("event_matching_process_stop_click", params);
                }
                stopMatching("exit");
                break;
            }
            case R.id.iv_match: {
                String matchType = this.matchType;
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("match_type", matchType);
                if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                    AnalyticsEvents.sendEvent("event_goddess_match_click", params);
                } else {
                    AnalyticsEvents.sendEvent("event_match_click", params);
                }
                // camera and audio permissions are required for matching
                FragmentActivity permissionActivity = getActivity();
                String[] permissions = PermissionConstants.permissions;
                // Without camera and audio permissions, the click only asks for them. The guides
                // stay and no match starts; the user has to click again after granting.
                if (!EasyPermissions.hasPermissions(permissionActivity, permissions)) {
                    EasyPermissions.requestPermissions(getActivity(), null, 0, permissions);
                    break;
                }
                // hide the match guide
                if (!AppConfig.getInstance().getBoolean("has_show_match_guide") && !SessionManager.isSightEnabled()) {
                    mainBinding.femaleLayout.setVisibility(View.GONE);
                    TranslateAnimator animator = TranslateAnimator.getInstance();
                    ObjectAnimator guideAnimator = animator.matchGuideAnimator;
                    if (guideAnimator != null) {
                        guideAnimator.cancel();
                        animator.matchGuideAnimator = null;
                    }
                    AppConfig.getInstance().putBoolean("has_show_match_guide", true);
                }
                // The filter-guide arrow is hidden here, but has_show_filter_guide is set only
                // when the filter panel itself is opened.
                if (!AppConfig.getInstance().getBoolean("has_show_filter_guide") && AppConfig.getInstance().getBoolean("show_filter_guide") && !SessionManager.isSightEnabled()) {
                    TranslateAnimator.getInstance().stopFilterGuide();
                    mainBinding.rootLayout.setVisibility(View.GONE);
                }
                startMatchWithSource("match_button");
                break;
            }
            // The filter panel opens only while idle, so filters cannot change during a match or
            // call.
            case R.id.ll_match_filter_layout: {
                if (callState.getValue() != CallState.NORMAL) {
                    return;
                }
                AnalyticsEvents.logRawEvent("event_match_screen_click");
                Activity activity = getActivity();
                if (activity == null) {
                    break;
                }
                // Opening the filter marks the filter guide as done, but only once the match guide
                // has been shown. It also sets show_female_guide.
                if (!AppConfig.getInstance().getBoolean("has_show_filter_guide") && AppConfig.getInstance().getBoolean("has_show_match_guide")) {
                    AppConfig.getInstance().putBoolean("has_show_filter_guide", true);
                    TranslateAnimator.getInstance().stopFilterGuide();
                    mainBinding.rootLayout.setVisibility(View.GONE);
                    AppConfig.getInstance().putBoolean("show_female_guide", true);
                }
                MatchFilterDialog dialog = new MatchFilterDialog(activity, activity.getWindow().getDecorView(), matchType);
                // place the filter panel right below the filter button
                LinearLayout filterLayout = mainBinding.maleLayout;
                int height = filterLayout.getHeight();
                int[] location = new int[2];
                filterLayout.getLocationOnScreen(location);
                if (dialog.container != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    int horizontalPadding = (int) (dialog.context.getResources().getDisplayMetrics().widthPixels * 0.11 / 2.0);
                    int top = location[1] + height;
                    dialog.rootView.setPadding(horizontalPadding, top, horizontalPadding, 0);
                    dialog.container.addView(dialog.rootView, layoutParams);
                }
                // The dialog reports the chosen filter back through MatchFilterHandler, which is
                // bound to this fragment.
                dialog.callback = new MatchFilterHandler(this, dialog);
                AnalyticsEvents.sendEvent("event_quick_match_filter_condition_dialog_show", AnalyticsEvents.createCommonParams());
                AnalyticsEvents.logRawEvent("event_match_screen_dialog_show");
                break;
            }
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Maps a gender code to a match type: 0 is "female", 1 is "male", 3 is "goddess". Any other
     * code, such as 2 or -1, gives "random".
     */
    public String getMatchTypeName(int types) {
        return types != 0 ? types != 1 ? types != 3 ? "random" : "goddess" : "male" : "female";
    }

    // shows the recharge prompt when the price of the selected filter is not affordable
    public final boolean checkPriceAndPrompt(int selectedType, String selectedMatch) {
        if (!ChatHelper.isActivityAlive(getActivity())) {
            return true;
        }
        VeegoProto.VeegoInfoResponse response = SessionManager.getInstance().getVeegoInfo();
        // Every default applies only when getVeegoInfo() is null at that read; each price reads
        // the session again.
        int malePrice = 5;
        int price;
        if (response == null) {
            price = 5;
        } else {
            price = SessionManager.getInstance().getVeegoInfo().matchFemalePrice;
        }
        if (SessionManager.getInstance().getVeegoInfo() != null) {
            malePrice = SessionManager.getInstance().getVeegoInfo().matchMalePrice;
        }
        int goddessPrice = SessionManager.getInstance().getVeegoInfo() == null ? 30 : SessionManager.getInstance().getVeegoInfo().matchGoddessPrice;
        String priceSuffix = MiApp.instance.getString(R.string.filter_company_price);
        if (selectedType != 0) {
            if (selectedType == 1) {
                price = malePrice;
            } else if (selectedType == 3) {
                priceSuffix = getResources().getString(R.string.goddess_price_des);
                price = goddessPrice;
            } else {
                price = 0;
            }
        }
        String message = price + priceSuffix;
        boolean insufficient = !ChatHelper.hasEnoughGems(price);
        if (insufficient) {
            // The 200 ms delay lets the current click or message finish before the prompt appears.
            // The caller still gets true right away and stops.
            handler.postDelayed(new InsufficientPriceRunnable(this, message, selectedType, selectedMatch), 200L);
        }
        return insufficient;
    }

    public int getAnchorInfoVisibility(boolean isPeerAnchor) {
        if (isPeerAnchor) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public int getFloatViewVisibility(boolean isPeerAnchor) {
        return isPeerAnchor ? View.VISIBLE : View.GONE;
    }

    /**
     * Switches between the in-call layout and the match screen. isShow true shows the bottom bar's
     * toolbar, float, action and control areas, the overlay and the divider, and hides rightPanel,
     * which holds the match screen. isShow false does the opposite.
     */
    public void setMatchLayout(boolean isShow) {
        binding.rightPanel.setVisibility(isShow ? View.GONE : View.VISIBLE);
        binding.bottomBar.toolbar.setVisibility(getAnchorInfoVisibility(isShow));
        binding.bottomBar.floatLayout.setVisibility(getFloatViewVisibility(isShow));
        binding.bottomBar.actionLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.overlayLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.dividerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.bottomBar.controlLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.bottomBar.wrapper.setVisibility(getControlsVisibility(isShow));
    }

    /**
     * Handler messages act as timers: 1005 logs that a match ran over time, 1006 starts matching,
     * 1008 re-sends the match request, 1009 and 1010 auto-skip an unconnected peer, and 1011
     * restarts matching when a result led nowhere. Each message is reported as handled.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        int cost = 0;
        switch (msg.what) {
            case 1005:
                // Fires 15 s after a request. It only logs, and only if the user is still off the
                // idle screen; it does not stop matching.
                if (callState.getValue() != CallState.NORMAL) {
                    AnalyticsEvents.logRawEvent("event_match_over_time");
                }
                break;
            // msg.obj holds the source string. coins_enough is checked against the cost of the
            // current type; random costs 0, and a dead activity counts as enough. startMatching
            // does nothing unless the state is already MATCHING. The contact button and layout
            // from an earlier failure are hidden again.
            case 1006: {
                String source = (String) msg.obj;
                long matchTime = System.currentTimeMillis();
                String matchType = this.matchType;
                boolean moneyEnough;
                if (!ChatHelper.isActivityAlive(getActivity())) {
                    moneyEnough = true;
                } else {
                    VeegoProto.VeegoInfoResponse response = SessionManager.getInstance().getVeegoInfo();
                    int malePrice = 5;
                    int femalePrice = response == null ? 5 : SessionManager.getInstance().getVeegoInfo().matchFemalePrice;
                    if (SessionManager.getInstance().getVeegoInfo() != null) {
                        malePrice = SessionManager.getInstance().getVeegoInfo().matchMalePrice;
                    }
                    int goddessPrice = SessionManager.getInstance().getVeegoInfo() == null ? 30 : SessionManager.getInstance().getVeegoInfo().matchGoddessPrice;
                    if (TextUtils.equals(this.matchType, "female")) {
                        cost = femalePrice;
                    } else if (TextUtils.equals(this.matchType, "male")) {
                        cost = malePrice;
                    } else if (TextUtils.equals(this.matchType, "goddess")) {
                        cost = goddessPrice;
                    }
                    moneyEnough = ChatHelper.hasEnoughGems(cost);
                }
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("match_type", matchType);
                params.put("source", source);
                params.put("match_time", String.valueOf(matchTime));
                params.put("coins_enough", String.valueOf(moneyEnough));
                if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                    AnalyticsEvents.sendEvent("event_goddess_matching_process_page", params);
                } else {
                    AnalyticsEvents.sendEvent("event_matching_process_page", params);
                }
                startMatching();
                loadingBinding.contactBtn.setVisibility(View.GONE);
                loadingBinding.contactLayout.setVisibility(View.GONE);
                break;
            }
            case 1008: {
                // Cancels a pending 1011 restart and re-arms itself every 20 s, so a new match
                // request goes out until a result arrives. The result consumer in startMatching
                // removes 1008. The last argument is 0 for anchors, otherwise 1 for VIP users and
                // 0 for others.
                handler.removeMessages(1011);
                handler.removeMessages(1008);
                sendDelayedMessage(1008, 20000);
                AnalyticsEvents.logRawEvent("event_auto_match");
                ApiClient2.getMainService().matchUsers(LocaleSetter.getInstance().getLocale().getLanguage(), matchType, "", new ArrayList<>(), 100, 100, 100, (int) AccountManager.getInstance().getGems(), false, 36, 0, "com.live.veegopro.chat", SessionManager.isCurrentUserAnchor() ? 0 : AccountManager.getInstance().isVip() ? 1 : 0).subscribe(new MatchResultSubscriber(this));
                break;
            }
            // Armed 15 s after onRenderReady and removed in onConnected. If the peer has not
            // connected by then, the match is skipped with an analytics record.
            case 1009: {
                String peerJid = getPeerJid();
                boolean robot = this.isRobot;
                String matchType = this.matchType;
                boolean alive = this.isAlive;
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("target_jid", peerJid);
                params.put("match_type", matchType);
                params.put("is_goddess", String.valueOf(UIHelper.isAnchor(peerJid)));
                params.put("is_robot", String.valueOf(robot));
                params.put("friend_state", UIHelper.isFriend(peerJid) ? "friend" : "noFriend");
                params.put("is_alive", String.valueOf(alive));
                AnalyticsEvents.sendEvent("event_match_connect_time_out_skip", params);
                skipMatch("time_out_auto_skip");
                break;
            }
            // Armed 15 s after an ICE update in goddess matches, replacing 1009, so goddess peers
            // are skipped under their own event name.
            case 1010: {
                String peerJid = getPeerJid();
                boolean robot = this.isRobot;
                String matchType = this.matchType;
                boolean alive = this.isAlive;
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("target_jid", peerJid);
                params.put("match_type", matchType);
                params.put("is_goddess", String.valueOf(UIHelper.isAnchor(peerJid)));
                params.put("is_robot", String.valueOf(robot));
                params.put("is_alive", String.valueOf(alive));
                params.put("friend_state", UIHelper.isFriend(peerJid) ? "friend" : "noFriend");
                AnalyticsEvents.sendEvent("event_match_goddess_connect_time_out_skip", params);
                skipMatch("match_goddess_connect_time_out_auto_skip");
                break;
            }
            // Armed by each match result and removed when rendering begins, when a new round
            // starts, or on stop. If it fires, the user is still in an unconnected match, so
            // matching is started again.
            case 1011: {
                AnalyticsEvents.logRawEvent("event_connecting_show_time_out");
                startMatching();
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Only agent sessions have an AutoStopper; for them it is paused, and for others nothing
     * happens.
     */
    public final void stopAnimation() {
        if (SessionManager.isAgent()) {
            AutoStopper helper = this.animationHelper;
            if (helper != null) {
                helper.pause();
            }
        }
    }

    /**
     * For agent sessions, gives the face helper's current frame to the AutoStopper. It needs both
     * the helper and the stopper to exist.
     */
    public final void updateMatchProgress() {
        if (SessionManager.isAgent()) {
            MatchFaceHelper helper = this.matchHelper;
            if (helper != null) {
                AutoStopper stopper = this.animationHelper;
                if (stopper != null) {
                    stopper.attach(helper.getFrame());
                }
            }
        }
    }

    /**
     * Returns the whole screen to idle. The state becomes NORMAL first, so state checks in
     * callbacks stop acting. Then the match flags, counters, countdown and every timer message
     * (1005, 1006, 1008, 1009, 1010, 1011) are cleared, so nothing restarts matching later. After
     * that the UI is restored, the window flags from startMatchWithSource are removed, the server
     * match is cancelled, the event subscription is dropped and open dialogs are closed.
     */
    public void stopMatching(String source) {
        callState.setValue(CallState.NORMAL);
        matchFound = false;
        isRobot = false;
        isAlive = false;
        FaceState controller = this.robotController;
        if (controller != null) {
            controller.reset();
        }
        randomMatchCount = 0;
        hideLoadingOverlay();
        CountDownTimer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(1011);
        handler.removeMessages(1009);
        handler.removeMessages(1010);
        handler.removeMessages(1006);
        handler.removeMessages(1005);
        handler.removeMessages(1008);
        binding.topBar.getRoot().setVisibility(View.GONE);
        binding.giftPanel.getRoot().setVisibility(View.GONE);
        binding.bottomRight.removeAllViews();
        showLocalSurface(true);
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setTabBarVisible(true);
        }
        setMatchViewsVisible(true);
        if (ChatHelper.isActivityAlive(getActivity()) && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // Tells the server to cancel the match. The outcome is ignored, so a failed cancel changes
        // nothing locally.
        ApiClient2.getMainService().matchCancel().subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

        // Disposing and clearing the subscription lets the next startMatching subscribe again; it
        // subscribes only while this is null.
        Disposable disposable = matchDisposable;
        if (disposable != null) {
            disposable.dispose();
            matchDisposable = null;
        }

        BaseDialog dialog = this.stopDialog;
        if (dialog != null) {
            dialog.dismissDialog();
            this.stopDialog = null;
        }

        Fragment infoDialog = matchInfoDialog;
        // isAdded prevents dismissing a dialog that is not attached. dismissAllowingStateLoss lets
        // the dismiss happen even after state has been saved, for example when stopping from
        // onStop.
        if (infoDialog != null && infoDialog.isAdded()) {
            matchInfoDialog.dismissAllowingStateLoss();
            matchInfoDialog = null;
        }

        long time = System.currentTimeMillis() - matchStartTime;
        String matchType = this.matchType;
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("match_type", matchType);
        params.put("source", source);
        params.put("match_time", String.valueOf(time));

        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            AnalyticsEvents.sendEvent("event_goddess_matching_process_stop", params);
        } else {
            AnalyticsEvents.sendEvent("event_matching_process_stop", params);
        }

        // Any stop by a non-anchor marks the match-type tip as shown, so the tip cannot appear
        // after the user has already left a match.
        if (!AppConfig.getInstance().getBoolean("has_show_matc_tip_dialog") && !UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            AppConfig.getInstance().putBoolean("has_show_matc_tip_dialog", true);
        }

        // show the filter guide once the match guide has been shown
        if (!AppConfig.getInstance().getBoolean("has_show_filter_guide") && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && AppConfig.getInstance().getBoolean("has_show_match_guide")) {
            AppConfig.getInstance().putBoolean("show_filter_guide", true);
            mainBinding.rootLayout.setVisibility(View.VISIBLE);
            TranslateAnimator.getInstance().startBounce(mainBinding.maleIcon);
            if (!AppConfig.getInstance().getBoolean("has_track_match_filter_guide")) {
                AppConfig.getInstance().putBoolean("has_track_match_filter_guide", true);
                AnalyticsEvents.logRawEvent("event_guide_click_filter_show");
            }
        }
    }

    /**
     * stopAnimation and updateMatchProgress always run. Matching stops only when the message names
     * this user's jid and the current call sid, so notices for other users or older calls have no
     * further effect.
     */
    public void handleViolationMessage(Message message) {
        stopAnimation();
        updateMatchProgress();
        String fromJID = (String) message.valueForKey("jid");
        String sid = (String) message.valueForKey("sid");
        if (!TextUtils.isEmpty(fromJID) && TextUtils.equals(fromJID, SessionManager.getCurrentJid()) && TextUtils.equals(sid, callSid)) {
            stopMatching("violation");
        }
    }

    /**
     * Ends the call, then either continues matching as caller or goes back to idle. It first
     * removes the chat-entry layout, resets per-call flags and timers and releases the peer video
     * view. The continue branch runs only when the state is not NORMAL, this side was the caller
     * and the fragment is not stopped. Afterwards it clears the call timings, reports face
     * statistics once and clears the cover image.
     */
    @Override
    public void endCall(boolean isCaller) {
        super.endCall(isCaller);
        stopAnimation();
        updateMatchProgress();
        // remove the layout that holds the chat entry view
        View entryLayout = null;
        // Looks only at direct ConstraintLayout children of contentLayout, one level down, for a
        // ChatEntryView. The labelled break leaves both loops at the first match. Errors are
        // printed and then ignored.
        if (binding.contentLayout != null) {
            try {
                int childCount = binding.contentLayout.getChildCount();
                search:
                for (int i = 0; i < childCount; i++) {
                    View child = binding.contentLayout.getChildAt(i);
                    if (child instanceof ConstraintLayout) {
                        ConstraintLayout layout = (ConstraintLayout) child;
                        for (int j = 0; j < layout.getChildCount(); j++) {
                            if (layout.getChildAt(j) instanceof ChatEntryView) {
                                entryLayout = child;
                                break search;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (entryLayout != null) {
            entryLayout.setVisibility(View.GONE);
            try {
                if (entryLayout.getParent() != null) {
                    ((ViewGroup) entryLayout.getParent()).removeView(entryLayout);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        widgetExpanded = true;
        matchFound = false;
        isRobot = false;
        isAlive = false;
        blurred = false;
        FaceState controller = this.robotController;
        if (controller != null) {
            controller.reset();
        }
        handler.removeMessages(1011);
        handler.removeMessages(1009);
        handler.removeMessages(1010);
        showLocalSurface(true);
        removeSnapshot();
        // The restart runnable is posted 200 ms later, so it runs after the resets above and after
        // super.endCall has finished.
        handler.postDelayed(new MatchRestartRunnable(this), 200L);

        ExoVideoView videoView = binding.videoView;
        if (videoView != null) {
            // Listeners are removed before release, so the released player cannot call onReady,
            // onCompleted or the error handler on this fragment again.
            videoView.setOnPreparedListener(null);
            binding.videoView.setOnCompletionListener(null);
            binding.videoView.setOnErrorListener(null);
            binding.videoView.release();
            binding.videoView.setVisibility(View.GONE);
        }
        // If the state is NORMAL, the ternary gives false whatever isCaller is, so a call that
        // ends on the idle screen takes the idle branch.
        if ((callState.getValue() == CallState.NORMAL ? false : isCaller) && !stopped) {
            binding.overlayLayout.setVisibility(View.GONE);
            showLoadingView(false);
            BaseVideoChatPresenter currentPresenter = presenter;
            // Message 2 is the presenter's per-minute check from MatchRobotController; it is
            // removed so it stops between calls.
            if (currentPresenter instanceof TimedVideoPresenter) {
                ((TimedVideoPresenter) currentPresenter).handler.removeMessages(2);
            }
            // after enough random matches, return to the home page and show the match type tip
            if (!AppConfig.getInstance().getBoolean("has_show_matc_tip_dialog") && AppConfig.getInstance().getLong("match_random_count") >= 2L && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && !SessionManager.isSightEnabled()) {
                AppConfig.getInstance().putBoolean("has_show_matc_tip_dialog", true);
                AnalyticsEvents.logRawEvent("event_passive_return_home_page");
                stopMatching("match_type_tip");
            } else {
                long now = System.currentTimeMillis();
                long startTime = connectedAt;
                // Anchors with a recorded connect time get a stop dialog, and matching restarts
                // only when its button is pressed. Everyone else refreshes account info first, and
                // matching restarts with 1006 from that callback, so the next price check uses the
                // new balance.
                if (!anchorStopShown && UIHelper.isAnchor(SessionManager.getCurrentJid()) && now - startTime > 0L && startTime > 0L) {
                    MatchConfirmDialog dialog = new MatchConfirmDialog(getActivity());
                    this.stopDialog = dialog;
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsEvents.logRawEvent("event_goddess_matching_stop_dialog_click  ");
                            handler.sendMessage(handler.obtainMessage(1006, "match_videochat_over"));
                        }
                    };
                    dialog.binding4.textView.setOnClickListener(new ClickThenDismissListener3(dialog, onClickListener));
                    dialog.binding.container.setBackground(dialog.context.getResources().getDrawable(R.drawable.bg_white_corn6));
                    AnalyticsEvents.logRawEvent("event_goddess_matching_stop_dialog_show");
                    this.stopDialog.showDialog();
                } else {
                    SessionManager.getInstance().fetchAccountInfo(new Callback() {
                        @Override
                        public void onResult(Object result) {
                            handler.sendMessage(handler.obtainMessage(1006, "match_videochat_over"));
                        }
                    });
                }
            }
        } else {
            // The idle branch refreshes account info without waiting, hides any open input, emoji,
            // sticker, recharge or gift widget, resets the layout 200 ms later, stops matching and
            // releases the presenter. It also clears the presenter's VIP-chat flag.
            SessionManager.getInstance().fetchAccountInfo(null);
            hideWidget(binding.bottomBar.inputVideo);
            hideWidget(binding.bottomBar.emojiLayout);
            hideWidget(binding.bottomBar.stickerView);
            hideWidget(binding.rechargeView);
            hideWidget(binding.bottomBar.giftLayout);
            handler.postDelayed(new MatchResetRunnable(this, false), 200L);
            stopMatching("videoOver");
            BaseVideoChatPresenter currentPresenter = presenter;
            if (currentPresenter != null) {
                currentPresenter.release();
            }
            BaseVideoChatPresenter vipPresenter = presenter;
            if (vipPresenter != null) {
                vipPresenter.isVipChat = false;
            }
        }
        // Zeroing these makes the next call start its timing fresh. onConnected, onCallError and
        // skipMatch treat a zero iceConnectTime as "no ICE update" and report a setup time of 0.
        connectedAt = 0L;
        iceConnectTime = 0L;
        iceDuration = 0L;
        // report face detection statistics of the finished call
        if (isConnected) {
            isConnected = false;
            if (SessionManager.isCurrentUserAnchor()) {
                MatchFaceHelper helper = this.matchHelper;
                if (helper != null) {
                    FaceDetectRequest request = helper.request;
                    if (request != null && request.enabled) {
                        int allFrames = helper.getTotalFrames();
                        MatchFaceHelper currentHelper = this.matchHelper;
                        int faceFrames = currentHelper != null ? currentHelper.faceFrames : 0;
                        int noFaceFrames = currentHelper != null ? currentHelper.noFaceFrames : 0;
                        boolean detectResult = currentHelper != null && currentHelper.faceDetected;
                        String peer = this.peerJid;
                        Call call = this.call;
                        String caller = call == null ? "" : call.getCaller();
                        Call call2 = this.call;
                        String callee = call2 == null ? "" : call2.getCallee();
                        AnalyticsEvents.logVideoChatFaceDistinguishResult(detectResult, peer, caller, callee, callSid, callPhoneSource, false, allFrames, faceFrames + noFaceFrames, faceFrames, noFaceFrames);
                    }
                }
            }
        }
        if (SessionManager.isCurrentUserAnchor()) {
            LiveCallBinding liveBinding = binding;
            if (liveBinding != null) {
                liveBinding.bottomBar.giftLayout.setUserGiftId("");
                binding.bottomBar.giftLayout.reload(new ArrayList<>());
            }
        }
        LiveCallBinding currentBinding = binding;
        if (currentBinding != null) {
            currentBinding.coverImage.setVisibility(View.GONE);
            binding.coverImage.setImageDrawable(null);
        }
    }

    /**
     * Saves the type under select_sex, which setupViews reads back for non-anchors on the next
     * visit. Choosing any type other than random marks the random-count tip as shown, so it will
     * not appear later.
     */
    public final void setMatchType(String matchType) {
        this.matchType = matchType;
        AppConfig.getInstance().putString("select_sex", this.matchType);
        if (!AppConfig.getInstance().getBoolean("has_show_matc_tip_dialog") && !TextUtils.equals(this.matchType, "random") && !SessionManager.isSightEnabled()) {
            AppConfig.getInstance().putBoolean("has_show_matc_tip_dialog", true);
        }
    }

    @Override
    public String getMatchType() {
        return matchType;
    }

    @Override
    public boolean isAlive() {
        return isAlive;
    }

    /**
     * While blurred and the activity is alive, the live remote view is detached and a full-size
     * ImageView goes into the overlay (when isCaller) or into bottomLeft. The placeholder shows
     * first. Then a blurred image (radius 80) built from ChatHelper.getCurrentProfileJson() fades
     * in, falling back to the placeholder when the bitmap is null, and the ripple stops. Otherwise
     * the superclass attaches the live view.
     */
    @Override
    public void showRemoteSurface(boolean isCaller) {
        if (!blurred || !ChatHelper.isActivityAlive(getActivity())) {
            super.showRemoteSurface(isCaller);
            return;
        }
        ViewGroup targetContainer = !isCaller ? binding.bottomLeft : binding.overlayLayout;
        VideoCallManager.instance.detachRemoteView();
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(params);
        targetContainer.removeAllViews();
        ChatHelper.showImageFadeIn(imageView, getPlaceholderBitmap(), getPlaceholderBitmap());
        ChatHelper.loadBlurredBitmap(getActivity(), ChatHelper.getCurrentProfileJson(), 80, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                Bitmap bit = bitmap == null ? MiMatchVideoFragment.this.getPlaceholderBitmap() : bitmap;
                ChatHelper.showImageFadeIn(imageView, bit, bitmap);
                MiMatchVideoFragment.this.stopRipple();
            }
        });
        targetContainer.addView(imageView);
    }

    /**
     * Has the same body as showRemoteSurface, but when not blurred it calls the superclass version
     * directly, so any override of showRemoteSurface is bypassed. onFaceDetected uses it after
     * clearing blurred.
     */
    public void refreshBlurBackground(boolean isCaller) {
        if (!blurred || !ChatHelper.isActivityAlive(getActivity())) {
            super.showRemoteSurface(isCaller);
            return;
        }
        ViewGroup targetContainer = !isCaller ? binding.bottomLeft : binding.overlayLayout;
        VideoCallManager.instance.detachRemoteView();
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(params);
        targetContainer.removeAllViews();
        ChatHelper.showImageFadeIn(imageView, getPlaceholderBitmap(), getPlaceholderBitmap());
        ChatHelper.loadBlurredBitmap(getActivity(), ChatHelper.getCurrentProfileJson(), 80, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                Bitmap bit = bitmap == null ? MiMatchVideoFragment.this.getPlaceholderBitmap() : bitmap;
                ChatHelper.showImageFadeIn(imageView, bit, bitmap);
                MiMatchVideoFragment.this.stopRipple();
            }
        });
        targetContainer.addView(imageView);
    }

    /**
     * Registered with the local broadcast manager in setupViews for both the match-result and
     * ring-answer actions, but it acts only on ring-answer. While connecting or in a conversation,
     * it logs the call's details (left out when there is no call) and hangs up.
     */
    public BroadcastReceiver ringAnswerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "com.live.veegopro.chat.ring_answer")) {
                if (callState.getValue() == CallState.CONNECTING || callState.getValue() == CallState.CONVERSATION) {
                    Call currentCall = MiMatchVideoFragment.this.call;
                    Map<String, String> params = AnalyticsEvents.createCommonParams();
                    if (currentCall != null) {
                        params.put("phone_source", currentCall.getGPhoneType());
                        params.put("call_sid", currentCall.getSid());
                        params.put("callee_jid", currentCall.getCallee());
                        params.put("caller_jid", currentCall.getCaller());
                        params.put("call_type", currentCall.getCallType().toString());
                    }
                    AnalyticsEvents.sendEvent("event_goddess_auto_answer_to_hangup", params);
                    hangUp(false);
                }
            }
        }
    };


    /**
     * The result is posted to nameText's message queue, so FaceDetectResultRunnable runs on the
     * view's thread. Nothing is posted before mainBinding exists or once the activity is gone.
     */
    public void updateFaceStatus(boolean faceDetect) {
        if (mainBinding != null && ChatHelper.isActivityAlive(getActivity())) {
            binding.nameText.post(new FaceDetectResultRunnable(this, faceDetect));
        }
    }

    @Override
    public void onFaceDetect(String target, boolean available) {
        // Passes the negation of the peer's flag: available true becomes faceDetect false.
        updateFaceStatus(!available);
    }

    /**
     * The peer asked to ignore face checks. Any failure tip is cleared and the peer is told first,
     * then matchHelper stops acting on faces; matchHelper must already exist, as setupViews
     * creates it. The event records caller, callee, match type and peer.
     */
    @Override
    public void onFaceIgnore(String target) {
        resumeFaceDetection();
        matchHelper.ignoreFaces = true;
        Call call2 = this.call;
        String caller = call2 == null ? "" : call2.getCaller();
        Call call3 = this.call;
        String callee = call3 != null ? call3.getCallee() : "";
        AnalyticsEvents.logVideoChatFaceDistinguishReceiveClose(caller, callee, matchType, getPeerJid());
    }

    /**
     * Acts only while a failure tip is showing. It marks the tip as hidden, hides it on the
     * handler and sends the peer a "face detected" signal. Repeat calls send nothing more until
     * the next failure.
     */
    public void resumeFaceDetection() {
        if (mainBinding != null && !faceDetectPaused) {
            faceDetectPaused = true;
            handler.post(new HideSelfDetectTipRunnable(this));
            XMPPCallManager.shared().sendFaceDetect(call, true);
        }
    }

    /**
     * Has no repeat guard: each call shows the tip again through timeText's queue and sends the
     * peer another "no face" signal.
     */
    public void showFaceDetectFailed() {
        if (mainBinding == null) {
            return;
        }
        faceDetectPaused = false;
        binding.timeText.post(new ShowSelfDetectFailedTask(this));
        XMPPCallManager.shared().sendFaceDetect(call, false);
    }

    @Override
    public void onCallTerminated(String reason) {
        super.onCallTerminated(reason);
        // A toast names the peer only when the peer ended the call ("by_terminate") and the
        // activity is still usable. Without a loaded profile the name is empty.
        if ("by_terminate".equals(reason) && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            FragmentActivity activity = getActivity();
            Resources resources = MiApp.instance.getResources();
            Object[] formatArgs = new Object[1];
            UserProfile profile = userProfile;
            formatArgs[0] = profile != null ? profile.getName() : "";
            Toast.makeText(activity, resources.getString(R.string.left_chat_toast, formatArgs), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first call inflates the loading layout into rightPanel and connects its exit button.
     * Later calls show it again with the marquee visible and the failure text hidden. With anim,
     * the reveal waits for pre-draw so the view has a size; without it, the loading animation
     * starts at once.
     */
    public final void showLoadingView(boolean anim) {
        if (mainBinding == null) {
            return;
        }
        ViewDataBinding binding = loadingBinding;
        if (binding == null) {
            loadingBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.match_loading, this.binding.rightPanel, true);
            loadingBinding.videoExit.setOnClickListener(this);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
            loadingBinding.upMarqueeMatch.setVisibility(View.VISIBLE);
            loadingBinding.contactDes.setVisibility(View.GONE);
        }
        if (anim) {
            UIHelper.onViewPreDrawCallback(loadingBinding.getRoot(), new Runnable() {
                @Override
                public void run() {
                    // The radius is the view's diagonal, so the circle covers every corner from
                    // any centre inside it. A 1080 × 2340 px view gives about 2577 px. The centre
                    // is mid-width, 70 dp above the screen bottom, and the loading animation
                    // starts when the 800 ms reveal ends.
                    float radius = (float) Math.hypot(loadingBinding.getRoot().getHeight(), loadingBinding.getRoot().getWidth());
                    int centerX = getResources().getDisplayMetrics().widthPixels / 2;
                    int centerY = getResources().getDisplayMetrics().heightPixels - AppUtils.dp2px(70);
                    Animator animator = ViewAnimationUtils.createCircularReveal(loadingBinding.getRoot(), centerX, centerY, 0.0F, radius);
                    animator.setDuration(800L);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            startMatchLoadingAnimation();
                        }
                    });
                    animator.start();
                }
            });
        } else {
            startMatchLoadingAnimation();
        }
    }

    /**
     * Does nothing if the loading view was never created or is already gone. Otherwise it hides
     * the view and stops the gradient's animator so it does not keep running off screen.
     */
    public final void hideLoadingOverlay() {
        ViewDataBinding binding = loadingBinding;
        if (binding != null && binding.getRoot().getVisibility() != View.GONE) {
            loadingBinding.getRoot().setVisibility(View.GONE);
            GradientBackground drawable = this.loadingDrawable;
            if (drawable != null) {
                ValueAnimator animator = drawable.animator;
                if (animator != null) {
                    animator.cancel();
                }
            }
        }
    }

    /**
     * loadingBinding must exist, so this runs only after showLoadingView has inflated it. The
     * match screen is brought to the front, and one gradient drawable is created once and
     * restarted on each call. Errors from the drawable are ignored, so loading still starts
     * without the background.
     */
    public final void startMatchLoadingAnimation() {
        loadingBinding.loadingViewMatch.startMatchLoading();
        binding.rightPanel.setVisibility(View.VISIBLE);
        mainBinding.getRoot().bringToFront();
        try {
            if (loadingDrawable == null) {
                loadingDrawable = new GradientBackground(MiApp.instance);
            }
            loadingDrawable.startAnimation();
            loadingBinding.matchBg.setImageDrawable(loadingDrawable);
        } catch (Exception e) {
        }
    }

    /**
     * Only visible widgets are hidden. After the widget reports it is hidden, WidgetHiddenRunnable
     * runs 200 ms later.
     */
    public final void hideWidget(AbsWidgetView view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.hideView(new Callback() {
                @Override
                public void onResult(Object result) {
                    handler.postDelayed(new WidgetHiddenRunnable(MiMatchVideoFragment.this), 200L);
                }
            });
        }
    }

    @Override
    public void startLimitCountdown(long millis) {
        // The countdown starts only during a conversation, and its click listener is removed so it
        // cannot be tapped.
        if (callState.getValue() == CallState.CONVERSATION) {
            binding.countDownView.start(millis);
            binding.countDownView.setOnClickListener(null);
        }
    }

    @Override
    public void onUpdateIce(String sdppublickey) {
        super.onUpdateIce(sdppublickey);
        // In goddess matches the 15 s render timeout 1009 is swapped for the goddess timeout 1010.
        if (TextUtils.equals(matchType, "goddess")) {
            handler.removeMessages(1009);
            handler.sendMessageDelayed(handler.obtainMessage(1010), 15000L);
        }
        // iceDuration is the time from call start to this update. iceConnectTime is the base for
        // the setup time that onConnected reports.
        iceDuration = System.currentTimeMillis() - callStartTime;
        iceConnectTime = System.currentTimeMillis();
    }

    @Override
    public void onUserLoaded(UserProfile profile) {
        super.onUserLoaded(profile);
        binding.giftPanel.setUserProfile(userProfile);
    }

    /**
     * Remote rendering is ready. The 1011 restart is cancelled and the 15 s auto-skip 1009 is
     * armed. The gift panel shows without its follow button, the loading view and local preview go
     * away, and while still connecting or matching a blurred peer avatar covers bottomRight. A new
     * 10 s countdown replaces any old one, a local match-result broadcast goes out and the connect
     * event is logged.
     */
    @Override
    public void onRenderReady() {
        super.onRenderReady();
        handler.removeMessages(1011);
        handler.sendMessageDelayed(handler.obtainMessage(1009), 15000L);
        binding.giftPanel.getRoot().setVisibility(View.VISIBLE);
        binding.giftPanel.followButton.setVisibility(View.GONE);
        binding.giftPanel.followButton.setOnClickListener(this);
        hideLoadingOverlay();
        showLocalSurface(false);
        widgetExpanded = false;
        binding.overlayLayout.setVisibility(View.GONE);
        UserProfile profile = userProfile;
        String targetUrl = profile == null ? "" : getAvatarUrl(profile);
        if (ChatHelper.isActivityAlive(getActivity()) && (callState.getValue() == CallState.CONNECTING || callState.getValue() == CallState.MATCHING)) {
            // One avatar view is reused across calls and added to bottomRight only when it has no
            // parent, so repeated render-ready events do not stack views. removeSnapshot takes it
            // off again.
            if (profileImageView == null) {
                profileImageView = new ImageView(getActivity());
            }
            profileImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams params = profileImageView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(0, 0);
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            profileImageView.setLayoutParams(params);

            ChatHelper.showImageFadeIn(profileImageView, getPlaceholderBitmap(), getPlaceholderBitmap());

            ChatHelper.loadBlurredBitmap(getActivity(), targetUrl, 80, new MatchBitmapTarget(this));

            if (profileImageView.getParent() == null) {
                binding.bottomRight.addView(profileImageView);
            }
        }
        CountDownTimer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Any earlier countdown is cancelled first, so only one MatchCountDownTimer runs: 10 s
        // with 1 s ticks.
        timeoutTimer = new MatchCountDownTimer(this, 10000L, 1000L, 1000L);
        timeoutTimer.start();
        UserProfile currentProfile = userProfile;
        if (currentProfile != null) {
            currentProfile.getGenderStr();
        }
        if (ChatHelper.isActivityAlive(getActivity())) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.live.veegopro.chat.handle_match_result"));
        }
        String peer = getPeerJid();
        String matchType = this.matchType;
        boolean robot = this.isRobot;
        boolean alive = this.isAlive;
        long time = System.currentTimeMillis() - matchStartTime;
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("target_jid", peer);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(peer)));
        params.put("match_type", matchType);
        params.put("is_robot", String.valueOf(robot));
        params.put("is_alive", String.valueOf(alive));
        params.put("friend_state", UIHelper.isFriend(peer) ? "friend" : "noFriend");
        params.put("match_time", String.valueOf(time));
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            AnalyticsEvents.sendEvent("event_goddess_matching_videochat_connect", params);
        } else {
            AnalyticsEvents.sendEvent("event_matching_videochat_connect", params);
        }
    }

    @Override
    public void onFirstFrameRendered() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The peer is connected. For example, a call started at t, an ICE update at t+1200 and a
     * connection at t+3000 give connect 3000, ice 1200 and setup 1800. With no ICE update, ice
     * falls back to the full connect time and setup is 0. Auto-skip timers are removed, anchors
     * get the live gift button and gift categories, and 200 ms later the avatar and countdown give
     * way to the remote surface.
     */
    @Override
    public void onConnected() {
        super.onConnected();
        ViewAnimations.fadeVisibility(binding.bottomBar.userInfo, true);
        ViewAnimations.fadeVisibility(binding.bottomBar.controlLayout, true);
        long setupDuration = iceConnectTime > 0L ? System.currentTimeMillis() - iceConnectTime : 0L;
        long connectDuration = System.currentTimeMillis() - callStartTime;
        long iceTime = this.iceDuration;
        AnalyticsEvents.logMatchingConnectResult(connectDuration, iceTime <= 0L ? System.currentTimeMillis() - callStartTime : iceTime, setupDuration, getPeerJid(), matchType, true, "", isRobot, isAlive);
        handler.removeMessages(1009);
        handler.removeMessages(1010);
        if (TextUtils.equals("goddess", matchType)) {
            source = "match_goddess";
        } else {
            source = "match";
        }
        if (SessionManager.isCurrentUserAnchor()) {
            binding.bottomBar.liveGiftButton.setVisibility(View.VISIBLE);
            binding.bottomBar.ivGift.setVisibility(View.GONE);
            binding.bottomBar.morePanel.setVisibility(View.GONE);
            loadGifts();
        }
        handler.postDelayed(ClearMatchTaskRunnable.instance, 1500L);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeSnapshot();
                CountDownTimer timer = timeoutTimer;
                if (timer != null) {
                    timer.cancel();
                }
                // widgetExpanded is false by now (onRenderReady set it), so the remote view goes
                // into bottomLeft, or its blurred cover does when blurred is set.
                showRemoteSurface(widgetExpanded);
                binding.bottomBar.floatLayout.startFloat();
            }
        }, 200L);
        hideLoadingOverlay();
        // match_random_count is saved across sessions and only grows until the tip has been shown;
        // endCall compares it with 2. randomMatchCount is the in-memory counter that startMatching
        // compares with 7.
        if (!AppConfig.getInstance().getBoolean("has_show_matc_tip_dialog") && TextUtils.equals(matchType, "random") && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && !SessionManager.isSightEnabled()) {
            AppConfig.getInstance().putLong("match_random_count", AppConfig.getInstance().getLong("match_random_count") + 1L);
        }
        if (TextUtils.equals(matchType, "female") && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && !SessionManager.isSightEnabled()) {
            AppConfig.getInstance().putLong("match_female_count", AppConfig.getInstance().getLong("match_female_count") + 1L);
        }
        if (TextUtils.equals(matchType, "random")) {
            randomMatchCount++;
        }
        // The agent AutoStopper starts only while the fragment is resumed, with the peer jid and
        // call sid.
        if (SessionManager.isAgent() && animationHelper != null && isResumed()) {
            animationHelper.start(getPeerJid(), callSid);
        }
    }

    /**
     * The peer's video player is ready. It counts as a connection only while connecting, and a
     * missing video view is logged as a failed load. On success the player's mid is sent to the
     * peer and the load time is logged.
     */
    @Override
    public void onReady(VideoPlayer player) {
        if (callState.getValue() != CallState.CONNECTING) {
            return;
        }
        if (binding.videoView != null) {
            onConnected();
            if (call != null) {
                XMPPCallManager.shared().sendRMidCheck(call, remoteMid);
            }
            AnalyticsEvents.logRobotLoadResult(true, System.currentTimeMillis() - this.videoLoadStart, videoUrl, peerJid, 0, 0, isAlive);
            // For alive peers with parsed recordInfo, the controller is reset and then polls the
            // player every 500 ms. PositionReader turns each tick into playback data,
            // PlaybackFaceUpdater applies it with this fragment, and ErrorIgnorer drops errors so
            // the poll ends quietly. The subscription is stored on the controller.
            if (isAlive) {
                FaceState controller = this.robotController;
                if (controller != null) {
                    LiveCallBinding binding = this.binding;
                    TextViewFader fader = this.robotState;
                    controller.reset();
                    if (controller.recordInfo != null && controller.alive) {
                        controller.binding = binding;
                        controller.helper = fader;
                        binding.videoView.getDuration();
                        controller.subscription = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new PositionReader(controller, binding))
                                .subscribe(new PlaybackFaceUpdater(controller, this), ErrorIgnorer.instance);
                    }
                }
            }
        } else {
            AnalyticsEvents.logRobotLoadResult(false, System.currentTimeMillis() - this.videoLoadStart, videoUrl, peerJid, 0, 0, isAlive);
        }
    }

    /**
     * Only logs the load failure, including the player's error message and load time; it does not
     * end or skip the call.
     */
    public void onVideoError(VideoPlayer player, String errorMessage) {
        long loadTime = System.currentTimeMillis() - videoLoadStart;
        String url = this.videoUrl;
        String target = this.peerJid;
        boolean alive = this.isAlive;
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("load_time", String.valueOf(loadTime));
        params.put("video_url", url);
        params.put("result", String.valueOf(false));
        params.put("target_jid", target);
        params.put("attributionErrorMsg", errorMessage);
        params.put("is_alive", String.valueOf(alive));
        params.put("friend_state", UIHelper.isFriend(target) ? "friend" : "noFriend");
        AnalyticsEvents.sendEvent("event_match_robot_load_result", params);
    }

    @Override
    public boolean isRobot() {
        return isRobot;
    }

    @Override
    public void onConnectionStateChanged(ChatEventType eventType) {
        // Losing the chat connection outside the idle state hangs up without waiting for call
        // timers.
        if (eventType == ChatEventType.Disconnected && callState.getValue() != CallState.NORMAL) {
            hangUp(false);
        }
    }

    /**
     * Takes one MatchResult event. Every event first arms the 15 s restart 1011. When no match is
     * taken yet, the state is not NORMAL and the activity is running, the result is handled:
     * blocked peers are cancelled, successes start or await a call, and failures restart or show a
     * panel. Otherwise the event goes to the late-result path at the end. The method is
     * synchronized, so two events cannot interleave.
     */
    public synchronized void handleMatchResult(MatchResultEvent event) {
        IqResult result = event.result;
        String mid = result != null ? result.messageId : "";
        handler.sendMessageDelayed(handler.obtainMessage(1011), 15000L);
        if (!matchFound && callState.getValue() != CallState.NORMAL && getActivity() != null && !getActivity().isFinishing()) {
            // cancel the match when the matched user is blocked
            if (result != null) {
                String targetJid = result.jid;
                boolean blocked;
                // The block check is a synchronous call. An empty jid or any exception counts as
                // not blocked, so the match goes ahead.
                if (!TextUtils.isEmpty(targetJid)) {
                    try {
                        blocked = ApiClient2.getUserApi().isBlocked(targetJid);
                    } catch (Exception e) {
                        e.printStackTrace();
                        blocked = false;
                    }
                } else {
                    blocked = false;
                }
                // For a blocked peer, matching restarts through 1006, and 500 ms later a
                // match-call cancel goes to the other side. As caller it goes to the callee's full
                // jid, as callee to the caller's full jid. The result is logged as "blockUser".
                if (blocked) {
                    handler.sendMessage(handler.obtainMessage(1006, "match_videochat_over"));
                    String selfJid = SessionManager.getCurrentJid();
                    String callerJid = result.caller;
                    if (selfJid != null && selfJid.equals(callerJid)) {
                        Call cancelCall = new Call(selfJid, result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
                        cancelCall.setMatchId(mid);
                        cancelCall.setCallRole(Call.CallRole.CALLER);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                XMPPCallManager.shared().sendMatchCallCancel(cancelCall, result.calleeFullJid);
                            }
                        }, 500L);
                    } else {
                        Call cancelCall = new Call(selfJid, result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
                        cancelCall.setMatchId(mid);
                        cancelCall.setCallRole(Call.CallRole.CALLEE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                XMPPCallManager.shared().sendMatchCallCancel(cancelCall, result.callerFullJid);
                            }
                        }, 500L);
                    }
                    AnalyticsEvents.logMatchingProcessResult(false, System.currentTimeMillis() - matchStartTime, result.jid, matchType, "blockUser", result.category == IqResult.UserKind.robot, result.isAlive);
                    return;
                }
            }
            try {
                userProfile = UserProfile.convert(event.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the event carries no usable user, the profile is fetched by jid. Nothing below
            // acts on a null result.
            if (userProfile == null && result != null) {
                loadUser(result.jid);
            }
            if (event.type == ChatEventType.MatchResult && result != null && callState.getValue() != CallState.NORMAL) {
                IqResult.ResultType resultType = result.resultType;
                if (resultType == IqResult.ResultType.success) {
                    // matchFound is set before anything else, so any later result while this one
                    // is in progress takes the late-result path.
                    matchFound = true;
                    UserProfile profile = userProfile;
                    if (profile != null) {
                        matchTrackParams.put("match_gender", profile.getGenderStr());
                        matchTrackParams.put("match_country", userProfile.getCountryCode());
                    }
                    String targetJid = result.jid;
                    matchTrackParams.put("match_mid", result.messageId);
                    RecordInfo info = null;
                    String ip = "unknown";
                    String lang = "unknown";
                    AnalyticsEvents.logMatchSuccess(matchTrackParams, targetJid, ip, lang);
                    BaseVideoChatPresenter currentPresenter = presenter;
                    if (currentPresenter != null) {
                        currentPresenter.targetJid = result.jid;
                    }
                    isRobot = result.category == IqResult.UserKind.robot;
                    // The assignment stores the result's alive flag and tests it in one step. Only
                    // alive peers get recordInfo.
                    if (isAlive = result.isAlive) {
                        FaceState controller = this.robotController;
                        if (controller != null) {
                            String json = result.recordInfo;
                            try {
                                // If recordInfo fails to parse, info stays null. onReady then
                                // skips position polling because controller.recordInfo is null.
                                info = new Gson().fromJson(json, RecordInfo.class);
                            } catch (Exception ignored) {
                            }
                            new Gson().toJson(info);
                            boolean alive = this.isAlive;
                            controller.recordInfo = info;
                            controller.alive = alive;
                        }
                    }
                    IqResult.UserKind kind = result.category;
                    // Anchors are called at once as caller. Robots first get a confirmation dialog
                    // whose confirm starts the call. Normal and qc peers use the result's caller
                    // field to pick the role. Other categories only log the success.
                    if (kind != IqResult.UserKind.normal && kind != IqResult.UserKind.qc) {
                        if (kind == IqResult.UserKind.anchor) {
                            isPeerUser = false;
                            loadUser(result.jid);
                            call = new Call(SessionManager.getCurrentJid(), result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
                            call.setMatchId(mid);
                            call.setCallListener(this);
                            call.setCallRole(Call.CallRole.CALLER);
                            call.putTransmitParam("filterType", matchType);
                            call.putTransmitParam("matchId", mid);
                            call.putTransmitParam("isFriend", String.valueOf(UIHelper.isFriend(peerJid)));
                            VideoCallManager.instance.prepareCall();
                            // The call is sent right after VideoCallManager prepares.
                            // scheduleCallStart then handles the rest of the start-up.
                            XMPPCallManager.shared().sendP2pCall(call);
                            scheduleCallStart();
                        } else if (kind == IqResult.UserKind.robot) {
                            String robotJid = result.jid;
                            // The dialog holds the peer jid. Confirm goes to
                            // StartCallOnClickListener with the result and mid, and cancel goes to
                            // ShowControlsClickListener.
                            MatchInfoDialog dialog = new MatchInfoDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("jid", robotJid);
                            dialog.setArguments(bundle);
                            matchInfoDialog = dialog;
                            StartCallOnClickListener confirmListener = new StartCallOnClickListener(this, result, mid);
                            ShowControlsClickListener cancelListener = new ShowControlsClickListener(this);
                            dialog.onConfirm = confirmListener;
                            dialog.onCancel = cancelListener;
                            dialog.show(getChildFragmentManager(), "MatchInfoDialog");
                        }
                    } else {
                        if (kind == IqResult.UserKind.qc) {
                            isPeerUser = false;
                        } else {
                            isPeerUser = true;
                        }
                        String callerJid = result.caller;
                        String selfJid = SessionManager.getCurrentJid();
                        pendingCall = new Call(selfJid, result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
                        pendingCall.setMatchId(mid);
                        pendingCall.putTransmitParam("filterType", matchType);
                        pendingCall.putTransmitParam("matchId", mid);
                        // If the server named this user as caller, the call goes out at once to
                        // the callee's full jid. Otherwise pendingCall is kept as callee with the
                        // caller's full jid, so a skip can cancel it later.
                        if (selfJid != null && selfJid.equals(callerJid)) {
                            pendingCall.putTransmitParam("isFriend", String.valueOf(UIHelper.isFriend(result.jid)));
                            loadUser(result.jid);
                            call = pendingCall;
                            call.setCallListener(this);
                            call.setCallRole(Call.CallRole.CALLER);
                            call.setTargetFullJid(result.calleeFullJid);
                            VideoCallManager.instance.prepareCall();
                            XMPPCallManager.shared().sendP2pCall(call);
                            scheduleCallStart();
                        } else {
                            pendingCall.putTransmitParam("isFriend", String.valueOf(UIHelper.isFriend(result.callerFullJid)));
                            pendingCall.setTargetFullJid(result.callerFullJid);
                            pendingCall.setCallRole(Call.CallRole.CALLEE);
                        }
                    }
                    AnalyticsEvents.logMatchingProcessResult(true, System.currentTimeMillis() - matchStartTime, result.jid, matchType, "normal", this.isRobot, this.isAlive);
                } else {
                    IqResult.ResultType unMatched = IqResult.ResultType.unMatched;
                    // An unmatched "timeout" restarts matching through 1006. An unmatched result
                    // with an action shows the failure panel. Any other result is only followed by
                    // the 1011 restart.
                    if (resultType == unMatched && "timeout".equals(result.errorMessage)) {
                        handler.sendMessage(handler.obtainMessage(1006, "match_videochat_over"));
                        AnalyticsEvents.logMatchingProcessResult(false, System.currentTimeMillis() - matchStartTime, result.jid, matchType, "timeOut", result.category == IqResult.UserKind.robot, result.isAlive);
                    } else if (result.resultType == unMatched && !TextUtils.isEmpty(result.action)) {
                        showMatchFailed(result);
                    }
                }
            }
            return;
        }
        // a result arrived while no match is pending: report it and cancel the call
        String resultTypeName = result != null && result.resultType != null ? result.resultType.toString() : "";
        String rtcType = result != null && result.category != null ? result.category.toString() : "";
        String jid = result != null ? result.jid : "";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("resultType", resultTypeName);
        params.put("rtcType", rtcType);
        params.put("jid", jid);
        params.put("mid", mid);
        if (result != null && result.resultType == IqResult.ResultType.success) {
            if (result.category == IqResult.UserKind.anchor) {
                params.put("type", "anchor");
                AnalyticsEvents.addCommonParams(params);
                AnalyticsEvents.sendEvent("event_transmit_chatcancel", params);
                return;
            }
            String callerJid = result.caller;
            String selfJid = SessionManager.getCurrentJid();
            if (selfJid != null && selfJid.equals(callerJid)) {
                Call cancelCall = new Call(selfJid, result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
                cancelCall.setMatchId(mid);
                cancelCall.setCallRole(Call.CallRole.CALLER);
                params.put("type", "caller");
                AnalyticsEvents.addCommonParams(params);
                AnalyticsEvents.sendEvent("event_transmit_chatcancel", params);
                XMPPCallManager.shared().sendMatchCallCancel(cancelCall, result.calleeFullJid);
            } else {
                params.put("type", "callee");
                AnalyticsEvents.addCommonParams(params);
                AnalyticsEvents.sendEvent("event_transmit_chatcancel", params);
            }
            AnalyticsEvents.logMatchingProcessResult(false, System.currentTimeMillis() - matchStartTime, result.jid, matchType, "confictMatch", result.category == IqResult.UserKind.robot, result.isAlive);
        }
    }

    /**
     * Shows the server's failure text with a contact button, only while matching. "notifyGoddess"
     * offers to go to the goddess tab; any other action offers a goddess match with its price, 30
     * by default. Either way, matching restarts on its own after waitSeconds: waitSeconds 5 posts
     * 1006 after 5000 ms.
     */
    public final void showMatchFailed(IqResult result) {
        if (callState.getValue() == CallState.MATCHING) {
            loadingBinding.contactLayout.setVisibility(View.VISIBLE);
            loadingBinding.contactBtn.setVisibility(View.VISIBLE);
            loadingBinding.upMarqueeMatch.setVisibility(View.GONE);
            loadingBinding.contactDes.setVisibility(View.VISIBLE);
            loadingBinding.contactDes.setText(result.text);
            String action = result.action;
            String matchType = this.matchType;
            Map<String, String> showParams = AnalyticsEvents.createCommonParams();
            showParams.put("action", action);
            showParams.put("match_type", matchType);
            AnalyticsEvents.sendEvent("event_matching_failed_dilog_show", showParams);
            if (TextUtils.equals(action, "notifyGoddess")) {
                loadingBinding.contactPrice.setVisibility(View.GONE);
                loadingBinding.contactBtn.setText(getResources().getString(R.string.contact_goddess));
            } else {
                loadingBinding.contactBtn.setText(getResources().getString(R.string.contact_match_goddess));
                // Falls back to the default goddess price when the veego info is missing.
                loadingBinding.contactPrice.setText(getResources().getString(R.string.video_chat_price, SessionManager.getInstance().getVeegoInfo() == null ? 30 : SessionManager.getInstance().getVeegoInfo().matchGoddessPrice));
                loadingBinding.contactPrice.setVisibility(View.VISIBLE);
            }
            loadingBinding.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String currentMatchType = MiMatchVideoFragment.this.matchType;
                    Map<String, String> clickParams = AnalyticsEvents.createCommonParams();
                    clickParams.put("action", action);
                    clickParams.put("match_type", currentMatchType);
                    AnalyticsEvents.sendEvent("event_matching_failed_dilog_button_click", clickParams);
                    // The goddess-tab action stops matching first, then selects the video item in
                    // HomeActivity's bottom navigation.
                    if (TextUtils.equals(result.action, "notifyGoddess")) {
                        stopMatching("matchNotify");
                        MiVideoChatActivity activity = (HomeActivity) getActivity();
                        String simpleName = GoddessPagerFragment.class.getSimpleName();
                        Objects.requireNonNull(activity);
                        if (TextUtils.equals(simpleName, GoddessPagerFragment.class.getSimpleName())) {
                            ((MainBottomNavBinding) activity.binding).bottomNavigation.setSelectedItemId(R.id.menu_item_video);
                        }
                    } else {
                        // The goddess-match action checks the goddess price first; if it is too
                        // high, the prompt is shown and nothing switches. Otherwise gender code 3
                        // sets type "goddess", the goddess price is cached and a new match starts
                        // with source "match_screen".
                        if (checkPriceAndPrompt(3, getMatchTypeName(3))) {
                            return;
                        }
                        mainBinding.setGender(3);
                        fallbackToRandom(MiMatchVideoFragment.this, 3);
                        setMatchType(getMatchTypeName(3));
                        if (TextUtils.equals(MiMatchVideoFragment.this.matchType, "goddess")) {
                            updateGoddessPrice();
                        } else {
                            presenter.cachedPrice = -1;
                        }
                        startMatchWithSource("match_screen");
                    }
                }
            });
            handler.sendMessageDelayed(handler.obtainMessage(1006, "match_videochat_over"), result.waitSeconds * 1000L);
        }
    }

    @Override
    public void onCallError(String type, String reason, String durationString, long callDuration) {
        // A connect failure is logged only while connecting, with the same duration rules as
        // onConnected, before the superclass handles the error.
        if (callState.getValue() == CallState.CONNECTING) {
            long setupDuration = iceConnectTime > 0L ? System.currentTimeMillis() - iceConnectTime : 0L;
            long connectDuration = System.currentTimeMillis() - callStartTime;
            long iceTime = this.iceDuration;
            AnalyticsEvents.logMatchingConnectResult(connectDuration, iceTime <= 0L ? System.currentTimeMillis() - callStartTime : iceTime, setupDuration, getPeerJid(), matchType, false, reason, isRobot, isAlive);
        }
        super.onCallError(type, reason, durationString, callDuration);
    }

    /**
     * Called by the capture filter when a frame is processed. snapshotFading lets only the first
     * frame after captureSnapshot act. The snapshot fades out over 500 ms on the handler and is
     * then removed from bottomRight, and the filter's snapshot callback is given a new
     * SnapshotListener. Nothing happens while the fragment is hidden or stopped.
     */
    @Override
    public void onFrameProcessed() {
        if (!snapshotFading && !isHidden() && !stopped) {
            this.snapshotFading = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ImageView view = snapshotView;
                    if (view == null) {
                        return;
                    }
                    view.animate().alpha(0.0F).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {
                                super.onAnimationEnd(animation);
                                ImageView current = snapshotView;
                                if (current != null) {
                                    current.setVisibility(View.GONE);
                                    snapshotView.animate().setListener(null);
                                }
                                binding.bottomRight.removeView(snapshotView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setDuration(500L).start();
                    VideoCallManager manager = VideoCallManager.instance;
                    FilterPipeline filter = manager.capturerFilter;
                    if (filter != null) {
                        filter.snapshotCallback = new SnapshotListener(manager);
                    }
                }
            });
        }
    }

    @Override
    public void onCallBlur(String targetJid, final boolean enabled) {
        // Blur requests count only for user peers. The flag changes and the surface is redrawn
        // together through ChatHelper.postToMain.
        if (isPeerUser) {
            ChatHelper.postToMain(new Runnable() {
                @Override
                public void run() {
                    blurred = enabled;
                    showRemoteSurface(widgetExpanded);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageHidden();
    }

    /** The page leaves the screen (paused or hidden tab): the watch stops and the last frame covers the preview. */
    public void onPageHidden() {
        stopAnimation();
        captureSnapshot();
    }

    /**
     * Covers the preview with the last saved frame while the page is away. snapshotFading is reset
     * so the next processed frame fades it out. The fragment becomes the filter's frame listener,
     * and the image is added only when the view has no parent and the file decodes. FIT_XY
     * stretches it to fill bottomRight.
     */
    public void captureSnapshot() {
        snapshotFading = false;
        if (snapshotView == null) {
            snapshotView = new ImageView(getContext());
        }
        snapshotView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (VideoCallManager.instance.capturerFilter != null && snapshotView.getParent() == null) {
            VideoCallManager.instance.capturerFilter.frameListener = this;
            Bitmap image = BitmapFactory.decodeFile(FilePaths.snapshotPath);
            if (image != null && getActivity() != null && !getActivity().isFinishing() && !snapshotFading) {
                snapshotView.setAlpha(1.0F);
                snapshotView.setImageBitmap(image);
                binding.bottomRight.addView(snapshotView);
                snapshotView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageShown(true);
    }

    /** The page is back on screen: while idle, the camera preview fills it again (when asked to). */
    public void onPageShown(boolean startPreview) {
        // Only the idle screen restarts the camera preview; during a match or call the preview is
        // left as it is.
        if (startPreview && callState.getValue() == CallState.NORMAL) {
            showLocalSurface(true);
            VideoCallManager.instance.startPreview();
        }
    }

    /**
     * stopped is set first, so endCall and onFrameProcessed see it. A conversation keeps running.
     * In any other state, the match-event subscription is dropped before super.onStop. A match in
     * progress is stopped, and an idle page clears its remote view and resets the snapshot
     * callback. Pending guide animations are cancelled; onStart restarts them.
     */
    @Override
    public void onStop() {
        stopped = true;
        if (callState.getValue() == CallState.CONVERSATION) {
            super.onStop();
            return;
        }
        Disposable disposable = matchDisposable;
        if (disposable != null) {
            disposable.dispose();
            matchDisposable = null;
        }
        super.onStop();
        if (callState.getValue() == CallState.MATCHING) {
            stopMatching("stop");
        } else if (callState.getValue() == CallState.NORMAL) {
            binding.bottomLeft.setTag(null);
            if (binding.bottomLeft.getChildCount() > 0) {
                VideoCallManager.instance.clearRemoteView();
            }
            VideoCallManager manager = VideoCallManager.instance;
            FilterPipeline filter = manager.capturerFilter;
            if (filter != null) {
                filter.snapshotCallback = new SnapshotListener(manager);
            }
        }
        // stop the guide animations
        if (!AppConfig.getInstance().getBoolean("has_show_match_guide") && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && !SessionManager.isSightEnabled()) {
            TranslateAnimator animator = TranslateAnimator.getInstance();
            ObjectAnimator guideAnimator = animator.matchGuideAnimator;
            if (guideAnimator != null) {
                guideAnimator.cancel();
                animator.matchGuideAnimator = null;
            }
        }
        if (!AppConfig.getInstance().getBoolean("has_show_filter_guide") && AppConfig.getInstance().getBoolean("show_filter_guide") && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && !SessionManager.isSightEnabled()) {
            TranslateAnimator.getInstance().stopFilterGuide();
        }
    }

    /** Anchors get the prop categories they may ask for in the gift panel. */
    public void loadGifts() {
        if (SessionManager.isCurrentUserAnchor()) {
            ChatHelper.loadPropCategories(new GiftListCallback(this, ""));
        }
    }

    /**
     * Starts a match from a button. It returns with no change when there is no network or a
     * permission is missing. The 1006 message is queued and handled after this method returns; by
     * then the state has been set to MATCHING at the end, so startMatching does not return early.
     */
    public void startMatchWithSource(String source) {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            ChatHelper.makeToastRes(getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentActivity permissionActivity = getActivity();
        String[] permissions = PermissionConstants.permissions;
        if (!EasyPermissions.hasPermissions(permissionActivity, permissions)) {
            EasyPermissions.requestPermissions(getActivity(), null, 0, permissions);
            return;
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        // Show-when-locked, keep-screen-on and turn-screen-on keep the match visible. stopMatching
        // clears all four.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getActivity().getWindow().setAttributes(params);
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setTabBarVisible(false);
        }
        setMatchViewsVisible(false);
        showLoadingView(true);
        loadingBinding.contactLayout.setVisibility(View.GONE);
        handler.sendMessage(handler.obtainMessage(1006, source));
        // Each match starts a new face-detection request tagged with the match type. Agent
        // sessions get a new AutoStopper whose handle receives availability changes.
        FaceDetectRequest request = new FaceDetectRequest("match");
        request.matchType = matchType;
        if (SessionManager.isAgent()) {
            animationHelper = new AutoStopper();
            request.availabilityListener = animationHelper.handle;
        }
        MatchFaceHelper helper = this.matchHelper;
        if (helper != null) {
            helper.start(request);
        }
        callState.setValue(CallState.MATCHING);
    }

    /**
     * Cancels the current call by sid if there is one, and logs a failed connect with the given
     * reason. The countdown and the 1009 and 1010 auto-skips are removed before hanging up, so
     * they cannot fire a second skip.
     */
    public final void skipMatch(String reason) {
        if (call != null) {
            XMPPCallManager.shared().sendCallCancel(call.getSid());
        }
        long setupDuration = iceConnectTime > 0L ? System.currentTimeMillis() - iceConnectTime : 0L;
        long connectDuration = System.currentTimeMillis() - callStartTime;
        long iceTime = this.iceDuration;
        AnalyticsEvents.logMatchingConnectResult(connectDuration, iceTime <= 0L ? System.currentTimeMillis() - callStartTime : iceTime, setupDuration, getPeerJid(), matchType, false, reason, isRobot, isAlive);
        CountDownTimer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(1009);
        handler.removeMessages(1010);
        binding.overlayLayout.setVisibility(View.GONE);
        hangUp(true);
    }

    /**
     * Sends one match request. It does nothing unless the state is MATCHING and the activity is
     * running. It resets matchStartTime, subscribes to MatchResult events once, checks the price
     * for the chosen gender and may show the switch-type tip instead. Then it arms 1005 at 15 s
     * and 1008 at 20 s and sends the request. Results arrive through the event subscription; this
     * request's own result is passed to MatchPaymentResultRunnable.
     */
    public void startMatching() {
        if (callState.getValue() != CallState.MATCHING || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        handler.removeMessages(1011);
        matchStartTime = System.currentTimeMillis();
        if (matchDisposable == null) {
            Observable<ChatEvent> events = ApiClient2.events().sourceOnMain();
            ChatEventType type = ChatEventType.MatchResult;
            matchDisposable = events.filter(new ChatEventTypeFilter(type)).subscribe(new Consumer<ChatEvent>() {
                @Override
                public void accept(ChatEvent chatEvent) throws Exception {
                    // Any match result cancels the over-time log and the 20 s resend before the
                    // event is handled.
                    handler.removeMessages(1005);
                    handler.removeMessages(1008);
                    MatchResultEvent resultEvent = new MatchResultEvent(ChatEventType.MatchResult);
                    if (chatEvent != null) {
                        resultEvent.user = chatEvent.user;
                        resultEvent.result = chatEvent.userInfo;
                    }
                    handleMatchResult(resultEvent);
                }
            });
        }
        // Checks the price for mainBinding's current gender code. If it is too high, the prompt is
        // queued and no request is sent.
        if (checkPriceAndPrompt(mainBinding.gender, null)) {
            return;
        }
        // after several random matches, suggest switching the match type
        if (randomMatchCount >= 7 && !SessionManager.isCurrentUserAnchor()) {
            RandomMatchTipDialog tipDialog = new RandomMatchTipDialog(getActivity());
            View.OnClickListener continueListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainBinding.setGender(0);
                    fallbackToRandom(MiMatchVideoFragment.this, 0);
                    setMatchType(getMatchTypeName(0));
                    if (TextUtils.equals(matchType, "female") && !AppConfig.getInstance().getBoolean("has_show_female_and_male_tip")) {
                        MatchTypeDialog typeDialog = new MatchTypeDialog(getActivity(), matchType, "random_match");
                        typeDialog.bind(new MatchTypeDialog.Callback() {
                            @Override
                            public void onGemsReceived(int coins) {
                                showRewardCoinDialog(MiMatchVideoFragment.this, coins, "random_match", true);
                            }
                        });
                        typeDialog.showDialog();
                    } else {
                        if (checkPriceAndPrompt(0, getMatchTypeName(0))) {
                            return;
                        }
                        handler.sendMessage(handler.obtainMessage(1006, entrySource));
                    }
                }
            };
            View.OnClickListener closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.sendMessage(handler.obtainMessage(1006, entrySource));
                }
            };
            tipDialog.binding8.iconImage.setOnClickListener(new RandomGuideCloseListener(tipDialog, closeListener));
            tipDialog.binding8.subtitleText.setOnClickListener(new RandomGuideContinueListener(tipDialog, continueListener));
            tipDialog.binding.container.setBackground(tipDialog.context.getResources().getDrawable(R.drawable.bg_white_corn6));
            tipDialog.showDialog();
            randomMatchCount = 0;
            return;
        }
        UserProfile profile = SessionManager.getInstance().userProfile;
        String gender = "";
        String country;
        if (profile != null) {
            gender = profile.getGenderStr();
            country = profile.getCountryCode();
        } else {
            country = "";
        }
        matchTrackParams.put("user_gender", gender);
        matchTrackParams.put("user_country", country);
        matchTrackParams.put("target_gender", matchType);
        handler.removeMessages(1005);
        sendDelayedMessage(1005, 15000);
        handler.removeMessages(1008);
        sendDelayedMessage(1008, 20000);
        Map<String, String> params = matchTrackParams;
        params.put("user_time", AppUtils.formatTime(System.currentTimeMillis()));
        AnalyticsEvents.sendEvent("event_start_match", params);
        // The result of this request goes to MatchPaymentResultRunnable on the handler. A failure
        // is only logged with its reason; the 1008 resend armed above sends the next request.
        ApiClient2.getMainService().matchUsers(LocaleSetter.getInstance().getLocale().getLanguage(),
                matchType, "", new ArrayList<>(), 100, 100, 100,
                (int) AccountManager.getInstance().getGems(), false, 36,
                0, "com.live.veegopro.chat",
                SessionManager.isCurrentUserAnchor() ? 0 : AccountManager.getInstance().isVip() ? 1 : 0)
                .subscribe(new Observer<IqResult>() {
                    @Override
                    public void onError(Throwable e) {
                        matchTrackParams.put("error_reason", e.toString());
                        Map<String, String> params = matchTrackParams;
                        params.put("user_time", AppUtils.formatTime(System.currentTimeMillis()));
                        AnalyticsEvents.sendEvent("event_match_error", params);
                    }

                    @Override
                    public void onNext(IqResult result) {
                        handler.post(new MatchPaymentResultRunnable(MiMatchVideoFragment.this, result));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fades the match button and filter controls over 400 ms, moving the button down 100 dp when
     * hiding. Views become visible when the fade-in starts and gone when the fade-out ends, so the
     * fade can be seen both ways. Non-anchors animate the filter layout, anchors the gender view.
     */
    public final void setMatchViewsVisible(boolean visible) {
        mainBinding.maleText.setEnabled(visible);
        if (visible) {
            mainBinding.maleText.animate().translationY(0.0F).alpha(1.0F).setDuration(400L).start();
            if (!UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                mainBinding.maleLayout.animate().alpha(1.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mainBinding.maleLayout.setVisibility(View.VISIBLE);
                    }
                }).start();
            } else {
                mainBinding.genderView.getRoot().animate().alpha(1.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mainBinding.genderView.getRoot().setVisibility(View.VISIBLE);
                    }
                }).start();
            }

        } else {
            mainBinding.maleText.animate().translationY(AppUtils.dp2px(100)).alpha(0.0F).setDuration(400L).start();
            if (!UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                mainBinding.maleLayout.animate().alpha(0.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mainBinding.maleLayout.setVisibility(View.GONE);
                    }
                }).start();
            } else {
                mainBinding.genderView.getRoot().animate().alpha(0.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mainBinding.genderView.getRoot().setVisibility(View.GONE);
                    }
                }).start();
            }
        }
    }

    /**
     * Builds the match screen on each view setup. Anchors always match "random"; others start from
     * the saved select_sex or "random". The match binding is inflated only when missing. Anchors
     * get a LiveFaceHelper and others a SingleFaceHelper, both watching callState. The match guide
     * shows until used, and the ring-answer receiver is registered; onDestroy unregisters it.
     */
    @Override
    public void setupViews() {
        binding.bottomBar.giftLayout.setOnRechargeClickListener(rechargeClickListener);
        binding.countDownView.setCountDownListener(this);
        binding.topBar.getRoot().setVisibility(View.GONE);
        binding.hintText.setVisibility(View.GONE);
        widgetExpanded = true;
        binding.rightPanel.removeAllViews();
        matchType = SessionManager.isCurrentUserAnchor() ? "random" : AppConfig.getInstance().getString("select_sex", "random");
        if (mainBinding == null) {
            mainBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_match_video, binding.rightPanel, true);
        }
        // The gender code comes from MatchFilterDialog, so the selected filter matches the saved
        // type.
        mainBinding.setGender(MatchFilterDialog.genderCode(matchType));
        boolean anchor = UIHelper.isAnchor(SessionManager.getCurrentJid());
        mainBinding.maleText.setVisibility(getMatchIconVisibility(anchor));
        mainBinding.maleLayout.setVisibility(getFilterVisibility(anchor));
        mainBinding.topBar.setVisibility(getTopBarVisibility());
        mainBinding.maleText.setOnClickListener(this);
        mainBinding.maleLayout.setOnClickListener(this);

        if (!UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            AnalyticsEvents.logRawEvent(UIHelper.isAnchor(SessionManager.getCurrentJid()) ? "event_goddess_match_room_page_show" : "event_match_room_page_show");
        }
        MutableLiveData<CallState> state = callState;
        MatchFaceHelper helper;
        if (SessionManager.isCurrentUserAnchor()) {
            helper = new LiveFaceHelper(this, state);
        } else {
            helper = new SingleFaceHelper(this, state);
        }
        matchHelper = helper;
        helper.callback = createMatchCallback();
        // The observer is tied to this fragment's lifecycle, so state changes stop reaching it
        // after destruction.
        callState.observe(this, new MatchStateObserver(this));
        // show the match guide until it has been used
        if (!AppConfig.getInstance().getBoolean("has_show_match_guide") && !UIHelper.isAnchor(SessionManager.getCurrentJid()) && !SessionManager.isSightEnabled()) {
            mainBinding.femaleLayout.setVisibility(View.VISIBLE);
            UIHelper.onViewPreDrawCallback(mainBinding.femaleIcon, new Runnable() {
                @Override
                public void run() {
                    TranslateAnimator.getInstance().startBounce(mainBinding.femaleIcon);
                }
            });
            if (!AppConfig.getInstance().getBoolean("has_track_match_guide")) {
                AppConfig.getInstance().putBoolean("has_track_match_guide", true);
                AnalyticsEvents.logRawEvent("event_guide_click_match_show");
            }
        }

        IntentFilter intentFilter = new IntentFilter("com.live.veegopro.chat.handle_match_result");
        intentFilter.addAction("com.live.veegopro.chat.ring_answer");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(ringAnswerReceiver, intentFilter);
    }

    /**
     * These hooks return fixed visibilities here: the match icon always shows, the filter is
     * hidden for anchors, and the top bar always shows.
     */
    public int getMatchIconVisibility(boolean isAnchor) {
        return View.VISIBLE;
    }

    public int getFilterVisibility(boolean isAnchor) {
        return isAnchor ? View.GONE : View.VISIBLE;
    }

    public int getTopBarVisibility() {
        return View.VISIBLE;
    }

    /** Shows the send-gift guide of the call's bottom bar while the page supports it. */
    public void refreshGiftGuide() {
        binding.bottomBar.giftGuide.setVisibility(supportsGiftGuide() ? View.VISIBLE : View.GONE);
    }

    public boolean supportsGiftGuide() {
        return false;
    }

    public final void updateGoddessPrice() {
        // Stores the goddess price, or 30 when the Veego info is missing, as the presenter's
        // cached price.
        int goddessCost = SessionManager.getInstance().getVeegoInfo() == null ? 30 : SessionManager.getInstance().getVeegoInfo().matchGoddessPrice;
        presenter.cachedPrice = goddessCost;
    }

    /**
     * Undoes every registration in turn: the connection listener, the activity receiver (in a try,
     * because it may never have been registered), the video, the frame listener (only if the
     * filter still points here), VideoCallManager, the ring-answer receiver, the face helper and
     * its callback, and the gradient animator with its listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ConnectionStateHolder holder = ConnectionStateHolder.SingletonHolder.INSTANCE;
        if (holder.listeners != null) {
            holder.listeners.remove(this);
        }
        snapshotView = null;
        profileImageView = null;
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(nextMatchReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseVideo();
        FilterPipeline filter = VideoCallManager.instance.capturerFilter;
        if (filter != null && filter.frameListener == this) {
            filter.frameListener = null;
        }
        VideoCallManager.instance.release();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(ringAnswerReceiver);
        MatchFaceHelper helper = this.matchHelper;
        if (helper != null) {
            helper.release();
            helper.callback = null;
        }
        GradientBackground drawable = this.loadingDrawable;
        if (drawable != null) {
            ValueAnimator animator = drawable.animator;
            if (animator != null) {
                animator.cancel();
                drawable.animator.removeAllUpdateListeners();
                drawable.animator.removeAllListeners();
                drawable.animator = null;
            }
            this.loadingDrawable = null;
        }
    }

    /**
     * Returns false on the idle screen, and true in any other state while the call binding exists.
     */
    @Override
    public boolean canDismiss() {
        super.canDismiss();
        if (callState.getValue() == CallState.NORMAL) {
            return false;
        }
        if (binding != null) {
            super.canDismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean isFaceRecognitionOn() {
        // Face recognition is on only for "random" and "male" matches.
        return TextUtils.equals("random", matchType) || TextUtils.equals("male", matchType);
    }

    @Override
    public boolean isLocalPreviewFirst() {
        return blurred;
    }

    /**
     * Detaches the blurred peer avatar that onRenderReady put over bottomRight. The view itself is
     * kept for reuse.
     */
    public final void removeSnapshot() {
        ImageView view = profileImageView;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) profileImageView.getParent()).removeView(profileImageView);
        }
    }

    /**
     * Does not remove an existing message with the same code; callers remove it first, so only one
     * copy is pending.
     */
    public final void sendDelayedMessage(int what, int delay) {
        handler.sendMessageDelayed(handler.obtainMessage(what), delay);
    }

    @Override
    public void onCompleted(VideoPlayer player) {
        // The peer video finished, so the call ends as caller. endCall can then go on to the next
        // match if the state allows.
        endCall(true);
    }

    /**
     * Only non-user peers are limited. The presenter is disabled and a not-enough-coins dialog
     * opens; its action offers recharge with the source "video_insufficient_recharge".
     */
    @Override
    public void showCallLimit(int coins) {
        if (!ChatHelper.isActivityAlive(getActivity())) {
            return;
        }
        if (!isPeerUser) {
            presenter.isEnabled = false;
            Runnable rechargeAction = new Runnable() {
                @Override
                public void run() {
                    showRechargeIfNeeded("video_insufficient_recharge");
                }
            };
            rechargeDialog = ChatHelper.showNotEnoughCoinsDialog(getActivity(), coins, rechargeAction);
        }
    }

    public int getFloatVisibilityDefault(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * True only for the "goddess" type when main info exists and matchFilterPrice is above 0.
     */
    public boolean isGoddessFilterPaid(String type) {
        VCProto.MainInfoResponse response = SessionManager.getInstance().getMainInfo();
        boolean paid = response != null && response.matchFilterPrice > 0;
        return "goddess".equals(type) && paid;
    }

    /**
     * Presenter whose per-minute check can show a call limit for paid goddess matches.
     */
    public class MatchRobotController extends TimedVideoPresenter {
        public MatchRobotController(Context appContext, ChatViewHost view) {
            super(appContext, view);
        }

        /**
         * Runs on the presenter's handler message 2, which endCall removes. When enabled and the
         * max minutes do not exceed the threshold in a paid goddess match, it shows the limit and
         * a countdown of that length: 3 minutes gives 180000 ms. It re-arms itself one minute
         * later either way.
         */
        @Override
        public void refreshAnchorStatus() {
            if (isEnabled) {
                int minutes = getMaxCallSeconds();
                if (!exceedsThreshold(minutes)) {
                    if (isGoddessFilterPaid(matchType)) {
                        view.showCallLimit(minutes);
                        view.startLimitCountdown(TimeUnit.MINUTES.toMillis(minutes));
                    }
                }
            }
            handler.sendEmptyMessageDelayed(2, TimeUnit.MINUTES.toMillis(1L));
        }
    }

    /**
     * Created by startMatchWithSource for agent sessions only, so it stays null otherwise.
     */
    public AutoStopper animationHelper;

    public ValueAnimator rotateAnimator;
    /**
     * The MatchResult event subscription. Non-null means subscribed; stopMatching and onStop
     * dispose and clear it.
     */
    public Disposable matchDisposable;
    public MatchInfoDialog matchInfoDialog;
    /**
     * Call held while this side waits as callee. The skip button cancels it through its target
     * full jid and clears it.
     */
    public Call pendingCall;
    public String remoteMid;
    public boolean snapshotFading = false;

    public static final int DEFAULT_CODE = 0;

    public ImageView profileImageView;
    /**
     * Null until showLoadingView first runs. showMatchFailed, the 1006 handler and
     * startMatchWithSource use it without a null check.
     */
    public BaseMatchingBinding loadingBinding;
    /**
     * Values used here are "female", "male", "goddess" and "random"; setupViews sets it and
     * setMatchType changes it.
     */
    public String matchType;
    /**
     * videoLoadStart is the start of the peer video load. onReady and onVideoError subtract it
     * from the current time for the reported load time.
     */
    public long videoLoadStart = 0L;
    public String videoUrl = "";

    /**
     * The 10 s countdown started in onRenderReady, cancelled on connection, skip and stop.
     */
    public CountDownTimer timeoutTimer;
    public GradientBackground loadingDrawable;
    public MatchFaceHelper matchHelper;
    public long matchStartTime;
    /**
     * Both are 0 until an ICE update in the current call, and endCall sets them back to 0.
     */
    public long iceDuration;
    public long iceConnectTime;
    public AlertDialog rechargeDialog;


    /**
     * Switches the fragment to "random" only when the binding exists, the type code is negative,
     * the gems do not cover matchFilterPrice and the current type is a paid goddess filter. Any
     * other input leaves the type unchanged.
     */
    public static void fallbackToRandom(MiMatchVideoFragment fragment, int type) {
        if (fragment.mainBinding != null && type < 0 && !ChatHelper.hasEnoughGems(SessionManager.getInstance().getMainInfo().matchFilterPrice) && fragment.isGoddessFilterPaid(fragment.matchType)) {
            fragment.setMatchType("random");
        }
    }


    // shows the free coin reward animation
    public static void showRewardCoinDialog(MiMatchVideoFragment fragment, int costFree, String from, boolean agree) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        fragment.freeCoinBinding = DataBindingUtil.inflate(inflater, R.layout.free_coin_result_layout, null, false);
        fragment.freeCoinBinding.countText.setText(fragment.getResources().getString(R.string.congratulation_des).replace("@", String.valueOf(costFree)));
        fragment.freeCoinBinding.timeText.setText(fragment.getResources().getString(R.string.reward_coins_count, costFree));
        fragment.freeCoinBinding.titleText.setOnClickListener(new VideoOverlayClickListener(fragment, agree, from));
        fragment.rotateAnimator = ObjectAnimator.ofFloat(fragment.freeCoinBinding.iconImage, "rotation", 0.0F, 359.0F);
        fragment.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fragment.rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        fragment.rotateAnimator.setDuration(2500L);
        fragment.rotateAnimator.setInterpolator(new LinearInterpolator());
        fragment.rotateAnimator.start();
        FrameLayout decorView = (FrameLayout) fragment.getActivity().getWindow().getDecorView();
        decorView.addView(fragment.freeCoinBinding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        AnalyticsEvents.logSourcedEvent("event_receivecoin_Animation_show", from);
    }

}
