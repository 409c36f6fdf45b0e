package app.videocall.ui;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.activity.config.ActivityEntryManager;
import app.activity.contract.ActivityActionListener;
import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.anchor.video.BaseVideoChatPresenter;
import app.anchor.video.ChatThreadHandler;
import app.anchor.video.MaterialLoader;
import app.anchor.video.TimedVideoPresenter;
import app.anchor.video.ThreadDaoMapper;
import app.chat.item.MaterialItem;
import app.chat.message.ChatManager;
import app.anchor.view.ChatViewHost;
import app.camera.filter.CallState;
import app.camera.filter.VideoHistoryManager;
import app.camera.filter.VideoCallManager;
import app.databinding.ImageFrameBinding;
import app.databinding.LiveCallBinding;
import app.dialog2.DismissCheck;
import app.image.source.SourceSpec;
import app.main.core.module.util.ChatHelper;
import app.util2.BitmapCache;
import app.util2.Callback;
import app.util2.ViewAnimations;

import chat.message.model.MessageItem;

import co.weldania.core.dao.VideoHistoryInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Common base of the call screens (outgoing VideoChatFragment, incoming VideoCallFragment and the
 * match screens on VideoChatFragment2). It inflates the live call layout, runs the setup hooks in
 * order (setupViews, bindListeners, initPresenter, initPayment) before the call itself is set up,
 * and keeps the call's chat list, friend state and local/remote video placement.
 */
public abstract class BaseVideoChatFragment extends BaseCallFragment implements ChatViewHost,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, UIHelper.Backable, DismissCheck {
    public static final int DEFAULT_MODE = 0;

    public LiveCallBinding binding;
    public BaseVideoChatPresenter presenter;
    public ImageFrameBinding emojiBinding;
    public List<ValueAnimator> animations = new ArrayList<>();
    public ActivityEntryManager entryManager;
    public FriendRelationship friendRelationship = FriendRelationship.NON_FRIEND;
    public boolean isNewConversation = true;
    public String source;
    public String sourceTag;
    public String targetJid;
    public boolean widgetExpanded;
    public long createElapsedTime = System.currentTimeMillis();
    public String callSid;
    public String callPhoneSource;
    public boolean isConnected;
    public boolean isEnding;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public String peerId;
    /** True while the local preview is the small window and the remote video fills the screen. */
    public boolean showLocal = true;
    public TopViewLayout topViewLayout = new TopViewLayout();
    public boolean cameraOff = false;

    public VideoHistoryInfo videoHistory;
    public final List<MessageItem> chatMessages = new ArrayList<>();

    /**
     * Report dialog over the frozen call: the screenshot of both sides is put together by the
     * caller and shown by VideoScreenshotTask on the main thread.
     */
    public static void captureVideoScreenshot2(BaseVideoChatFragment fragment) {
        if (fragment.binding != null) {
            fragment.mainHandler.post(new VideoScreenshotTask(fragment));
        }
    }

    /** Logs a tap on the call screen's friend button (add) or mode toggle. */
    public static void sendVideoCallEvent(BaseVideoChatFragment fragment, boolean addFriend) {
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("target_jid", fragment.getPeerJid());
        params.put("call_sid", fragment.getCallSid());
        params.put("source", fragment.getSourceTag());
        params.put("action", addFriend ? "add_friend" : "switch_mode");
        AnalyticsEvents.sendEvent("event_video_call_friend_click", params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false);
        binding.setRoomState(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            source = getArguments().getString("source");
            CallState state = (CallState) getArguments().getSerializable("EXTRA_CONVER_STATE");
            if (state != null && callState.getValue() == null) {
                callState.setValue(state);
            }
        }
        // The hooks run before the base sets up the call, because it reads callState (set by
        // setupViews) to decide between dialing and answering.
        setupViews();
        bindListeners();
        initPresenter();
        initPayment();
        super.onActivityCreated(savedInstanceState);
        timestamp = System.currentTimeMillis();
        callSetupTime = timestamp;
    }

    public void setupViews() {
    }

    /**
     * The close icon and the hand-up button hang up; the gift, emoji and sticker buttons open their panels (the gift
     * pages are child fragments); the camera button turns the local camera off or on; the capture button takes a
     * snapshot.
     */
    public void bindListeners() {
        binding.closeIcon.setOnClickListener(this);
        binding.bottomBar.ivGift.setOnClickListener(this);
        binding.bottomBar.ivEmoji.setOnClickListener(this);
        binding.bottomBar.ivSticker.setOnClickListener(this);
        binding.bottomBar.callCancel.setOnClickListener(this);
        if (!binding.bottomBar.ivVideo.hasOnClickListeners()) {
            // The answered call and the goddess match join their own camera toggle in setupViews.
            binding.bottomBar.ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraOff = !cameraOff;
                    binding.bottomBar.ivVideo.setImageDrawable(getResources().getDrawable(cameraOff ? R.drawable.iv_camera_off : R.drawable.iv_camera_on));
                    showLocalSurface(showLocal);
                }
            });
        }
        binding.bottomBar.morePanel.setOnClickListener(new CaptureClickListener(this));
        binding.bottomBar.giftLayout.setFragmentManager(getChildFragmentManager());
        binding.bottomBar.giftLayout.isVideoView(true);
    }

    public void initPayment() {
    }

    /**
     * The presenter, then the call's panels (emojis, gifts, stickers) from the main info; an emoji or a sticker picked
     * there goes to the peer as the presenter sends one (the sticker panel's "none" entry has no picture to send).
     */
    public void initPresenter() {
        presenter = createPresenter();
        binding.bottomBar.emojiLayout.setOnItemClickListener(presenter.itemClickListener);
        binding.bottomBar.stickerView.setOnItemClickListener(material -> {
            if (!TextUtils.isEmpty(material.thumbUrl)) {
                MaterialItem.Builder item = MaterialItem.newBuilder();
                item.material = material;
                presenter.itemClickListener.onItemClick(item.build());
            }
        });
        SessionManager.getInstance().fetchMainInfo(new MaterialLoader(presenter));
    }

    public abstract BaseVideoChatPresenter createPresenter();

    @Override
    public void onUserLoaded(UserProfile user) {
        userProfile = user;
        if (user == null) {
            return;
        }
        peerId = user.getJId();
        if (presenter != null) {
            presenter.targetJid = user.getJId();
            // the chat thread with the peer carries the call's gifts and messages
            presenter.disposables.add(ChatHelper.subscribeWithErrorLog(ChatManager.getInstance().getMessageSender()
                    .loadUserThread(user.getJId()).toObservable().map(new ThreadDaoMapper(presenter)),
                    new ChatThreadHandler(presenter)));
        }
        binding.nameText.setText(user.getName());
        ChatHelper.loadImage(binding.avatarImage, getAvatarUrl(user));
        if (UIHelper.isFriend(user.getJId())) {
            friendRelationship = FriendRelationship.FRIEND;
            isNewConversation = false;
        } else {
            ApiHelper.requestFriendRelative(bindUntilDestroy(), user.getJId(), new FriendRelationCallback(this), 0);
        }
        updateFriendState();
    }

    public String getAvatarUrl(UserProfile profile) {
        return profile.getAvatarUrl();
    }

    @Override
    public void onRenderReady() {
        showLocalSurface(showLocal);
    }

    /**
     * The call is up: the connecting layer goes and the call's buttons and hang-up show, the remote
     * video takes the screen, the local preview goes to the small window, and the presenter starts its
     * timer (a timed presenter also its per-minute limit).
     */
    @Override
    public void onConnected() {
        if (destroyed || getActivity() == null) {
            return;
        }
        isConnected = true;
        callState.setValue(CallState.CONVERSATION);
        callSid = getCallSid();
        callPhoneSource = getPhoneSource();
        ChatHelper.stopRingtone();
        binding.rippleView.setVisibility(View.GONE);
        binding.topBar.getRoot().setVisibility(View.GONE);
        ViewAnimations.fadeVisibility(binding.bottomBar.controlLayout, true);
        binding.closeIcon.setVisibility(View.VISIBLE);
        showLocalSurface(showLocal);
        showRemoteSurface(showLocal);
        if (presenter instanceof TimedVideoPresenter) {
            ((TimedVideoPresenter) presenter).startCall();
        } else if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onCallError(String callSid, String error, String description, long time) {
        eventParams.put("error_reason", String.valueOf(error));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && callState.getValue() != CallState.NORMAL) {
                    hangUp(false);
                }
            }
        });
    }

    /**
     * Leaves the call state, hides the hang-up, stops the timer and closes the call screen; the match
     * tab stays on Home and goes on matching unless its own endCall stops. A call while ending is
     * ignored.
     */
    @Override
    public void endCall(boolean sendHangup) {
        if (isEnding || callState.getValue() == CallState.NORMAL) {
            return;
        }
        isEnding = true;
        callState.setValue(getActivity() instanceof HomeActivity ? CallState.MATCHING : CallState.NORMAL);
        binding.closeIcon.setVisibility(View.INVISIBLE);
        ChatHelper.stopRingtone();
        if (presenter != null) {
            presenter.release();
        }
        if (ChatHelper.isActivityAlive(getActivity()) && !(getActivity() instanceof HomeActivity)) {
            getActivity().finish();
        }
        isEnding = false;
    }

    public void onFirstFrameRendered() {
        binding.coverImage.setVisibility(View.GONE);
    }

    /** Puts the local preview in the small window (show) or full screen (!show); hidden while the camera is off. */
    public void showLocalSurface(boolean show) {
        if (VideoCallManager.instance.localView != null) {
            VideoCallManager.instance.localView.setVisibility(cameraOff ? View.INVISIBLE : View.VISIBLE);
        }
        moveSurface(VideoCallManager.instance.localView, show ? binding.bottomLeft : binding.overlayLayout);
    }

    /** Puts the remote video full screen (show) or in the small window (!show). */
    public void showRemoteSurface(boolean show) {
        moveSurface(VideoCallManager.instance.remoteView, show ? binding.overlayLayout : binding.bottomLeft);
    }

    public final void moveSurface(SurfaceView surface, ViewGroup target) {
        if (surface == null || target == null || surface.getParent() == target) {
            return;
        }
        if (surface.getParent() != null) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
        surface.setZOrderMediaOverlay(target == binding.bottomLeft);
        target.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The local camera is hidden (blurred) or shown again. */
    public void updateLocalVideoState(boolean blurred) {
        setBlurState(blurred);
        binding.bottomLeft.setAlpha(blurred ? 0.5f : 1f);
    }

    public void onCallBlur(String jid, boolean show) {
        binding.coverImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void startCountDown(long millisInFuture) {
        binding.countDownView.start(millisInFuture);
    }

    public void updateFriendState() {
        binding.appearLayout.setVisibility(friendRelationship == FriendRelationship.FRIEND ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.closeIcon) {
            hangUp(true);
        } else if (v == binding.bottomBar.ivGift) {
            binding.bottomBar.giftLayout.showView();
        } else if (v == binding.bottomBar.ivEmoji) {
            binding.bottomBar.emojiLayout.showView();
        } else if (v == binding.bottomBar.ivSticker) {
            getMaterialWidget().showView();
        } else if (v == binding.bottomBar.callCancel) {
            new HangupReportTask(this).run();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public boolean onBackPressed() {
        if (canDismiss()) {
            return true;
        }
        new HangupReportTask(this).run();
        return true;
    }

    /** Closes an open panel; true when one was open. */
    public boolean canDismiss() {
        return false;
    }

    public AbsWidgetView getMaterialWidget() {
        return binding.bottomBar.stickerView;
    }

    public void onChatMessage(MessageItem item) {
        chatMessages.add(item);
    }

    public List<MessageItem> getChatAdapterList() {
        return chatMessages;
    }

    public void replaceChatMessage(MessageItem item) {
        int index = chatMessages.indexOf(item);
        if (index >= 0) {
            chatMessages.set(index, item);
        }
    }

    public void deleteMessage(MessageItem item) {
        chatMessages.remove(item);
    }

    public void onVipChatResponse(Boolean start) {
        if (presenter != null) {
            presenter.isVipChat = Boolean.TRUE.equals(start);
        }
    }

    /** Runs the action when the balance covers the call's price, else reports the shortfall. */
    public void runIfCoinsEnough(Callback<Void> action) {
        int price = presenter == null ? 0 : presenter.getTotalPrice();
        if (presenter == null || presenter.canAfford(price)) {
            action.onResult(null);
        } else {
            onCoinsInsufficient(price);
        }
    }

    public void onCoinsInsufficient(int coins) {
    }

    public void onCoinsUpdated(long coins, boolean force) {
    }

    public void onCoinsChanged(long balance, boolean force) {
        onCoinsUpdated(balance, force);
    }

    @Override
    public void updateGems(long gems, boolean force) {
        if (binding != null) {
            onCoinsChanged(gems, force);
        }
    }

    @Override
    public void showCallLimit(int minutes) {
        binding.hintText.setText(getString(R.string.video_chat_minutes_left, minutes));
        binding.hintText.setVisibility(View.VISIBLE);
    }

    @Override
    public void startLimitCountdown(long millis) {
        startCountDown(millis);
    }

    /** Shows the prop's animation; false when there is nothing to show. */
    public boolean showPropAnimation(SourceSpec spec) {
        return spec != null && binding != null;
    }

    public void slideInPreview(Callback<Void> callback) {
        widgetExpanded = true;
        showLocalSurface(showLocal);
        if (callback != null) {
            callback.onResult(null);
        }
    }

    public void dismissWithToast(Callback<Void> callback, String text) {
        if (!TextUtils.isEmpty(text) && getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }

    public void stopRipple() {
        binding.rippleView.setVisibility(View.GONE);
    }

    /** The waiting background drawn into a bitmap, for image views that need one. */
    public Bitmap getPlaceholderBitmap() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_waiting);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public Bitmap getMatchBackground() {
        Bitmap cached = BitmapCache.getInstance().memoryCache.get("video_remote_bitmap");
        return cached != null ? cached : getPlaceholderBitmap();
    }

    public boolean hasRemoteVideo() {
        return binding != null && binding.videoView.isPlaying();
    }

    public boolean isLocalPreviewFirst() {
        return !showLocal;
    }

    /** True when the id names the gift the host asked for. */
    public boolean isCurrentTarget(String id) {
        return !TextUtils.isEmpty(id) && TextUtils.equals(id, targetJid);
    }

    public String getStarJid() {
        return getPeerJid();
    }

    public String getRemoteJid() {
        return getPeerJid();
    }

    public String getCallSid() {
        return call != null ? call.getSid() : callSid;
    }

    public String getPhoneSource() {
        return call != null ? call.getPhoneSource() : callPhoneSource;
    }

    public String getSourceTag() {
        return sourceTag != null ? sourceTag : source;
    }

    public String getEntrance() {
        return getPhoneSource();
    }

    public String getEntranceSource() {
        return getEntrance();
    }

    public String getEntryType() {
        return isIncoming ? "ring" : "call";
    }

    public String getCallCategory() {
        return call != null ? call.getGPhoneType() : connectType;
    }

    public int getCallTypeCode() {
        return isIncoming ? 1 : 0;
    }

    public int getGuideTextRes() {
        return R.string.guide_send_gift;
    }

    public ActivityActionListener createMaterialListener() {
        return null;
    }

    public void onStateChangedPlaceholder() {
    }

    /** History entry of this call, built on first use from the peer. */
    public VideoHistoryInfo getVideoHistory() {
        if (videoHistory == null) {
            videoHistory = VideoHistoryInfo.Builder.newBuilder()
                    .withJId(getPeerJid())
                    .withUserId(userProfile == null ? 0 : userProfile.getVChatId())
                    .withVideoType(1)
                    .build();
        }
        return videoHistory;
    }

    /** A call that connected goes into the call history as it ends, from its connection to now. */
    protected void saveConnectedCallHistory() {
        if (isConnected && callState.getValue() == CallState.CONVERSATION && getVideoHistory() != null) {
            getVideoHistory().setVideoStartTime(connectedAt);
            getVideoHistory().setVideoEndTime(System.currentTimeMillis());
            getVideoHistory().setSource(ChatHelper.mapEntranceSource(getEntrance()));
            VideoHistoryManager.instance.saveHistory(getVideoHistory());
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        for (ValueAnimator animator : animations) {
            if (animator != null) {
                animator.cancel();
            }
        }
        animations.clear();
        mainHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.release();
        }
        ChatHelper.disposeAll(disposables);
        super.onDestroy();
    }
}
