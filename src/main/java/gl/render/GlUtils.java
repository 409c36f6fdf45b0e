package gl.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.beauty.filter.BaseFilter;
import app.beauty.filter.render.TextureFramebuffer;
import app.beauty.filter.render.TextureHandle;
import app.log.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL helpers shared by the filters: the full-screen quad, texture coordinates for a rotation and
 * flip, program and texture creation, and reading a texture back into a Bitmap.
 */
public final class GlUtils {

    public static final Logger logger = new Logger(GlUtils.class.getSimpleName());

    /** Triangle-strip quad covering the viewport. */
    public static final float[] VERTEX_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Texture coordinates matching VERTEX_COORDS with no rotation or flip. */
    public static final float[] TEXCOORDS_DEFAULT = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private GlUtils() {
    }

    public static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    /**
     * The default coordinates turned by rotation degrees (a multiple of 90), then mirrored
     * horizontally and/or vertically.
     */
    public static float[] getTextureCoords(int rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coords = TEXCOORDS_DEFAULT.clone();
        int turns = ((rotation % 360) + 360) % 360 / 90;
        for (int i = 0; i < coords.length; i += 2) {
            float s = coords[i];
            float t = coords[i + 1];
            for (int n = 0; n < turns; n++) {
                float turned = 1f - s;
                s = t;
                t = turned;
            }
            coords[i] = flipHorizontal ? 1f - s : s;
            coords[i + 1] = flipVertical ? 1f - t : t;
        }
        return coords;
    }

    /**
     * Moves an edge coordinate inwards by offset: 0 becomes offset and 1 becomes 1 - offset.
     */
    public static float offsetBy(float coord, float offset) {
        return coord == 0f ? offset : 1f - offset;
    }

    /**
     * Compiles and links the program. Samplers whose unit has an external (OES) texture type are
     * declared as samplerExternalOES. Returns 0 when compiling or linking fails.
     */
    public static int createProgram(String vertexShader, String fragmentShader, int[] textureTypes) {
        boolean external = false;
        for (int unit = 0; unit < textureTypes.length; unit++) {
            if (textureTypes[unit] == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
                String name = unit == 0 ? "inputImageTexture" : "inputImageTexture" + (unit + 1);
                fragmentShader = fragmentShader.replaceAll("sampler2D\\s+" + name + "\\b", "samplerExternalOES " + name);
                external = true;
            }
        }
        if (external) {
            fragmentShader = "#extension GL_OES_EGL_image_external : require\n" + fragmentShader;
        }
        int vs = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (vs == 0 || fs == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        if (status[0] != GLES20.GL_TRUE) {
            logger.warn("link failed:" + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            logger.warn("compile failed:" + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static void deleteProgram(int program) {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
        }
    }

    public static void deleteTexture(int textureId) {
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    /** Loads the image file as a 2D texture; -1 when it can't be decoded. */
    public static int loadTexture(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return -1;
        }
        int id = loadTexture(bitmap);
        bitmap.recycle();
        return id;
    }

    public static int loadTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textures[0];
    }

    /**
     * Reads width x height RGBA pixels into a Bitmap. With textureId -1 the bound framebuffer is
     * read; otherwise the texture is first drawn into a framebuffer of that size through
     * texCoords (the default coordinates when null).
     */
    public static Bitmap captureBitmap(int textureId, int width, int height, FloatBuffer texCoords) {
        TextureFramebuffer framebuffer = null;
        if (textureId != -1) {
            framebuffer = new TextureFramebuffer(width, height);
            BaseFilter filter = new BaseFilter();
            if (texCoords != null) {
                filter.setTextureCoordinates(0, texCoords);
            }
            filter.setInput(0, new TextureHandle(textureId));
            filter.draw(framebuffer);
            filter.destroy();
            framebuffer.bind();
        }
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pixels.position(0);
        bitmap.copyPixelsFromBuffer(pixels);
        if (framebuffer != null) {
            framebuffer.release();
        }
        return bitmap;
    }
}
