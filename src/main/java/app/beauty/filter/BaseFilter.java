/*
 * Runs one GL program that draws a four-vertex triangle strip into a bound target, sampling one
 * texture per input unit through the shader uniforms named by textureUniformName. Shader values
 * live in the uniforms map as ShaderParam objects. Each is applied before the draw and disabled
 * after it. setInput and setTextureType record each unit's texture type and raise dirty on a
 * change. The next draw then deletes and rebuilds the program from inputs and textureCoordinates.
 * The targets map links a filter's output to an input unit of another filter, which FilterGroup
 * follows when routing frames.
 */
package app.beauty.filter;

import android.opengl.GLES20;
import android.util.Log;
import android.util.SparseArray;

import app.beauty.filter.render.Bindable;
import app.beauty.filter.render.FramebufferPool;
import app.beauty.filter.render.Texture;
import app.beauty.filter.render.TextureFramebuffer;
import app.log.Logger;

import com.galtavik.happy.utility.AppGlobals;

import gl.render.AttribParam;
import gl.render.GlUtils;
import gl.render.ShaderParam;
import gl.render.TextureParam;
import gl.render.UniformParam;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

public class BaseFilter {

    public Logger log;
    public String label = "unknown";

    public final String vertexShader;
    public final String fragmentShader;

    public boolean enabled = true;
    public boolean dirty = false;
    public boolean initialized = false;

    public int program;

    public int[] textureTypes;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureCoordBuffer;

    public int outputWidth;
    public int outputHeight;

    public FramebufferPool bufferPool;

    public Map<String, ShaderParam> uniforms = new HashMap<>();
    public SparseArray<Texture> inputs = new SparseArray<>();
    public SparseArray<FloatBuffer> textureCoordinates = new SparseArray<>();
    public Map<BaseFilter, Integer> targets = new HashMap<>();

    public BaseFilter() {
        // The default pair passes position and texture coordinate straight through and copies unit
        // 0's texture unchanged.
        this("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        log = new Logger(getClass().getSimpleName());

        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;

        // getTextureCount runs during construction, before any subclass fields are set, so an
        // override must return a value that does not depend on instance fields.
        textureTypes = new int[getTextureCount()];
        for (int i = 0; i < textureTypes.length; i++) {
            textureTypes[i] = GLES20.GL_TEXTURE_2D;
        }

        // Four bytes per float, in a direct native-order buffer so GL can read it.
        vertexBuffer = ByteBuffer.allocateDirect(GlUtils.VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(GlUtils.VERTEX_COORDS);

        textureCoordBuffer = ByteBuffer.allocateDirect(GlUtils.TEXCOORDS_DEFAULT.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureCoordBuffer.put(GlUtils.TEXCOORDS_DEFAULT);
        // Unit 0 shares textureCoordBuffer until setTextureCoordinates replaces it.
        textureCoordinates.put(0, textureCoordBuffer);
    }

    public int getTextureCount() {
        return 1;
    }

    public void setBufferPool(FramebufferPool pool) {
        bufferPool = pool;
    }

    /**
     * destroy clears every param added here, so a subclass must register its own uniforms inside
     * initProgram to survive the rebuild that draw performs when dirty is set.
     */
    public void addUniform(String name, ShaderParam.ParamType paramType, Object value) {
        uniforms.put(name, new UniformParam(program, name, paramType));
        ShaderParam param = uniforms.get(name);
        if (param != null) {
            param.value = value;
        }
    }

    public void draw(Bindable target) {
        if (!initialized) {
            initProgram();
        }

        // texture types changed, so the program has to be rebuilt
        if (dirty) {
            dirty = false;
            // destroy drops all params and the program. initProgram then recreates the attribute
            // and texture params from vertexBuffer, textureCoordinates and inputs, so only those
            // values carry across the rebuild.
            destroy();
            initProgram();
        }

        GLES20.glUseProgram(program);
        // With a null target the draw goes to whatever framebuffer is already bound.
        if (target != null) {
            target.bind();
        }

        for (ShaderParam param : uniforms.values()) {
            param.apply();
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        for (ShaderParam param : uniforms.values()) {
            param.disable();
        }

        bufferPool.detach(this);
        String tag = getClass().getSimpleName();
        // Errors are checked only when AppGlobals.debug is set, and the code is logged in hex.
        if (AppGlobals.debug) {
            int error = GLES20.glGetError();
            if (error != GLES20.GL_NO_ERROR) {
                Log.e(GlUtils.logger.tag, tag + " could not render:" + Integer.toHexString(error));
            }
        }
    }

    /**
     * Unit 0 maps to inputImageTexture, unit 1 to inputImageTexture2 and unit 2 to
     * inputImageTexture3. No name ends in 1, matching the sampler names in the shaders.
     */
    public final String textureUniformName(int n) {
        if (n == 0) {
            return "inputImageTexture";
        } else {
            return "inputImageTexture" + Integer.toString(n + 1);
        }
    }

    public void initProgram() {
        if (initialized) {
            return;
        }

        if (bufferPool == null) {
            bufferPool = FramebufferPool.getInstance();
        }

        // Texture types go into program creation, so the samplers follow the current input types.
        // This is why a type change forces a rebuild.
        program = GlUtils.createProgram(vertexShader, fragmentShader, textureTypes);
        uniforms.put("position", new AttribParam(program, "position", ShaderParam.ParamType.FLOAT_BUFFER));
        uniforms.put("inputTextureCoordinate", new AttribParam(program, "inputTextureCoordinate", ShaderParam.ParamType.FLOAT_BUFFER));

        for (int i = 0; i < getTextureCount(); i++) {
            String name = textureUniformName(i);
            // Units still without input get a null value here. setInput fills them in later.
            uniforms.put(name, new TextureParam(program, name, i));
            setUniformValue(name, inputs.get(i));
        }

        setUniformValue("position", vertexBuffer);
        // Only unit 0's coordinates reach the shader attribute. Other units' buffers are stored
        // but not bound here.
        setUniformValue("inputTextureCoordinate", textureCoordinates.get(0));

        initialized = true;
        dirty = false;
    }

    /**
     * Only unit 0 counts, and FilterGroup uses this to decide when a filter is ready to draw.
     */
    public boolean hasInput() {
        return inputs.get(0) != null;
    }

    public void destroy() {
        Log.v(log.tag, "destroy:" + this);
        if (!initialized) {
            log.warn("already destroyed or not initialized");
            return;
        }

        // Vertex buffers, inputs and texture types are kept, so initProgram can rebuild from them.
        uniforms.clear();
        bufferPool.detach(this);

        GlUtils.deleteProgram(program);
        initialized = false;
    }

    public boolean isEnable() {
        return enabled;
    }

    public void setOutputSize(int w, int h) {
        Log.v(log.tag, "setOutputSize:" + this);
        outputWidth = w;
        outputHeight = h;
    }

    /**
     * The unit must be below getTextureCount, and texture must be non-null because its type is
     * read first.
     */
    public void setInput(int unit, Texture texture) {
        if (textureTypes[unit] != texture.getType()) {
            textureTypes[unit] = texture.getType();
            dirty = true;
        }
        setUniformValue(textureUniformName(unit), texture);
        inputs.put(unit, texture);

        // Registers this filter as a user of the framebuffer it will sample.
        if (texture instanceof TextureFramebuffer) {
            ((TextureFramebuffer) texture).addUser(this);
        }
    }

    /**
     * Names not yet registered, for example before initProgram, are ignored without error.
     */
    public void setUniformValue(String name, Object value) {
        ShaderParam param = uniforms.get(name);
        if (param != null) {
            param.value = value;
        }
    }

    public void setTextureCoordinates(int unit, FloatBuffer coords) {
        textureCoordinates.put(unit, coords);
        // Other units are only stored, and reach the shader after no rebuild, since initProgram
        // reads only unit 0.
        if (unit == 0) {
            setUniformValue("inputTextureCoordinate", coords);
        }
    }

    public void setTextureType(int unit, int type) {
        if (textureTypes[unit] != type) {
            textureTypes[unit] = type;
            dirty = true;
        }
    }

    @Override
    public String toString() {
        // The label appears in the destroy and setOutputSize log lines.
        return label;
    }
}
