/*
 * Drives FaceCameraSource and DetectionProcessor together without a camera: the processor is set
 * as the source's frameProcessor, attach gives the preview geometry, startDetect starts detection,
 * and raw frames go in through onPreviewFrame. The processor owns faceDetector, which exists once
 * detection is both started and attached and is dropped by stopDetect. It also holds frame slots
 * that tests read or fill directly. Results come back on another thread through a ResultListener,
 * and a latch carries them to the test thread.
 */
package app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.match.camera.FaceCameraSource;
import app.match.detect.FilterResult;
import app.match.detect.ResultListener;
import app.match.processor.DetectionProcessor;
import vision.face.FaceInfo;

/** The match tab's face check: camera frames reach the detector at half size, one at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceDetectionTest {

    /**
     * Either callback counts the latch down, so await returns on the first result or error; the
     * AtomicReference carries the result across threads.
     */
    static class Recorder implements ResultListener {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<FilterResult> result = new AtomicReference<>();
        Throwable error;

        @Override
        public void onError(Throwable throwable, int code) {
            error = throwable;
            done.countDown();
        }

        @Override
        public void onResult(Bitmap bitmap, List<FaceInfo> faces, FilterResult filterResult) {
            assertTrue(faces.isEmpty());
            result.set(filterResult);
            done.countDown();
        }
    }

    @Test
    public void previewFrameIsDetectedAtHalfSize() throws Exception {
        FaceCameraSource source = new FaceCameraSource();
        Recorder recorder = new Recorder();
        DetectionProcessor processor = new DetectionProcessor(recorder);
        source.frameProcessor = processor;
        // 64 by 48 is the frame size; the 270 given here is read back below as rotation 3, that is
        // 270 / 90.
        source.attach(64, 48, 20, 1, 270);
        source.startDetect();
        assertNotNull(processor.faceDetector);

        // A zeroed frame of 64 * 48 * 3 / 2 = 4608 bytes, the length of a 4:2:0 YUV frame at that
        // size.
        source.onPreviewFrame(new byte[64 * 48 * 3 / 2], null);
        assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
        FilterResult meta = recorder.result.get();
        // Detection runs on half-size frames: 64 x 48 becomes 32 x 24.
        assertEquals(32, meta.width);
        assertEquals(24, meta.height);
        assertEquals(3, meta.rotation);
        assertEquals(1, source.getFrameCount());

        source.stopDetect();
        // stopDetect releases the detector, so a later start has to create a new one.
        assertNull(processor.faceDetector);
    }

    @Test
    public void startBeforeAttachWaitsForAttach() {
        FaceCameraSource source = new FaceCameraSource();
        DetectionProcessor processor = new DetectionProcessor(new Recorder());
        source.frameProcessor = processor;
        try {
            // Starting before attach throws, yet the request is kept: the attach below creates the
            // detector without another startDetect.
            source.startDetect();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertNull(processor.faceDetector);
        source.attach(64, 48, 20, 1, 0);
        assertNotNull(processor.faceDetector);
        source.stopDetect();
    }

    @Test
    public void frameWithoutDetectorIsAnErrorAndFreesTheDetector() {
        Recorder recorder = new Recorder();
        DetectionProcessor processor = new DetectionProcessor(recorder);
        // Fills the pending slots by hand on a processor that was never started, so faceDetector
        // is still null when processLatestFrame takes the frame, and the failure arrives through
        // onError.
        processor.pendingFrame = ByteBuffer.allocate(4);
        processor.pendingMeta = new FilterResult(2, 2, 0, 1, null);
        processor.processLatestFrame();
        assertNotNull(recorder.error);
        // Done with the frame: the next one may start.
        assertNull(processor.processingFrame);
        assertNull(processor.pendingFrame);
    }
}
