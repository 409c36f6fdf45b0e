/*
 * Lower-case image file extensions, without the leading dot.
 */
package app.util;

public class ImageExtensions {

    public static final String[] imageExtensions = new String[] {
            "png",
            "jpg",
            "jpeg",
            "gif"
    };

}
