/*
 * Sets up an AAC-LC audio encoder that feeds the shared muxer. prepareEncoder checks that some
 * device encoder lists audio/mp4a-latm, creates and configures one at 44100 Hz with the given
 * channel count, starts it, and launches an OutputDrainer thread that moves encoded output into
 * the muxer. The base constructor registers the encoder with the muxer before any of this runs.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import app.log.Logger;

public class AudioEncoder extends MediaEncoder
{
    public int channels;
    public Logger log3 = new Logger(AudioEncoder.class.getSimpleName());

    public AudioEncoder(MediaMuxerWrapper muxer, int channels)
    {
        super(muxer);

        this.channels = channels;
    }

    @Override
    public void prepareEncoder()
    {
        // If no encoder advertises the type, or creating one fails, prepareEncoder returns with
        // codec still null and no drainer thread is started.
        boolean supported = false;

        int count = MediaCodecList.getCodecCount();
        for (int i = 0; i < count; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase("audio/mp4a-latm")) {
                    supported = true;
                    break;
                }
            }

            if (supported) {
                break;
            }
        }

        if (!supported) {
            return;
        }

        try {
            codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        } catch (Exception e) {
            e.printStackTrace();
            codec = null;
        }
        if (codec == null) {
            return;
        }

        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // The bit rate scales with the channel count: 64000 for mono, 128000 for stereo.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * channels);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);

        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();

        // The drainer reads the codec field from its own thread, so it is started only after the
        // codec is configured and running.
        Thread th = new Thread(new OutputDrainer());
        th.setName("AudioEncoder");
        th.start();
    }

    @Override
    public void onStopped()
    {
    }
}
