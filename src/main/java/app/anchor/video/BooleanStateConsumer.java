package app.anchor.video;

import app.main.core.module.live.view.AnchorActivityHost;

import com.galtavik.happy.module.live.MiAnchorVideosActivity;

import io.reactivex.functions.Consumer;

import java.util.Objects;

/**
 * Receives the follow state but does nothing else with it.
 */
public class BooleanStateConsumer implements Consumer {
    public final AnchorVideosPresenter owner;

    public BooleanStateConsumer(AnchorVideosPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        Boolean follow = (Boolean) o;
        AnchorActivityHost host = owner.host;
        // the value is only unboxed and the host checked; nothing is applied to the activity
        follow.booleanValue();
        Objects.requireNonNull((MiAnchorVideosActivity) host);
    }
}
