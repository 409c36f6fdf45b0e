/*
 * Robolectric tests that build each rating screen and click one of its views through the view
 * binding. They then check which activity starts next, whether a store link or a toast follows,
 * and whether the screen finishes. Every screen is built fresh for each answer, since a click
 * finishes the screen it was made on.
 */
package com.galtavik.happy.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.live.veegopro.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rating prompts: which answer leads where. */
@RunWith(RobolectricTestRunner.class)
public class RatingFlowTest {

    @Test
    public void enjoyYesLeadsToFiveStarsNotReallyToSuggestion() {
        // Both enjoy screens get the same "call_end" source, so only the clicked view differs.
        MiRateEnjoyActivity yes = Robolectric.buildActivity(MiRateEnjoyActivity.class,
                new Intent().putExtra("source", "call_end")).setup().get();
        // valueText acts as the yes answer and titleText as the no answer, as the asserted targets
        // show.
        yes.binding.valueText.performClick();
        assertEquals(MiRate5starActivity.class.getName(),
                shadowOf(yes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(yes.isFinishing());

        MiRateEnjoyActivity no = Robolectric.buildActivity(MiRateEnjoyActivity.class,
                new Intent().putExtra("source", "call_end")).setup().get();
        no.binding.titleText.performClick();
        assertEquals(MiRateSuggestionActivity.class.getName(),
                shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());
    }

    @Test
    public void fiveStarsOpensTheStoreNextTimeJustCloses() {
        MiRate5starActivity rate = Robolectric.buildActivity(MiRate5starActivity.class).setup().get();
        rate.binding.text2.performClick();
        // The store intent is read from the application's shadow, not from the activity's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the market scheme prefix is checked, so the package id after "id=" is not pinned.
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertTrue(rate.isFinishing());

        MiRate5starActivity later = Robolectric.buildActivity(MiRate5starActivity.class).setup().get();
        later.binding.text1.performClick();
        // Null means the second button started nothing at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(later.isFinishing());
    }

    @Test
    public void fullRatingGoesToTheStoreLowerRatingThanks() {
        MiRatingActivity full = Robolectric.buildActivity(MiRatingActivity.class).setup().get();
        full.binding.ivStar5.performClick();
        // Submit must be visible after a star is picked for the click below to mean anything.
        assertEquals(View.VISIBLE, full.binding.tvSubmit.getVisibility());
        full.binding.tvSubmit.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertTrue(full.isFinishing());

        MiRatingActivity low = Robolectric.buildActivity(MiRatingActivity.class).setup().get();
        low.binding.ivStar3.performClick();
        // The third star leaves selectedStars at 2, which counts as below a full rating.
        assertEquals(2, low.selectedStars);
        low.binding.tvSubmit.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The toast text is compared with the resource string, so it follows any translation.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(low.isFinishing());
    }

    @Test
    public void backKeyDoesNotCloseTheRatingPrompt() {
        MiRatingActivity rating = Robolectric.buildActivity(MiRatingActivity.class).setup().get();
        rating.onBackPressed();
        // Back leaves the prompt open; only an answer closes it.
        assertTrue(!rating.isFinishing());
    }
}
