/*
 * Abstract frame listener holding a logger plus timing fields, each starting at -1 to mean unset.
 */
package media.encode.audio;

import app.log.Logger;
import app.media.codec.FrameListener;

public abstract class TimedSink implements FrameListener {

    public Logger log = new Logger(getClass().getSimpleName());

    public long firstPresentationUs = -1;
    public long startUs = -1;

    public long pauseUntilUs = -1;
}
