package app.image.sequence;

import android.support.rastermill.FrameSequence;

import app.image.player.Player;
import app.image.player.PlayerListener;

/**
 * Registers itself on the drawable at construction, replacing any listener set there before.
 */
public class SequencePlayer implements Player, d.a.b.a.e_2 {

    public PlayerListener listener;
    public d.a.b.a drawable;
    public FrameSequence sequence;

    public SequencePlayer(d.a.b.a drawable, FrameSequence sequence) {
        this.drawable = drawable;
        this.sequence = sequence;
        drawable.w = this;
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // Playback is driven entirely by the drawable; the stored listener is never invoked in
        // this class.
        drawable.start();
    }

}
