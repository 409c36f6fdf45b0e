// Stand-in for android.support.rastermill.FrameSequence (AOSP frame-sequence decoder, native, served by no registry):
// the members the app calls. It decodes only the first frame, with BitmapFactory.
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class FrameSequence {
    final Bitmap firstFrame;

    private FrameSequence(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }

    /** Returns null when the stream holds no decodable image. */
    public static FrameSequence decodeStream(InputStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream is null");
        }
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        return bitmap == null ? null : new FrameSequence(bitmap);
    }

    public int getFrameCount() {
        return 1;
    }
}
