/*
 * Pairs an image file with the format that decides how ImageLoader decodes it.
 */
package app.image.source;

import java.io.File;

public class SourceSpec {

    public File file;
    public ImageFormat2 format;

    public SourceSpec(File file, ImageFormat2 format) {
        this.file = file;
        this.format = format;
    }

}
