package app.beauty.filter;

import android.opengl.GLES20;

import gl.render.AttribParam;
import gl.render.ShaderParam;

import java.nio.FloatBuffer;

/**
 * Base for shaders that take two textures, each with its own coordinate attribute; the caller
 * supplies the fragment shader.
 */
public class DualTextureFilter extends BaseFilter {

    public DualTextureFilter(String f) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "attribute vec4 inputTextureCoordinate2;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinate2;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                "}", f);
        // Slot 1 starts with secondInput as its coordinate buffer.
        inputValues.put(1, secondInput);
    }

    @Override
    public void initialize() {
        super.initialize();
        // The attribute parameter is registered only when the linked program keeps
        // inputTextureCoordinate2; without it, the value copy below finds nothing and does
        // nothing.
        int slot = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate2");
        if (slot >= 0) {
            params.put("inputTextureCoordinate2", new AttribParam(programId, "inputTextureCoordinate2", ShaderParam.ParamType.FLOAT_BUFFER));
            Object value = inputValues.get(1);
            ShaderParam param = params.get("inputTextureCoordinate2");
            if (param != null)
                param.value = value;
        }
        Object value = inputValues.get(1);
        ShaderParam param = params.get("inputTextureCoordinate2");
        if (param != null)
            param.value = value;
    }

    @Override
    public void setInputBuffer(int slot, FloatBuffer buffer) {
        super.setInputBuffer(slot, buffer);
        // A new buffer for slot 1 has to be copied into the attribute parameter as well, or the
        // shader keeps the old coordinates.
        if (slot == 1) {
            Object value = inputValues.get(1);
            ShaderParam param = params.get("inputTextureCoordinate2");
            if (param != null)
                param.value = value;
        }
    }

    @Override
    public int getInputCount() {
        return 2;
    }
}
