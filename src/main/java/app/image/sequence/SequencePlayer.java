/*
 * Adapts a FrameSequenceDrawable to Player: start delegates to the drawable, and the drawable's
 * finished event is forwarded to whichever PlayerListener is set when it fires.
 */
package app.image.sequence;

import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;

import app.image.player.Player;
import app.image.player.PlayerListener;

public class SequencePlayer implements Player, FrameSequenceDrawable.OnFinishedListener {

    public PlayerListener listener;
    public FrameSequenceDrawable drawable;
    public FrameSequence sequence;

    public SequencePlayer(FrameSequenceDrawable drawable, FrameSequence sequence) {
        this.drawable = drawable;
        this.sequence = sequence;
        // Registering here rather than in setListener means a listener set after construction
        // still hears the finish, because onFinished reads the field at that moment.
        drawable.setOnFinishedListener(this);
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // Playback is driven entirely by the drawable, which reports its end in onFinished.
        drawable.start();
    }

    @Override
    public void onFinished(FrameSequenceDrawable drawable) {
        if (listener != null) {
            listener.onFinish();
        }
    }

}
