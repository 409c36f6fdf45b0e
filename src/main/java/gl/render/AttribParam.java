package gl.render;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A vec2 vertex attribute fed from a FloatBuffer; the array is enabled for the draw and disabled
 * after it.
 */
public class AttribParam extends ShaderParam {

    public final ParamType type;

    public AttribParam(int program, String name, ParamType type) {
        this.type = type;
        location = GLES20.glGetAttribLocation(program, name);
    }

    @Override
    public void apply() {
        if (value == null || location < 0) {
            return;
        }
        FloatBuffer buffer = (FloatBuffer) value;
        buffer.position(0);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }

    @Override
    public void disable() {
        if (value != null && location >= 0) {
            GLES20.glDisableVertexAttribArray(location);
        }
    }
}
