/*
 * Blurs only the part of the image outside a circle of radius 0.35 around the texture centre and
 * passes pixels inside it through untouched. Outside the circle the fragment shader takes a 3×3
 * weighted average spaced blur_strength * 10 output pixels apart, converted to texture units
 * through the resolution uniform. initProgram registers the two uniforms and seeds them from the
 * resolution and blurStrength fields. setOutputSize later replaces resolution with the real output
 * size.
 */
package app.beauty.filter;

import android.graphics.PointF;

import gl.render.ShaderParam;
import gl.render.UniformParam;

public class CircularBlurFilter extends BaseFilter {
    private final static String _VS =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}";
    /**
     * The radius is measured in texture coordinates, so on a non-square output such as 720×1280
     * the sharp region is an ellipse in pixels. The nine weights add up to about 1.0 (4 ×
     * 0.0947416 + 4 × 0.118318 + 0.147761), so blurred areas keep their brightness. With
     * blurStrength 0.4 and width 720, step_w is 4/720, a spacing of four pixels.
     */
    private final static String _FS =
            "precision highp float;\n" +
                    "\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "\n" +
                    "uniform vec2 resolution;\n" +
                    "uniform float blur_strength;\n" +
                    "\n" +
                    "const vec2 texture_center = vec2(0.5, 0.5);\n" +
                    "const float blur_start = 0.35;\n" +
                    "\n" +
                    "void main() {\n" +
                    "    if(distance(textureCoordinate, texture_center) < blur_start) {\n" +
                    "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "        return;\n" +
                    "    }\n" +
                    "\n" +
                    "    float step_w = blur_strength * 10.0 / resolution.x;\n" +
                    "    float step_h = blur_strength * 10.0 / resolution.y;\n" +
                    "\n" +
                    "    vec2 offset[9];\n" +
                    "    float weight[9];\n" +
                    "\n" +
                    "    offset[0] = vec2(-step_w, -step_h);\n" +
                    "    offset[1] = vec2(0.0, -step_h);\n" +
                    "    offset[2] = vec2(step_w, -step_h);\n" +
                    "\n" +
                    "    offset[3] = vec2(-step_w, 0.0);\n" +
                    "    offset[4] = vec2(0.0, 0.0);\n" +
                    "    offset[5] = vec2(step_w, 0.0);\n" +
                    "\n" +
                    "    offset[6] = vec2(-step_w, step_h);\n" +
                    "    offset[7] = vec2(0.0, step_h);\n" +
                    "    offset[8] = vec2(step_w, step_h);\n" +
                    "\n" +
                    "    weight[0] = 0.0947416;\n" +
                    "    weight[1] = 0.118318;\n" +
                    "    weight[2] = 0.0947416;\n" +
                    "\n" +
                    "    weight[3] = 0.118318;\n" +
                    "    weight[4] = 0.147761;\n" +
                    "    weight[5] = 0.118318;\n" +
                    "\n" +
                    "    weight[6] = 0.0947416;\n" +
                    "    weight[7] = 0.118318;\n" +
                    "    weight[8] = 0.0947416;\n" +
                    "    \n" +
                    "    vec4 fragColor = vec4(0.0, 0.0, 0.0, 0.0);\n" +
                    "\n" +
                    "    for(int i = 0; i < 9; i++){\n" +
                    "        vec2 coord = textureCoordinate + offset[i];\n" +
                    "        fragColor += texture2D(inputImageTexture, coord) * weight[i];\n" +
                    "    }\n" +
                    "\n" +
                    "    gl_FragColor = fragColor;\n" +
                    "}";
    /**
     * Defaults to 720×1280 until setOutputSize supplies the real size. initProgram copies whatever
     * object is held here at that moment into the uniform.
     */
    public PointF resolution = new PointF(720, 1280);
    /**
     * Copied into blur_strength only by initProgram in this class, so a change made after
     * initProgram is not picked up here.
     */
    public float blurStrength = .4f;

    public CircularBlurFilter() {
        super(_VS, _FS);
    }

    @Override
    public void initProgram() {
        super.initProgram();
        uniforms.put("resolution", new UniformParam(program, "resolution", ShaderParam.ParamType.POINT_F));
        ShaderParam p1 = uniforms.get("resolution");
        if(p1 != null)p1.value = resolution;
        uniforms.put("blur_strength", new UniformParam(program, "blur_strength", ShaderParam.ParamType.FLOAT1));
        ShaderParam p2 = uniforms.get("blur_strength");
        if(p2 != null)p2.value = blurStrength;
    }

    @Override
    public void setOutputSize(int width, int height){
        int logWidth = log.level;
        outputWidth = width;
        outputHeight = height;
        // A new PointF is stored instead of changing the old one, so the uniform has to be pointed
        // at it again below. Before initProgram the lookup finds nothing, and initProgram picks up
        // the field instead.
        resolution = new PointF(width, height);
        ShaderParam p = uniforms.get("resolution");
        if(p != null)p.value = resolution;
    }
}
