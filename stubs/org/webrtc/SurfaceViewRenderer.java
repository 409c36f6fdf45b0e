// Stand-in for org.webrtc.SurfaceViewRenderer (the app's custom native WebRTC build, served by no registry):
// a plain SurfaceView that draws nothing, so video shows blank.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks, VideoSink {
    /** The custom build's hook for drawing each OES frame with the app's own GL filters. */
    public interface RtcDrawer {
        void drawFrame(int textureId, int viewWidth, int viewHeight, int frameRotation, int textureWidth,
                       int textureHeight, float[] matrix);

        void setOutputSize(int width, int height);
    }

    private RendererCommon.RendererEvents rendererEvents;
    private boolean mirror;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
    }

    public void release() {
        rendererEvents = null;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /** No frame is ever drawn, so the listener is not called. */
    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        VideoRenderer.renderFrameDone(frame);
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }
}
