package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RobolectricTestRunner;

import app.image.callback.LoadCallback;
import app.image.loader.ImageLoader;
import app.image.player.Player;
import app.image.source.ImageFormat2;
import app.image.source.SourceSpec;

/** A gift's SVGA animation file is loaded and put on the view; a missing file ends in onError. */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimationLoadTest {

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
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void svgaGiftIsShownOnTheView() throws Exception {
        File file = File.createTempFile("gift", ".svga");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Result result = new Result();
        new ImageLoader(RuntimeEnvironment.getApplication())
                .load(new SourceSpec(file, ImageFormat2.SVGA), result)
                .blockingGet().display(view);
        assertTrue(view.getDrawable() instanceof SVGADrawable);
        assertEquals(0, result.errors);
        result.player.setListener(() -> { });
        result.player.start();
    }

    @Test
    public void missingGiftFileEndsInError() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Result result = new Result();
        new ImageLoader(RuntimeEnvironment.getApplication())
                .load(new SourceSpec(new File("/nonexistent/gift.svga"), ImageFormat2.SVGA), result)
                .blockingGet().display(view);
        assertEquals(1, result.errors);
        assertEquals(null, view.getDrawable());
    }
}
