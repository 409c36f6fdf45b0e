/*
 * Turns camera preview frames into half-resolution copies and hands them to a face detector on its
 * own worker thread. attach records the preview size, camera facing and rotation, and sizes the
 * frame buffer. startDetect builds the detector and starts the worker, either at once or later
 * from attach. onPreviewFrame downsamples each frame and posts it under processor.lock, and the
 * worker passes the newest frame to frameProcessor, which is cast to both FrameDetector and
 * DetectionProcessor. A frame the worker has not yet taken is replaced by the next one. stopDetect
 * joins the worker, then releases the detector.
 */
package app.match.camera;

import android.annotation.SuppressLint;
import android.hardware.Camera;

import app.match.FrameDetector;
import app.match.detect.FilterResult;
import app.match.processor.DetectionProcessor;

import com.google.android.gms.common.images.Size;
import com.google.firebase.ml.vision.FirebaseVision;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.webrtc.mlkit.ICameraSource;

@SuppressLint("MissingPermission")
public class FaceCameraSource implements ICameraSource {

    /**
     * Created again on every start and cleared by stopWorker after the join.
     */
    public Thread workerThread;
    /**
     * Created once in the constructor and reused across start/stop cycles; its lock guards
     * pendingBuffer and running.
     */
    public final FrameProcessor processor;
    public final Object sourceLock = new Object();
    /**
     * Held by the worker while it hands a frame to the detector.
     */
    public final Object processorLock = new Object();

    public Size previewSize;
    public int cameraFacing;
    public app.match.detect.FrameProcessor frameProcessor;
    public int rotation = 0;
    /**
     * Volatile because getFrameCount may read it from other threads; incremented for each posted
     * frame and reset to zero by start.
     */
    public volatile int frameCount;
    /**
     * Set when startDetect runs before attach, so attach can start detection once the preview size
     * is known.
     */
    public boolean pendingStart = false;

    public byte[] buffer;
    public class FrameProcessor implements Runnable {

        public final Object lock = new Object();
        public boolean running = true;

        /**
         * Newest frame waiting for the worker; null once taken or when no frame has arrived since.
         */
        public ByteBuffer pendingBuffer;

        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            ByteBuffer buff;
            while (true) {
                synchronized (lock) {
                    // The loop guards against spurious wakeups; the wait ends on a new frame or
                    // when stopWorker clears running.
                    while (running && (pendingBuffer == null)) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends the worker the same way stopWorker does.
                            return;
                        }
                    }

                    if (!running) {
                        return;
                    }

                    buff = pendingBuffer;

                    // Clearing it under the lock lets onPreviewFrame post the next frame while
                    // this one is handled outside the lock.
                    pendingBuffer = null;
                }

                // Any Throwable here, such as a null previewSize or a failed cast, is discarded,
                // and the loop waits for the next frame.
                try {

                    // Matches the halved frame built by onPreviewFrame, e.g. a 640x480 preview
                    // gives 320x240.
                    int imageWidth = previewSize.getWidth() / 2;
                    int imageHeight = previewSize.getHeight() / 2;

                    synchronized (processorLock) {
                        FilterResult filterResult = new FilterResult(imageWidth, imageHeight, rotation, cameraFacing, null);
                        FrameDetector frameDetector = (FrameDetector) frameProcessor;
                        synchronized (frameDetector) {
                            // Overwrites any frame queued earlier on the detector, so only the
                            // newest waits.
                            frameDetector.pendingFrame = buff;
                            frameDetector.pendingMeta = filterResult;
                            // Only start processing when no frame is in progress
                            if (frameDetector.processingFrame == null && frameDetector.processingMeta == null) {
                                frameDetector.processLatestFrame();
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public int getFrameCount(){
        return frameCount;
    }

    public FaceCameraSource() {
        processor = new FrameProcessor();
    }

    @Override
    public void attach(int previewWidth, int previewHeight, int deviceRotation, int cameraIndex, int displayRotation) {
        previewSize = new Size(previewWidth, previewHeight);

        // Integer arithmetic, evaluated left to right: a quarter-size luma plane plus half that
        // again for chroma. For 640x480 this is 320*240*3/2 = 115200 bytes.
        buffer = new byte[previewWidth / 2 * previewHeight / 2 * 3 / 2];

        // If the camera info cannot be read, the front camera is assumed.
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraIndex, cameraInfo);
            cameraFacing = cameraInfo.facing;
        } catch (final Exception e) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }

        // Converts degrees to quarter turns, e.g. 270 gives 3.
        rotation = displayRotation / 90;

        if (pendingStart) {
            pendingStart = false;
            startDetect();
        }
    }

    //Stops the worker thread so no more frames reach the detector.
    public synchronized void stopWorker() {
        // Clearing running and notifying wakes a waiting worker so that it returns.
        synchronized (processor.lock) {
            processor.running = false;
            processor.lock.notifyAll();
        }

        if (workerThread != null) {
            try {
                // Blocks until the worker returns; an interrupt ends the wait early, but the
                // reference is still dropped.
                workerThread.join();
            } catch (InterruptedException e) {
            }
            workerThread = null;
        }
    }

    public synchronized FaceCameraSource start() throws IOException {

        // A new face detector is built from the options on each start, since stopDetect releases
        // the old one; on failure faceDetector keeps its previous value.
        if (frameProcessor != null) {
            DetectionProcessor detection = (DetectionProcessor) frameProcessor;

            try {
                detection.faceDetector = FirebaseVision.getInstance().getVisionFaceDetector(detection.options);
            } catch (Exception e) {
                String errorMsg = "Exception thrown while trying to create Face Contour Detector: " + e;
            }
        }

        // Start detection thread
        workerThread = new Thread(processor);

        // running must be true before the thread starts, because stopWorker leaves it false and
        // the worker would otherwise exit at once.
        synchronized (processor.lock) {
            processor.running = true;

            processor.lock.notifyAll();
        }

        workerThread.start();

        frameCount = 0;
        return this;
    }

    @Override
    public void onPreviewFrame(byte[] data, final Camera camera) {
        if (data == null)
            return;

        synchronized (processor.lock) {
            // Drop any pending buffer the processor has not read yet.
            processor.pendingBuffer = null;
            // Each frame gets its own array so a frame still being detected is never overwritten.
            buffer = new byte[buffer.length];

            // The input is read as a luma plane of width*height bytes, followed by interleaved
            // two-byte chroma pairs.
            int width = previewSize.getWidth();
            int height = previewSize.getHeight();

            // downsample the preview frame by half
            int position = 0;
            // Keeps every second pixel of every second row, giving (width/2)*(height/2) bytes:
            // 76800 for 640x480.
            for (int row = 0; row < height; row += 2) {
                for (int col = 0; col < width; col += 2) {
                    buffer[position++] = data[width * row + col];
                }
            }

            // Takes every second chroma row and one pair per four columns, giving
            // (height/4)*(width/4)*2 bytes: 38400 for 640x480. Together with the luma this fills
            // exactly 115200 bytes.
            for (int row = 0; row < height / 2; row += 2) {
                for (int col = 0; col < width; col+=4) {
                    buffer[position++] = data[width * height + width * row + col];
                    buffer[position++] = data[width * height + width * row + col + 1];
                }
            }

            ByteBuffer byteBuf = ByteBuffer.wrap(buffer);
            // The worker reads this frame's array, so the wrapper must be backed by buffer itself.
            if (byteBuf.hasArray() && byteBuf.array() == buffer) {
                processor.pendingBuffer = byteBuf;
                frameCount++;

                // Wakes the worker waiting in run.
                processor.lock.notifyAll();
                return;
            }

            throw new IllegalStateException(
                    "Failed to create valid buffer for camera source.");
        }
    }

    @Override
    public void startDetect() throws IllegalStateException {
        // Records the request before throwing, so a later attach still starts detection.
        if (previewSize == null) {
            pendingStart = true;
            throw new IllegalStateException("attach must be called before startCapture");
        }
        try {
            start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopDetect() {
        // The worker is joined before release, so it no longer hands frames to the detector once
        // it is released.
        synchronized (sourceLock) {
            stopWorker();
            if (frameProcessor != null) {
                ((DetectionProcessor) frameProcessor).release();
            }
        }
    }
}
