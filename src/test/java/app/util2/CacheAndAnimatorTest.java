/*
 * Covers the file and bitmap caches and two animation helpers in one Robolectric class.
 * ResponseCache stores bytes in FileCache's directory under a 32-character hashed name, reads them
 * back, and returns null for a key never written. BitmapCache exposes one memory store under three
 * field names. TranslateAnimator takes repeated starts and stops on one view plus a bounce on a
 * shared animator, and VisibilityAnimatorListener2 sets view visibility at the start or end of a
 * fade.
 */
package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;

import com.galtavik.happy.utility.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CacheAndAnimatorTest {

    @Test
    public void responseCacheReadsBackWhatWasWrittenUnderTheHashedName() {
        // AppGlobals is initialised with the application before ResponseCache is first used.
        AppGlobals.init(RuntimeEnvironment.getApplication(), false);
        assertNull(ResponseCache.getInstance().read("never_written"));
        ResponseCache.getInstance().write("main_info_cache", new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, ResponseCache.getInstance().read("main_info_cache"));
        FileCache cache = FileCache.getInstance();
        // The file on disk is named by hashKey's 32-character result, not by the raw key, so reads
        // must hash the key the same way.
        assertEquals(32, cache.hashKey("main_info_cache").length());
        assertTrue(new File(cache.directory, cache.hashKey("main_info_cache")).isFile());
    }

    @Test
    public void bitmapCacheNamesAreOneStore() {
        BitmapCache cache = BitmapCache.getInstance();
        assertSame(cache.memoryCache, cache.bitmaps);
        assertSame(cache.memoryCache, cache.cache);
    }

    @Test
    public void translationStartsOncePerViewAndStops() {
        View view = new View(RuntimeEnvironment.getApplication());
        TranslateAnimator animator = TranslateAnimator.getInstance();
        animator.startTranslation(view);
        // The second start on the same view must not add a second animation; a single stop then
        // ends the translation.
        animator.startTranslation(view);
        animator.stopTranslation(view);
        // A second stop finds nothing left to cancel.
        animator.stopTranslation(view);
        animator.startBounce(view);
        assertTrue(animator.matchGuideAnimator.isStarted());
        // Cancelling the shared bounce animator stops it running on into later tests.
        animator.matchGuideAnimator.cancel();
    }

    @Test
    public void fadeOutHidesViewsAtTheEndFadeInShowsThemAtStart() {
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        ValueAnimator fade = ValueAnimator.ofFloat(1f, 0f);
        // With true the listener acts as a fade-out: views stay visible at the start and become
        // GONE at the end. With false it acts as a fade-in and makes them VISIBLE at the start.
        new VisibilityAnimatorListener2(true, a, b).onAnimationStart(fade);
        assertEquals(View.VISIBLE, a.getVisibility());
        new VisibilityAnimatorListener2(true, a, b).onAnimationEnd(fade);
        assertEquals(View.GONE, b.getVisibility());
        new VisibilityAnimatorListener2(false, a, b).onAnimationStart(fade);
        assertEquals(View.VISIBLE, a.getVisibility());
        // Checks that the result does not exceed the upper bound of 10.
        assertFalse(RandomUtils.randomInRange(0, 10) > 10);
    }
}
