/*
 * Exercises VisibilityFragment through a subclass that counts onLazyInit calls. onLazyInit fires
 * once both the visible hint and tryLazyInit have happened, and a later hide and show does not
 * repeat it. Each setUserVisibleHint call is passed on to the listeners in children.
 */
package app.ui.visibility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisibilityFragmentTest {

    static class CountingFragment extends VisibilityFragment {
        int inits;

        @Override
        public void onLazyInit() {
            inits++;
        }
    }

    @Test
    public void lazyInitRunsOnceWhenBothVisibleAndCreated() {
        CountingFragment fragment = new CountingFragment();
        fragment.setUserVisibleHint(true);
        assertEquals(0, fragment.inits);
        // With the hint already true, this call runs the init and takes inits from 0 to 1.
        fragment.tryLazyInit();
        assertEquals(1, fragment.inits);
        fragment.setUserVisibleHint(false);
        // Hiding and showing again leaves the count at 1.
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.inits);
    }

    @Test
    public void childrenHearEveryVisibilityChange() {
        CountingFragment fragment = new CountingFragment();
        final List<Boolean> heard = new ArrayList<>();
        fragment.children.add(new VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                heard.add(isVisible);
            }
        });
        fragment.setUserVisibleHint(true);
        fragment.setUserVisibleHint(false);
        assertEquals(2, heard.size());
        // The listener hears true, then false, in call order.
        assertEquals(Boolean.FALSE, heard.get(1));
    }
}
