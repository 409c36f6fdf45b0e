/*
 * Renders WebRTC video frames through a three-stage filter chain: an input filter reading external
 * OES textures, a blur-capable size-aware filter that starts disabled, and a filter that applies
 * the frame's texture matrix. Each drawFrame binds the incoming texture, resizes the chain when
 * the frame size changes, sets the matrix and draws into a screen viewport.
 */
package app.camera.filter;

import android.opengl.GLES11Ext;

import app.beauty.filter.BaseFilter;
import app.beauty.filter.FilterGroup;
import app.beauty.filter.SizeAwareFilter;
import app.beauty.filter.render.ScreenViewport;
import app.beauty.filter.render.TextureHandle;
import gl.render.ShaderParam;

import org.webrtc.SurfaceViewRenderer;

public class TextureFrameRenderer extends FilterGroup implements SurfaceViewRenderer.RtcDrawer {
    public BaseFilter program;
    public ScreenViewport frameBuffer;

    public SizeAwareFilter effectFilter;

    public TextureMatrixFilter textureFilter;

    public TextureFrameRenderer() {
        program = new BaseFilter();
        // Input slot 0 is declared as an external OES texture, matching the texture target
        // drawFrame binds.
        program.setTextureType(0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        effectFilter = new SizeAwareFilter();
        // The blur scale is preset to 20, but the stage stays off until enabled is set to true.
        effectFilter.blurScale = 20.0F;
        effectFilter.enabled = false;
        textureFilter = new TextureMatrixFilter();
        addChain(program, effectFilter, textureFilter);
    }

    @Override
    public void drawFrame(
            int textureId,
            int viewWidth,
            int viewHeight,
            int frameRotation,
            int textureWidth,
            int textureHeight,
            float[] matrix) {
        setInput(0, new TextureHandle(textureId, GLES11Ext.GL_TEXTURE_EXTERNAL_OES));
        // The chain is resized only when the texture size changes, for example from 640x480 to
        // 1280x720.
        if (outputWidth != textureWidth || outputHeight != textureHeight) {
            // Calls super because this class overrides setOutputSize to replace only the viewport.
            super.setOutputSize(textureWidth, textureHeight);
        }
        // The viewport is built once from the first view size; after that only setOutputSize
        // replaces it.
        if (frameBuffer == null) {
            frameBuffer = new ScreenViewport(viewWidth, viewHeight);
        }
        //将矩阵设置进去
        textureFilter.textureMatrix = matrix;
        // Also pushes the matrix into the uniform, which exists only after initProgram has run;
        // before that only the field is set.
        ShaderParam param = textureFilter.uniforms.get("textureMatrix");
        if (param != null) param.value = matrix;
        draw(frameBuffer);
    }

    @Override
    public void setOutputSize(int width, int height) {
        frameBuffer = new ScreenViewport(width, height);
    }
}
