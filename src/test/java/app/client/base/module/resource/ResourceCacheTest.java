/*
 * Serves a zip holding one three-byte entry at smile/smile.png, plus a 404 at a second path, from
 * a JDK HttpServer on a system-chosen loopback port. A ResourceCache rooted in a new temporary
 * folder downloads both. Its registered listener records each success or error by url. The wait
 * idles the main looper between sleeps so that callbacks posted there can run.
 */
package app.client.base.module.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A sticker package is downloaded from a server on this machine, unpacked into its own folder and
 * found again by the chat helpers; listeners hear of it, and a missing package is an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceCacheTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // The zip is built in memory once, so the handler can send its fixed length in the
        // response header.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("smile/smile.png"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
        }
        byte[] body = zip.toByteArray();
        // Port 0 lets the system pick a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stickers.zip", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.createContext("/missing.zip", exchange -> {
            // A length of -1 tells the JDK server the 404 has no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(List<String> events, int count) throws InterruptedException {
        // Polls up to 6000 times at 10 ms, about a minute, and stops as soon as the list holds
        // count events. A timeout returns quietly and leaves the assertions to report it.
        for (int i = 0; i < 6000 && events.size() < count; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsUnpacksAndFindsAPackage() throws Exception {
        File root = Files.createTempDirectory("resources").toFile();
        ResourceCache cache = new ResourceCache(root);
        List<String> events = new ArrayList<>();
        cache.register(new PropEventListener() {
            @Override
            public void onEvent(PropEvent event) {
                events.add("ready " + ((PropFileEvent) event).url);
            }

            @Override
            public void onError(PropEvent event, Throwable error) {
                events.add("error " + ((PropFileEvent) event).url);
            }
        });
        String url = base + "/stickers.zip";
        // A url that was never downloaded is not cached.
        assertFalse(cache.isCached(url));

        cache.download(url);
        await(events, 1);

        assertEquals("ready " + url, events.get(0));
        assertTrue(cache.isDownloaded(url));
        assertFalse(cache.isDownloading(url));
        // The package's local path is its cache folder, where the zip's smile folder must hold
        // exactly one file accepted by the PNG filter.
        String folder = cache.getLocalPath(url);
        assertEquals(cache.getCacheDir(url), folder);
        File[] png = new File(folder, "smile").listFiles(new FileTypeFilter(ImageFileType.PNG));
        assertEquals(1, png.length);
        // The locally found categories are exactly the one folder name of this package.
        assertEquals(java.util.Collections.singletonList(new File(folder).getName()), cache.loadLocalCategories());

        // A 404 reaches onError with the same url, and nothing is left cached for it.
        cache.download(base + "/missing.zip");
        await(events, 2);
        assertEquals("error " + base + "/missing.zip", events.get(1));
        assertFalse(cache.isCached(base + "/missing.zip"));
    }
}
