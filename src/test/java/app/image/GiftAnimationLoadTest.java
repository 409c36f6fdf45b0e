/*
 * Loads SVGA sources with ImageLoader under Robolectric and checks what reaches an ImageView and
 * the LoadCallback. Each test passes a Result and a SourceSpec to load, blocks on what load
 * returns and calls display on the view. The Player handed to onReady then lets a test attach an
 * end listener and start playback. Before each test, Rx io and main-thread work is moved to the
 * trampoline scheduler, and it is reset after, so loading and callbacks finish on the test thread.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.opensource.svgaplayer.SVGADrawable;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.image.callback.LoadCallback;
import app.image.loader.ImageLoader;
import app.image.player.Player;
import app.image.source.ImageFormat2;
import app.image.source.SourceSpec;

/**
 * A gift's SVGA animation file is loaded and put on the view; taken off the screen while playing, it
 * stops without reporting its end; a missing file ends in onError.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimationLoadTest {

    /**
     * Keeps the last Player given to onReady and counts onError calls, so a test can assert none
     * or exactly one failure.
     */
    static class Result implements LoadCallback {
        Player player;
        int errors;

        @Override
        public void onReady(Player player) {
            this.player = player;
        }

        @Override
        public void onError() {
            errors++;
        }
    }

    @Before
    public void setUp() {
        // Trampoline runs each task on the calling thread, so the load completes inside
        // blockingGet instead of on a thread the test would have to wait for.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // The plugins are static, so resetting them keeps the trampoline override from leaking
        // into other test classes in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Writes three bytes to a fresh temp file with an .svga suffix; the first test expects the
     * loader to still put an SVGADrawable on the view for it.
     */
    static File svgaFile() throws Exception {
        File file = File.createTempFile("gift", ".svga");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    @Test
    public void svgaGiftIsShownOnTheView() throws Exception {
        File file = svgaFile();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Result result = new Result();
        new ImageLoader(RuntimeEnvironment.getApplication())
                .load(new SourceSpec(file, ImageFormat2.SVGA), result)
                .blockingGet().display(view);
        assertTrue(view.getDrawable() instanceof SVGADrawable);
        assertEquals(0, result.errors);
        // No assertion follows, so this passes as long as setting a listener and starting do not
        // throw.
        result.player.setListener(() -> { });
        result.player.start();
    }

    @Test
    public void aGiftTakenOffTheScreenWhilePlayingDoesNotReportItsEnd() throws Exception {
        // The view needs a real window so that removing it later detaches it; idling the main
        // looper lets the attach finish before it is checked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isAttachedToWindow());
        Result result = new Result();
        new ImageLoader(activity).load(new SourceSpec(svgaFile(), ImageFormat2.SVGA), result)
                .blockingGet().display(view);
        int[] finished = {0};
        // A one-slot array lets the lambda count calls, since a captured local must be effectively
        // final.
        result.player.setListener(() -> finished[0]++);
        result.player.start();

        ((ViewGroup) view.getParent()).removeView(view);

        assertEquals(0, finished[0]);
    }

    @Test
    public void missingGiftFileEndsInError() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Result result = new Result();
        // A path under a missing directory makes the read fail, yet load still yields something to
        // display; the failure reaches onError rather than being thrown from blockingGet.
        new ImageLoader(RuntimeEnvironment.getApplication())
                .load(new SourceSpec(new File("/nonexistent/gift.svga"), ImageFormat2.SVGA), result)
                .blockingGet().display(view);
        assertEquals(1, result.errors);
        assertEquals(null, view.getDrawable());
    }
}
