/*
 * Drives a camera preview through an OpenGL filter pipeline spread over three threads. openCamera
 * posts camera setup to a private handler thread. That thread picks a preview size and an fps
 * range, waits on lock until onSurfaceCreated has built the external texture, then starts preview
 * with two reusable callback buffers. The camera callbacks only record that a frame is ready and
 * request a render. shouldSwap, on the render thread, latches the texture, runs it through the
 * filter chain into reader, may capture a bitmap or feed the encoder, and draws to the viewport
 * set by updateLayout.
 */
package app.camera.preview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.view.SurfaceView;

import app.media.codec.EmptyEncoderListener;
import app.media.codec.FrameRenderTask;
import app.media.codec.VideoPipeline;
import app.beauty.filter.BaseFilter;
import app.beauty.filter.BeautyFilter;
import app.beauty.filter.BlurFilter;
import app.beauty.filter.CircularBlurFilter;
import app.beauty.filter.VignetteFilter;
import app.beauty.filter.GlAdjustFilter;
import app.beauty.filter.render.ScreenViewport;
import app.beauty.filter.render.Texture;
import app.beauty.filter.render.TextureFramebuffer;
import app.beauty.filter.render.TextureHandle;
import gl.render.GLRenderThread;
import gl.render.GlUtils;
import app.log.Logger;
import b.p.b.m.camera.CameraConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public class CameraPreview extends SurfaceRenderer implements Camera.PreviewCallback, SurfaceTexture.OnFrameAvailableListener {


    public Logger logger = new Logger(CameraPreview.class.getSimpleName());

    public Camera camera;
    public Camera.Parameters cameraParams;
    public long lastFrameTime = 0;
    public long fpsReportTime = 0;
    public HandlerThread cameraThread = null;
    public Handler cameraHandler = null;
    /**
     * Monitor that guards cameraState and camera setup. The camera thread also waits on it until
     * onSurfaceCreated sets surfaceReady and calls notifyAll.
     */
    public final Object lock = new Object();
    public CameraConfig settings = CameraConfig.getInstance();
    /**
     * Newest camera callback buffer not yet taken by shouldSwap, guarded by this. Its bytes are
     * never read here: it only marks that a frame is ready, and is then handed back to the camera
     * with addCallbackBuffer.
     */
    public byte[] pendingFrame = null;
    /**
     * 2D framebuffer at the configured preview size that the external input is drawn into, so the
     * filter chain always receives a regular texture.
     */
    public TextureFramebuffer intermediateTexture = null;
    public TextureHandle inputTexture = null;
    public SurfaceTexture surfaceTexture = null;
    /**
     * Set by onFrameAvailable and cleared after updateTexImage, so the SurfaceTexture is latched
     * at most once per new frame.
     */
    public boolean frameUpdated = false;
    /**
     * Moves to 1 in openCamera, to 2 once Camera.open succeeds, and to 3 once the preview texture
     * is attached; closeCamera sets it back to 0. It is written under lock and is volatile so
     * other threads can read it without the lock.
     */
    public volatile int cameraState;

    /*貼圖過濾器*/
    public BaseFilter oesFilter = new BaseFilter();
    /*磨皮過濾器*/
    public BeautyFilter softenFilter = new BeautyFilter();
    /*美顏過濾器*/
    public GlAdjustFilter beautyFilter = new GlAdjustFilter();
    /*裁剪過濾器*/
    public BaseFilter cropFilter = new BaseFilter();
    /*模糊過濾器*/
    public BlurFilter blurFilter = new BlurFilter();
    /*暗角過濾器*/
    public VignetteFilter darkCornerFilter = new VignetteFilter();
    /*繪製圓形過濾器*/
    public CircularBlurFilter circleFilter = new CircularBlurFilter();
    /*輸出過濾器*/
    public BaseFilter outputFilter = new BaseFilter();

    /**
     * Video session shared with PreviewStopTask and the encoder thread; its state field is read
     * under the object's own monitor.
     */
    public VideoPipeline sessionState = new VideoPipeline();
    /**
     * Texture coordinates for bitmap capture, built on the render thread by openCamera's second
     * queued task and passed to captureBitmap.
     */
    public FloatBuffer texCoordBuffer;
    /**
     * previewReady is set when preview starts and cleared after the next drawn frame. surfaceReady
     * makes GL setup run once and releases the camera thread's wait. callbackReady turns true on
     * the first onFrameAvailable after startPreview, and onPreviewFrame requests renders only once
     * it is true.
     */
    public boolean previewReady = false, surfaceReady = false, callbackReady = false;


    /**
     * Blur and vignette start disabled, and circle is enabled only for scale 4; the chain receives
     * the six filters in the listed order. imageFilter and oesFilter mark texture unit 0 as
     * GL_TEXTURE_EXTERNAL_OES because camera frames arrive in an external texture. The handler
     * thread is started here so openCamera can post to it any time after construction.
     */
    public CameraPreview(SurfaceView surfaceView) {
        super(surfaceView);

        blurFilter.label = "BlurFilter";
        blurFilter.enabled = false;

        oesFilter.label = "OesImageFilter";
        /*初始化各種相機過濾器*/
        softenFilter.label = "SoftenFilter";
        beautyFilter.label = "BeautyColorFilter";
        cropFilter.label = "CropFilter";
        darkCornerFilter.label = "DarkCornerFilter";
        darkCornerFilter.enabled = false;
        //Scale -> 1:全螢幕(16:9) 2:4:3 3:方形 4:圓形
        circleFilter.label = "CircleFilter";
        circleFilter.enabled = settings.scale == 4;
        imageFilter.setTextureType(0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        oesFilter.setTextureType(0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        // 合併相機過濾器
        filter.addChain(softenFilter, beautyFilter, cropFilter, blurFilter, darkCornerFilter, circleFilter);

        //鏡頭啟動執行緒
        cameraThread = new HandlerThread("CameraThread");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
    }


    /**
     * 對焦
     */
    public static void applyFocus(CameraPreview cameraPreview) {
        cameraPreview.cameraParams = cameraPreview.camera.getParameters();
        String autoFocus = "auto";
        List<String> focusModes = cameraPreview.cameraParams.getSupportedFocusModes();
        String continuousPicture = "continuous-picture";
        boolean check = focusModes.contains(continuousPicture);
        if (check) {
            autoFocus = continuousPicture;
        }
        cameraPreview.cameraParams.setFocusMode(autoFocus);

        try {
            cameraPreview.camera.setParameters(cameraPreview.cameraParams);
            cameraPreview.camera.autoFocus(new FocusCallbackHandler(cameraPreview));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldSwap() {
        int logLevel = logger.level;
        SystemClock.uptimeMillis();
        Queue<Runnable> tasks = pendingTasks;
        synchronized (tasks) {
            while (!tasks.isEmpty()) {
                tasks.poll().run();
            }

        }

        byte[] frame = null;
        // Taking pendingFrame and latching the texture share this monitor with onPreviewFrame and
        // onFrameAvailable. A buffer delivered during the swap is therefore kept for the next
        // pass, not lost.
        synchronized (this) {
            if (this.pendingFrame != null) {
                frame = this.pendingFrame;
                this.pendingFrame = null;
            }

            if (this.frameUpdated && this.surfaceTexture != null) {
                try {
                    this.surfaceTexture.updateTexImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.frameUpdated = false;
            }
        }

        // The byte buffer only signals that a camera frame arrived; drawing uses the texture
        // latched above. Without a buffer, false is returned even if the texture was updated.
        if (frame == null) {
            logLevel = logger.level;
            return false;
        } else {
            // For scales other than 1, updateLayout sets a viewport smaller than the view, so the
            // uncovered area is cleared first. The scale 1 viewport always spans the whole view.
            if (CameraConfig.getInstance().scale != 1) {
                GLES20.glClear(16384);
            }

            // Either imageFilter or oesFilter converts the external texture into
            // intermediateTexture, so source is a 2D texture from here on.
            Texture source = this.inputTexture;
            if (imageFilter.enabled) {
                imageFilter.setInput(0, this.inputTexture);
                imageFilter.draw(this.intermediateTexture);
                source = this.intermediateTexture;
            }

            long effectStart = SystemClock.uptimeMillis();
            long effectEnd = SystemClock.uptimeMillis();
            // The buffer goes back to the camera as soon as the frame is taken, keeping both
            // callback buffers in circulation. After closeCamera the camera is null and the buffer
            // is simply dropped.
            synchronized (this) {
                if (this.camera != null) {
                    this.camera.addCallbackBuffer(frame);
                }
            }

            if (source == this.inputTexture) {
                oesFilter.setInput(0, this.inputTexture);
                oesFilter.draw(this.intermediateTexture);
                source = this.intermediateTexture;
            }

            // Draws into reader, the frame-sized framebuffer made in updateLayout. When the chain
            // is disabled, outputFilter draws source into reader instead.
            if (filter.isEnable()) {
                filter.setInput(0, source);
                filter.draw(reader);
            } else {
                outputFilter.setInput(0, source);
                outputFilter.draw(reader);
            }

            boolean capturing = this.callback != null;
            // One-shot capture: the callback is served once and then cleared. Width becomes
            // previewHeight when orientation is a quarter turn. Height is getPreviewHeight(), or
            // equals the width for scales 3 and 4. E.g. previewWidth 1920, previewHeight 1080,
            // orientation 90 and scale 3 give a 1080 × 1080 bitmap.
            if (this.callback != null) {
                int captureWidth = this.settings.previewWidth;
                if (this.settings.orientation % 180 != 0) {
                    captureWidth = this.settings.previewHeight;
                }

                int captureHeight = this.settings.getPreviewHeight();
                if (this.settings.scale == 3 || this.settings.scale == 4) {
                    captureHeight = captureWidth;
                }

                Bitmap bitmap = GlUtils.captureBitmap(reader.textureId, captureWidth, captureHeight, this.texCoordBuffer);
                this.callback.onBitmapReady(bitmap);
                this.callback = null;
            }

            int recordState;
            synchronized (sessionState) {
                recordState = sessionState.state;
            }

            // In state 1 every drawn frame is forwarded to the encoder. The encoder GLRenderThread
            // is created on the first such frame. It is built from the EGL context stored in
            // onSurfaceCreated, targets the video encoder's input surface, and uses the output
            // size set by updateLayout. PreviewStopTask clears encoderCore, so a later session
            // creates a new thread.
            if (recordState == 1) {
                VideoPipeline session = sessionState;
                if (session.state == 1) {
                    if (session.encoderCore == null) {
                        GLRenderThread newThread = new GLRenderThread(session.egl.eglContext, 1);
                        session.encoderCore = newThread;
                        newThread.renderer = new EmptyEncoderListener(session);
                        newThread.setSurface(session.videoEncoder.inputSurface);
                        session.encoderCore.resize(session.outputWidth, session.outputHeight);
                    }

                    session.videoEncoder.recordFrameTimestamp();
                    GLRenderThread encoderThread = session.encoderCore;
                    encoderThread.queueEvent(new FrameRenderTask(session, reader, encoderThread));
                }
            }

            // screenFilter draws reader into the viewport held by size.
            screenFilter.setInput(0, reader);
            screenFilter.draw(size);
            if (this.previewReady) {
                this.previewReady = false;
            }

            long frameEnd = SystemClock.uptimeMillis();
            // The first drawn frame only starts timing and schedules a stats report 10 s later.
            // After that, frameTime is the gap since the previous drawn frame. The report branch
            // runs when its time has passed, no capture ran this pass and the session is not in
            // state 1. It then sets fpsReportTime to 0, which the > 0 check rejects from then on.
            if (this.lastFrameTime == 0L) {
                this.lastFrameTime = frameEnd;
                this.fpsReportTime = frameEnd + 10000L;
                return true;
            } else {
                long frameTime = frameEnd - this.lastFrameTime;
                long effectTime = effectEnd - effectStart;
                long drawTime = frameEnd - effectEnd;
                if (this.fpsReportTime > 0L && this.fpsReportTime < frameEnd && !capturing) {
                    int currentState;
                    synchronized (sessionState) {
                        currentState = sessionState.state;
                    }

                    if (currentState != 1) {
                        this.fpsReportTime = 0L;
                        ArrayMap<String, Object> stats = new ArrayMap<>();
                        stats.put("frame", frameTime);
                        stats.put("effect", effectTime);
                        stats.put("draw", drawTime);
                        stats.put("face_count", 0);
                    }
                }

                logLevel = this.logger.level;
                this.lastFrameTime = frameEnd;
                return true;
            }
        }
    }

    @Override
    public void onSurfaceCreated() {
        // Color -1 has every channel at 255, so the clear colour is opaque white. GL objects are
        // created only while surfaceReady is false; later calls just refresh the clear colour and
        // the EGL holder given to sessionState.
        int logLevel = this.logger.level;
        GLES20.glClearColor((float) Color.red(-1) / 255.0F, (float) Color.green(-1) / 255.0F, (float) Color.blue(-1) / 255.0F, (float) Color.alpha(-1) / 255.0F);
        this.sessionState.egl = this.renderThread.eglHolder;

        if (!this.surfaceReady) {
            logLevel = this.logger.level;
            int width = this.settings.previewWidth;
            int height = this.settings.previewHeight;
            filter.setOutputSize(width, height);
            this.intermediateTexture = new TextureFramebuffer(width, height);
            filter.initProgram();
            this.sessionState.videoFilter.initProgram();
            this.sessionState.toFramebufferFilter.initProgram();
            this.screenFilter.initProgram();
            this.oesFilter.initProgram();
            this.outputFilter.initProgram();

            Logger glLogger = GlUtils.logger;
            // external OES texture that receives the camera frames
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
            // Linear magnification, nearest minification and clamped edges on both axes for the
            // camera texture.
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            this.inputTexture = new TextureHandle(textures[0], GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            // The SurfaceTexture streams camera frames into this texture; a new frame becomes
            // visible to GL only after updateTexImage in shouldSwap.
            this.surfaceTexture = new SurfaceTexture(this.inputTexture.textureId);
            this.surfaceTexture.setOnFrameAvailableListener(this);
            // Setting surfaceReady and notifying under lock releases the camera thread, which
            // needs surfaceTexture for setPreviewTexture.
            this.surfaceReady = true;
            synchronized (this.lock) {
                this.lock.notifyAll();
            }
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        int logLevel = this.logger.level;
        this.width = width;
        this.height = height;
        this.size.setViewport(0, 0, width, height);
        this.updateLayout();
        if (null == this.camera) return;
        try {
            this.camera.autoFocus(
                    new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            /*對焦成功*/
                            if (success) {
                                camera.cancelAutoFocus();
                                try {
                                    applyFocus(CameraPreview.this);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        }
                    }
            );
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    /**
     * Type 3 sets the smoothing level on softenFilter; every other type number is passed with its
     * value to beautyFilter.
     */
    public void setFilterValue(int filterType, float value) {
        if (filterType == 3) {
            softenFilter.setBeautyLevel(value);
        } else {
            beautyFilter.setBeautyParam(filterType, value);
        }

    }

    /**
     * Computes the on-screen rectangle for the configured scale, then an output frame size with
     * the same aspect. From these it configures crop coordinates, reader and the encoder sizes. It
     * reads width and height, so it depends on onSurfaceChanged having run; openCamera queues it
     * on the render thread.
     */
    public final void updateLayout() {

        int viewY = 0;
        int viewX = 0;
        int viewWidth = this.width;
        int viewHeight = this.height;
        switch (CameraConfig.getInstance().scale) {
            // Fits a 9:16 rectangle that covers the view, centred, with the overflow cropped. E.g.
            // a 1080 × 2340 view: 1080·16/9 = 1920 ≤ 2340, so the width becomes 2340·9/16 = 1316,
            // viewX = (1080 − 1316)/2 = −118, and the height is 2340. A 1080 × 1800 view instead
            // gives 1080 × 1920 at viewY −60.
            case 1:
                viewWidth = this.width;
                viewHeight = this.width * 16 / 9;
                if (viewHeight <= this.height) {
                    viewWidth = this.height * 9 / 16;
                    viewX = (this.width - viewWidth) / 2;
                    viewHeight = this.height;
                    viewY = 0;
                } else {
                    viewY = (this.height - viewHeight) / 2;
                    viewX = 0;
                }
                break;
            // A 3:4 band as wide as the view, offset by height minus band height; e.g. a 1080 ×
            // 2340 view gives 1080 × 1440 at viewY 900.
            case 2:
                viewWidth = this.width;
                viewHeight = this.width * 4 / 3;
                viewY = this.height - viewHeight;
                break;
            // A square band offset by a further sixth of its side; a 1080 × 2340 view gives 1080 ×
            // 1080 at viewY 2340 − 1080 − 180 = 1080.
            case 3:
            case 4:
                viewWidth = this.width;
                viewHeight = this.width;
                viewY = this.height - viewHeight - viewHeight / 6;
        }

        int frameWidth = this.settings.previewWidth;
        if (this.settings.orientation % 180 != 0) {
            frameWidth = this.settings.previewHeight;
        }

        // The output frame keeps the preview width (swapped for quarter-turn orientations) and
        // takes the viewport's aspect. cropOffset is half the surplus height as a fraction of
        // getPreviewHeight(). E.g. frameWidth 1080, a square viewport and getPreviewHeight() of
        // 1920 give frameHeight 1080 and cropOffset 420/1920 = 0.21875.
        int frameHeight = frameWidth * viewHeight / viewWidth;
        int previewHeight = this.settings.getPreviewHeight();
        float cropOffset = (float) (previewHeight - frameHeight) / 2.0F / (float) this.settings.getPreviewHeight();
        float[] baseCoords = GlUtils.getTextureCoords(0, false, false);
        // Entries 0, 2, 4 and 6 of the base coordinates are shifted by cropOffset and the others
        // by 0; cropFilter runs only when the offset is non-zero.
        float x0 = GlUtils.offsetBy(baseCoords[0], cropOffset);
        float y0 = GlUtils.offsetBy(baseCoords[1], 0.0F);
        float x1 = GlUtils.offsetBy(baseCoords[2], cropOffset);
        float y1 = GlUtils.offsetBy(baseCoords[3], 0.0F);
        float x2 = GlUtils.offsetBy(baseCoords[4], cropOffset);
        float y2 = GlUtils.offsetBy(baseCoords[5], 0.0F);
        float x3 = GlUtils.offsetBy(baseCoords[6], cropOffset);
        float y3 = GlUtils.offsetBy(baseCoords[7], 0.0F);
        float[] croppedCoords = new float[]{x0, y0, x1, y1, x2, y2, x3, y3};
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(croppedCoords.length * 4).order(ByteOrder.nativeOrder());
        FloatBuffer coordBuffer = byteBuffer.asFloatBuffer();
        coordBuffer.put(croppedCoords);
        this.cropFilter.setTextureCoordinates(0, coordBuffer);
        this.cropFilter.enabled = cropOffset != 0.0F;
        // reader is rebuilt only when the frame size changes, so repeated layouts at the same size
        // reuse it.
        if (null != this.reader && (this.reader.width != frameWidth || this.reader.height != frameHeight)) {
            this.reader.release();
            this.reader = null;
        }

        if (null == this.reader) {
            this.reader = new TextureFramebuffer(frameWidth, frameHeight);
        }

        // The encoder output size and frameRenderer follow the new frame size. circleFilter is
        // re-synced with scale, which may have changed since construction.
        this.size.setViewport(viewX, viewY, viewWidth, viewHeight);
        this.sessionState.outputWidth = frameWidth;
        this.sessionState.outputHeight = frameHeight;
        this.sessionState.frameRenderer = new ScreenViewport(frameWidth, frameHeight);
        this.circleFilter.enabled = this.settings.scale == 4;
    }


    /**
     * Acts only when cameraState is 0, moving it to 1 under lock, so repeat calls before
     * closeCamera are ignored. The rest runs on the camera thread.
     */
    public void openCamera() {
        int logLevel = this.logger.level;
        synchronized (this.lock) {
            if (this.cameraState != 0) {
                return;
            }

            this.cameraState = 1;
        }

        this.cameraHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        int logLevel = CameraPreview.this.logger.level;
                        Camera.Parameters parameters;
                        synchronized (CameraPreview.this.lock) {
                            // closeCamera may have reset the state before this runnable runs, so
                            // it stops unless the state is still 1. If Camera.open throws, the
                            // exception is printed and nothing further is done.
                            if (CameraPreview.this.cameraState != 1) {
                                return;
                            }

                            if (null != CameraPreview.this.camera) {
                                logLevel = CameraPreview.this.logger.level;
                                return;
                            }

                            try {
                                CameraPreview.this.camera = Camera.open(CameraPreview.this.settings.cameraId);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                return;
                            }

                            CameraPreview.this.cameraState = 2;
                            parameters = CameraPreview.this.camera.getParameters();
                        }

                        int previewWidth = CameraPreview.this.settings.previewWidth;
                        int previewHeight = CameraPreview.this.settings.previewHeight;
                        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                        boolean supported = false;
                        Iterator<Camera.Size> sizeIterator = sizes.iterator();

                        while (sizeIterator.hasNext()) {
                            Camera.Size size = sizeIterator.next();
                            if (size.width == previewWidth && size.height == previewHeight) {
                                supported = true;
                                break;
                            }
                        }

                        // When the configured size is not offered, the widest size with the
                        // scale's aspect (16:9 for scale 1, otherwise 4:3) and no wider than
                        // configured is taken. E.g. configured 1920 × 1080 with sizes 1280 × 720,
                        // 1920 × 1088 and 640 × 480 at scale 1: only 1280 × 720 satisfies 1280·9 =
                        // 720·16, so it wins. The config singleton is updated, and the layout is
                        // re-run on the render thread if the view already has a size.
                        if (!supported) {
                            logLevel = CameraPreview.this.logger.level;
                            CameraConfig config = CameraPreview.this.settings;
                            int ratioWidth;
                            int ratioHeight;
                            if (config.scale == 1) {
                                ratioWidth = 16;
                                ratioHeight = 9;
                            } else {
                                ratioWidth = 4;
                                ratioHeight = 3;
                            }

                            // largest size with the wanted aspect ratio that is not wider than the configured one
                            int bestWidth = 0;
                            int bestHeight = 0;
                            for (Camera.Size size : sizes) {
                                if (size.width * ratioHeight == size.height * ratioWidth
                                        && size.width <= config.previewWidth && size.width > bestWidth) {
                                    bestHeight = size.height;
                                    bestWidth = size.width;
                                }
                            }

                            // With no size of that aspect, the scan starts from 0 × 0. It takes
                            // each size whose summed width-and-height distance from the current
                            // pick is below the configured size's distance from that pick, and it
                            // stops at a size equal to the pick.
                            if (bestWidth <= 0 || bestHeight <= 0) {
                                for (Camera.Size size : sizes) {
                                    int currentDiff = Math.abs(config.previewWidth - bestWidth) + Math.abs(config.previewHeight - bestHeight);
                                    int sizeDiff = Math.abs(size.width - bestWidth) + Math.abs(size.height - bestHeight);
                                    if (currentDiff > sizeDiff) {
                                        bestWidth = size.width;
                                        bestHeight = size.height;
                                    }

                                    if (0 == sizeDiff) {
                                        break;
                                    }
                                }

                                config.previewWidth = bestWidth;
                                config.previewHeight = bestHeight;
                            } else {
                                config.previewWidth = bestWidth;
                                config.previewHeight = bestHeight;
                            }

                            if (CameraPreview.this.width > 0) {
                                CameraPreview.this.renderThread.queueEvent(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                CameraPreview.this.updateLayout();
                                            }
                                        }
                                );
                            }

                            // Re-read so that setPreviewSize and the buffer size below use the
                            // adjusted size.
                            previewWidth = CameraPreview.this.settings.previewWidth;
                            previewHeight = CameraPreview.this.settings.previewHeight;
                        }

                        // Builds coordinate buffers on the render thread from orientation and
                        // facing == 1. screenFilter and the video filter share one set, built with
                        // true as the last argument; texCoordBuffer for captures is built with
                        // false.
                        CameraPreview.this.renderThread.queueEvent(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        CameraConfig config = CameraPreview.this.settings;
                                        float[] screenCoords = GlUtils.getTextureCoords(config.orientation, config.facing == 1, true);
                                        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(screenCoords.length * 4).order(ByteOrder.nativeOrder());
                                        FloatBuffer buf = byteBuffer.asFloatBuffer();
                                        buf.put(screenCoords);
                                        CameraPreview.this.screenFilter.setTextureCoordinates(0, buf);
                                        CameraConfig currentConfig = CameraPreview.this.settings;
                                        float[] captureCoords = GlUtils.getTextureCoords(currentConfig.orientation, currentConfig.facing == 1, false);
                                        byteBuffer = ByteBuffer.allocateDirect(captureCoords.length * 4).order(ByteOrder.nativeOrder());
                                        CameraPreview.this.texCoordBuffer = byteBuffer.asFloatBuffer();
                                        CameraPreview.this.texCoordBuffer.put(captureCoords);
                                        CameraPreview.this.sessionState.videoFilter.setTextureCoordinates(0, buf);
                                    }
                                }
                        );
                        parameters.setPreviewSize(previewWidth, previewHeight);
                        List<String> focusModes = parameters.getSupportedFocusModes();
                        if (focusModes.contains("continuous-video")) {
                            parameters.setFocusMode("continuous-video");
                        }

                        parameters.setRotation(CameraPreview.this.settings.orientation);

                        // pick the fps range whose maximum is closest to 30 fps, preferring the higher minimum
                        Iterator<int[]> rangeIterator = parameters.getSupportedPreviewFpsRange().iterator();
                        float targetFps = 30.0F;
                        int[] bestRange = rangeIterator.next();

                        while (rangeIterator.hasNext()) {
                            int[] range = rangeIterator.next();
                            // Ranges are given in fps × 1000, so the target is 30000. E.g. [15000,
                            // 30000] and [30000, 30000] tie on the maximum, and the second wins on
                            // its higher minimum. The first range is taken without a check, so an
                            // empty list throws.
                            int rangeDiff = Math.abs(range[1] - (int) (1000.0F * targetFps));
                            int bestDiff = Math.abs(bestRange[1] - (int) (1000.0F * targetFps));
                            if (rangeDiff < bestDiff || rangeDiff == bestDiff && bestRange[0] < range[0]) {
                                bestRange = range;
                            }
                        }

                        logLevel = CameraPreview.this.logger.level;
                        parameters.setPreviewFpsRange(bestRange[0], bestRange[1]);
                        // Waits until onSurfaceCreated signals, so setPreviewTexture receives the
                        // created SurfaceTexture. State and camera are rechecked because
                        // closeCamera can take the lock during the wait and leave state 0 with
                        // camera null.
                        synchronized (CameraPreview.this.lock) {
                            if (!CameraPreview.this.surfaceReady) {
                                try {
                                    CameraPreview.this.lock.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (CameraPreview.this.cameraState != 2 || CameraPreview.this.camera == null) {
                                return;
                            }

                            try {
                                CameraPreview.this.camera.setParameters(parameters);
                                CameraPreview.this.camera.setPreviewTexture(CameraPreview.this.surfaceTexture);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Two buffers, each preview width × height × bits per pixel of
                            // ImageFormat 17 ÷ 8 bytes, let the camera fill one while the other
                            // waits in pendingFrame or shouldSwap. callbackReady is cleared so
                            // rendering waits for the first texture frame after startPreview.
                            CameraPreview.this.cameraState = 3;

                            int bufferSize = (previewHeight * previewWidth * ImageFormat.getBitsPerPixel(17) / 8);
                            CameraPreview.this.camera.addCallbackBuffer(new byte[bufferSize]);
                            CameraPreview.this.camera.addCallbackBuffer(new byte[bufferSize]);
                            CameraPreview.this.camera.setPreviewCallbackWithBuffer(CameraPreview.this);
                            CameraPreview.this.previewReady = true;
                            CameraPreview.this.callbackReady = false;
                            CameraPreview.this.camera.startPreview();
                            CameraPreview.this.camera.cancelAutoFocus();
                        }
                    }
                }
        );
    }


    /**
     * Releases the camera while holding both lock and this, so neither a render pass nor
     * onPreviewFrame sees it half-released, and drops the pending buffer. The state returns to 0
     * so openCamera can run again. A render-thread task then latches any frame the SurfaceTexture
     * still holds and clears frameUpdated.
     */
    public void closeCamera() {
        int logLevel = this.logger.level;
        synchronized (this.lock) {
            synchronized (this) {
                if (null != this.camera) {
                    this.camera.setPreviewCallback((Camera.PreviewCallback) null);
                    this.camera.stopPreview();
                    this.camera.release();
                    this.camera = null;
                }

                this.pendingFrame = null;
            }

            this.cameraState = 0;
        }

        this.renderThread.queueEvent(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (CameraPreview.this) {
                            if (CameraPreview.this.frameUpdated) {
                                if (CameraPreview.this.surfaceTexture != null) {
                                    try {
                                        CameraPreview.this.surfaceTexture.updateTexImage();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    CameraPreview.this.frameUpdated = false;
                                }
                            }

                        }
                    }
                }
        );
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.frameUpdated = true;
        if (!this.callbackReady) {
            this.callbackReady = true;
            if (this.pendingFrame != null) {
                this.renderThread.requestRender();
            }
        }

    }

    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        if (this.pendingFrame == null) {
            this.pendingFrame = data;
            if (this.callbackReady) {
                this.renderThread.requestRender();
            }
        } else {
            int logLevel = this.logger.level;
            camera.addCallbackBuffer(this.pendingFrame);
            this.pendingFrame = data;
        }

    }
}
