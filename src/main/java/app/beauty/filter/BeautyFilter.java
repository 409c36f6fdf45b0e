/*
 * Applies a skin-smoothing effect to each frame. draw first downsamples input 0 to half size and
 * blurs it horizontally and then vertically. It then runs this class's own shader, which mixes the
 * sharp and blurred images through five lookup textures and a beauty level. initProgram creates
 * the lookup textures and all three sub-filter programs, so it must run on a thread with a current
 * GL context before the first draw. The two half-size frames persist between draws and are
 * reallocated only when the output size changes. setBeautyLevel sets the mix strength, and through
 * isEnable it also decides whether the filter runs at all.
 */
package app.beauty.filter;

import android.opengl.GLES20;

import app.beauty.filter.render.Bindable;
import app.beauty.filter.render.TextureFramebuffer;
import app.beauty.filter.render.TextureHandle;
import gl.render.ShaderParam;

import java.nio.ByteBuffer;

public class BeautyFilter extends BaseFilter {

    private static final String VERTEX_SHADER = "" +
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
     * Reads the blur term from the green channel of the seventh sampler and computes
     * centralColor*(aa+1) - sample*aa, with aa and sample looked up by the blur and by the green
     * difference. It clamps the result to 0..1, narrows it twice by lookups on the original green,
     * blends it with the original by mBeautyLevel, and finally remaps each channel through the red
     * channel of the sixth sampler.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision lowp float;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform sampler2D inputImageTexture3;\n" +
            "uniform sampler2D inputImageTexture4;\n" +
            "uniform sampler2D inputImageTexture5;\n" +
            "uniform sampler2D inputImageTexture6;\n" +
            "uniform sampler2D inputImageTexture7;\n" +
            "uniform lowp float mBeautyLevel;\n" +
            "varying mediump vec2 textureCoordinate;\n" +
            "\n" +
            "void main() {\n" +
            "    vec3 centralColor = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
            "    float blur = texture2D(inputImageTexture7, textureCoordinate).g;\n" +
            "\n" +
            "    float sample = texture2D(inputImageTexture2, vec2((centralColor.g - blur + 1.0) / 2.0, 0.5)).g;\n" +
            "\n" +
            "    float aa = texture2D(inputImageTexture3, vec2(blur, 0.5)).g;\n" +
            "    vec3 smoothColor = centralColor * (aa + 1.0) - vec3(sample) * aa;\n" +
            "    smoothColor = clamp(smoothColor,vec3(0.0),vec3(1.0));\n" +
            "    smoothColor = mix(centralColor, smoothColor, texture2D(inputImageTexture4, vec2(centralColor.g, 0.5)).g);\n" +
            "    smoothColor = mix(centralColor, smoothColor, texture2D(inputImageTexture5, vec2(centralColor.g, 0.5)).g);\n" +
            "\n" +
            "    smoothColor = mix(centralColor, smoothColor, mBeautyLevel);\n" +
            "\n" +
            "    gl_FragColor = vec4(texture2D(inputImageTexture6, vec2(smoothColor.r, 0.5)).r, texture2D(inputImageTexture6, vec2(smoothColor.g, 0.5)).r, texture2D(inputImageTexture6, vec2(smoothColor.b, 0.5)).r, 1.0);\n" +
            "}\n";

    /**
     * Half-size frame that holds the downsampled input and, after the vertical pass, the final
     * blur. Because it is both the first and the last target, the horizontal pass needs its own
     * frame in between.
     */
    public TextureFramebuffer blurredFrame;
    public TextureFramebuffer horizontalBlurFrame;
    /**
     * Holds the mapped level from setBeautyLevel. The starting value 0 keeps isEnable false until
     * a positive level is set.
     */
    public float beautyLevel = 0f;
    public BaseFilter downSampler = new BaseFilter();
    public BlurFilter horizontalBlur = new BlurFilter();
    public BlurFilter verticalBlur = new BlurFilter();

    /**
     * Both blur passes are built here, but all three sub-filters are initialized only in
     * initProgram(), which needs a GL context.
     */
    public BeautyFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        horizontalBlur.label = "BlurX";
        // A scale of 0.8 on one axis and 0 on the other makes each blur pass sample along a single
        // direction. updateTexelOffsets must follow any change to the scales.
        horizontalBlur.offsetScaleX = 0.8f;
        horizontalBlur.offsetScaleY = 0f;
        horizontalBlur.updateTexelOffsets();
        verticalBlur.label = "BlurY";
        verticalBlur.offsetScaleX = 0f;
        verticalBlur.offsetScaleY = 0.8f;
        verticalBlur.updateTexelOffsets();
        downSampler.label = "DownSampler";
    }

    @Override
    public void draw(Bindable target) {
        // Blur frames are half the output size, rounded down by integer division: 1280x720 gives
        // 640x360, and a width of 1281 also gives 640.
        int w = outputWidth / 2;
        int h = outputHeight / 2;
        // Reallocate only when the frame is missing or its size differs, releasing the old GL
        // objects first so that resizes do not leak them.
        if (blurredFrame == null || blurredFrame.width != w || blurredFrame.height != h) {
            if (blurredFrame != null)
                blurredFrame.release();
            blurredFrame = new TextureFramebuffer(w, h);
        }
        if (horizontalBlurFrame == null || horizontalBlurFrame.width != w || horizontalBlurFrame.height != h) {
            if (horizontalBlurFrame != null)
                horizontalBlurFrame.release();
            horizontalBlurFrame = new TextureFramebuffer(w, h);
        }

        // Ping-pong order: downsample into blurredFrame, blur X into horizontalBlurFrame, then
        // blur Y back into blurredFrame. The result becomes input 6 for the main pass below.
        downSampler.setInput(0, inputs.get(0));
        downSampler.draw(blurredFrame);
        horizontalBlur.setInput(0, blurredFrame);
        horizontalBlur.draw(horizontalBlurFrame);
        verticalBlur.setInput(0, horizontalBlurFrame);
        verticalBlur.draw(blurredFrame);
        setInput(6, blurredFrame);

        super.draw(target);
    }

    @Override
    public int getTextureCount() {
        // Seven inputs: the source image in 0, five lookup tables in 1 to 5 and the blurred frame
        // in 6. This matches the seven samplers in the fragment shader.
        return 7;
    }

    /**
     * Generates a texture name, sets four sampling parameters, uploads buffer as a w by h image,
     * unbinds, and wraps the id in a TextureHandle. A GL context must be current, and buffer must
     * hold the bytes the upload reads.
     */
    public final TextureHandle createLookupTexture(int w, int h, byte[] buffer) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(3553, textures[0]);
        GLES20.glTexParameterf(3553, 10240, 9729.0F);
        GLES20.glTexParameterf(3553, 10241, 9729.0F);
        GLES20.glTexParameterf(3553, 10242, 33071.0F);
        GLES20.glTexParameterf(3553, 10243, 33071.0F);
        GLES20.glBindTexture(3553, textures[0]);
        GLES20.glTexImage2D(3553, 0, 6409, w, h, 0, 6409, 5121, ByteBuffer.wrap(buffer));
        GLES20.glBindTexture(3553, 0);
        return new TextureHandle(textures[0]);
    }


    @Override
    public void initProgram() {
        super.initProgram();
        // The uniform takes the current beautyLevel, so a level set before initProgram is kept.
        // The five tables fill inputs 1 to 5, leaving 0 for the source and 6 for draw's blur.
        addUniform("mBeautyLevel", ShaderParam.ParamType.FLOAT1, beautyLevel);
        setInput(1, createLookupTexture(512, 1, LookupTables.lookupTable1));
        setInput(2, createLookupTexture(256, 1, LookupTables.lookupTable2));
        setInput(3, createLookupTexture(256, 1, LookupTables.lookupTable3));
        setInput(4, createLookupTexture(256, 1, LookupTables.lookupTable4));
        setInput(5, createLookupTexture(256, 1, LookupTables.lookupTable5));
        downSampler.initProgram();
        horizontalBlur.initProgram();
        verticalBlur.initProgram();
    }

    @Override
    public void setOutputSize(int width, int height) {
        // Only the two blur filters get the half size here. The main pass keeps the full size, and
        // draw derives its buffer sizes from these fields.
        outputWidth = width;
        outputHeight = height;
        horizontalBlur.setOutputSize(width / 2, height / 2);
        verticalBlur.setOutputSize(width / 2, height / 2);
    }

    @Override
    public boolean isEnable() {
        // setBeautyLevel never yields less than 0.5, so any level of 0 or below maps to exactly
        // 0.5 and leaves the filter off.
        return enabled && beautyLevel > 0.5f;
    }

    // Clamps the level to [0, 0.99] and maps it onto [0.5, 0.995].
    public void setBeautyLevel(float level) {
        // Example: 0.4 stays 0.4 and maps to 0.7; 1.5 becomes 0.99 and maps to 0.995; -2 becomes 0
        // and maps to 0.5.
        beautyLevel = level < 0f ? 0f : level;
        beautyLevel = beautyLevel >= 1 ? 0.99f : beautyLevel;
        beautyLevel = 0.5f + beautyLevel * 0.5f;
        // Before initProgram the uniform does not exist yet, so only the field changes, and
        // initProgram picks it up later.
        ShaderParam param = uniforms.get("mBeautyLevel");
        if (param != null)
            param.value = beautyLevel;
    }
}
