/*
 * Shader program that samples a 2D texture at coordinates transformed by a 4x4 texture matrix. The
 * matrix starts as identity and is registered as a uniform when the program is initialized.
 */
package app.camera.filter;

import android.opengl.Matrix;

import app.beauty.filter.BaseFilter;
import gl.render.ShaderParam;

/**
 *
 * 支持矩阵变换的纹理渲染program
 */
public class TextureMatrixFilter extends BaseFilter {

    /**
     * After initProgram the uniform holds this same array; code that swaps in a new array must
     * update the uniform too, as TextureFrameRenderer does.
     */
    public float[] textureMatrix;

    public TextureMatrixFilter() {
        // The vertex shader multiplies each input texture coordinate by textureMatrix and keeps
        // xy; the fragment shader samples inputImageTexture there.
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "\n" +
                        "uniform mat4 textureMatrix;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
                        "}\n",
                "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");

        // Identity leaves coordinates unchanged until a frame matrix is set.
        textureMatrix = new float[16];
        Matrix.setIdentityM(textureMatrix, 0);
    }

    @Override
    public void initProgram() {
        // Runs first so the base setup is complete before the matrix uniform is added.
        super.initProgram();
        //添加矩阵
        uniforms.put("textureMatrix", new Matrix4Uniform(program, "textureMatrix"));

        // Seeds the new uniform with the current matrix so the first draw already uses it.
        float[] matrix = textureMatrix;
        ShaderParam param = this.uniforms.get("textureMatrix");
        if (param != null) param.value = matrix;
    }
}
