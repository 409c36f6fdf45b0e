/*
 * Shows a footer hint for a reward message with a countdown that runs for up to 300 seconds. Given
 * a status with its remaining seconds and level, it either shows a timed-out title at once or
 * starts a per-second countdown. The countdown writes an mm:ss subtitle and widens the icon's side
 * padding on each tick, then switches to the timed-out title when it ends. Every hint change goes
 * through showHint, which tells the listener, logs an analytics event with the JID from
 * setTargetJid, and sets visibility and title. Only one countdown runs at a time: a new status or
 * detaching from the window disposes of it.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.databinding.ImageTextPairBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.UIHelper;

import androidx.databinding.DataBindingUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SMSCountDownView extends FrameLayout {

    private ImageTextPairBinding mBinding;
    private int mScreenWidth;
    /**
     * Full span of the countdown in seconds; the remaining time and the padding are both measured
     * against it.
     */
    private static final int MAX_TIME = 300;
    /**
     * Holds the running countdown observer so that a new status or a detach can dispose of it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private String mTargetJid;

    public SMSCountDownView(Context context) {
        this(context, null);
    }

    public SMSCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SMSCountDownView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mScreenWidth = UIHelper.getScreenWidth(context);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_sms_count_down, this, true);
        // The view starts hidden; nothing here makes it visible, so callers must show it.
        setVisibility(GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the ticks so a detached view is no longer updated.
        mCompositeDisposable.clear();
        super.onDetachedFromWindow();
    }

    public void setRewardSmsStatus(VCProto.RewardSMSStatus rewardSMSStatus, CountDownListener listener) {
        // Read as the seconds still left; zero means the hint is already timed out.
        int elapsedTime = rewardSMSStatus.expireTime;
        int rewardIncome = SessionManager.getRewardIncome(rewardSMSStatus.level);
        // Disposes of any earlier countdown first, so its later onComplete cannot overwrite the
        // new hint.
        mCompositeDisposable.clear();
        showHint(0 == elapsedTime, 1 == rewardSMSStatus.level, rewardIncome, listener);
        if (0 == elapsedTime) {
            return;
        }
        // Seconds already used of the 300, e.g. 300 - 90 = 210.
        int totalCount = MAX_TIME - elapsedTime;
        // 倒计时
        DisposableObserver<Long> countDownObserver = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long s) {
                // Seconds left after this tick: with 90 left, tick 0 gives 89 ("01:29") and the
                // last tick (89) gives 0.
                int total = (int) (MAX_TIME - totalCount - s - 1);
                // Padding grows each second from each side; with a width of 1080 and 210 already
                // used, tick 0 gives 1080*211/2/300 = 379 and the last tick gives 540, half the
                // width. Long arithmetic here avoids int overflow.
                int padding = (int) (mScreenWidth * (s + totalCount + 1) / 2 / MAX_TIME);
                mBinding.iconImage.setPadding(padding + 1, 0, padding + 1, 0);
                int min = total / 60;
                int sec = total % 60;
                String time = (min < 10 ? "0" : "") + min
                        + ":" + (sec < 10 ? "0" : "") + sec;

                mBinding.subtitleText.setText(getContext().getString(R.string.reward_sms_count_down, time));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs after the last tick and switches to the timed-out title.
                showHint(true, 1 == rewardSMSStatus.level, rewardIncome, listener);
            }
        };
        // Emits 0 through elapsedTime-1, the first value at once and the rest one second apart.
        Observable.intervalRange(0, elapsedTime, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countDownObserver);
        mCompositeDisposable.add(countDownObserver);
    }

    private void showHint(boolean isTimeOut, boolean isFirstReply, int rewardIncome, CountDownListener listener) {
        if (null != listener) {
            listener.onHintChanged(isTimeOut);
        }
        final String showType = isTimeOut ? "timeout"
                : isFirstReply ? "user_first_reply" : "other_round_reply";
        // Read at call time, so setTargetJid must come before setRewardSmsStatus for the event to
        // carry the target.
        String targetJid = mTargetJid;
        Map<String, String> eventParams = AnalyticsEvents.createCommonParams();
        eventParams.put("type", showType);
        eventParams.put("star_jid", SessionManager.getCurrentJid());
        eventParams.put("target_jid", targetJid);
        eventParams.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        AnalyticsEvents.sendEvent("event_message_reward_sms_bottom_state_show", eventParams);

        mBinding.subtitleText.setVisibility(isTimeOut ? GONE : VISIBLE);
        mBinding.iconImage.setVisibility(isTimeOut ? GONE : VISIBLE);
        mBinding.titleText.setText(       isTimeOut ? getContext().getString(R.string.reward_sms_hint_timeout)
                : isFirstReply ? getContext().getString(R.string.reward_sms_hint_time_in_1, rewardIncome)
                : getContext().getString(R.string.reward_sms_hint_time_in_2, rewardIncome));
    }

    public void setTargetJid(String targetJid) {
        mTargetJid = targetJid;
    }

    /**
     * Told each time the hint is shown; the anchor chat footer shows its input divider only while
     * the countdown runs (setInputDivideVisable(!isTimeOut)).
     */
    public interface CountDownListener {

        void onHintChanged(boolean isTimeOut);
    }
}
