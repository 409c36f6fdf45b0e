/*
 * Runnable that, when run, stores the given bitmap callback in the renderer's public callback
 * field. Both the renderer and the callback are fixed at construction.
 */
package app.camera.preview;

/**
 * Job to bind a callback to the renderer
 */

public class CallbackBinder implements Runnable {

    public final SurfaceRenderer renderer;
    public final SurfaceRenderer.BitmapCallback callback;

    public CallbackBinder(SurfaceRenderer renderer, SurfaceRenderer.BitmapCallback callback) {
        this.renderer = renderer;
        this.callback = callback;
    }

    @Override
    public void run() {
        renderer.callback = callback;
    }
}
