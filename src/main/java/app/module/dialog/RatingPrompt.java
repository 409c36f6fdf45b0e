/*
 * Process-wide holder of rating-prompt state, reached through SingletonHolder.INSTANCE because the
 * constructor is private. Once a rating screen is launched, the shown flag stops any later prompt
 * in this process, and the launch is also saved to AppConfig as "rate_showed".
 * RatingPromptConsumer reads activityRef, lastShownTime and disposable when it decides on a timer
 * whether to open the rating screen.
 */
package app.module.dialog;

import android.app.Activity;
import android.content.Intent;

import app.config.AppConfig;
import app.billing.gems.SessionManager;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.dialog.MiRateEnjoyActivity;

import java.lang.ref.WeakReference;

public class RatingPrompt {
    public WeakReference<MiVideoChatActivity> activityRef;
    public boolean shown = false;
    public boolean pending = false;
    public long lastShownTime = 0;
    public io.reactivex.disposables.Disposable disposable;

    private RatingPrompt() {
    }

    /**
     * Returns null when SessionManager has no main info yet.
     */
    public final VCProto.RatingInfo getRatingInfo() {
        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        return mainInfo == null ? null : mainInfo.ratingInfo;
    }

    public void maybeShowEnjoyDialog(Activity activity, int score, String source) {
        if (shown || SessionManager.isCurrentUserAnchor()) {
            return;
        }
        VCProto.RatingInfo ratingInfo = getRatingInfo();
        // Null rating info does not stop the prompt; only a present plan other than 1 does.
        if (ratingInfo != null && ratingInfo.plan != 1) {
            return;
        }
        // Scores of 1 or less do nothing and leave shown false, so a later call may still prompt.
        if (score > 1) {
            shown = true;
            AppConfig.getInstance().saveBoolean("rate_showed", true);
            Intent intent = new Intent(activity, MiRateEnjoyActivity.class);
            intent.putExtra("source", source);
            activity.startActivity(intent);
            // Passing 0, 0 turns off the open animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    public static class SingletonHolder {
        /**
         * The holder idiom creates the instance when SingletonHolder is first used.
         */
        public static RatingPrompt INSTANCE = new RatingPrompt();
    }
}
