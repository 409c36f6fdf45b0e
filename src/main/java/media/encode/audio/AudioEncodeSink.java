/*
 * Frame listener that feeds raw PCM frames into an AudioEncoder's codec. Each frame's timestamp
 * comes from the total bytes seen so far, assuming 16-bit samples at 44100 Hz and the encoder's
 * channel count. The frame is copied into as many codec input buffers as it needs. A frame without
 * data ends the codec input with an end-of-stream buffer.
 */
package media.encode.audio;

import android.media.MediaCodec;

import app.media.codec.AudioEncoder;
import app.media.codec.FrameListener;
import app.media.codec.MediaFrame;

import java.nio.ByteBuffer;

public class AudioEncodeSink implements FrameListener {

    /**
     * Running count of PCM bytes received; it drives every timestamp.
     */
    public long bytesWritten = 0;
    public AudioEncoder source;

    public AudioEncodeSink(AudioEncoder encoder) {
        this.source = encoder;
    }

    @Override
    public void onFrame(MediaFrame frame) {
        ByteBuffer buffer = frame.buffer;
        MediaCodec.BufferInfo info = frame.info;
        // Empty frames are dropped unless they carry the end-of-stream flag.
        if ((buffer == null || info.size <= 0) && (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0)
            return;
        // Timestamp from the byte count of 16-bit PCM at 44100 Hz
        long presentationTimeUs = bytesWritten * 1000 * 1000 / (source.channels * 44100 * 2);
        int offset = info.offset;
        int dataLength = info.size;
        // The count grows after the timestamp is taken, so each frame is stamped at its start.
        // Example: stereo with 176,400 bytes already counted gives 1,000,000 microseconds. Skipped
        // frames still count, so time keeps pace.
        bytesWritten += dataLength;
        // Data is only fed while the encoder's state is 2; a frame with no data is always
        // forwarded.
        if (source.state == 2 || dataLength <= 0) {
            ByteBuffer[] inputBuffers = source.codec.getInputBuffers();
            byte[] dst = null;
            if (buffer != null) {
                dst = new byte[dataLength];
                buffer.position(offset);
                buffer.get(dst);
            }
            int srcOffset = 0;
            while (true) {
                // Each attempt waits up to 10 ms, and the loop retries with no limit until a
                // buffer is free.
                int inputBufId = source.codec.dequeueInputBuffer(10000L);
                if (inputBufId >= 0) {
                    // A null buffer or a non-positive size queues an empty buffer flagged end of
                    // stream.
                    if (buffer == null || dataLength <= 0) {
                        int level = source.log3.level;
                        source.codec.queueInputBuffer(inputBufId, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        break;
                    }
                    ByteBuffer inputBuffer = inputBuffers[inputBufId];
                    inputBuffer.clear();
                    int bufCapacity = inputBuffer.capacity();
                    // At most one buffer's capacity is copied per round, so 8192 bytes into
                    // 4096-byte buffers takes two rounds.
                    int copyLength = dataLength - srcOffset < bufCapacity ? dataLength - srcOffset : bufCapacity;
                    inputBuffer.put(dst, srcOffset, copyLength);
                    // Each piece is offset by the time its position represents; in stereo, offset
                    // 4096 adds 23,219 microseconds.
                    long offsetUs = srcOffset * 1000L * 1000L / (source.channels * 44100 * 2);
                    source.codec.queueInputBuffer(inputBufId, 0, copyLength, presentationTimeUs + offsetUs, 0);
                    srcOffset += copyLength;
                    if (srcOffset >= dataLength) break;
                }
            }
        }
    }
}
