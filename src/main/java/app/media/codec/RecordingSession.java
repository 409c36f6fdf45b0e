/*
 * Shared state for one capture: the muxer, the listener for captured frames, the recording flag
 * that the capture loop polls, and a running clock.
 */
package app.media.codec;

import app.log.Logger;

public class RecordingSession
{
    public MediaMuxerWrapper muxer;
    public FrameListener listener;

    public Logger log = new Logger(RecordingSession.class.getSimpleName());
    public boolean recording = false;
    public long lastTimeUs = -1, startTimeUs = -1;

    public RecordingSession(MediaMuxerWrapper muxer, FrameListener listener)
    {
        this.muxer = muxer;
        this.listener = listener;
    }

    /**
     * Returns 0 on the first call, then adds the wall-clock gap since the previous call. Calls at
     * 0, 20 ms and 45 ms return 0, 20000 and 45000, which is microseconds since the first call.
     */
    public final long elapsedUs()
    {
        long elapsed = System.nanoTime() / 1000;
        if (lastTimeUs == -1) {
            lastTimeUs = 0;
        } else {
            lastTimeUs = lastTimeUs + (elapsed - startTimeUs);
        }
        startTimeUs = elapsed;
        return lastTimeUs;
    }
}
