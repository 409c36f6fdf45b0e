/*
 * Renders each camera frame on the GL thread through a chain of GPU filters, and feeds the raw
 * frame bytes to face detection. filterTextureFrame first hands the frame to nextFilter. It then
 * draws the external camera texture through glFilter (or the plain textureChain) into a pooled
 * framebuffer. That result goes through the beauty-then-adjust group (or overlayChain) into a
 * reused output texture, and the output texture id is reported through the FilterCallback. A
 * detection source is created lazily under lock, and its results return through onResult/onError
 * to resultListener. startCapture must compile the programs before frames arrive, and stopCapture
 * frees them and clears detection, so the next frame rebuilds it.
 */
package app.camera.filter;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.util.List;

import app.beauty.filter.BaseFilter;
import app.beauty.filter.BeautyFilter;
import app.beauty.filter.FilterGroup;
import app.beauty.filter.GlAdjustFilter;
import app.beauty.filter.GlFilter;
import app.beauty.filter.TextureMatrixFilter;
import app.beauty.filter.render.FramebufferPool;
import app.beauty.filter.render.TextureFramebuffer;
import app.beauty.filter.render.TextureHandle;
import app.camera.preview.SurfaceRenderer.BitmapCallback;
import app.log.Logger;
import app.match.camera.FaceCameraSource;
import app.match.detect.FilterResult;
import app.match.detect.FrameProcessor;
import app.match.detect.ResultListener;
import app.match.processor.DetectionProcessor;
import gl.render.GlUtils;
import gl.render.ShaderParam;
import org.webrtc.FilterCallback;
import org.webrtc.VideoFrameFilterInterface;
import org.webrtc.mlkit.ICameraSource;
import vision.face.FaceInfo;

/**
 * GPU 滤镜管线 — 组合 BeautyFilter + GlFilter + GlAdjustFilter，逐帧渲染并处理人脸检测
 */
public class FilterPipeline implements VideoFrameFilterInterface, ResultListener {

    public Logger logger = new Logger(FilterPipeline.class.getSimpleName());

    // 下一级滤镜、帧监听器与外部纹理滤镜
    public VideoFrameFilterInterface nextFilter;
    /**
     * Called once per frame, after the FilterCallback has received the output texture.
     */
    public FrameListener frameListener;
    public GlFilter glFilter;

    // 美颜 / 调整 / 组合滤镜及输出纹理
    public BeautyFilter smoothFilter;
    public GlAdjustFilter adjustFilter;
    /**
     * Runs smoothFilter and then adjustFilter, in the order the constructor adds them.
     */
    public FilterGroup processFilter;
    /**
     * Created at the first frame's size and then reused. stopCapture releases it and sets it to
     * null.
     */
    public TextureFramebuffer outputTexture;

    // 人脸检测
    public ICameraSource cameraSource;
    /**
     * Receives the forwarded detection results and errors; stopCapture clears it under lock.
     */
    public ResultListener resultListener;

    // 外部纹理输入链与截屏回调
    public BaseFilter textureChain = new BaseFilter();
    /**
     * One-shot request: the next rendered frame is captured, passed to this callback and the field
     * is set back to null.
     */
    public BitmapCallback snapshotCallback = null;

    // 输出状态
    public BaseFilter overlayChain = new BaseFilter();
    /**
     * Guards creating and tearing down cameraSource and clearing resultListener, between the frame
     * thread and stopCapture.
     */
    public final Object lock = new Object();
    /**
     * Used both when attaching the detection source and when building the snapshot texture
     * coordinates.
     */
    public int rotation = 270;    // 旋转角
    public int frameCount = 0;
    /**
     * Passed inverted to getTextureCoords, so it only affects snapshots.
     */
    public boolean mirrored = false;

    // 帧监听器
    public SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Counts frames signalled by a SurfaceTexture; resetFrameCount, called from
            // stopCapture, sets it back to 0.
            frameCount++;
        }
    };

    /**
     * 构造 GPU 滤镜管线
     * 初始化美颜/调整/处理滤镜链
     */
    public FilterPipeline() {
        glFilter = new GlFilter();
        glFilter.label = "ImageFilter";
        // Input unit 0 samples an external OES texture, which matches how filterTextureFrame wraps
        // the incoming textureId.
        glFilter.setTextureType(0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        textureChain.setTextureType(0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        smoothFilter = new BeautyFilter();
        adjustFilter = new GlAdjustFilter();
        processFilter = new FilterGroup();
        processFilter.addChain(smoothFilter, adjustFilter);
    }

    /** ResultListener 错误回调转发 */
    @Override
    public void onError(Throwable th, int i) {
        ResultListener listener = resultListener;
        if (listener != null) {
            listener.onError(th, i);
        }
    }

    /** ResultListener 结果转发 */
    @Override
    public void onResult(Bitmap bitmap, List<FaceInfo> list, FilterResult filterResult) {
        ResultListener listener = resultListener;
        if (listener != null) {
            listener.onResult(bitmap, list, filterResult);
        }
    }

    /** 重置帧计数 */
    public final void resetFrameCount() {
        frameCount = 0;
    }

    /**
     * 设置滤镜参数
     * @param paramType 参数类型（3=美颜等级，其余交给调整滤镜）
     * @param intensity 强度值
     */
    public void setParam(int paramType, float intensity) {
        // setParam(3, 0.5f) sets the beauty level on smoothFilter, while setParam(1, 0.5f) passes
        // type 1 and 0.5 to adjustFilter.
        if (paramType == 3) {
            smoothFilter.setBeautyLevel(intensity);
        } else {
            adjustFilter.setBeautyParam(paramType, intensity);
        }
    }

    /**
     * 逐帧处理纹理
     * 调用下一滤镜 → 管线内滤镜部署 → 人脸检测 → 截屏 → 输出诸关
     */
    @Override
    public void filterTextureFrame(int width, byte[] bArr, int textureId,
                                    int width2, int height, float[] textureMatrix,
                                    FilterCallback filterCallback) {
        // 委派至下一个滤镜
        VideoFrameFilterInterface delegate = nextFilter;
        if (delegate != null) {
            try {
                // The delegate gets the same texture, bytes and callback, and runs before this
                // pipeline draws anything.
                delegate.filterTextureFrame(width, bArr, textureId, width2, height, textureMatrix, filterCallback);
            } catch (Exception e) {
                // 下一级滤镜的异常被忽略
            }
        }
        // 延迟初始化 cameraSource，并为其挂上人脸检测处理器
        synchronized (lock) {
            // Only the first frame after construction or stopCapture enters this branch, so the
            // source is sized from that frame.
            if (cameraSource == null) {
                FaceCameraSource faceSource = new FaceCameraSource();
                cameraSource = faceSource;
                final FrameProcessor detProcessor = new DetectionProcessor(this);
                // 替换处理器前先释放旧的处理器
                synchronized (faceSource.processorLock) {
                    // The old processor is released under processorLock before being swapped, so
                    // detection never runs on a released processor.
                    FrameProcessor previous = faceSource.frameProcessor;
                    if (previous != null) {
                        ((DetectionProcessor) previous).release();
                    }
                    faceSource.frameProcessor = detProcessor;
                }
                cameraSource.attach(width2, height, 20, width, rotation);
            }
        }
        Logger glLogger = GlUtils.logger;
        int[] currentProgram = new int[1];
        // The caller's program and framebuffer are saved here and restored after drawing, so the
        // caller's GL state is unchanged.
        GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, currentProgram, 0);
        int[] framebuffer = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebuffer, 0);

        // 36197 is the value of GL_TEXTURE_EXTERNAL_OES, the same type set on input unit 0 in the
        // constructor.
        TextureHandle textureBuffer = new TextureHandle(textureId, 36197);
        TextureFramebuffer baseTexture = null;

        // 管线滤镜部署
        if (glFilter.enabled) {
            glFilter.setInput(0, textureBuffer);
            baseTexture = FramebufferPool.getInstance().obtain(width2, height);
            glFilter.draw(baseTexture);
        } else {
            textureChain.setInput(0, textureBuffer);
            baseTexture = FramebufferPool.getInstance().obtain(width2, height);
            textureChain.draw(baseTexture);
        }
        if (outputTexture == null) {
            outputTexture = new TextureFramebuffer(width2, height);
        }
        if (processFilter.isEnable()) {
            processFilter.setInput(0, baseTexture);
            // The output size is only reset when the frame size changes, for example from 1280x720
            // to 640x480.
            if (processFilter.outputWidth != width2 || processFilter.outputHeight != height) {
                processFilter.setOutputSize(width2, height);
            }
            processFilter.draw(outputTexture);
        } else {
            overlayChain.setInput(0, baseTexture);
            overlayChain.draw(outputTexture);
        }

        // 截屏处理
        if (snapshotCallback != null && outputTexture != null) {
            TextureMatrixFilter matrixFilter = new TextureMatrixFilter();
            matrixFilter.initProgram();
            // The coordinates rotate by rotation and flip according to mirrored, so the snapshot
            // matches the displayed orientation.
            matrixFilter.setTextureCoordinates(0, GlUtils.createFloatBuffer(GlUtils.getTextureCoords(rotation, false, !mirrored)));
            matrixFilter.setInput(0, outputTexture);
            matrixFilter.textureMatrix = textureMatrix;
            ShaderParam param = matrixFilter.uniforms.get("textureMatrix");
            if (param != null) {
                param.value = textureMatrix;
            }
            // Width and height are swapped here, so a 1280x720 frame is drawn and read back as 720
            // by 1280.
            matrixFilter.draw(FramebufferPool.getInstance().obtain(height, width2));
            matrixFilter.destroy();
            // Reads pixels from the framebuffer the matrix filter just drew into, before the saved
            // framebuffer is rebound.
            Bitmap captured = GlUtils.captureBitmap(-1, height, width2, null);
            snapshotCallback.onBitmapReady(captured);
            snapshotCallback = null;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glUseProgram(currentProgram[0]);
        if (outputTexture != null) {
            int outputId = outputTexture.textureId;
            // The second argument is true when the pipeline produced a texture other than the
            // input one.
            filterCallback.onComplete(outputId, outputId != textureId);
        }
        FrameListener listener = frameListener;
        if (listener != null) {
            listener.onFrameProcessed();
        }

        // 将原始帧数据交给人脸检测源
        Camera.PreviewCallback previewCallback = cameraSource;
        if (previewCallback != null) {
            // The raw frame bytes reach detection only after rendering; no Camera object is
            // passed.
            previewCallback.onPreviewFrame(bArr, null);
        }
    }

    /** 启动管线中所有滤镜并初始化下一级滤镜 */
    @Override
    public void startCapture() {
        int logLevel = logger.level;
        // Each program must be built on the GL thread before the first filterTextureFrame draws
        // with it.
        glFilter.initProgram();
        processFilter.initProgram();
        overlayChain.initProgram();
        textureChain.initProgram();
        VideoFrameFilterInterface delegate = nextFilter;
        if (delegate != null) {
            delegate.startCapture();
        }
    }

    /** 停止管线并释放所有资源，级联停止下游关滤 */
    @Override
    public void stopCapture() {
        int logLevel = logger.level;
        VideoFrameFilterInterface delegate = nextFilter;
        if (delegate != null) {
            delegate.stopCapture();
            // After stopping, nextFilter is dropped, so it has to be set again before the next
            // capture for frames to reach it.
            nextFilter = null;
        }
        glFilter.destroy();
        processFilter.destroy();
        resetFrameCount();
        releaseResources();
        if (outputTexture != null) {
            outputTexture.release();
            // Setting it to null makes the next frame create a new output texture at that frame's
            // size.
            outputTexture = null;
        }
        overlayChain.destroy();
        textureChain.destroy();
        synchronized (lock) {
            if (cameraSource != null) {
                cameraSource.stopDetect();
            }
            // Clearing cameraSource lets the next frame build a new detection source with a new
            // processor.
            cameraSource = null;
            resultListener = null;
        }
    }

    /** 空实现 */
    public final void releaseResources() {

    }

    /** 帧处理完成监听接口 */
    public interface FrameListener {
        /** 帧渲染完成回调 */
        void onFrameProcessed();
    }
}
