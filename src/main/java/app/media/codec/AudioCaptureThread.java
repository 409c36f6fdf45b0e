/*
 * Records 16-bit mono PCM at 44100 Hz from the microphone on its own thread and passes each chunk
 * it reads to the session's frame listener, stamped by the session clock. The thread waits for the
 * session's muxer to start before recording. It loops while the session's recording flag stays
 * true, then sends one end-of-stream frame and releases the recorder.
 */
package app.media.codec;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import java.nio.ByteBuffer;

public class AudioCaptureThread extends Thread
{
    public final RecordingSession session;

    public AudioCaptureThread(RecordingSession session)
    {
        super();
        this.session = session;
    }

    @Override
    public void run()
    {
        RecordingSession me = session;

        // Android thread priorities run from -20 (highest) to 19, so -19 puts capture near the top
        // and helps reads keep up with the microphone.
        int priority = -19;
        Process.setThreadPriority(priority);

        int minBufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is at least 25600 bytes. A larger minimum is rounded up to the next 1024-byte
        // multiple and then doubled: for example, 30000 gives (29 + 1) * 1024 * 2 = 61440.
        if (25600 < minBufferSize) {
            int multiple = (minBufferSize / 1024) + 1;
            minBufferSize = multiple * 1024 * 2;
        } else {
            minBufferSize = 25600;
        }

        AudioRecord audioRecorder = null;
        try {
            audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            // If the recorder fails to initialise, or the constructor throws, audioRecorder is
            // left null and the thread exits without sending any frame.
            if (audioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecorder = null;
            }
        } catch (Exception e) {
            audioRecorder = null;
        }
        if (audioRecorder == null) {
            return;
        }

        // Waits in 100 ms steps on the muxer monitor. An interrupt ends the wait, and if the muxer
        // has still not started, the thread returns without recording.
        if (!me.muxer.isStarted()) {
            synchronized (me.muxer) {
                while (!me.muxer.isStarted()) {
                    try {
                        me.muxer.wait(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            if (!me.muxer.isStarted()) {
                if (me.log.level <= 3) {
                    Log.w(me.log.tag, "muxer is not start");
                }
                return;
            }
        }

        int readBytes;
        int errorCount = 0;

        // One 1024-byte direct buffer is reused for every read, so a frame's contents are
        // overwritten by the next read.
        ByteBuffer buf = ByteBuffer.allocateDirect(1024);
        try {
            audioRecorder.startRecording();

            while (me.recording) {
                synchronized (me) {
                }

                buf.clear();
                // read returns the number of bytes read or a negative error code. Three
                // non-positive reads in total end the loop; they need not be consecutive, because
                // errorCount is never reset.
                readBytes = audioRecorder.read(buf, 1024);

                if (readBytes > 0) {
                    // Setting the position to readBytes and then flipping leaves position 0 and
                    // limit readBytes, so the frame covers only the bytes just read.
                    buf.position(readBytes);
                    buf.flip();
                    // Checked again because recording may have been cleared during the blocking
                    // read; this keeps a data frame from following the stop.
                    if (me.recording) {
                        me.listener.onFrame(
                                new MediaFrame(buf, readBytes, me.elapsedUs(), 0));
                    }
                } else if (++errorCount >= 3) {
                    break;
                }
            }

            // The end-of-stream frame is sent whether the loop ended on the flag or on read
            // errors, and the finally block stops and releases the recorder even if a listener
            // call throws.
            me.listener.onFrame(new MediaFrame(null, 0, me.elapsedUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM));
        } finally {
            audioRecorder.stop();
            audioRecorder.release();
        }
    }
}
