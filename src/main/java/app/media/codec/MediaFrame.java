/*
 * Pairs a buffer with a MediaCodec.BufferInfo that describes one frame, and limits the size to
 * what the buffer holds.
 */
package app.media.codec;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class MediaFrame
{
    public ByteBuffer buffer;
    public MediaCodec.BufferInfo info;

    /**
     * @param buffer frame data, or null
     * @param size buffer length: 0 for null
     */
    public MediaFrame(ByteBuffer buffer, int size, long presentationTimeUs, int flags)
    {
        this(buffer, 0, size, presentationTimeUs, flags);
    }

    public MediaFrame(ByteBuffer buffer, int offset, int size, long presentationTimeUs, int flags)
    {
        // The buffer reference is stored as given; its contents are not copied.
        this.buffer = buffer;

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.offset = offset;
        // A null buffer forces size 0. Otherwise the size is capped at buffer.remaining(): a
        // request for 4096 with 1024 remaining becomes 1024.
        if (buffer == null) {
            size = 0;
        } else if (size > buffer.remaining()) {
            size = buffer.remaining();
        }
        info.size = size;
        info.presentationTimeUs = presentationTimeUs;
        info.flags = flags;

        this.info = info;
    }
}
