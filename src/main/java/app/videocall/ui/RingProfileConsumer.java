/*
 * Receives the caller's loaded profile on the ring screen. If the activity is finishing, the
 * profile is dropped; otherwise it becomes the activity's userProfile and the binding's profile
 * before the history entry is filled.
 */
package app.videocall.ui;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;

import io.reactivex.functions.Consumer;

public class RingProfileConsumer implements Consumer<UserProfile> {
    public final RingDialogActivity activity;

    public RingProfileConsumer(RingDialogActivity a) {
        this.activity = a;
    }

    @Override
    public void accept(UserProfile resp) throws Exception {
        UserProfile profile = resp;
        if (!activity.isFinishing()) {
            activity.userProfile = profile;
            activity.binding.setProfile(profile);
            // The call's history entry takes the profile's jid and user id.
            activity.getVideoHistory().setJId(profile.getJId());
            activity.getVideoHistory().setUserId(profile.getVChatId());
        }
    }

}
