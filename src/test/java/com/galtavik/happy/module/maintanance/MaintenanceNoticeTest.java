/*
 * Checks the maintenance notices: MaintenanceManager asks the local API server, whose
 * maintenanceAnswer field sets the reply, and depending on the reply starts one of two dialog
 * activities through the application. A chat event carrying a certain message type also starts the
 * advance notice. Tests build each started activity from its intent to inspect the fragment it
 * hosts. The manager is a singleton whose maintenanceShowing and comingSoonShowing flags keep a
 * second notice from opening, so setUp drops the instance to give each test fresh flags and signs
 * a user in before any check.
 */
package com.galtavik.happy.module.maintanance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.billing.gems.SessionManager;
import app.chat.ApiClient2;
import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.maintenance.ComingSoonDialogFragment;
import app.maintenance.MaintenanceDialogFragment;
import app.maintenance.MaintenanceManager;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Supplier;

import standin.api.ApiStandInServer;

/** The maintenance check asks the API; its answer opens the blocking notice, which closes when maintenance ends. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceNoticeTest {
    private ApiStandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clearing the singleton stops flags set by an earlier test from blocking a notice.
        MaintenanceManager.instance = null;
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * Status is always 1; the maintenance value varies: 2 opens the blocking notice, 1 the advance
     * notice, and 0 lets an open notice close, as the tests check.
     */
    private static VCProto.MaintananceStatusResponse answer(int maintenance) {
        VCProto.MaintananceStatusResponse response = new VCProto.MaintananceStatusResponse();
        response.status = 1;
        response.maintananceStatus = maintenance;
        response.title = "Maintenance";
        response.description = "Back at 10:00";
        return response;
    }

    /**
     * Polls up to 200 times, idling the main looper before each read and sleeping 25 ms after each
     * miss, roughly five seconds in all, then returns null; java.lang.Thread is spelled out
     * because Thread here is the imported chat class.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            java.lang.Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void ongoingMaintenanceShowsTheNoticeUntilTheServerIsBack() throws Exception {
        server.maintenanceAnswer = answer(2);
        MaintenanceManager.getInstance().checkMaintenance();
        // The manager starts the notice through the application, so the intent is read from the
        // application's shadow.
        Intent intent = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(intent);
        assertEquals(MaintenanceDialogActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<MaintenanceDialogActivity> controller =
                Robolectric.buildActivity(MaintenanceDialogActivity.class, intent).setup();
        MaintenanceDialogActivity host = controller.get();
        MaintenanceDialogFragment notice = (MaintenanceDialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("maintenance");
        assertTrue(notice.getDialog().isShowing());
        assertEquals("Maintenance", notice.binding.titleTv.getText().toString());
        assertEquals("Back at 10:00", notice.binding.msgTv.getText().toString());
        assertTrue(MaintenanceManager.getInstance().maintenanceShowing.get());

        // OK sends the user to the home screen and leaves the notice open.
        notice.binding.okBtn.performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(host.isFinishing());

        server.maintenanceAnswer = answer(0);
        // Pausing and resuming makes the notice ask again; with the answer now 0 it finishes.
        controller.pause().resume();
        assertNotNull(await(() -> host.isFinishing() ? host : null));
        // Destroying the notice clears maintenanceShowing.
        controller.destroy();
        assertFalse(MaintenanceManager.getInstance().maintenanceShowing.get());
    }

    @Test
    public void comingMaintenanceShowsTheAdvanceNoticeWhichConfirmCloses() throws Exception {
        server.maintenanceAnswer = answer(1);
        MaintenanceManager.getInstance().checkMaintenance();
        Intent intent = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MaintenancePrepareDialogActivity.class.getName(), intent.getComponent().getClassName());

        MaintenancePrepareDialogActivity host =
                Robolectric.buildActivity(MaintenancePrepareDialogActivity.class, intent).setup().get();
        ComingSoonDialogFragment notice = (ComingSoonDialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("coming_soon");
        assertEquals("Maintenance", notice.binding.txtSubTitle.getText().toString());
        // The back key is consumed and the dialog stays open; only the button closes the host.
        assertTrue(notice.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(notice.getDialog().isShowing());
        notice.binding.button.performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aMaintenanceChatMessageOpensTheAdvanceNoticeOtherMessagesDoNot() {
        // Creating the manager before any event is sent is what lets it see the events below.
        MaintenanceManager.getInstance();
        Thread thread = new Thread();
        thread.setType(2);
        // A message of type 22 starts nothing, while type 23 below starts the advance notice.
        ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.MessageAdded, thread, systemMessage(22)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.MessageAdded, thread, systemMessage(23)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MaintenancePrepareDialogActivity.class.getName(), intent.getComponent().getClassName());
        // The notice's title comes from the message's "message-title" value and its description
        // from the message text.
        assertEquals("Update tonight", intent.getStringExtra("title"));
        assertEquals("Down 02:00-03:00", intent.getStringExtra("desc"));
    }

    private static Message systemMessage(int type) {
        Message message = new Message();
        message.setType(type);
        message.setTextString("Down 02:00-03:00");
        message.setValueForKey("Update tonight", "message-title");
        return message;
    }

    @Test
    public void aSecondNoticeIsNotOpenedWhileOneShows() {
        // With both flags already set, neither show call starts an activity.
        MaintenanceManager.getInstance().maintenanceShowing.set(true);
        MaintenanceDialogActivity.showMaintenance("Maintenance", "Back at 10:00");
        MaintenanceManager.getInstance().comingSoonShowing.set(true);
        MaintenancePrepareDialogActivity.showPrepareMaintenance("Maintenance", "Soon");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
