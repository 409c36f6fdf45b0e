/*
 * Timer callback that decides, on each tick, whether to open the rating screen over the activity
 * RatingPrompt currently references. The tick value is ignored. What counts is the time since
 * owner.lastShownTime, the shown flag, the user role and the kind of activity in front. When all
 * checks pass, it stops the owner's subscription whether or not the screen is launched.
 */
package app.module.dialog;

import android.app.Activity;
import android.content.Intent;

import app.config.AppConfig;
import app.billing.gems.SessionManager;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.dialog.MiRatingActivity;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.live.MiVideoPhotoActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.mine.MiVideoActivity;
import com.galtavik.happy.utility.UIHelper;

import java.lang.ref.WeakReference;

public class RatingPromptConsumer implements io.reactivex.functions.Consumer<Long> {
    public final RatingPrompt owner;
    public final VCProto.RatingInfo ratingInfo;


    public RatingPromptConsumer(RatingPrompt ratingPrompt, VCProto.RatingInfo ratingInfo) {
        owner = ratingPrompt;
        this.ratingInfo = ratingInfo;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // A null or cleared weak reference gives a null activity, which fails the isActivityAlive
        // check below.
        WeakReference<MiVideoChatActivity> weakReference = owner.activityRef;
        Activity activity = weakReference != null ? weakReference.get() : null;

        boolean showDialog = false;
        // delayTime is in seconds, so with 60 the gap must reach 60000 ms. Math.abs lets a
        // lastShownTime in the future count by its distance. While lastShownTime is still 0, the
        // gap is the whole epoch time, so this check passes.
        if (Math.abs(System.currentTimeMillis() - owner.lastShownTime) >= ratingInfo.delayTime * 1000) {
            // Login, live, chat, video, picture-display and video-photo screens never get the
            // prompt.
            showDialog = !owner.shown && !SessionManager.isCurrentUserAnchor()
                    && UIHelper.isActivityAlive(activity)
                    && !(activity instanceof MiLoginActivity)
                    && !(activity instanceof MiLiveActivity)
                    && !(activity instanceof MiMessageChatActivity)
                    && !(activity instanceof MiVideoActivity)
                    && !(activity instanceof MiDisplayPictureActivity)
                    && !(activity instanceof MiVideoPhotoActivity);
        }
        if (showDialog) {
            // With sight enabled, the screen is not launched, but the subscription below is still
            // disposed.
            if (!SessionManager.isSightEnabled()) {
                owner.shown = true;
                AppConfig.getInstance().saveBoolean("rate_showed", true);
                Intent intent = new Intent(activity, MiRatingActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
            // Stops further ticks once the prompt has been decided.
            UIHelper.dispose(owner.disposable);
        }
    }
}
