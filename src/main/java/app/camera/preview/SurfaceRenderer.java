/*
 * Abstract base that ties a SurfaceView's surface lifecycle to a GLRenderThread and holds the
 * filters used for drawing. The constructor registers itself as the holder's callback, creates the
 * render thread with no shared EGL context and makes itself that thread's renderer. It then labels
 * the filters and gives the screen filter its own texture coordinates. Surface creation and size
 * changes are forwarded to the thread; destruction pauses a running thread and moves it to state 3
 * with a handler message. Renderer methods not defined here are left to subclasses, and
 * CallbackBinder sets the bitmap callback.
 */
package app.camera.preview;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import gl.render.GLRenderThread;
import gl.render.GlUtils;
import app.beauty.filter.BaseFilter;
import app.beauty.filter.FilterGroup;
import app.beauty.filter.GlFilter;
import app.beauty.filter.render.ScreenViewport;
import app.beauty.filter.render.TextureFramebuffer;
import app.log.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

/**
 * An entity which can handle surface change events, as well as draw.
 */
public abstract class SurfaceRenderer implements GLRenderThread.Renderer, SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    public GLRenderThread renderThread;

    public Logger logger = new Logger(this.getClass().getSimpleName());

    public ScreenViewport size = new ScreenViewport(0, 0);

    public FilterGroup filter = new FilterGroup();
    public GlFilter imageFilter = new GlFilter();
    public BaseFilter emptyFilter = new BaseFilter();
    public BaseFilter screenFilter = new BaseFilter(); // 최종적으로 스크린

    public TextureFramebuffer reader;
    public int width;
    public int height;

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public BitmapCallback callback = null;
    /**
     * This is a plain LinkedList, so the queue has no locking of its own.
     */
    public final Queue<Runnable> pendingTasks = new LinkedList<>();

    public SurfaceRenderer(SurfaceView surfaceView) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
        this.renderThread = new GLRenderThread(EGL14.EGL_NO_CONTEXT, 0);
        this.renderThread.renderer = this;
        filter.label = "Filter";
        imageFilter.label = "ImageFilter";
        emptyFilter.label = "EmptyFilter";
        screenFilter.label = "ToScreenFilter";
        // 스크린 필터용 텍스처 좌표
        float[] textureCoords = GlUtils.getTextureCoords(0, false, true);
        // Direct buffer in native byte order at 4 bytes per float, the layout OpenGL reads. For
        // example, 8 coordinates would take 32 bytes.
        FloatBuffer textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(textureCoords);
        screenFilter.setTextureCoordinates(0, textureBuffer);
    }

    /**********************************
     * Surface Callback
     **********************************/

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the new size is forwarded; the pixel format is ignored.
        renderThread.resize(width, height);
    }

    // Surface를 변경하는 작업을 수행
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderThread.setSurface(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        GLRenderThread renderThread = this.renderThread;
        // The thread's state is read and changed under its monitor, so the checks and writes below
        // form one step for code that locks the same object.
        synchronized (renderThread) {
            Logger threadLogger = renderThread.logger;
            int logLevel = threadLogger.level;
            int state = renderThread.state;
            // State 5 only produces a warning, and nothing else changes.
            if (state == 5) {
                threadLogger.warn("error:" + renderThread.state);
            } else {
                // A thread in state 1 is paused first. The state is then read again, because
                // pausing may change it, and only state 2 continues.
                if (state == 1) {
                    renderThread.pauseRendering();
                }
                if (renderThread.state != 2) {
                    renderThread.logger.warn("error2:" + renderThread.state);
                } else {
                    // Detaches the surface, marks state 3 and posts message 3, so the follow-up
                    // handling runs on the handler's thread.
                    renderThread.surface = null;
                    renderThread.state = 3;
                    renderThread.handler.sendEmptyMessage(3);
                }
            }
        }
    }
}
