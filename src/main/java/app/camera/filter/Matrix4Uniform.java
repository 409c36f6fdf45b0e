/*
 * Shader parameter for a 4x4 float matrix uniform, located by name when built and uploaded on
 * apply.
 */
package app.camera.filter;

import android.opengl.GLES20;

import gl.render.ShaderParam;

public class Matrix4Uniform extends ShaderParam {

    public Matrix4Uniform(int program, String key) {
        location = GLES20.glGetUniformLocation(program, key);
    }

    @Override
    public void apply() {
        // Nothing is uploaded until a value has been set.
        if (value == null) return;
        float[] m = (float[]) value;
        // Uploads one matrix, not transposed, read from offset 0.
        GLES20.glUniformMatrix4fv(location, 1, false, m, 0);
    }

    @Override
    public void disable() {

    }
}
