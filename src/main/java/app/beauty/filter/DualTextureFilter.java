/*
 * Base for filters whose fragment shader reads two textures, each with its own coordinate
 * attribute; the vertex shader passes inputTextureCoordinate2 through as textureCoordinate2. The
 * buffer for slot 1 is kept in textureCoordinates. It is copied into an attribute parameter once
 * initProgram has found the attribute, and again whenever setTextureCoordinates changes slot 1.
 */
package app.beauty.filter;

import android.opengl.GLES20;

import gl.render.AttribParam;
import gl.render.ShaderParam;

import java.nio.FloatBuffer;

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
        // Slot 1 starts with textureCoordBuffer as its coordinate buffer.
        textureCoordinates.put(1, textureCoordBuffer);
    }

    @Override
    public void initProgram() {
        super.initProgram();
        // A location below zero means the linked program has no such attribute. In that case no
        // parameter is registered, and the lookups below find nothing.
        int slot = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2");
        if (slot >= 0) {
            uniforms.put("inputTextureCoordinate2", new AttribParam(program, "inputTextureCoordinate2", ShaderParam.ParamType.FLOAT_BUFFER));
            Object value = textureCoordinates.get(1);
            ShaderParam param = uniforms.get("inputTextureCoordinate2");
            if (param != null)
                param.value = value;
        }
        Object value = textureCoordinates.get(1);
        ShaderParam param = uniforms.get("inputTextureCoordinate2");
        if (param != null)
            param.value = value;
    }

    @Override
    public void setTextureCoordinates(int slot, FloatBuffer buffer) {
        super.setTextureCoordinates(slot, buffer);
        // Only slot 1 feeds the second attribute. Before initProgram the parameter is missing, and
        // initProgram applies the stored buffer later.
        if (slot == 1) {
            Object value = textureCoordinates.get(1);
            ShaderParam param = uniforms.get("inputTextureCoordinate2");
            if (param != null)
                param.value = value;
        }
    }

    @Override
    public int getTextureCount() {
        return 2;
    }
}
