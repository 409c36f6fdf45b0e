/*
 * Runnable that draws one texture frame through the pipeline's video filter into its frame
 * renderer, then swaps the render thread's EGL surface to present the result.
 */
package app.media.codec;

import android.opengl.EGL14;

import gl.render.GLRenderThread;
import app.beauty.filter.render.Texture;

public class FrameRenderTask implements Runnable {

    public final VideoPipeline pipeline;
    public final Texture frame;
    public final GLRenderThread renderer;

    public FrameRenderTask(VideoPipeline pipeline, Texture frame, GLRenderThread renderer) {
        this.pipeline = pipeline;
        this.frame = frame;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Input slot 0 is set before draw so that the filter reads this frame.
        pipeline.videoFilter.setInput(0, frame);
        pipeline.videoFilter.draw(pipeline.frameRenderer);
        // The swap uses the render thread's EGL display and surface, so the drawn frame lands on
        // that surface.
        EGL14.eglSwapBuffers(renderer.eglHolder.display, renderer.eglHolder.surface);
    }
}
