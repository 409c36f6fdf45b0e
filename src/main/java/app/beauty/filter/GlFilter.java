/*
 * Recolours the unit 0 image through a lookup-table image bound on unit 1, then blends the result
 * with the original by strength. Calling setLutPath with a non-empty path enables the filter and
 * marks the table dirty. The next draw, or the next initProgram, decodes the image size to fill
 * lutInfo and loads the texture. Until a path is given the filter reports itself disabled, so a
 * FilterGroup passes its input through.
 */
package app.beauty.filter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.beauty.filter.render.Bindable;
import app.beauty.filter.render.TextureHandle;

import gl.render.GlUtils;
import gl.render.ShaderParam;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlFilter extends DualTextureFilter {

    /**
     * lutInfo holds tiles per row, total slices, image width in pixels and one tile's width as a
     * fraction of the image. The blue value picks two neighbouring slices, red and green pick the
     * spot inside each, and the two samples are mixed by blue's fraction. With size 8 and blue
     * 0.5, blueColor is 31.5. The first slice is 31, at row 3 and column 7, and the second is 32,
     * at row 4 and column 0. Each is offset half a pixel, 0.5/512, to sample pixel centres.
     */
    private static final String FRAGMENT_SHADER_LUT = "" +
            "precision mediump float;\n" +

            "uniform sampler2D inputImageTexture;\n" +
            "varying vec2 textureCoordinate;\n" +

            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp vec4 lutInfo;\n" +
            "uniform lowp float strength;\n" +

            "\n" +
            "lowp vec4 lut3d(vec4 textureColor) {\n" +
            "    mediump float blueColor = textureColor.b * (lutInfo.y - 1.0);\n" +

            "    mediump vec2 quad1;\n" +
            "    quad1.y = max(min(lutInfo.x,floor(floor(blueColor) / lutInfo.x)),0.0);" +
            "    quad1.x = max(min(lutInfo.x,floor(blueColor) - (quad1.y * lutInfo.x)),0.0);\n" +
            "    mediump vec2 quad2;\n" +
            "    quad2.y = max(min(floor(ceil(blueColor) / lutInfo.x),lutInfo.x),0.0);\n" +
            "    quad2.x = max(min(ceil(blueColor) - (quad2.y * lutInfo.x),lutInfo.x),0.0);\n" +

            "    highp vec2 texPos1;\n" +
            "    texPos1.x = (quad1.x * lutInfo.w) + 0.5/lutInfo.z + ((lutInfo.w - 1.0/lutInfo.z) * textureColor.r);\n" +
            "    texPos1.y = (quad1.y * lutInfo.w) + 0.5/lutInfo.z + ((lutInfo.w - 1.0/lutInfo.z) * textureColor.g);\n" +

            "    highp vec2 texPos2;\n" +
            "    texPos2.x = (quad2.x * lutInfo.w) + 0.5/lutInfo.z + ((lutInfo.w - 1.0/lutInfo.z) * textureColor.r);\n" +
            "    texPos2.y = (quad2.y * lutInfo.w) + 0.5/lutInfo.z + ((lutInfo.w - 1.0/lutInfo.z) * textureColor.g);\n" +

            "    lowp vec4 newColor1 = texture2D(inputImageTexture2, texPos1);\n" +
            "    lowp vec4 newColor2 = texture2D(inputImageTexture2, texPos2);\n" +
            "    mediump vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n" +
            "    return newColor;\n" +
            "}\n" +

            "\n" +
            "void main(void) {\n" +
            "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    textureColor = clamp(textureColor,vec4(0.0, 0.0, 0.0, 0.0), vec4(1.0, 1.0, 1.0, 1.0));" +
            "    vec4 lutColor = clamp(lut3d(textureColor),vec4(0.0, 0.0, 0.0, 0.0), vec4(1.0, 1.0, 1.0, 1.0));" +
            "    gl_FragColor = mix(textureColor, lutColor, strength);\n" +
            "}";

    /**
     * The value is boxed into the uniform when initProgram runs, so later changes to this field
     * reach the shader only through setUniformValue.
     */
    public float strength = 1.0f;
    /**
     * These defaults match what loadLut derives for a 4x4 table.
     */
    public float[] lutInfo = new float[]{4.0f, 16.0f, 64.0f, 0.25f};

    public FloatBuffer lutBuffer;
    public String lutPath = null;
    public TextureHandle lutTexture = null;
    public boolean lutDirty = false;

    public GlFilter() {
        super(FRAGMENT_SHADER_LUT);

        lutBuffer = ByteBuffer.allocateDirect(GlUtils.TEXCOORDS_DEFAULT.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        lutBuffer.put(GlUtils.TEXCOORDS_DEFAULT);

        // Starts disabled until setLutPath supplies a path.
        enabled = false;
    }

    @Override
    public void draw(Bindable target) {
        if (!initialized) {
            initProgram();
        }

        // Loads here so a path set on another thread is decoded when the next draw runs.
        if (lutDirty) {
            loadLut();
        }

        super.draw(target);
    }

    @Override
    public void initProgram() {
        super.initProgram();

        // Registered inside initProgram so they return after every rebuild, since destroy clears
        // all uniforms.
        addUniform("lutInfo", ShaderParam.ParamType.FLOAT4, lutInfo);
        addUniform("strength", ShaderParam.ParamType.FLOAT1, strength);

        loadLut();
    }

    @Override
    public boolean hasInput() {
        // Only the image on unit 0 is required. The filter counts as ready before the lookup
        // texture exists.
        return inputs.get(0) != null;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (lutTexture != null) {
            // After this, the next initProgram reloads the table from lutPath.
            GlUtils.deleteTexture(lutTexture.textureId);
            lutTexture = null;
        }
    }

    public void setLutPath(String lutPath) {
        // An empty or null path only disables the filter, and the previous path and texture are
        // kept.
        if (TextUtils.isEmpty(lutPath)) {
            enabled = false;
            return;
        }

        this.lutPath = lutPath;
        this.lutDirty = true;
        this.enabled = true;
    }

    public final void loadLut() {
        lutDirty = false;

        int lutTextureId = -1;

        String path = lutPath;
        if (path != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = false;
            // Reads only the image header, enough to get its width without decoding pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            // a 512px wide lookup image holds an 8x8 grid of tiles, otherwise 4x4
            int lutSize = opts.outWidth == 512 ? 8 : 4;

            // For size 4 this gives 4, 16, 64 and 0.25. For size 8 it gives 8, 64, 512 and 0.125.
            lutInfo[0] = lutSize;
            lutInfo[1] = lutSize * lutSize;
            lutInfo[2] = lutInfo[0] * lutInfo[1];
            lutInfo[3] = 1.0f / lutSize;

            setUniformValue("lutInfo", lutInfo);
            lutTextureId = GlUtils.loadTexture(path);
        }

        // If the id is still -1, either because there is no path or because loadTexture returned
        // -1, the previous lookup texture stays in place.
        if (lutTextureId != -1) {
            if (lutTexture != null) {
                GlUtils.deleteTexture(lutTexture.textureId);
            }

            lutTexture = new TextureHandle(lutTextureId);
            // A change in texture type here sets dirty, and BaseFilter.draw then rebuilds the
            // program.
            setInput(1, lutTexture);
        }
    }
}
