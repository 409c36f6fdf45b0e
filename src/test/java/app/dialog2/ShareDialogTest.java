/*
 * Builds a test activity whose package manager holds one installed app with an activity that
 * accepts image/jpeg SEND intents. It then opens ShareDialog and presses the options in its first
 * row. Options for apps that are not installed show a toast naming the app and leave the sheet
 * open. The installed app's option closes the sheet and, after the picture is ready, starts a SEND
 * intent at that package carrying the picture as a stream.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.databinding.ItemListOptionBinding;

import com.live.veegopro.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The me tab's share sheet: a tap on an installed app shares the app picture with it, else says it is missing. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void installedAppGetsThePictureMissingAppIsNamed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The package is installed and given an activity with a default-category SEND filter for
        // image/jpeg, so a share intent built for that package resolves to a real target.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        ComponentName target = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/jpeg");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(target, send);

        ShareDialog share = new ShareDialog(activity);
        share.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The options sit in the first child of the sheet's container. Its binding is fetched from
        // that view rather than built again.
        ItemListOptionBinding options = (ItemListOptionBinding) androidx.databinding.DataBindingUtil
                .getBinding(share.binding.container.getChildAt(0));

        // These two options stand for apps that are not installed here: each shows the not-found
        // string with the app's name filled in, and neither closes the sheet.
        options.nameView.performClick();
        assertEquals(activity.getString(R.string.share_app_not_found, "Facebook"), ShadowToast.getTextOfLatestToast());
        options.infoView.performClick();
        assertEquals(activity.getString(R.string.share_app_not_found, "Messenger"), ShadowToast.getTextOfLatestToast());
        assertTrue(share.dialog.isShowing());

        // statusView is the option for the installed package. The sheet closes at once, before the
        // share intent exists.
        options.statusView.performClick();
        assertFalse(share.dialog.isShowing());
        Intent sent = null;
        // Polls for up to 2400 rounds of 25 ms, about a minute, idling the main looper each round
        // so that work posted back to it can start the activity.
        for (int i = 0; i < 2400 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sent = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(25);
        }
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/jpeg", sent.getType());
        // The picture travels as the EXTRA_STREAM parcelable, and the intent's type matches the
        // filter registered above.
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
