package app.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galtavik.happy.module.mine.edit.MiUserEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A user's name edit, returned by the text editor, is saved: the profile shows it and the editor
 * reports RESULT_OK to its opener.
 * Pending: needs MiUserEditActivity and its foundation in the build, and an XMPP stand-in answering
 * ApiHelper.requestCurrentUser and ApiHelper.updateUser.
 */
@RunWith(RobolectricTestRunner.class)
public class UserEditFragmentTest {

    @Test
    public void nameEditIsSaved() {
        MiUserEditActivity activity = Robolectric.buildActivity(MiUserEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserEditFragment fragment = (UserEditFragment) activity.currentFragment;

        fragment.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("text", "Alice"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Alice", fragment.profile.getName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
