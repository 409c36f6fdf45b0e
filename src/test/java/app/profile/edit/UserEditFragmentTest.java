/*
 * Drives the user-edit screen under Robolectric while an XmppStandInServer answers its XMPP
 * traffic; that server is signed in as "u1" before each test and stopped after it. Each test
 * builds MiUserEditActivity, casts its currentFragment to UserEditFragment and polls with
 * XmppStandInHelper.await until the profile has loaded. One test feeds a name back through
 * onActivityResult, then checks the profile, the activity result and the vCard the server
 * received. The other clicks the avatar and looks up the photo-choice dialog by its tag.
 */
package app.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.config2.PermissionConstants;

import com.galtavik.happy.module.mine.edit.MiUserEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * A signed-in user's name edit, returned by the text editor, is saved: the vCard goes to the (stand-in) XMPP
 * server, the profile shows the name and the editor reports RESULT_OK to its opener; the avatar opens the photo choice.
 */
@RunWith(RobolectricTestRunner.class)
public class UserEditFragmentTest {
    private XmppStandInServer xmpp;

    /**
     * Runs before each test, so the activity finds a signed-in session when it first loads the
     * profile.
     */
    @Before
    public void signIn() throws Exception {
        xmpp = new XmppStandInServer();
        xmpp.signIn("u1");
    }

    @After
    public void signOut() throws Exception {
        xmpp.stop();
    }

    @Test
    public void nameEditIsSaved() throws InterruptedException {
        MiUserEditActivity activity = Robolectric.buildActivity(MiUserEditActivity.class).setup().get();
        UserEditFragment fragment = (UserEditFragment) activity.currentFragment;
        // The profile arrives asynchronously from the server; without this wait the profile reads
        // below could still see null.
        XmppStandInHelper.await(() -> fragment.profile != null);
        assertNotNull(fragment.profile);

        // Request code 2 with a "text" extra is how the editor's answer reaches the fragment;
        // saving is asynchronous, so the next line waits for the new name.
        fragment.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("text", "Alice"));
        XmppStandInHelper.await(() -> "Alice".equals(fragment.profile.getName()));

        assertEquals("Alice", fragment.profile.getName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // received holds each raw stanza as a string; one with the vcard-temp namespace and the
        // new name shows the vCard update reached the server.
        assertTrue(xmpp.received.stream().anyMatch(e -> e.contains("vcard-temp") && e.contains("Alice")));
    }

    @Test
    public void avatarOpensThePhotoChoice() throws InterruptedException {
        // The permissions in PermissionConstants.PERMISSIONS are granted before the activity is
        // built, so the click path runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PERMISSIONS);
        MiUserEditActivity activity = Robolectric.buildActivity(MiUserEditActivity.class).setup().get();
        UserEditFragment fragment = (UserEditFragment) activity.currentFragment;
        XmppStandInHelper.await(() -> fragment.profile != null);

        fragment.binding.avatarImage.performClick();
        // Idling the main looper runs posted work, such as a pending fragment transaction, before
        // the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.getFragmentManager().findFragmentByTag("BottomSelectDialog"));
    }
}
