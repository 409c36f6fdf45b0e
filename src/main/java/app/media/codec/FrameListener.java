/*
 * Callback that receives each captured or decoded frame, including end-of-stream markers.
 */
package app.media.codec;

public interface FrameListener
{
    void onFrame(MediaFrame frame);
}
