/*
 * Offscreen render target: a new framebuffer with one RGBA texture of the given size attached as
 * colour attachment 0, so one filter can draw into it and a later one can sample it. The
 * constructor issues GL calls, so it needs a current context, and it leaves the texture and
 * framebuffer bindings at 0. The users set records which filters still read the buffer, and
 * FramebufferPool treats an empty set as free for reuse.
 */
package app.beauty.filter.render;

import android.opengl.GLES20;

import app.beauty.filter.BaseFilter;
import app.log.Logger;
import gl.render.GlUtils;

import java.util.HashSet;
import java.util.Set;

public class TextureFramebuffer implements Texture, Bindable {

    public int width;
    public int height;
    public int textureId;
    public int framebufferId;
    public int target;
    /**
     * Filters currently reading this buffer. It is a HashSet, so adding the same filter twice has
     * no extra effect.
     */
    public Set<BaseFilter> users;

    public Logger logger = new Logger(TextureFramebuffer.class.getSimpleName());

    public TextureFramebuffer(int width, int height) {
        users = new HashSet<>();
        this.width = width;
        this.height = height;
        target = GLES20.GL_TEXTURE_2D;
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        this.framebufferId = framebuffer[0];

        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        this.textureId = texture[0];
        GLES20.glBindTexture(target, textureId);
        // Null data allocates storage without contents; the image is undefined until something
        // renders into it.
        GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, target, textureId, 0);
        GLES20.glBindTexture(target, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void addUser(BaseFilter filter) {
        users.add(filter);
    }

    public void removeUser(BaseFilter filter) {
        users.remove(filter);
    }

    @Override
    public void bind() {
        // Setting the viewport to the full texture size first matters; without it, a draw would
        // keep the previous target's viewport.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public int getType() {
        return this.target;
    }

    @Override
    public void release() {
        // Always deletes the texture, but deletes the framebuffer only if its id is non-zero and
        // still known to the current context; otherwise it logs a warning. The fields keep their
        // old ids afterwards.
        GlUtils.deleteTexture(textureId);
        if (framebufferId != 0 && GLES20.glIsFramebuffer(framebufferId))
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
        else
            GlUtils.logger.warn("delete illegal framebuffer:" + framebufferId);
    }
}
