/*
 * Base for encoders that feed one shared muxer wrapper. Each encoder registers with the muxer when
 * constructed. Its OutputDrainer loop takes encoded buffers from the codec, adds a track once the
 * output format is known, and writes samples once the muxer has started. The state field
 * coordinates encoders under the muxer lock: the muxer starts only when every registered encoder
 * has added its track, and is stopped and released only when every one has shut down.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import app.log.Logger;

import com.galtavik.happy.module.camera.MiCameraActivity;

import java.nio.ByteBuffer;

abstract public class MediaEncoder
{
    public Logger log = new Logger(getClass().getSimpleName());
    // 0: created, 1: track added, 2: muxing, 3: released
    public int state = 0;
    public MediaCodec codec;
    public final MediaMuxerWrapper muxer;
    public int trackIndex = -1;

    public MediaEncoder(MediaMuxerWrapper muxer)
    {
        codec = null;
        this.muxer = muxer;
        // Registration takes the muxer lock because drainer threads iterate this set while holding
        // it.
        synchronized (muxer) {
            muxer.encoders.add(this);
        }
    }

    public abstract void prepareEncoder();

    /**
     * Hook called with each non-empty sample's info just before it is written; the default does
     * nothing.
     */
    public void onOutputBuffer(MediaCodec.BufferInfo bufferInfo)
    {
    }

    public void onStopped()
    {
    }

    /**
     * Runnable for the encoder's drain thread. Its finished flag ends the loop and is set by
     * shutdown.
     */
    public class OutputDrainer implements Runnable
    {
        public ByteBuffer[] outputBuffers = null;
        public MediaCodec.BufferInfo bufferInfo = null;
        public boolean finished = false;

        @Override
        public void run()
        {
            outputBuffers = codec.getOutputBuffers();
            bufferInfo = new MediaCodec.BufferInfo();

            while (!finished) {
                int encoderStatus = -1;
                try {
                    // Waits up to 20 ms. An IllegalStateException is logged and leaves the status
                    // at -1, the value of INFO_TRY_AGAIN_LATER, so it is handled as a timeout.
                    encoderStatus = codec.dequeueOutputBuffer(bufferInfo, 20000);
                } catch (IllegalStateException e) {
                    log.warn("dequeue output buffer error:" + e.getMessage());
                }
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // Since isFinished, as shown, returns false, a timeout goes straight back to
                    // the next dequeue.
                    synchronized (muxer) {
                        if (muxer.isFinished()) {
                            try {
                                muxer.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // A format change after the muxer has started throws, which ends this drain
                    // thread.
                    if (muxer.isStarted()) {
                        throw new RuntimeException("format changed twice");
                    }
                    MediaFormat format = codec.getOutputFormat();

                    // add this encoder's track; the muxer starts once every encoder has one
                    int track = 0;
                    synchronized (muxer) {
                        if (muxer.started) {
                            throw new IllegalStateException("muxer already started");
                        }
                        try {
                            track = muxer.muxer.addTrack(format);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the video track's index is kept on the muxer, where writeSample
                        // uses it to report duration.
                        if (format.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                            muxer.videoTrackIndex = track;
                        }
                    }
                    trackIndex = track;

                    // Marks this encoder as having its track, then starts the muxer only if every
                    // registered encoder is at state 1. For example, with an audio and a video
                    // encoder, whichever arrives second starts the muxer and moves both to state
                    // 2.
                    synchronized (muxer) {
                        if (!muxer.started) {
                            MediaEncoder.this.state = 1;
                            boolean allAdded = true;
                            for (MediaEncoder encoder : muxer.encoders) {
                                if (encoder.state != 1) {
                                    allAdded = false;
                                    break;
                                }
                            }
                            if (allAdded) {
                                for (MediaEncoder encoder : muxer.encoders) {
                                    encoder.state = 2;
                                }
                                muxer.muxer.start();
                                muxer.started = true;
                                // Wakes drainers, and the capture thread, that are waiting on the
                                // muxer monitor for the start.
                                muxer.notifyAll();
                                // Resets the listener's recorded duration to zero for the new
                                // recording.
                                if (muxer.listener != null) {
                                    ((MiCameraActivity) muxer.listener).recordedDurationMs = 0L;
                                }
                            }
                        } else if (muxer.log.level <= 3) {
                            Log.w(muxer.log.tag, "muxer already started");
                        }
                    }

                    // An encoder that added its track before the others waits here, checking every
                    // 100 ms, until the muxer starts or stops, so its next samples are not dropped
                    // by writeSample.
                    if (!muxer.isStarted()) {
                        synchronized (muxer) {
                            while (!muxer.isStarted() && !muxer.isStopped()) {
                                try {
                                    muxer.wait(100);
                                } catch (InterruptedException e) {
                                    break;
                                }
                            }
                        }
                        if (!muxer.isStarted()) {
                            if (log.level <= 3) {
                                Log.w(log.tag, "muxer is not start");
                            }
                        }
                    }
                } else if (encoderStatus < 0) {
                    log.warn("unexpected status:" + encoderStatus);
                } else {
                    ByteBuffer data = outputBuffers[encoderStatus];
                    MediaCodec.BufferInfo bufferInfo = this.bufferInfo;
                    // Codec-config buffers are not written as samples: setting size to 0 skips
                    // them, because the output format passed to addTrack already carries that
                    // data.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        bufferInfo.size = 0;
                    }
                    if (bufferInfo.size != 0) {
                        onOutputBuffer(bufferInfo);
                        // writeSample drops the sample if the muxer has not started or has
                        // stopped.
                        muxer.writeSample(trackIndex, data, bufferInfo);
                    }
                    // The buffer is released whether or not it was written, so the codec can reuse
                    // it.
                    codec.releaseOutputBuffer(encoderStatus, false);
                    if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        shutdown();
                        break;
                    }
                }
            }
        }

        /**
         * Stops and releases this encoder's codec, guarding each step separately, then sets state
         * 3. Only the last encoder to reach state 3 stops and releases the muxer, clears started,
         * and passes the output path to the listener.
         */
        public final void shutdown()
        {
            finished = true;
            try {
                codec.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            synchronized (muxer) {
                MediaEncoder.this.state = 3;
                if (!muxer.started && muxer.log.level <= 3) {
                    Log.w(muxer.log.tag, "muxer is not start");
                }
                for (MediaEncoder encoder : muxer.encoders) {
                    if (encoder.state != 3) {
                        return;
                    }
                }

                try {
                    muxer.muxer.stop();
                    muxer.muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                muxer.started = false;
                if (muxer.listener != null) {
                    ((MiCameraActivity) muxer.listener).onVideoRecorded(muxer.outputPath);
                }
            }
        }
    }
}
