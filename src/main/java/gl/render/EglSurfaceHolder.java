/*
 * Sets up and tears down EGL14 state for one render thread: init takes the default display, one
 * 8-bit RGBA ES2 config and an ES2 context sharing sharedContext. createSurface runs init lazily,
 * replaces any window surface and makes the new one current. releaseSurface destroys only the
 * surface so the context survives for the next one, while release also destroys the context and
 * terminates the display.
 */
package gl.render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * The EGL display, context and window surface of one render thread. The context is made on the
 * first surface, sharing sharedContext; flag 1 asks for a config an encoder surface can record.
 */
public class EglSurfaceHolder {

    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public final EGLContext sharedContext;
    public final int flags;

    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;
    public EGLConfig config;

    public EglSurfaceHolder(EGLContext sharedContext, int flags) {
        this.sharedContext = sharedContext;
        this.flags = flags;
    }

    public final void init() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        // Bit 0 of flags picks the list with EGL_RECORDABLE_ANDROID set to 1, so flags 1 or 3
        // request a recordable config and flags 0 or 2 don't.
        int[] attributes = (flags & 1) != 0
                ? new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE}
                : new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // At most one config is returned, so config is the first one EGL ranks for these
        // attributes.
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0);
        config = configs[0];
        eglContext = EGL14.eglCreateContext(display, config, sharedContext,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
    }

    /** Creates the window surface for surface (a Surface or SurfaceTexture) and makes it current. */
    public void createSurface(Object nativeWindow) {
        // Init runs only while no context exists, so every later surface reuses the same display,
        // config and context.
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            init();
        }
        releaseSurface();
        surface = EGL14.eglCreateWindowSurface(display, config, nativeWindow, new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, surface, surface, eglContext);
    }

    public boolean swap() {
        return EGL14.eglSwapBuffers(display, surface);
    }

    public void releaseSurface() {
        if (surface != EGL14.EGL_NO_SURFACE) {
            // The surface is unbound before it is destroyed while eglContext stays alive for the
            // next createSurface; resetting to EGL_NO_SURFACE makes a repeated call do nothing.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, eglContext);
            EGL14.eglDestroySurface(display, surface);
            surface = EGL14.EGL_NO_SURFACE;
        }
    }

    public void release() {
        releaseSurface();
        if (eglContext != EGL14.EGL_NO_CONTEXT) {
            // Resetting eglContext afterwards means a later createSurface would run init again
            // from scratch.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(display, eglContext);
            EGL14.eglTerminate(display);
            eglContext = EGL14.EGL_NO_CONTEXT;
        }
    }
}
