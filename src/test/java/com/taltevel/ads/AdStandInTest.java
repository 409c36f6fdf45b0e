/*
 * Two tests drive the ad SDK's entry points with no ad to serve: an auto view asked to load, and
 * the interstitial activity started from its intent. Each one gathers callbacks into a list to
 * check that exactly one outcome is reported, and which: error for the view, closed for the
 * activity.
 */
package com.taltevel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.taltevel.ads.formats.AdEventData;
import com.taltevel.ads.internal.InsertAdActivity;
import com.taltevel.ads.internal.utils.Extras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The ad server can't be reached: the ad views and the interstitial get no ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStandInTest {

    @Test
    public void autoViewReportsNoAdAndShowsNothing() {
        VirgoAutoView view = new VirgoAutoView(RuntimeEnvironment.getApplication());
        final List<String> results = new ArrayList<>();
        // The results are checked right after loadAd returns, with no looper idling, so the error
        // is expected to be reported before the call returns.
        view.loadAd(3, new AdLoadListener() {
            @Override
            public void onError(AdException exception) {
                results.add("error");
            }

            @Override
            public void onAdLoaded(List<AdEventData> adEventDataList) {
                results.add("loaded");
            }
        });

        assertEquals(1, results.size());
        assertEquals("error", results.get(0));
        // On error, no ad view may be added to the view.
        assertEquals(0, view.getChildCount());
        view.destroy();
    }

    @Test
    public void interstitialWithoutAdClosesAtOnce() {
        final List<String> events = new ArrayList<>();
        // The listener is passed through the shared extras store under the "listener" key, not
        // inside the intent.
        Extras.ExtrasStore.INSTANCE.put("listener", new AdActivityListener() {
            @Override
            public void onAdShown() {
                events.add("shown");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsertAdActivity.class).putExtra("PAGEID", 5);

        // setup() runs the activity through create, start and resume; by the end it must already
        // be finishing and have reported closed once, with no shown event.
        InsertAdActivity activity = Robolectric.buildActivity(InsertAdActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());
        assertEquals("closed", events.get(0));
    }
}
