/*
 * Pairs a downloaded image file with its ratio value for callbacks.
 */
package app.activity.dialog;

import java.io.File;

public class ImageFile {
    public File file;
    public float ratio;

    public ImageFile(File f, float r) {
        file = f;
        ratio = r;
    }
}
