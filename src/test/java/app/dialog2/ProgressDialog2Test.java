/*
 * ProgressDialog2 wraps a dialog and a binding that it exposes as fields. show and hide toggle the
 * dialog, and release drops it. The tests create it on a freshly set-up activity with the app
 * theme applied, and check the window size, the state of the text view after hide, and that calls
 * after release are ignored.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.live.veegopro.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blocking loading dialog that screens and fragments show while they wait. */
@RunWith(RobolectricTestRunner.class)
public class ProgressDialog2Test {

    /**
     * Each test gets a new activity, so the dialog's window belongs to a live, resumed activity.
     */
    private ProgressDialog2 open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return new ProgressDialog2(activity);
    }

    @Test
    public void showCoversTheScreenAndHideClosesIt() {
        ProgressDialog2 progress = open();
        progress.show(false);

        assertTrue(progress.dialog.isShowing());
        // The window is sized to match its parent in both directions, which lets the dialog cover
        // the whole screen.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, progress.dialog.getWindow().getAttributes().width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, progress.dialog.getWindow().getAttributes().height);

        // The text is made visible by hand so the check below can show that hide resets it to
        // GONE.
        progress.binding.textView.setVisibility(View.VISIBLE);
        progress.hide();
        assertFalse(progress.dialog.isShowing());
        assertEquals(View.GONE, progress.binding.textView.getVisibility());
    }

    @Test
    public void afterReleaseShowDoesNothing() {
        ProgressDialog2 progress = open();
        progress.show(true);
        progress.release();

        // After release the dialog field is null, and the show and hide calls that follow must not
        // throw.
        assertNull(progress.dialog);
        progress.show(true);
        progress.hide();
    }
}
