/*
 * Source formats that ImageLoader.load dispatches on.
 */
package app.image.source;

public enum ImageFormat2 {

    WEBP,
    SVGA;

}
