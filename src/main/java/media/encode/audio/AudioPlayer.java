/*
 * Frame sink that plays decoded audio in real time through an AudioTrack. It blocks while a pause
 * is pending, then maps each frame's presentation time onto the wall clock, anchored at the first
 * frame. It sleeps until that moment and writes the frame's bytes to the track, skipping the write
 * when there is no track or playback is off.
 */
package media.encode.audio;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.os.SystemClock;
import android.util.Log;

import app.log.Logger;
import app.media.codec.MediaFrame;

import java.nio.ByteBuffer;

public class AudioPlayer extends TimedSink {

    public Logger playerLog = new Logger(AudioPlayer.class.getSimpleName());

    public AudioTrack audioTrack;
    /**
     * When false, frames are still paced but not written.
     */
    public boolean playing = true;

    @Override
    public void onFrame(MediaFrame frame) {
        synchronized (this) {
            // A positive pauseUntilUs blocks this thread until another thread calls notify or
            // notifyAll on this object.
            if (pauseUntilUs > 0) {
                try {
                    int level = log.level;
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int level = log.level;
            }
        }

        long nowUs = System.nanoTime() / 1000;
        MediaCodec.BufferInfo info = frame.info;
        long targetUs;
        if (firstPresentationUs == -1) {
            firstPresentationUs = info.presentationTimeUs;
            startUs = nowUs;
            targetUs = nowUs;
        } else {
            // Example: the first frame has time 5,000,000 and clock 100,000,000; a frame at
            // 5,040,000 then targets 100,040,000, which is 40 ms after the start.
            targetUs = info.presentationTimeUs - firstPresentationUs + startUs;
        }

        // Wait until the frame's playback time is reached
        long dd = (targetUs - nowUs) / 1000;

        // Late frames, where dd is zero or less, are written immediately.
        if (dd > 0) {
            SystemClock.sleep(dd);
        }

        if (audioTrack == null) {
            if (playerLog.level <= 3)
                Log.w(playerLog.tag, "mAudioTrack is null");
            return;
        }
        if (!playing) return;

        ByteBuffer buffer = frame.buffer;
        info = frame.info;

        if (buffer != null && info.size > 0) {
            byte[] bytes = new byte[info.size];
            buffer.position(info.offset);
            buffer.get(bytes);
            try {
                audioTrack.write(bytes, 0, info.size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
