package app.match.detect;

import android.graphics.Bitmap;

/**
 * What is known of one camera frame handed to face detection: its size after downsampling, its
 * rotation in quarter turns, the camera facing and, when there is one, the frame as a bitmap.
 */
public class FilterResult {

    public final int width;
    public final int height;
    public final int rotation;
    public final int cameraFacing;
    public final Bitmap bitmap;

    public FilterResult(int width, int height, int rotation, int cameraFacing, Bitmap bitmap) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.cameraFacing = cameraFacing;
        this.bitmap = bitmap;
    }
}
