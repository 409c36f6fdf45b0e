package com.galtavik.happy.support.mvvm.utility;

/**
 * A target size for image loading: the image is decoded at least this large.
 */
public class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A square size with both sides {@code size} pixels. */
    public static ImageSize createAtLeastSize(int size) {
        return new ImageSize(size, size);
    }
}
