/*
 * Copies a single texture while the vertex shader transforms its coordinates by a 4x4 matrix. The
 * matrix starts as identity, which leaves coordinates unchanged, and initProgram registers it as a
 * uniform.
 */
package app.beauty.filter;

import android.opengl.Matrix;

import gl.render.ShaderParam;

public class TextureMatrixFilter extends BaseFilter {
    private static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform mat4 textureMatrix;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";
    /**
     * Sixteen floats in the layout android.opengl.Matrix uses. The shader multiplies them with the
     * full vec4 coordinate and keeps only xy.
     */
    public float[] textureMatrix;

    public TextureMatrixFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        textureMatrix = new float[16];
        Matrix.setIdentityM(textureMatrix, 0);
    }


    @Override
    public void initProgram() {
        super.initProgram();
        addUniform("textureMatrix", ShaderParam.ParamType.MATRIX4, textureMatrix);
    }
}
