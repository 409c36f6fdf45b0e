/*
 * Shows a received user profile on the anchor videos activity through showAnchorProfile. A null
 * profile is ignored, so the screen keeps whatever it showed before.
 */
package app.anchor.video;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.live.MiAnchorVideosActivity;

import io.reactivex.functions.Consumer;

public class ProfileConsumer implements Consumer {
    public final AnchorVideosPresenter owner;

    public ProfileConsumer(AnchorVideosPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        UserProfile profile = (UserProfile) o;
        if (profile == null) { return; }
        ((MiAnchorVideosActivity) owner.host).showAnchorProfile(profile);
    }
}
