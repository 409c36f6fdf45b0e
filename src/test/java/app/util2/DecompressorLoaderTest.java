/*
 * Tests DecompressorLoader's unpacking of zip archives built on the fly in a JUnit
 * TemporaryFolder. A normal entry lands under the destination with its bytes intact. An entry
 * whose name leads outside the destination makes decompress throw IOException, and no file appears
 * outside.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DecompressorLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a one-entry archive under a fixed file name, so each test can call this only once,
     * because TemporaryFolder.newFile throws if the file already exists.
     */
    private File zip(String name, String text) throws IOException {
        File file = tmp.newFile("words.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return file;
    }

    @Test
    public void unpacksTheWordListUnderTheDestination() throws IOException {
        File archive = zip("wordfilter", "bad\nworse\n");
        // The destination directory is not created beforehand, so decompress has to create it.
        File dest = new File(tmp.getRoot(), "word7.co");
        DecompressorLoader.getDecompressor().decompress(archive.getPath(), dest.getPath());
        assertEquals("bad\nworse\n",
                new String(Files.readAllBytes(new File(dest, "wordfilter").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusesAnEntryThatClimbsOutOfTheDestination() throws IOException {
        // The name ../escaped resolves to the temp root beside the destination, which is where the
        // assertion looks for a leaked file.
        File archive = zip("../escaped", "x");
        File dest = new File(tmp.getRoot(), "out");
        try {
            DecompressorLoader.getDecompressor().decompress(archive.getPath(), dest.getPath());
            // Reaching this line means no exception was thrown, which fails the test.
            fail();
        } catch (IOException expected) {
            assertFalse(new File(tmp.getRoot(), "escaped").exists());
        }
    }
}
