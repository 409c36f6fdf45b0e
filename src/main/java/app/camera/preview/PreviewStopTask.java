/*
 * Ends the video session in CameraPreview.sessionState while holding that object's monitor; a
 * session already in state 3 only logs a warning. Otherwise it flags the muxer wrapper stopped and
 * notifies each encoder, then ends the recording session and closes any open pause. It also stops
 * the audio side and asks the encoder render thread to exit, waking threads that wait on each
 * object. Each reference is cleared, so a later state-1 frame in shouldSwap creates a fresh
 * encoder thread; stopTask is cleared either way.
 */
package app.camera.preview;

import app.media.codec.MediaDecoder;
import app.media.codec.MediaEncoder;
import app.media.codec.MediaMuxerWrapper;
import app.media.codec.RecordingSession;
import app.media.codec.VideoPipeline;
import app.media.beauty.codec.timing.PauseTimer;
import gl.render.GLRenderThread;
import app.log.Logger;

public class PreviewStopTask implements Runnable {
    public final CameraPreview preview;

    public PreviewStopTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        VideoPipeline state = preview.sessionState;
        synchronized (state) {
            Logger logger = state.log;
            int logLevel = logger.level;
            if (state.state == 3) {
                logger.warn("state error:" + state.state);
            } else {
                state.state = 3;
                MediaMuxerWrapper muxerWrapper = state.videoSource;
                synchronized (muxerWrapper) {
                    muxerWrapper.stopped = true;

                    for (MediaEncoder encoder : muxerWrapper.encoders) {
                        encoder.onStopped();
                    }

                    muxerWrapper.notifyAll();
                }

                state.videoSource = null;

                RecordingSession recordingSession = state.muxerHolder;
                if (recordingSession != null) {
                    synchronized (recordingSession) {
                        recordingSession.recording = false;
                        recordingSession.notifyAll();
                    }

                    state.muxerHolder = null;
                }

                PauseTimer pauseTimer = state.pauseTimer;
                if (pauseTimer != null) {
                    synchronized (pauseTimer) {
                        // An open pause (pausedAt not -1) is closed by adding its length in
                        // microseconds, unless totalPausedUs is -1. E.g. pausedAt 5,000,000, now
                        // 7,500,000 and a total of 1,000,000 give 3,500,000.
                        if (pauseTimer.pausedAt != -1L) {
                            if (pauseTimer.totalPausedUs != -1L) {
                                long nowUs = System.nanoTime() / 1000L;
                                pauseTimer.totalPausedUs = nowUs - pauseTimer.pausedAt + pauseTimer.totalPausedUs;
                            }

                            pauseTimer.pausedAt = -1L;
                            pauseTimer.notifyAll();
                        }
                    }

                    state.pauseTimer = null;
                }

                MediaDecoder decoder = state.audioEncoder;
                if (decoder != null) {
                    decoder.requestStop();
                    state.audioEncoder = null;
                }

                GLRenderThread renderThread = state.encoderCore;
                if (renderThread != null) {
                    renderThread.requestExit();
                    state.encoderCore = null;
                }

            }
        }

        this.preview.sessionState.stopTask = null;
    }
}
