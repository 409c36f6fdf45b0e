/*
 * Audio form of MediaDecoder: it finds an audio track in the extractor and sets up a running
 * decoder for it.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.log.Logger;

import java.io.IOException;

public class AudioDecoder extends MediaDecoder
{
    public Logger log2 = new Logger(AudioDecoder.class.getSimpleName());

    /**
     * Uses the first track, in index order, whose MIME type starts with audio/ (ignoring case). It
     * creates, configures and starts a decoder, caches the codec's buffer arrays, selects the
     * track and sets running. Returns false when there is no audio track or the decoder cannot be
     * created.
     */
    public boolean prepareAudioTrack()
    {
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime == null || !mime.toLowerCase().startsWith("audio/")) {
                continue;
            }

            try {
                codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            trackIndex = i;

            codec.configure(format, null, null, 0);
            codec.start();

            inputBuffers = codec.getInputBuffers();
            outputBuffers = codec.getOutputBuffers();

            extractor.selectTrack(trackIndex);
            running = true;

            return true;
        }

        return false;
    }

    public AudioDecoder(String path)
    {
        super(path);
        tag = "AudioDecoder";
    }
}
