/*
 * Runs the incoming video call ring screen as a full-screen, non-cancelable dialog hosted by this
 * activity, and sends analytics when the ring shows and when it is hung up passively. onCreate
 * looks up the call by id and either hangs up at once or attaches a call listener and loads the
 * caller profile. onResume builds the dialog whenever none is showing, and onPause dismisses it.
 * When matchVideo is set, a countdown and a pulse animator run instead of the ringtone, and a
 * hangup first shows a hung-up state, then closes 3 seconds later through handler message 1001.
 * Otherwise a hangup records a video history entry and finishes after 300 ms; answering goes
 * through startLiveFromRing.
 */
package com.galtavik.happy.module.live.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding.UserProfileBinding;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.camera.filter.CallState;
import app.camera.filter.VideoHistoryManager;
import app.videocall.ui.RingCloseClickListener;
import app.videocall.ui.RingHangupClickListener;
import app.videocall.ui.RingCountdownTimer;
import app.videocall.ui.RingCallErrorListener;
import app.videocall.ui.RingProfileConsumer;
import app.videocall.ui.UserProfileLoader;
import app.videocall.ui.RingPulseAnimator;
import app.analytics.AnalyticsEvents;
import app.config.AppConfig;

import app.common.util.maps.MapHelper;

import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.RingLiveActivity;
import com.galtavik.happy.utility.LocaleSetter;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.Observable;

import java.util.Locale;
import java.util.Map;

public class RingDialogActivity extends AppCompatActivity implements Handler.Callback{
    public String source;
    public String callerJid;
    public String callStreams;
    public String callId;
    /**
     * Set in onCreate; resultReceiver subtracts it from the current time to report how long the
     * ring waited before a passive hangup.
     */
    public long startTime;

    /**
     * Stays null when the id matched no call, and is cleared by the closing branch of hangUpRing.
     */
    public Call call;

    public Dialog dialog;
    public UserProfileBinding binding;

    public UserProfile userProfile;
    public static final int DEFAULT_ZERO = 0;
    public CountDownTimer countDownTimer;
    public ValueAnimator ringAnimator;
    public Handler handler;
    /**
     * Fixed once in onCreate. It picks countdown plus animator or ringtone in onResume, and the
     * delayed hung-up display in hangUpRing.
     */
    public boolean matchVideo = false;

    /**
     * Set at the end of every hangUpRing. In match mode the first p2p hangup sees false and shows
     * the hung-up state; the follow-up call from message 1001 sees true and takes the closing
     * branch.
     */
    public boolean finished = false;

    public VideoHistoryInfo videoHistory;

    /**
     * Mapped through ChatHelper.mapEntranceSource when hangUpRing saves the history entry; stays
     * empty if the call was missing.
     */
    public String phoneSource = "";

    /**
     * The extra keys here must match the ones onCreate reads. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context, such as the application, start this screen.
     */
    public static void startRingActivity(Context context, String callId, String callStreams, String source) {
        Intent intent = new Intent(context, RingDialogActivity.class);
        intent.putExtra("EXTRA_CALL_STREAMS", callStreams);
        intent.putExtra("callid", callId);
        intent.putExtra("source", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // On API 24 and above, wraps the base context in the user's chosen locale, or the system
        // locale if none is chosen. Older versions keep the base context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale userLocale = LocaleSetter.getInstance().userLocale;
            if(null == userLocale){
                userLocale = LocaleSetter.getInstance().systemLocale;
            }
            super.attachBaseContext(LocaleSetter.createLocaleContext(newBase, userLocale));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        source = getIntent().getStringExtra("source");
        callStreams = getIntent().getStringExtra("EXTRA_CALL_STREAMS");
        callId = getIntent().getStringExtra("callid");
        startTime = System.currentTimeMillis();
        // Read before the call lookup so the analytics and the hangup path below already know the
        // mode.
        matchVideo = (SessionManager.isCurrentUserAnchor()
                && XMPPCallManager.shared().isNeedReject(callId));
        // Bound to the main looper with this activity as callback, so the delayed message 1001
        // reaches handleMessage on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);

        // Either of these two actions makes resultReceiver log a passive hangup and reject the
        // call. The receiver is unregistered in the closing branch of hangUpRing.
        IntentFilter intentFilter = new IntentFilter("com.live.veegopro.chat.handle_match_result");
        intentFilter.addAction("com.live.veegopro.chat.send_p2p_call");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(resultReceiver, intentFilter);

        call = XMPPCallManager.shared().getCallById(callId);
        // A missing or already ended call is treated as a passive hangup before any dialog exists.
        if (call == null || call.isCallEnded()){
            hangUpRing(true, "passive");
        }
        else {
            call.setCallListener(new RingCallErrorListener(this));
            callerJid = call.getCaller();
            // load user profile
            if (!TextUtils.isEmpty(callerJid)) {
                // Maps the caller jid through UserProfileLoader and passes the result to
                // RingProfileConsumer. Skipped when the call has no caller jid.
                ChatHelper.subscribeWithErrorLog(Observable.just(callerJid)
                        .map(new UserProfileLoader(this)), new RingProfileConsumer(this));
            }

            phoneSource = call == null ? "" : call.getPhoneSource();
        }
        // When the call was missing, callerJid is still null here, so the jid-based params below
        // are computed from null.
        String callPhoneSource = call != null ? call.getPhoneSource() : "";
        String price = getPriceLabel();
        String callInSource = matchVideo ? "match_video" : "other";
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("target_jid", callerJid);
        params.put("price", price);
        MapHelper.putWithJidFlag(params, "call_in_source", callInSource, callerJid, "is_goddess");
        params.put("source", source);
        params.put("friend_state", UIHelper.isFriend(callerJid) ? "friend" : "noFriend");
        // friend_type is set only for friends: "goddess" for anchor friends, "user" for others,
        // and empty for non-friends.
        if (UIHelper.isFriend(callerJid)) {
            params.put("friend_type", UIHelper.isAnchor(callerJid) ? "goddess" : "user");
        } else {
            params.put("friend_type", "");
        }
        params.put("phone_source", callPhoneSource);
        // The event name depends on whether the signed-in user is an anchor, not on the caller.
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
            AnalyticsEvents.sendEvent("event_goddess_video_chat_ring_show", params);
        } else {
            AnalyticsEvents.sendEvent("event_video_chat_ring_show", params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onPause dismisses the dialog, every resume after a pause reaches the else branch
        // and builds a new binding and dialog.
        if (dialog != null && dialog.isShowing()) {

        }
        else {
            LayoutInflater inflater = LayoutInflater.from(this);
            binding = DataBindingUtil.inflate(inflater, R.layout.ring_dialog, null, false);
            binding.setOnline(matchVideo);
            View rootView = binding.getRoot();
            // Any earlier timer and animator are stopped first, so a second resume does not leave
            // two countdowns or pulses running.
            if (matchVideo) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (ringAnimator != null) {
                    ringAnimator.removeAllUpdateListeners();
                    ringAnimator.end();
                }
                // Countdown of 4000 ms with 1000 ms ticks. The remaining argument is passed
                // through to RingCountdownTimer.
                countDownTimer = new RingCountdownTimer(this, 4000L, 1000L, 1000L);
                countDownTimer.start();

                // A one-second 0 to 1 animation that restarts forever and drives RingPulseAnimator
                // until it is ended in hangUpRing or onDestroy.
                ringAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
                ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
                ringAnimator.setRepeatMode(ValueAnimator.RESTART);
                ringAnimator.addUpdateListener(new RingPulseAnimator(this));
                ringAnimator.start();
            }
            else {
                ChatHelper.playRingtone();
            }
            //message text 代表币的价格
            VCProto.GoddessAccount ga = null;
            VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
            if(null != accountInfo)
                ga = accountInfo.goddessAccount;
            // 30 is the fallback when the account has no goddess data. Example: type "friends"
            // with a goddess account takes videoChatPrice, while the same type without one keeps
            // 30 and only changes the label.
            int price = 30;
            // A missing call is treated as a goddess wall call, matching getPriceLabel.
            String phoneTypeValue = call != null ? call.getGPhoneType() : "goddess_wall";
            int messageTextValue = R.string.goddess_wall;
            switch (phoneTypeValue){
                case "friends":
                    messageTextValue = R.string.friend_call;
                    if(null != ga)
                        price = ga.videoChatPrice;
                    break;
                case "match_goddess":
                    messageTextValue = R.string.match_goddess;
                    if(null != ga)
                        price = SessionManager.getInstance().getVeegoInfo().matchGoddessPrice;
                    break;
                case "goddess_wall":
                    if(null != ga)
                        price = ga.goddessWallPrice;
                    break;
                default:
                    if(null != ga)
                        price = ga.normalPrice;
                    break;
            }
            // countryText carries the call type label chosen in the switch; likeText carries the
            // price.
            String $message = getResources().getString(messageTextValue);
            binding.countryText.setText($message);

            // The price line appears only for anchors and only for a positive price. A price of 0
            // leaves likeText as the layout set it.
            if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                if(price > 0) {
                    $message = String.format(getResources().getString(R.string.video_chat_price),
                            price);
                    binding.likeText.setText($message);
                    binding.likeText.setVisibility(View.VISIBLE);
                }
            }

            binding.countryText.setVisibility(View.VISIBLE);
            // The profile may still be loading here; if so, the dialog shows without it.
            if (userProfile != null) {
                binding.setProfile(userProfile);
            }

            // Tapping the avatar and the cover image are the two user actions that leave the ring,
            // through these listeners.
            binding.avatarImage.setOnClickListener(new RingCloseClickListener(this));

            binding.coverImage.setOnClickListener(new RingHangupClickListener(this));
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.RingDialogTheme);
            alertBuilder.setView(rootView);
            // Back presses and outside touches do not dismiss the ring.
            alertBuilder.setCancelable(false);
            dialog = alertBuilder.create();
            try {
                dialog.show();
            } catch (Exception ex) {
            }
            // Window attributes are set after show: full width and height, anchored at the top,
            // over a translucent black backdrop with the ring dialog animations.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.TOP;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(R.color.black_alpha_30);
            dialogWindow.setWindowAnimations(R.style.RingDialog);
        }
    }

    @Override
    public void finish() {
        // Zero animations remove the exit transition when the ring closes.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause avoids leaking the dialog window; onResume rebuilds it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing message 1001 stops a pending delayed hangup from running hangUpRing after the
        // activity is gone.
        ChatHelper.stopRingtone();
        // stop timer
        handler.removeMessages(1001);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // stop animator
        if (ringAnimator != null) {
            ringAnimator.removeAllUpdateListeners();
            ringAnimator.end();
        }
    }

    /**
     * Sends the reject to the call manager with the cut type, if the call is still known, and then
     * runs the p2p hangup path.
     */
    public void rejectCall(final String gPhoneCutType) {
        if (call != null) {
            XMPPCallManager.shared().sendCallReject(call.getSid(), gPhoneCutType);
        }
        hangUpRing(true, gPhoneCutType);

    }

    /**
     * Example in match mode: rejectCall("passive") arrives with finished false, so the hung-up UI
     * is posted and message 1001 is queued for 3000 ms. finished becomes true, and when the
     * message fires, hangUpRing(true, "passive") takes the else branch and closes. A p2p of false,
     * used after answering, always closes at once and skips the history entry.
     */
    public final void hangUpRing(boolean p2p, final  String cutType){
        if (matchVideo && !finished && p2p) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    // The ring layout is reused to show the hung-up state: the age is hidden, the
                    // avatar is replaced, and the name and level texts are replaced with hangup
                    // strings.
                    binding.ageText.setVisibility(View.GONE);
                    binding.avatarImage.setImageResource(R.drawable.ic_videochat_handedup);
                    binding.nameText.setText(getResources().getString(R.string.ring_hangup));
                    binding.levelText.setText(getResources().getString(R.string.ring_hang_up_des));

                    if (ringAnimator != null && ringAnimator.isRunning()) {
                        ringAnimator.end();
                    }

                    handler.sendMessageDelayed(handler.obtainMessage(1001), 3000);
                }
            });
        }
        else {
            if(null != dialog && dialog.isShowing()){
                dialog.dismiss();
            }
            // A history entry is saved only for p2p hangups. Start and end are both set to now, so
            // the entry has zero duration.
            if(null != getVideoHistory() && p2p){
                getVideoHistory().setVideoStartTime(System.currentTimeMillis());
                getVideoHistory().setVideoEndTime(System.currentTimeMillis());
                // "active" is saved as type 5. Any other cut type is saved as type 6 and sets the
                // history badge flag.
                if(cutType.equals("active")){
                    getVideoHistory().setVideoType(5);
                } else {
                    getVideoHistory().setVideoType(6);
                    AppConfig.getInstance().saveBoolean("has_show_video_history_badge", true);
                }
                getVideoHistory().setSource(ChatHelper.mapEntranceSource(phoneSource));
                VideoHistoryManager.instance.saveHistory(getVideoHistory());
                // Only an active hangup with a known caller broadcasts a reject event carrying the
                // caller jid and the current time.
                if (getVideoHistory().getVideoType() == 5 && !TextUtils.isEmpty(callerJid)) {
                    Intent intent = new Intent("com.live.veegopro.chat.ACTION_CALL_REJECT");
                    intent.putExtra("jid", callerJid);
                    intent.putExtra("videoTime", System.currentTimeMillis());
                    LocalBroadcastManager.getInstance(MiApp.instance).sendBroadcast(intent);
                }
            }

            // Unregistered here so later match or call broadcasts cannot reject a call this screen
            // no longer owns. finish runs 300 ms later, after the dialog dismissal.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
            call = null;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
        // Both branches stop the ringtone and mark the ring finished.
        ChatHelper.stopRingtone();
        finished = true;
    }

    /**
     * Cancels the countdown first so it cannot fire during the hand-off. It tells listeners the
     * ring was answered if the activity is still alive, then starts RingLiveActivity from the
     * application context with the same call extras plus call state, call_in_source and the
     * profile if one loaded.
     */
    public static void startLiveFromRing(RingDialogActivity ringDialogActivity){
        if (ringDialogActivity.countDownTimer != null) {
            ringDialogActivity.countDownTimer.cancel();
            ringDialogActivity.countDownTimer = null;
        }

        if(ChatHelper.isActivityAlive(ringDialogActivity)) {
            Intent intent = new Intent("com.live.veegopro.chat.ring_answer");
            LocalBroadcastManager.getInstance(ringDialogActivity).sendBroadcast(intent);
        }

        Context context = MiApp.instance;
        String callid = ringDialogActivity.callId;
        String callStreams = ringDialogActivity.callStreams;
        UserProfile userProfile = ringDialogActivity.userProfile;
        String source = ringDialogActivity.source;
        String callInSource = ringDialogActivity.matchVideo ? "match_video" : "other";
        Intent intent = new Intent(context, RingLiveActivity.class);
        intent.putExtra("EXTRA_CALL_STREAMS", callStreams);
        intent.putExtra("EXTRA_CONVER_STATE", CallState.RING);
        intent.putExtra("callid", callid);
        intent.putExtra("source", source);
        intent.putExtra("call_in_source", callInSource);
        if(null != userProfile){
            intent.putExtra("EXTRA_USER", userProfile);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // A p2p of false sends this straight to the closing branch, even in match mode, without
        // saving history.
        ringDialogActivity.hangUpRing(false, "passive");
    }

    /**
     * Uses the same type-to-price table as onResume, with 30 as the fallback, and appends "/coin".
     * Example: no goddess account gives "30/coin"; a friends call with videoChatPrice 50 gives
     * "50/coin".
     */
    public String getPriceLabel(){
        String priceStr = "";
        VCProto.GoddessAccount ga = null;
        VCProto.AccountInfo accountInfo =SessionManager.getInstance().getAccountInfo();
        if(null != accountInfo)
            ga = accountInfo.goddessAccount;
        int price = 30;
        String type = "goddess_wall";
        if(call != null){
            type = call.getGPhoneType();
        }
        switch (type){
            case "friends":
                if (ga != null)
                    price = ga.videoChatPrice;
                break;
            case "goddess_wall":
                if (ga != null)
                    price = ga.goddessWallPrice;
                break;
            case "match_goddess":
                if (ga != null)
                    price = SessionManager.getInstance().getVeegoInfo().matchGoddessPrice;
                break;
            default:
                if (ga != null)
                    price = ga.normalPrice;
                break;
        }
        priceStr = (price + (price <= 1 ? "/coin" : "/coin"));
        return priceStr;
    }

    /**
     * Built lazily on first use from callerJid and the profile's chat id, which is 0 while the
     * profile is unloaded, with type 1. Later calls return the same instance, so those values are
     * fixed at first access, and hangUpRing then overwrites type, times and source.
     */
    public VideoHistoryInfo getVideoHistory() {
        if(null == videoHistory){
            VideoHistoryInfo.Builder builder = VideoHistoryInfo.Builder
                    .newBuilder()
                    .withJId(callerJid)
                    .withUserId(null == userProfile?0:userProfile.getVChatId())
                    .withVideoType(1);
            videoHistory = builder.build();
        }
        return videoHistory;
    }

    /**
     * Either registered action logs a passive hangup with the time waited since startTime; for
     * example 2500 ms is sent as "2500". The reason depends on which action arrived, and then the
     * call is rejected as passive.
     */
    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.equals(action, "com.live.veegopro.chat.handle_match_result") || TextUtils.equals(action, "com.live.veegopro.chat.send_p2p_call")) {
                long time =  System.currentTimeMillis() - RingDialogActivity.this.startTime;
                String target_jid = callerJid;
                String price = getPriceLabel();
                String call_from = TextUtils.equals(action, "com.live.veegopro.chat.handle_match_result") ? "match_handle_result" : "user_call_phone";
                String source = RingDialogActivity.this.source;
                String callPhoneSource = call == null ? "" : call.getPhoneSource();
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("waiting_time", String.valueOf(time));
                params.put("target_jid", target_jid);
                MapHelper.putWithJidFlag(params, "price", price, target_jid, "is_goddess");
                params.put("source", source);
                params.put("reason", call_from);
                params.put("friend_state", UIHelper.isFriend(target_jid) ? "friend" : "noFriend");
                if (UIHelper.isFriend(target_jid)) {
                    params.put("friend_type", UIHelper.isAnchor(target_jid) ? "goddess" : "user");
                } else {
                    params.put("friend_type", "");
                }
                params.put("phone_type", "ring");
                params.put("phone_source", callPhoneSource);
                if (UIHelper.isAnchor(SessionManager.getCurrentJid())) {
                    AnalyticsEvents.sendEvent("event_goddess_video_chat_hang_up_by_passive", params);
                } else {
                    AnalyticsEvents.sendEvent("event_video_chat_hang_up_by_passive", params);
                }
                rejectCall("passive");
            }
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                hangUpRing(true, "passive");
                break;
        }
        return true;
    }



    @Override
    public void onBackPressed() {

    }
}
