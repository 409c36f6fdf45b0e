/*
 * Plain state holder for a video recording pipeline. Other classes, such as FrameRenderTask, read
 * and write its public fields directly, covering drawing filters, GL and EGL objects, muxer,
 * encoders, audio player and recording status. The constructor only creates and labels the two
 * filters and sets retryCount to 3.
 */
package app.media.codec;

import app.log.Logger;
import app.media.beauty.codec.timing.PauseTimer;
import media.encode.audio.AudioPlayer;
import gl.render.EglSurfaceHolder;
import gl.render.GLRenderThread;
import app.beauty.filter.BaseFilter;
import app.beauty.filter.render.Bindable;

public class VideoPipeline {

    public Logger log = new Logger(VideoPipeline.class.getSimpleName());

    public Bindable frameRenderer;

    public BaseFilter toFramebufferFilter;
    /**
     * FrameRenderTask sets each frame as this filter's input 0 and draws it into frameRenderer.
     */
    public BaseFilter videoFilter;

    public GLRenderThread encoderCore;
    public EglSurfaceHolder egl;
    public MediaMuxerWrapper videoSource;
    public VideoEncoder videoEncoder;
    public AudioDecoder audioEncoder;
    public AudioPlayer audioPlayer;

    public int outputWidth;
    public int outputHeight;

    public int retryCount;

    /**
     * 1 while recording; 3 when stopped, which is where a session starts.
     */
    public int state = 3;

    public MediaMuxerWrapper.MuxerListener listener;
    public RecordingSession muxerHolder;
    public PauseTimer pauseTimer;
    /** The stop queued for this recording, until it has run. */
    public Runnable stopTask;

    public VideoPipeline() {
        // The render thread and listener start null and must be assigned before use.
        this.encoderCore = null;
        toFramebufferFilter = new BaseFilter();
        videoFilter = new BaseFilter();
        listener = null;
        retryCount = 3;
        videoFilter.label = "VideoFilter";
        toFramebufferFilter.label = "ToFramebufferFilter";
    }
}
