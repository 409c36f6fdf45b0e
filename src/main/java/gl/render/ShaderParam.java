package gl.render;

/**
 * One named input of a GL program (uniform, attribute or sampler). value is what apply() uploads
 * on each draw; disable() undoes per-draw state after the draw call.
 */
public abstract class ShaderParam {

    /**
     * The kinds of value a param can upload.
     */
    public enum ParamType {
        FLOAT_BUFFER,
        FLOAT1,
        FLOAT4,
        POINT_F,
        MATRIX4
    }

    public int location = -1;
    public Object value;

    public abstract void apply();

    public void disable() {
    }
}
