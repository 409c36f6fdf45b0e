/*
 * Uploads one uniform according to its declared ParamType. The constructor looks up the location
 * once. apply casts value to the type's Java form (Float, float[] or PointF) and issues the
 * matching glUniform call on the program in use. A null value, or a type without a case, uploads
 * nothing.
 */
package gl.render;

import android.graphics.PointF;
import android.opengl.GLES20;

/**
 * A uniform of the given type; nothing is uploaded while value is null.
 */
public class UniformParam extends ShaderParam {

    public final ParamType type;

    public UniformParam(int program, String name, ParamType type) {
        this.type = type;
        location = GLES20.glGetUniformLocation(program, name);
    }

    @Override
    public void apply() {
        if (value == null) {
            return;
        }
        switch (type) {
            case FLOAT1:
                GLES20.glUniform1f(location, (Float) value);
                break;
            case FLOAT4:
                GLES20.glUniform4fv(location, 1, (float[]) value, 0);
                break;
            case POINT_F:
                PointF point = (PointF) value;
                GLES20.glUniform2f(location, point.x, point.y);
                break;
            case MATRIX4:
                // Not transposed, so the array must be column-major: 16 floats read from index 0.
                GLES20.glUniformMatrix4fv(location, 1, false, (float[]) value, 0);
                break;
            default:
                break;
        }
    }
}
