/*
 * Shows a non-cancellable full-screen notice for a blocked account. Its title and body come from
 * the block info in SessionManager's main-info response, and it counts down the time left until
 * the block ends. The constructor builds the AlertDialog, inflates the layout and wires its
 * clicks; when time remains, it starts a once-per-second RxJava countdown whose CountdownObserver
 * calls updateCountdown on the main thread. The countdown's Disposable is kept in
 * countdownDisposable so BlockDialogManager can stop it on dismissal, and the manager calls
 * expandToFullScreen after show().
 */
package app.module.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.databinding.BaseStatsBinding;
import garrimex.GarriMexHelper;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class BlockDialog {
    /**
     * Created here but not shown; BlockDialogManager shows and dismisses it.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public Context context;
    /**
     * Set only when a countdown was started; it stays null when block info is absent or the time
     * is already past.
     */
    public io.reactivex.disposables.Disposable countdownDisposable;
    public BaseStatsBinding binding;

    public BlockDialog(Context context) {
        this.context = context;
        dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        binding = (BaseStatsBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_block, null, false);
        binding.divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swallows clicks on this view.
            }
        });
        // A tap here opens the help screen tagged with the current user's id and the
        // "block_dialog"/"block" source, and records an analytics event.
        binding.frameLayout.setOnClickListener(view -> {
            GarriMexHelper.openHelpWithSource(SessionManager.getCurrentJid(), "block_dialog", "block");
            AnalyticsEvents.sendEvent("event_user_account_be_frozen_click_contact_zakzak", AnalyticsEvents.buildAccountParams());
        });

        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        // With no main info or no block info, the texts keep the layout defaults and no countdown
        // runs.
        VCProto.BlockInfo info = mainInfo == null ? null : mainInfo.blockInfo;
        if (info != null) {
            binding.fourthText.setText(info.title);
            binding.secondText.setText(info.content);
            long countDown = info.countDown;
            VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
            // serverTime is read in milliseconds and turned into seconds. A null response gives 0,
            // which puts the deadline far in the past, so the timer is hidden.
            long now = (mainInfoResponse == null ? 0L : mainInfoResponse.serverTime) / 1000;
            // The deadline is the server's "now" plus countDown seconds, and the device clock
            // measures how much of it is left. Example: serverTime 1,000,000,000 ms gives
            // 1,000,000 s; countDown 3600 gives a deadline of 1,003,600; a device time of
            // 1,000,100 s leaves diff = 3500.
            long deadtime = now + countDown;
            // The UTC zone does not change this value, because getTimeInMillis is epoch
            // milliseconds in any zone.
            long current = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() / 1000;
            long diff = deadtime - current;
            // A deadline already passed hides the timer at once. When diff is exactly 0,
            // intervalRange emits nothing and completes, so updateCountdown is never called.
            if (diff < 0) {
                updateCountdown(diff);
            } else {
                CountdownObserver observer = new CountdownObserver(this, diff);
                // Emits 0, 1, … diff−1, the first at once and then one per second, on an io
                // thread. Results are delivered on the main thread so the observer can touch
                // views.
                io.reactivex.Observable.intervalRange(0L, diff, 0L, 1L, TimeUnit.SECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(observer);
                // The observer is itself the Disposable, so disposing it stops the ticks.
                countdownDisposable = observer;
            }
        }
        dialog.setView(binding.getRoot());
    }

    /**
     * Makes the dialog window fill the screen with no padding and a transparent background (a
     * no-argument ColorDrawable has color 0), so the layout draws edge to edge.
     */
    public final void expandToFullScreen() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Shows diff seconds as HH:MM:SS inside the block_time string, or hides the timer when diff is
     * zero or negative. Example: 3725 gives 5 s, 2 min and 1 h, shown as "01:02:05".
     */
    public final void updateCountdown(long diff) {
        if (diff <= 0) {
            binding.thirdText.setVisibility(View.GONE);
        } else {
            binding.thirdText.setVisibility(View.VISIBLE);
            // 秒
            long second = diff % 60;
            // 分钟
            long minute = (diff / 60) % 60;
            // 小时
            long hour = (diff / 60) / 60;
            // Hours are clamped so the text stays at two digits. 400000 s would be 111 h and shows
            // as 99, while minutes and seconds still come from the real value.
            if (hour > 99) {
                hour = 99;
            }
            // Manual zero padding keeps each part at least two characters wide.
            String hourFormat = (hour < 10 ? "0" : "") + hour;
            String minuteFormat = (minute < 10 ? "0" : "") + minute;
            String secondFormat = (second < 10 ? "0" : "") + second;
            binding.thirdText.setText(context.getString(R.string.block_time, hourFormat + ":" + minuteFormat + ":" + secondFormat));
        }
    }
}
