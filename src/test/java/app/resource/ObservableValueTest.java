/*
 * Checks ObservableValue's load guard with a subclass that only counts onLoad calls: a load while
 * one is in flight is ignored, publishing a result ends it, and reload skips the guard.
 */
package app.resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A loaded value starts one load at a time; its result ends the load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableValueTest {

    /**
     * Never publishes by itself, so the test decides when each load ends.
     */
    static class CountingValue extends ObservableValue<Integer> {
        int loads;

        @Override
        public void onLoad(int params) {
            loads++;
        }
    }

    @Test
    public void aRunningLoadIsNotStartedTwiceUntilItsResultArrives() {
        CountingValue value = new CountingValue();

        value.load();
        value.load();
        // Idling lets posted value updates land before getValue is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, value.loads);
        assertEquals(Resource.Status.LOADING, value.getValue().status);

        // Publishing a success clears the in-flight state, so the next load is allowed and moves
        // loads from 1 to 2.
        value.publish(Resource.success(7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(7), value.getValue().data);

        value.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, value.loads);
        // The last data stays visible while the next load runs.
        assertEquals(Integer.valueOf(7), value.getValue().data);
    }

    @Test
    public void reloadStartsANewLoadEvenWhileOneRuns() {
        CountingValue value = new CountingValue();

        value.load();
        value.reload();

        // No idle is needed here, because both calls reach onLoad synchronously.
        assertEquals(2, value.loads);
    }
}
