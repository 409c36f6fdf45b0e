/*
 * Renderer that does nothing: the pipeline argument is ignored, both surface callbacks are empty
 * and shouldSwap always returns false.
 */
package app.media.codec;

import gl.render.GLRenderThread;

public class EmptyEncoderListener implements GLRenderThread.Renderer {
    public EmptyEncoderListener(VideoPipeline pipeline) {
    }
    @Override
    public void onSurfaceCreated() {
        // ignore
    }
    @Override
    public boolean shouldSwap() {
        return false;
    }
    @Override
    public void onSurfaceChanged(int width, int height) {
        // ignore
    }
}
