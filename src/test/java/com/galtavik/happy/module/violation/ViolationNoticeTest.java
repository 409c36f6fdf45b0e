/*
 * Pushes violation messages into ApiClient2's event stream while HomeActivity runs against an
 * ApiStandInServer, then drives the ViolationActivity that home starts. Only message type 22
 * starts the screen, which gets the message's jid, liveId and sid as extras. The signed-in jid
 * picks the notice. u1 gets an AnchorViolationDialog, which shows up only after a wait, and
 * anchor_1 gets a GoddessViolationDialog, which is already there after setup. In both, back is
 * consumed and leaves the dialog showing, and only its own close control finishes the screen.
 */
package com.galtavik.happy.module.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.billing.gems.SessionManager;
import app.chat.ApiClient2;
import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.config.AppConfig;

import b.p.b.m.violation.AnchorViolationDialog;
import b.p.b.m.violation.GoddessViolationDialog;

import co.weldania.core.dao.Message;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.api.ApiStandInServer;

/** A violation message that reaches home opens the violation notice; closing the notice closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ViolationNoticeTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        // Both flags are saved before any screen is built, so home reads them as already set.
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * All users are role 3 with the same token; only the jid differs between tests.
     */
    private static void signIn(String jid) {
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = jid;
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
    }

    /**
     * The three keys set here come back as the extras of the intent home starts.
     */
    private static Message violation(int type) {
        Message message = new Message();
        message.setType(type);
        message.setValueForKey("anchor_9@127.0.0.1", "jid");
        message.setValueForKey("live-1", "liveId");
        message.setValueForKey("s-1", "sid");
        return message;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void violationMessageOnHomeOpensTheUserNoticeAndCloseEndsIt() throws Exception {
        signIn("u1@127.0.0.1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The condition does the work: each call removes one intent, so the loop ends with the
        // queue empty and only later starts are seen.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what home opened at start
        }
        ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.MessageAdded, null, violation(21)));
        idle();
        // Type 21 starts nothing; the next message, type 22, does.
        assertNull(shadowOf(home).getNextStartedActivity());
        ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.MessageAdded, null, violation(22)));
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ViolationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("anchor_9@127.0.0.1", intent.getStringExtra("jid"));
        assertEquals("live-1", intent.getStringExtra("liveId"));
        assertEquals("s-1", intent.getStringExtra("sid"));

        ViolationActivity screen = Robolectric.buildActivity(ViolationActivity.class, intent).setup().get();
        AnchorViolationDialog notice = null;
        // Up to 2400 rounds of 25 ms, about a minute, running the main looper each round, because
        // this notice is added only after work that reports back later.
        for (int i = 0; i < 2400 && notice == null; i++) {
            idle();
            notice = (AnchorViolationDialog) screen.getSupportFragmentManager().findFragmentByTag("AnchorViolationDialog");
            Thread.sleep(25);
        }
        assertNotNull(notice);
        idle();
        // The title is the other-violation text formatted with an empty argument.
        assertEquals(screen.getString(R.string.live_violation_other_desc, ""), notice.binding.titleText.getText().toString());
        // dispatchKeyEvent returns true and the dialog stays, so back is consumed without closing
        // the notice.
        assertTrue(notice.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(notice.getDialog().isShowing());
        notice.binding.iconImage.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeOpenedAgainStillOpensTheNoticeForAViolation() {
        signIn("u1@127.0.0.1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Delivers a new intent to the running home; the violation after it must still start the
        // screen.
        controller.newIntent(new Intent(home, HomeActivity.class));
        idle();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what home opened at start
        }
        ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.MessageAdded, null, violation(22)));
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ViolationActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void anAnchorGetsItsOwnNoticeWhichConfirmEnds() {
        signIn("anchor_1@127.0.0.1");
        // No sid extra; the anchor's notice shows without one.
        Intent intent = new Intent().putExtra("jid", "u2@127.0.0.1").putExtra("liveId", "live-2");
        ViolationActivity screen = Robolectric.buildActivity(ViolationActivity.class, intent).setup().get();
        // the notice shows over the screen it interrupts, not over a page of its own
        assertTrue(screen.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        GoddessViolationDialog notice = (GoddessViolationDialog)
                screen.getSupportFragmentManager().findFragmentByTag("GoddessViolationDialog");
        assertTrue(notice.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(notice.getDialog().isShowing());
        notice.binding.button.performClick();
        assertTrue(screen.isFinishing());
    }
}
