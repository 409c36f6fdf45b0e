/*
 * Wraps an MPEG-4 MediaMuxer shared by several encoders and holds the registered encoders, the
 * started and stopped flags, and the video track index. Encoder drain threads use its monitor both
 * as a lock and to wait for the start. Samples on the video track also update the listener's
 * recorded duration.
 */
package app.media.codec;

import android.media.MediaCodec;

import app.log.Logger;

import com.galtavik.happy.module.camera.MiCameraActivity;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

public class MediaMuxerWrapper
{
    public android.media.MediaMuxer muxer;
    public Logger log = new Logger(MediaMuxerWrapper.class.getSimpleName());
    public Set<MediaEncoder> encoders = new HashSet<MediaEncoder>();
    public boolean started = false;
    public boolean stopped = false;
    public int videoTrackIndex = -1;
    public MuxerListener listener;
    public String outputPath;

    public MediaMuxerWrapper(String outputPath, MuxerListener listener)
    {
        this.outputPath = outputPath;
        this.listener = listener;

        // Deletes any existing file at the path, deletes a regular file sitting where the parent
        // directory should be, and creates a missing parent. If MediaMuxer creation throws
        // IOException, muxer stays null.
        try {
            File outputFile = new File(outputPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            final File f = outputFile.getParentFile();
            if (f.isFile()) {
                f.delete();
            } else if (!f.exists()) {
                f.mkdirs();
            }
            muxer = new android.media.MediaMuxer(outputPath, android.media.MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean isFinished()
    {
        return false;
    }

    public synchronized boolean isStarted()
    {
        return started;
    }

    public synchronized boolean isStopped()
    {
        return stopped;
    }

    /**
     * Samples that arrive before start or after stop are dropped silently. The method is
     * synchronized, so writes from different encoder threads do not interleave.
     */
    public synchronized void writeSample(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo)
    {
        if (!started) {
            return;
        }
        if (stopped) {
            return;
        }
        muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        // Each video sample's presentation time is copied into the listener's recordedDurationMs
        // field.
        if (trackIndex == videoTrackIndex) {
            if (listener != null) {
                ((MiCameraActivity) listener).recordedDurationMs = bufferInfo.presentationTimeUs;
            }
        }
    }

    /**
     * Marker interface with no methods; callers cast the listener to a concrete class to reach its
     * fields.
     */
    public interface MuxerListener
    {
    }
}
