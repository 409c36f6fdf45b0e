/*
 * H.264 encoder fed through an input surface and writing to a muxer wrapper. prepareEncoder checks
 * that some encoder accepts video/avc with surface input, then configures one at the stored size
 * with a bit rate derived from that size. It exposes the codec's input surface and starts a drain
 * thread. Timestamps are kept apart from the codec: each recordFrameTimestamp call queues a
 * clock-based time, and onOutputBuffer stamps each encoded buffer with the next queued time in
 * order. onStopped queues one last time and ends the input stream.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import app.log.Logger;

import java.util.HashSet;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class VideoEncoder extends MediaEncoder {
    /**
     * Static, so it stays set across instances; set when creation by MIME type works and only
     * reported in the failure message.
     */
    public static boolean tagSuccess;
    /**
     * Static flag set when the by-name fallback produces a configured codec; also only reported in
     * the failure message.
     */
    public static boolean nameSuccess;

    public Surface inputSurface;

    /**
     * Timestamps queued by recordFrameTimestamp and taken in FIFO order by onOutputBuffer.
     */
    public Queue<Long> ptsQueue = new LinkedBlockingQueue<>();
    /**
     * -1 means no timestamp has been recorded yet, so the next one is 0.
     */
    public long lastPtsUs = -1;
    /**
     * Clock reading, in microseconds, at the most recent recorded timestamp.
     */
    public long lastClockUs = -1;
    /**
     * Reused when an output buffer arrives while the queue is empty.
     */
    public long lastPresentationUs = 0;

    /**
     * Holds the reason the type-based creation failed, for the final exception text.
     */
    public String errorMessage = "";

    /**
     * Width and height may each be reduced by one in prepareEncoder to make them even.
     */
    public int width;
    public int height;

    public Logger log = new Logger(VideoEncoder.class.getSimpleName());

    public VideoEncoder(MediaMuxerWrapper muxerWrapper, int w, int h) {
        super(muxerWrapper);
        this.width = w;
        this.height = h;
    }

    @Override
    public void prepareEncoder() {
        // The first scan stops at the first encoder whose video/avc capabilities list the surface
        // color format.
        boolean success = false;
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) continue;
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase("video/avc")) {
                    int[] colorFormats = codecInfo.getCapabilitiesForType("video/avc").colorFormats;
                    for (int colorFormat : colorFormats) {
                        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                            success = true;
                            break;
                        }
                    }
                    if (success) break;
                }
            }
            if (success) break;
        }
        // Without such an encoder the method returns before any codec is created, so there is no
        // input surface and no drain thread.
        if (!success) {
            int level = log.level;
            return;
        }

        // The encoder needs even dimensions
        if ((this.width & 0x01) == 1) this.width = this.width - 1;
        if ((this.height & 0x01) == 1) this.height = this.height - 1;
        // Example: 721x1281 arrives here as 720x1280.
        MediaFormat format = MediaFormat.createVideoFormat(
                "video/avc",
                this.width,
                this.height
        );
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Bit rate is 3.75 bits per pixel per frame-second; at 720x1280 that is 3,456,000 bits per
        // second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (this.width * 3.75F * this.height));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        // The interval is in seconds, so a key frame is requested every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        // Failure in either create or configure leaves mediaCodec null and sends control to the
        // by-name fallback.
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createEncoderByType("video/avc");
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            mediaCodec = null;
        }
        this.codec = mediaCodec;

        if (mediaCodec == null) {
            // The set keeps each surface-capable video/avc encoder name once.
            HashSet<String> set = new HashSet<>();
            for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (!codecInfo.isEncoder()) continue;
                String[] types = codecInfo.getSupportedTypes();
                for (String type : types) {
                    if (type.equalsIgnoreCase("video/avc")) {
                        int[] colorFormats = codecInfo.getCapabilitiesForType("video/avc").colorFormats;
                        for (int colorFormat : colorFormats) {
                            if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                                set.add(codecInfo.getName());
                                break;
                            }
                        }
                    }
                }
            }
            // Each name is tried in turn; codec holds the latest attempt, so it is non-null only
            // once one configures.
            for (String name : set) {
                try {
                    mediaCodec = MediaCodec.createByCodecName(name);
                    mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                } catch (Exception e) {
                    e.printStackTrace();
                    mediaCodec = null;
                }
                this.codec = mediaCodec;
                if (mediaCodec != null) {
                    nameSuccess = true;
                    break;
                }
            }
            // When every fallback fails, the exception text lists both flags, the candidate names
            // and the first error.
            if (this.codec == null) {
                StringBuilder sb = new StringBuilder("Create video codec error.\n");
                sb.append("tagSuccess:").append(tagSuccess).append("\n");
                sb.append("nameSuccess:").append(nameSuccess).append("\n");
                sb.append("codec list: ");
                for (String name : set) {
                    sb.append(name).append(", ");
                }
                sb.append("\nerror:").append(errorMessage);
                throw new RuntimeException(sb.toString());
            }
        } else {
            // tagSuccess is only set on the path where creation by type succeeded.
            tagSuccess = true;
        }

        // The MediaCodec API requires the input surface to be created after configure and before
        // start.
        inputSurface = this.codec.createInputSurface();
        this.codec.start();

        // The drain thread is started only after the codec is running.
        Thread thread = new Thread(new OutputDrainer());
        thread.setName("VideoEncode");
        thread.start();
    }

    @Override
    public void onStopped() {
        int level = log.level;
        // A final timestamp is queued for the output that the end-of-stream produces.
        recordFrameTimestamp();
        try {
            // Ends surface input; a failure is printed and swallowed.
            codec.signalEndOfInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onOutputBuffer(MediaCodec.BufferInfo info) {
        // With more outputs than recorded times, the previous time is repeated.
        if (ptsQueue.isEmpty()) {
            if (log.level <= 3)
                Log.w(log.tag, "use last presentationTimeUs");
            info.presentationTimeUs = lastPresentationUs;
        } else {
            info.presentationTimeUs = ptsQueue.poll();
            lastPresentationUs = info.presentationTimeUs;
        }
        // Threads waiting on this object are woken once every queued timestamp has been used.
        if (ptsQueue.isEmpty()) {
            notifyAll();
        }
    }

    // Queues the timestamp of the next frame: the first one is 0, later ones advance by the clock time since the previous call.
    public synchronized void recordFrameTimestamp() {
        long nowUs = System.nanoTime() / 1000;
        long pts;
        if (lastPtsUs == -1) {
            pts = 0;
        } else {
            // Example: previous pts 66,000 and 33,000 microseconds of clock since the last call
            // give 99,000.
            pts = lastPtsUs + (nowUs - lastClockUs);
        }
        ptsQueue.offer(pts);
        lastPtsUs = pts;
        lastClockUs = nowUs;
    }
}
