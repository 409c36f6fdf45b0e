/*
 * Checks under Robolectric that the manifest's application starts up: it becomes MiApp.instance,
 * creates the AppConfig singleton, registers both notification channels and stores the version
 * code.
 */
package com.galtavik.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;

import app.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application the manifest names starts: settings, notification channels and version stamp. */
@RunWith(RobolectricTestRunner.class)
public class MiAppStartTest {

    @Test
    public void manifestApplicationStartsAndSetsUpItsServices() {
        // RuntimeEnvironment.getApplication returns the application class the manifest declares,
        // so this cast throws if the manifest names another class.
        MiApp app = (MiApp) RuntimeEnvironment.getApplication();

        assertSame(app, MiApp.instance);
        assertNotNull(AppConfig.getInstance());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("com.live.veegopro.chat"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                notifications.getNotificationChannel("com.live.veegopro.chat_pay").getImportance());
        assertEquals(36, AppConfig.getInstance().getIntConfig("app_version_code"));
    }
}
