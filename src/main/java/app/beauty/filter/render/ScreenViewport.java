/*
 * Render target for the default framebuffer 0. bind sets the viewport from the stored origin and
 * size, so drawing can fill a sub-rectangle of the surface, and unbinds any offscreen framebuffer.
 */
package app.beauty.filter.render;

import android.opengl.GLES20;

public class ScreenViewport implements Bindable {

    public int viewWidth;
    public int viewHeight;
    public int originX = 0;
    public int originY = 0;

    public ScreenViewport(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void setViewport(int x, int y, int width, int height) {
        this.originX = x;
        this.originY = y;
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public void bind() {
        GLES20.glViewport(originX, originY, viewWidth, viewHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
