/*
 * Hands out a single stateless zip Decompressor. It walks the archive's entries in order, rejects
 * any entry whose resolved path leaves the destination, creates folders as needed, and streams
 * each file's bytes out through copy.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Gives the app's decompressor: zip archives, unpacked entry by entry under the destination folder.
 */
public final class DecompressorLoader {

    private static final Decompressor ZIP = new Decompressor() {
        @Override
        public void decompress(String archivePath, String destDir) throws IOException {
            File dest = new File(destDir);
            // The trailing separator stops a sibling folder such as dest-other from passing the
            // prefix check below.
            String destRoot = dest.getCanonicalPath() + File.separator;
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(archivePath))) {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File out = new File(dest, entry.getName());
                    // An entry may not climb out of the destination ("../x").
                    if (!out.getCanonicalPath().startsWith(destRoot)) {
                        throw new IOException("Bad zip entry " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                    } else {
                        // An archive may list a file before its folder entry, or list no folder
                        // entry at all, so the parent is created for each file.
                        out.getParentFile().mkdirs();
                        // Reads only the current entry, because ZipInputStream signals the entry's
                        // end on read, and the outer stream stays open for the next getNextEntry.
                        copy(in, out);
                    }
                }
            }
        }
    };

    private DecompressorLoader() {
    }

    public static Decompressor getDecompressor() {
        return ZIP;
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
