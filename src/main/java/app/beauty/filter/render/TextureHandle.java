/*
 * Wraps an existing texture name for use as a filter input, with the 2D target unless another is
 * given. release deletes the texture.
 */
package app.beauty.filter.render;

import android.opengl.GLES20;

import gl.render.GlUtils;

public class TextureHandle implements Texture {

    public int textureId;
    public int target;

    public TextureHandle(int id) {
        this.textureId = id;
        target = GLES20.GL_TEXTURE_2D;
    }

    public TextureHandle(int id, int target) {
        this.textureId = id;
        this.target = target;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public int getType() {
        return this.target;
    }

    @Override
    public void release() {
        GlUtils.deleteTexture(textureId);
    }
}
