/*
 * Serialises all EGL and renderer work on one looper: other threads call setSurface, resize,
 * requestRender, queueEvent and requestExit, which only queue messages, and handleMessage runs
 * them in order on the render thread. surface and state are shared across threads and guarded by
 * this object's monitor. A set surface moves state to 1, frames are drawn only in state 1 and
 * shown only when the renderer asks, and exit releases EGL and quits.
 */
package gl.render;

import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.log.Logger;

/**
 * A thread owning one EGL context and window surface, driving a Renderer. state: 0 no surface
 * yet, 1 rendering, 2 paused, 3 surface released, 5 exited. Handler messages: 1 surface set,
 * 2 size changed, 3 release surface, 4 render a frame, 5 exit.
 */
public class GLRenderThread extends HandlerThread implements Handler.Callback {

    /**
     * Called on the render thread. shouldSwap draws a frame and says whether it is to be shown.
     */
    public interface Renderer {
        void onSurfaceCreated();

        boolean shouldSwap();

        void onSurfaceChanged(int width, int height);
    }

    public Logger logger = new Logger(GLRenderThread.class.getSimpleName());
    public final EglSurfaceHolder eglHolder;
    public Renderer renderer;
    public final Handler handler;
    public int state = 0;
    public Object surface;
    public int width;
    public int height;

    public GLRenderThread(EGLContext sharedContext, int flags) {
        super("GLRenderThread");
        eglHolder = new EglSurfaceHolder(sharedContext, flags);
        // start() must come before getLooper(), which waits for the thread's looper; binding the
        // handler to it makes handleMessage run on the render thread.
        start();
        handler = new Handler(getLooper(), this);
    }

    public synchronized void setSurface(Object surface) {
        // Once requestExit has set state 5, new surfaces are dropped so none is created after EGL
        // is released.
        if (state == 5) {
            return;
        }
        this.surface = surface;
        handler.sendEmptyMessage(1);
    }

    public void resize(int width, int height) {
        handler.obtainMessage(2, width, height).sendToTarget();
    }

    public synchronized void pauseRendering() {
        // Only a rendering thread pauses; in state 2 message 4 draws nothing until message 1 sets
        // state 1 again.
        if (state == 1) {
            state = 2;
        }
    }

    public void queueEvent(Runnable event) {
        // Posted Runnables run on the looper in order with the messages but don't pass through
        // handleMessage.
        handler.post(event);
    }

    public void requestRender() {
        // Coalesces requests: several calls before the looper reaches message 4 yield one frame.
        if (!handler.hasMessages(4)) {
            handler.sendEmptyMessage(4);
        }
    }

    /** Events queued before this still run; then the context is released and the thread ends. */
    public synchronized void requestExit() {
        // Setting 5 under the lock stops case 1 from moving state back to 1; message 5 runs after
        // everything queued earlier.
        state = 5;
        handler.sendEmptyMessage(5);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object target;
        synchronized (this) {
            // The surface is copied under the lock so case 1 uses the newest value even when
            // several setSurface calls queued several messages.
            target = surface;
        }
        switch (msg.what) {
            case 1:
                if (target == null) {
                    break;
                }
                eglHolder.createSurface(target);
                synchronized (this) {
                    if (state != 5) {
                        state = 1;
                    }
                }
                if (renderer != null) {
                    renderer.onSurfaceCreated();
                    // A size that arrived before the surface is replayed here; width 0 means no
                    // resize has come yet.
                    if (width > 0) {
                        renderer.onSurfaceChanged(width, height);
                    }
                }
                break;
            case 2:
                width = msg.arg1;
                height = msg.arg2;
                if (state == 1 && renderer != null) {
                    renderer.onSurfaceChanged(width, height);
                }
                break;
            case 3:
                eglHolder.releaseSurface();
                break;
            case 4:
                if (state == 1 && renderer != null && renderer.shouldSwap()) {
                    eglHolder.swap();
                }
                break;
            case 5:
                // quitSafely still delivers messages already due, but renderer is null by then so
                // they draw nothing.
                eglHolder.release();
                renderer = null;
                quitSafely();
                break;
            default:
                return false;
        }
        return true;
    }
}
