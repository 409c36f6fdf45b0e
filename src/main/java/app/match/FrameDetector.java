package app.match;

import java.nio.ByteBuffer;

import app.match.detect.FilterResult;
import app.match.detect.FrameProcessor;

/**
 * Runs detection on one frame at a time: the camera source leaves the newest frame in
 * pendingFrame/pendingMeta and starts processLatestFrame when nothing is in progress; each finished
 * frame picks up the newest pending one, so frames that arrive meanwhile are dropped.
 */
public abstract class FrameDetector implements FrameProcessor {

    public ByteBuffer pendingFrame;
    public FilterResult pendingMeta;
    public ByteBuffer processingFrame;
    public FilterResult processingMeta;

    public synchronized void processLatestFrame() {
        processingFrame = pendingFrame;
        processingMeta = pendingMeta;
        pendingFrame = null;
        pendingMeta = null;
        if (processingFrame != null && processingMeta != null) {
            detect(processingFrame, processingMeta);
        }
    }

    /**
     * Detects faces in the frame; calls processLatestFrame once it is done with it.
     */
    protected abstract void detect(ByteBuffer frame, FilterResult meta);
}
