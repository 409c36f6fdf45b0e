/*
 * Runs a single-direction, edge-aware blur on the green channel of its input texture. The vertex
 * shader places seven sample coordinates along the vector (texelWidthOffset, texelHeightOffset),
 * at 0, ±5, ±8 and ±10 steps. The fragment shader averages those samples with weights that shrink
 * as a sample's green value moves away from the centre pixel's. The step vector is offsetScaleX
 * and offsetScaleY divided by the output size, and updateTexelOffsets writes it into the uniforms.
 * Those uniforms exist only after initProgram, so offsets set earlier take effect when initProgram
 * or setOutputSize next calls updateTexelOffsets.
 */
package app.beauty.filter;

import gl.render.ShaderParam;
import gl.render.UniformParam;

public class BlurFilter extends BaseFilter {
    /**
     * Step size in texels along x. With the default 0 on both axes every sample coordinate equals
     * the centre coordinate, so the output green equals the input green. Setting only one of the
     * two scales blurs along that axis alone.
     */
    public float offsetScaleX = 0;
    public float offsetScaleY = 0;

    public BlurFilter() {
        // In the fragment shader the centre counts 0.2 and each of the six neighbours counts 0.08
        // * (1 - min(|centre - sample| * 3.6, 1)), so a neighbour whose green differs by 1/3.6
        // (about 0.28) or more adds nothing. For centre 0.5 and sample 0.6 the weight is 0.08 * (1
        // - 0.36) = 0.0512. Dividing by the running total, which lies between 0.2 and 0.68, keeps
        // the result within the range of the sampled values. Only gl_FragColor.g is assigned.
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 blurCoordinates[7];\n" +
                        "\n" +
                        "uniform float texelWidthOffset;\n" +
                        "uniform float texelHeightOffset;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = position;\n" +
                        "\n" +
                        "    vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
                        "    blurCoordinates[0] = inputTextureCoordinate.xy;\n" +
                        "    blurCoordinates[1] = inputTextureCoordinate.xy + singleStepOffset * 5.0;\n" +
                        "    blurCoordinates[2] = inputTextureCoordinate.xy - singleStepOffset * 5.0;\n" +
                        "    blurCoordinates[3] = inputTextureCoordinate.xy + singleStepOffset * 8.0;\n" +
                        "    blurCoordinates[4] = inputTextureCoordinate.xy - singleStepOffset * 8.0;\n" +
                        "    blurCoordinates[5] = inputTextureCoordinate.xy + singleStepOffset * 10.0;\n" +
                        "    blurCoordinates[6] = inputTextureCoordinate.xy - singleStepOffset * 10.0;\n" +
                        "}\n",
                "#define NORM_FACTOR 3.6\n" +
                        "\n" +
                        "precision lowp float;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "varying mediump vec2 blurCoordinates[7];\n" +
                        "\n" +
                        "void main() {\n" +
                        "    float central;\n" +
                        "\n" +
                        "    float gaussianWeightTotal;\n" +
                        "    float sum;\n" +
                        "    float sample;\n" +
                        "    float distanceFromCentralColor;\n" +
                        "    float gaussianWeight;\n" +
                        "\n" +
                        "    central = texture2D(inputImageTexture, blurCoordinates[0]).g;\n" +
                        "    gaussianWeightTotal = 0.2;\n" +
                        "    sum = central * 0.2;\n" +
                        "\n" +
                        "    sample = texture2D(inputImageTexture, blurCoordinates[1]).g;\n" +
                        "    distanceFromCentralColor = min(abs(central - sample) * NORM_FACTOR, 1.0);\n" +
                        "    gaussianWeight = 0.08 * (1.0 - distanceFromCentralColor);\n" +
                        "    gaussianWeightTotal += gaussianWeight;\n" +
                        "    sum += sample * gaussianWeight;\n" +
                        "\n" +
                        "    sample = texture2D(inputImageTexture, blurCoordinates[2]).g;\n" +
                        "    distanceFromCentralColor = min(abs(central - sample) * NORM_FACTOR, 1.0);\n" +
                        "    gaussianWeight = 0.08 * (1.0 - distanceFromCentralColor);\n" +
                        "    gaussianWeightTotal += gaussianWeight;\n" +
                        "    sum += sample * gaussianWeight;\n" +
                        "\n" +
                        "    sample = texture2D(inputImageTexture, blurCoordinates[3]).g;\n" +
                        "    distanceFromCentralColor = min(abs(central - sample) * NORM_FACTOR, 1.0);\n" +
                        "    gaussianWeight = 0.08 * (1.0 - distanceFromCentralColor);\n" +
                        "    gaussianWeightTotal += gaussianWeight;\n" +
                        "    sum += sample * gaussianWeight;\n" +
                        "\n" +
                        "    sample = texture2D(inputImageTexture, blurCoordinates[4]).g;\n" +
                        "    distanceFromCentralColor = min(abs(central - sample) * NORM_FACTOR, 1.0);\n" +
                        "    gaussianWeight = 0.08 * (1.0 - distanceFromCentralColor);\n" +
                        "    gaussianWeightTotal += gaussianWeight;\n" +
                        "    sum += sample * gaussianWeight;\n" +
                        "\n" +
                        "    sample = texture2D(inputImageTexture, blurCoordinates[5]).g;\n" +
                        "    distanceFromCentralColor = min(abs(central - sample) * NORM_FACTOR, 1.0);\n" +
                        "    gaussianWeight = 0.08 * (1.0 - distanceFromCentralColor);\n" +
                        "    gaussianWeightTotal += gaussianWeight;\n" +
                        "    sum += sample * gaussianWeight;\n" +
                        "\n" +
                        "    sample = texture2D(inputImageTexture, blurCoordinates[6]).g;\n" +
                        "    distanceFromCentralColor = min(abs(central - sample) * NORM_FACTOR, 1.0);\n" +
                        "    gaussianWeight = 0.08 * (1.0 - distanceFromCentralColor);\n" +
                        "    gaussianWeightTotal += gaussianWeight;\n" +
                        "    sum += sample * gaussianWeight;\n" +
                        "\n" +
                        "    gl_FragColor.g = sum/gaussianWeightTotal;\n" +
                        "}\n");
    }

    @Override
    public void initProgram() {
        // Runs before the uniform registration because each UniformParam below is built from the
        // program field.
        super.initProgram();
        uniforms.put("texelWidthOffset", new UniformParam(program, "texelWidthOffset", ShaderParam.ParamType.FLOAT1));
        uniforms.put("texelHeightOffset", new UniformParam(program, "texelHeightOffset", ShaderParam.ParamType.FLOAT1));
        // Fills the new uniforms at once, because a setOutputSize that ran before the program
        // existed found no uniforms to write.
        updateTexelOffsets();
    }

    @Override
    public void setOutputSize(int width, int height){
        int logWidth = log.level;
        outputWidth = width;
        outputHeight = height;
        // The step has to be recomputed because it is a fraction of the output size. For example,
        // offsetScaleX 1 at width 720 gives 1/720, exactly one texel, and the outermost samples
        // then sit 10 texels from the centre.
        updateTexelOffsets();
    }

    /**
     * Converts the texel-count scales into texture-coordinate offsets. Nothing is written while
     * either dimension is 0 or negative, which also avoids dividing by zero. Each uniform is
     * skipped if initProgram has not registered it yet.
     */
    public final void updateTexelOffsets(){
        if(outputWidth > 0 && outputHeight > 0){
            float offsetX = offsetScaleX / outputWidth;
            ShaderParam p1 = uniforms.get("texelWidthOffset");
            if(p1 != null)p1.value = offsetX;
            float offsetY = offsetScaleY / outputHeight;
            ShaderParam p2 = uniforms.get("texelHeightOffset");
            if(p2 != null)p2.value = offsetY;
        }
    }
}
