/*
 * Robolectric tests that call the notification-click receiver's onReceive directly and then read
 * the activities it started off the application's shadow. A message action should start a chat
 * with the caller as well as home. Any other action should start home with the click's extras
 * copied over.
 */
package com.galtavik.happy.module.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.chat.NotifyAction;

import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification click opens home, and for a message also the chat with its sender. */
@RunWith(RobolectricTestRunner.class)
public class MiNotifyActionReceiverTest {

    @Test
    public void messageClickOpensChatAboveHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent click = new Intent(MiNotifyActionReceiver.ACTION_CLICK)
                .putExtra("notify_action", NotifyAction.XMPP_ACTION_MESSAGE_ADD.toString())
                .putExtra("notify_caller", "friend@example");

        new MiNotifyActionReceiver().onReceive(app, click);

        // Two intents are taken off the started list; the test expects the chat on the first read
        // and home on the second.
        Intent chat = shadowOf(app).getNextStartedActivity();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MiMessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // The notify_caller extra is passed on to the chat as TARGET_JID.
        assertEquals("friend@example", chat.getStringExtra("TARGET_JID"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void otherClickOpensHomeWithItsValues() {
        Application app = RuntimeEnvironment.getApplication();
        // "other" is not the message action, so only home should start, and the extra k checks
        // that the click's values are carried along.
        Intent click = new Intent(MiNotifyActionReceiver.ACTION_CLICK).putExtra("notify_action", "other").putExtra("k", "v");

        new MiNotifyActionReceiver().onReceive(app, click);

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("v", home.getStringExtra("k"));
    }
}
