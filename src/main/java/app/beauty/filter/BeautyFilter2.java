/*
 * Adjusts skin tones in one fragment pass through up to three stages, each skipped when its
 * uniform is zero and clamped to 0–1 after it runs. Whitening comes first, then reddening, then
 * pinking. Each stage blends the original colour toward an adjusted one by a weight that scales
 * with the pixel's brightness, so dark pixels change least. The three strengths are public fields
 * copied into uniforms when the program is built. isEnable reads them directly, letting a
 * FilterGroup skip the pass when all three are off.
 */
package app.beauty.filter;

import gl.render.ShaderParam;
import gl.render.UniformParam;

public class BeautyFilter2 extends BaseFilter {

    /**
     * gray is the dot product with rgbCoeff, a brightness weighting of red, green and blue. Soft
     * light uses one formula when the blend value is below 0.5 and a square-root formula at or
     * above it, so a blend of 1.0 gives sqrt(base). SkinWhitening screens a colour with itself,
     * giving 1-(1-c)^2, for example 0.5 to 0.75. With whitening 1 and gray 0.5 that channel ends
     * at mix(0.5, 0.75, 0.5) = 0.625. SkinRedden screens by 0.2*redden, then pushes the colour
     * away from its gray by a factor of 1+redden. It then averages blue with green, soft-lights
     * that against white to get sqrt, and mixes by redden*gray.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "varying mediump vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +

            "\n" +
            "uniform float redden;\n" +
            "uniform float whitening;\n" +
            "uniform float pinking;\n" +
            "const vec3 lumCoeff = vec3(0.2125, 0.7154, 0.0721);\n" +
            "const vec3 rgbCoeff = vec3(0.299, 0.587, 0.114);\n" +

            "\n" +
            "float BlendSoftLightf(float base, float blend) {\n" +
            "    return ((blend < 0.5) ? (2.0 * base * blend + base * base * (1.0 - 2.0 * blend)) : (sqrt(base) * (2.0 * blend - 1.0) + 2.0 * base * (1.0 - blend)));\n" +
            "}\n" +

            "\n" +
            "float BlendScreenf(float base, float blend) {\n" +
            "    return (1.0 - ((1.0 - base) * (1.0 - blend)));\n" +
            "}\n" +

            "\n" +
            "vec3 BlendSoftLight(vec3 base, vec3 blend) {\n" +
            "    return vec3(BlendSoftLightf(base.r, blend.r), BlendSoftLightf(base.g, blend.g), BlendSoftLightf(base.b, blend.b));\n" +
            "}\n" +

            "\n" +
            "vec3 BlendScreen(vec3 base, vec3 blend) {\n" +
            "    return vec3(BlendScreenf(base.r, blend.r), BlendScreenf(base.g, blend.g), BlendScreenf(base.b, blend.b));\n" +
            "}\n" +

            "vec3 SkinWhitening(vec3 inputColor)\n" +
            "{\n" +
            "    vec3 outputColor = inputColor.rgb;\n" +
            "    outputColor = BlendScreen(outputColor, inputColor.rgb);\n" +
            "    float gray = dot(rgbCoeff, inputColor.rgb);\n" +
            "    outputColor = mix(inputColor.rgb, outputColor, whitening * gray);\n" +
            "    return outputColor;\n" +
            "}\n" +

            "\n" +
            "vec3 SkinPinking(vec3 inputColor)\n" +
            "{\n" +
            "    vec3 pinkColor = vec3(0.705, 0.784, 0.882);\n" +
            "    vec3 outputColor = inputColor.rgb;\n" +
            "    outputColor = BlendSoftLight(outputColor, pinkColor);\n" +
            "    float gray = dot(rgbCoeff, inputColor.rgb);\n" +
            "    outputColor = mix(inputColor.rgb, outputColor, pinking * gray);\n" +
            "    return outputColor;\n" +
            "}\n" +

            "\n" +
            "vec3 SkinRedden(vec3 inputColor)\n" +
            "{\n" +
            "    vec3 outputColor;\n" +
            "    outputColor = BlendScreen(inputColor, inputColor.rgb);\n" +
            "    outputColor = mix(inputColor, outputColor, 0.2 * redden);\n" +
            "    float gray = dot(outputColor, rgbCoeff);\n" +
            "    outputColor = mix(vec3(gray), outputColor, 1.0 + redden);\n" +

            "\n" +
            "    inputColor = outputColor;\n" +

            "\n" +
            "    vec3 clearColor = mix(inputColor.rgg, inputColor, 0.5);\n" +
            "    gray = dot(clearColor, rgbCoeff);\n" +
            "    outputColor = BlendSoftLight(clearColor, vec3(1.0));\n" +
            "    outputColor = mix(clearColor, outputColor, gray);\n" +
            "    outputColor = mix(inputColor.rgb, outputColor, redden * gray);\n" +
            "    return outputColor;\n" +
            "}\n" +

            "\n" +
            "void main(void)\n" +
            "{\n" +
            "\n" +
            "    vec4 vImageColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    \n" +
            "    vec4 vSoftColor = vImageColor;\n" +
            "    vSoftColor.a = 1.0;\n" +

            "\n" +
            "    if(whitening != 0.0)\n" +
            "    {\n" +
            "        vSoftColor.rgb = SkinWhitening(vSoftColor.rgb);\n" +
            "        vSoftColor.rgb = clamp(vSoftColor.rgb, 0.0, 1.0);\n" +
            "    }\n" +

            "\n" +
            "    if (redden != 0.0)\n" +
            "    {\n" +
            "        vSoftColor.rgb = SkinRedden(vSoftColor.rgb);\n" +
            "        vSoftColor.rgb = clamp(vSoftColor.rgb, 0.0, 1.0);\n" +
            "    }\n" +

            "\n" +
            "    if (pinking != 0.0)\n" +
            "    {\n" +
            "        vSoftColor.rgb = SkinPinking(vSoftColor.rgb);\n" +
            "        vSoftColor.rgb = clamp(vSoftColor.rgb, 0.0, 1.0);\n" +
            "    }\n" +

            "\n" +
            "    gl_FragColor = vSoftColor;\n" +
            "}";

    /**
     * These are read into uniforms only in initProgram. A later change reaches the shader through
     * setUniformValue or a rebuild, while isEnable always sees the current field.
     */
    public float whitening = 0.0f;
    public float redden = 0.0f;
    public float pinking = 0.0f;

    public BeautyFilter2() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                FRAGMENT_SHADER);
    }

    @Override
    public void initProgram() {
        super.initProgram();

        // Added after super.initProgram because destroy clears all uniforms, and every rebuild
        // runs this override again.
        uniforms.put("pinking", new UniformParam(program, "pinking", ShaderParam.ParamType.FLOAT1));
        setUniformValue("pinking", pinking);

        uniforms.put("whitening", new UniformParam(program, "whitening", ShaderParam.ParamType.FLOAT1));
        setUniformValue("whitening", whitening);

        uniforms.put("redden", new UniformParam(program, "redden", ShaderParam.ParamType.FLOAT1));
        setUniformValue("redden", redden);
    }

    @Override
    public boolean isEnable() {
        // Only positive strengths count, so zero or negative values alone report the filter as
        // disabled.
        return enabled && (whitening > 0 || redden > 0 || pinking > 0);
    }
}
