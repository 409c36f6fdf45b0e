/*
 * Feeds a Texture to a sampler uniform through a fixed texture unit: apply activates that unit,
 * binds the texture to its own target and points the sampler at the unit, and disable unbinds the
 * same target on that unit. Both do nothing while value is null.
 */
package gl.render;

import android.opengl.GLES20;

import app.beauty.filter.render.Texture;

/**
 * A sampler uniform bound to texture unit `unit`; value is the Texture to bind there.
 */
public class TextureParam extends ShaderParam {

    public final int unit;

    public TextureParam(int program, String name, int unit) {
        this.unit = unit;
        location = GLES20.glGetUniformLocation(program, name);
    }

    @Override
    public void apply() {
        if (value == null) {
            return;
        }
        Texture texture = (Texture) value;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(texture.getType(), texture.getTextureId());
        // The sampler is given the unit index, not the texture id.
        GLES20.glUniform1i(location, unit);
    }

    @Override
    public void disable() {
        if (value != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
            GLES20.glBindTexture(((Texture) value).getType(), 0);
        }
    }
}
