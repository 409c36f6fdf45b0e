/*
 * Holds the state shared between a decoder's setup code and the CodecPumpThread that runs it: the
 * extractor and codec, cached buffers, the listener, timing fields, and the stop and finish flags.
 * The constructor opens the source path; if that fails, the error is only printed.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import app.log.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class MediaDecoder
{
    public MediaCodec codec;
    public MediaExtractor extractor;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public FrameListener listener;

    public boolean looping;
    public Logger log = new Logger(getClass().getSimpleName());
    public String tag = "MediaDecoder";
    public boolean running = false;
    public int trackIndex = -1;
    public boolean inputEnded = false;
    public boolean outputEnded = false;
    public long lastInputTimeUs = -1;
    public long timeOffsetUs = -1;
    public long startPositionUs = -1;
    public boolean stopRequested = false, finished = false;

    public MediaDecoder(String path)
    {
        this.looping = false;
        extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks until the pump thread sets finished and calls notifyAll. wait releases this lock,
     * which lets the pump see stopRequested. Returns at once if the decoder never started running.
     */
    public synchronized void requestStop()
    {
        if (!running) {
            return;
        }

        stopRequested = true;
        if (!finished) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
