/*
 * Darkens the image towards its edges while leaving the centre region and the alpha channel
 * unchanged.
 */
package app.beauty.filter;

public class VignetteFilter extends BaseFilter {
    final static String _VS =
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
     * Pixels farther than 0.25 from the centre, in texture coordinates, have their colour scaled
     * by smoothstep(0, 0.75, 1 - distance). At distance 0.25 the factor is 1, matching the
     * untouched centre. At 0.5 it is about 0.74, and at a corner (distance about 0.707) it is
     * about 0.34.
     */
    final static String _FS =
            "precision highp float;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    " \n" +
                    "const vec2 textureCenter = vec2(0.5, 0.5);" +
                    "const float darkStart = 0.25;" +
                    "const float darkEnd = 1.0; \n" +
                    "void main()\n" +
                    "{\n" +
                    "    vec4 imageColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "    float dis_center = distance(textureCoordinate, textureCenter);\n" +
                    "    if(dis_center > darkStart) {\n" +
                    "        float intensity = smoothstep(0.0, darkEnd - darkStart, darkEnd - dis_center);\n" +
                    "        gl_FragColor = vec4(imageColor.rgb * intensity, imageColor.a);\n" +
                    "    } else {\n" +
                    "        gl_FragColor = imageColor;\n" +
                    "    }" +
                    "}";
    public VignetteFilter() {
        super(_VS, _FS);
    }
}
