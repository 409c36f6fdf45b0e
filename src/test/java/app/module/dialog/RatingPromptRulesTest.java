/*
 * Calls RatingPrompt.maybeShowEnjoyDialog on a plain activity and reads which activity it started,
 * after signIn has put a user and a main info carrying a rating plan into SessionManager. The
 * prompt is a singleton whose shown flag outlives a test, so setUp clears it and signs in a
 * regular user on plan 1 before each test.
 */
package app.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.dialog.MiRateEnjoyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When home opens the "enjoy" rating prompt: users only, a score above 1, plan 1 (or none), once a run. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptRulesTest {
    private Activity home;
    private RatingPrompt prompt;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(Activity.class).setup().get();
        prompt = RatingPrompt.SingletonHolder.INSTANCE;
        prompt.shown = false;
        signIn("u1@127.0.0.1", 1);
    }

    private static void signIn(String jid, int plan) {
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = jid;
        SessionManager.getInstance().updateUserInfo(user);
        VCProto.MainInfoResponse mainInfo = new VCProto.MainInfoResponse();
        mainInfo.ratingInfo = new VCProto.RatingInfo();
        mainInfo.ratingInfo.plan = plan;
        SessionManager.getInstance().updateMainInfo(mainInfo);
    }

    @Test
    public void aGoodScoreOpensThePromptOnce() {
        // A score of 2 passes; "home" is forwarded as the source extra.
        prompt.maybeShowEnjoyDialog(home, 2, "home");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MiRateEnjoyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("home", intent.getStringExtra("source"));

        // The first prompt set shown, so a higher score still opens nothing.
        prompt.maybeShowEnjoyDialog(home, 5, "home");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void lowScoreAnchorOrOtherPlanOpenNothing() {
        // Each call must open nothing: score 1, plan 2, and a jid starting with anchor_; one null
        // read covers all three.
        prompt.maybeShowEnjoyDialog(home, 1, "home");
        signIn("u1@127.0.0.1", 2);
        prompt.maybeShowEnjoyDialog(home, 3, "home");
        signIn("anchor_1@127.0.0.1", 1);
        prompt.maybeShowEnjoyDialog(home, 3, "home");
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
