/*
 * Applies a Gaussian blur in two passes through TwoPassFilter, using the same vertex and fragment
 * shader for both passes. Each pass takes five samples along the direction given by
 * texelWidthOffset and texelHeightOffset. Which axis a pass blurs therefore depends only on the
 * values those uniforms hold during that pass.
 */
package app.beauty.filter;

public class SizeAwareFilter extends TwoPassFilter {
    public float blurScale = 1;

    /**
     * The fractional offsets 1.407333 and 3.294215 land between texels. With linear texture
     * filtering, each fetch then blends two neighbouring texels, so five fetches cover a wider
     * span of pixels.
     */
    private final static String vertexShader =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    " \n" +
                    "uniform float texelWidthOffset;\n" +
                    "uniform float texelHeightOffset;\n" +
                    " \n" +
                    "varying vec2 blurCoordinates[5];\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "\tgl_Position = position;\n" +
                    " \n" +
                    "\tvec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
                    "\tblurCoordinates[0] = inputTextureCoordinate.xy;\n" +
                    "\tblurCoordinates[1] = inputTextureCoordinate.xy + singleStepOffset * 1.407333;\n" +
                    "\tblurCoordinates[2] = inputTextureCoordinate.xy - singleStepOffset * 1.407333;\n" +
                    "\tblurCoordinates[3] = inputTextureCoordinate.xy + singleStepOffset * 3.294215;\n" +
                    "\tblurCoordinates[4] = inputTextureCoordinate.xy - singleStepOffset * 3.294215;\n" +
                    "}\n";
    /**
     * The weights sum to 1.0 (0.204164 + 2 × 0.304005 + 2 × 0.093913), which keeps overall
     * brightness unchanged. The sum is accumulated at lowp precision.
     */
    private final static String fragmentShader =
            "uniform sampler2D inputImageTexture;\n" +
                    "uniform highp float texelWidthOffset;\n" +
                    "uniform highp float texelHeightOffset;\n" +
                    " \n" +
                    "varying highp vec2 blurCoordinates[5];\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "\tlowp vec4 sum = vec4(0.0);\n" +
                    "\tsum += texture2D(inputImageTexture, blurCoordinates[0]) * 0.204164;\n" +
                    "\tsum += texture2D(inputImageTexture, blurCoordinates[1]) * 0.304005;\n" +
                    "\tsum += texture2D(inputImageTexture, blurCoordinates[2]) * 0.304005;\n" +
                    "\tsum += texture2D(inputImageTexture, blurCoordinates[3]) * 0.093913;\n" +
                    "\tsum += texture2D(inputImageTexture, blurCoordinates[4]) * 0.093913;\n" +
                    "\tgl_FragColor = sum;\n" +
                    "}\n";

    public SizeAwareFilter() {
        super(vertexShader, fragmentShader, vertexShader, fragmentShader);
    }
}
