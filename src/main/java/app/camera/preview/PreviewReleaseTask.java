/*
 * Frees what CameraPreview built in onSurfaceCreated and updateLayout: the SurfaceTexture, the
 * external input texture, the filter programs, and the intermediate and reader framebuffers.
 * Nullable fields are cleared after release, so a second run skips them, and updateLayout builds a
 * new reader when it finds none.
 */
package app.camera.preview;

import gl.render.GlUtils;

public class PreviewReleaseTask implements Runnable {
    public final CameraPreview preview;

    public PreviewReleaseTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        int logLevel = this.preview.logger.level;
        if (this.preview.surfaceTexture != null) {
            this.preview.surfaceTexture.release();
            this.preview.surfaceTexture = null;
        }

        if (null != this.preview.inputTexture) {
            GlUtils.deleteTexture(this.preview.inputTexture.textureId);
            this.preview.inputTexture = null;
        }

        this.preview.filter.destroy();
        this.preview.sessionState.videoFilter.destroy();
        this.preview.sessionState.toFramebufferFilter.destroy();
        this.preview.screenFilter.destroy();
        this.preview.oesFilter.destroy();
        this.preview.outputFilter.destroy();
        if (null != this.preview.intermediateTexture) {
            this.preview.intermediateTexture.release();
            this.preview.intermediateTexture = null;
        }

        if (null != this.preview.reader) {
            this.preview.reader.release();
            this.preview.reader = null;
        }

    }
}
