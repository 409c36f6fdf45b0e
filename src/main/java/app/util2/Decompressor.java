package app.util2;

import java.io.IOException;

/**
 * Unpacks a downloaded archive (the word lists come zipped) into a folder.
 */
public interface Decompressor {

    void decompress(String archivePath, String destDir) throws IOException;
}
