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
        // Results that arrive after the activity started finishing are dropped.
        if (!activity.isFinishing()) {
            activity.userProfile = profile;
            activity.binding.onUserInfo(profile);
            // The chat user takes the profile jid as both entity id and jid.
            activity.getChatUser().setEntityID(profile.getJId());
            activity.getChatUser().setJId(profile.getJId());
            activity.getChatUser().setUserId(profile.getVChatId());
        }
    }

}
