/*
 * Feeds update answers to UpgradeResponseHandler, or through MiUpgradeIntentService to an
 * ApiStandInServer, and checks what each one opens. A newer version with display type 0 starts
 * MiUpgradeDialogActivity, and its positive button views the download URL. The negative button
 * records the version so the same answer later opens nothing. A forced answer hides that button
 * and keeps the prompt open. Display type 2 posts a notification once per version if the Play
 * Store package is installed, and a migrate answer opens MiMigrateDialogActivity. A role 3 session
 * is stored before each test.
 */
package com.galtavik.happy.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.upgrade.dialog.UpgradeResponseHandler;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;

/** The upgrade check HomeActivity starts: a newer version opens the prompt, which leads to the download. */
@RunWith(RobolectricTestRunner.class)
public class UpgradePromptTest {
    /**
     * The download URL in every answer; the download intent must carry it unchanged.
     */
    private static final String URL = "https://example.org/app.apk";
    private ApiStandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        // The service's request goes to this server, whose address is read back through baseUri.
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
     * Status 1 marks a successful answer; the test that sets 0 expects nothing to open, like a
     * version of 36.
     */
    private static VCProto.UpdateResponse answer(int versionCode, int displayType, boolean force) {
        VCProto.UpdateResponse response = new VCProto.UpdateResponse();
        response.status = 1;
        response.selfUpdate = new VCProto.SelfUpdate();
        response.selfUpdate.versionName = "1.4";
        response.selfUpdate.versionCode = versionCode;
        response.selfUpdate.description = "Faster calls";
        response.selfUpdate.downloadURL = URL;
        response.selfUpdate.displayType = displayType;
        response.selfUpdate.ifForceUpgrade = force;
        return response;
    }

    /**
     * Hands the answer straight to the handler, checks it started the prompt, then builds the
     * prompt from that same intent so it gets the handler's extras.
     */
    private MiUpgradeDialogActivity openPrompt(VCProto.UpdateResponse response) throws Exception {
        new UpgradeResponseHandler(app, false).accept(response);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MiUpgradeDialogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MiUpgradeDialogActivity.class, intent).setup().get();
    }

    private static AlertDialog shownDialog() {
        // Cast to the AppCompat AlertDialog so its buttons can be fetched by DialogInterface
        // constant.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void checkServiceOpensThePromptAndUpgradeOpensTheDownload() throws Exception {
        // The server's answer to the update request the service is about to send.
        server.updateAnswer = answer(40, 0, false);
        // handleIntent runs the service's work on the test thread, so the request has been
        // answered and the prompt started by the next line.
        Robolectric.buildIntentService(MiUpgradeIntentService.class, new Intent(app, MiUpgradeIntentService.class))
                .create().handleIntent();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MiUpgradeDialogActivity.class.getName(), intent.getComponent().getClassName());
        // The version reaches the prompt as the versionCode extra.
        assertEquals(40, intent.getIntExtra("versionCode", 0));

        MiUpgradeDialogActivity prompt = Robolectric.buildActivity(MiUpgradeDialogActivity.class, intent).setup().get();
        assertTrue(shownDialog().isShowing());
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(URL, download.getDataString());
        // A prompt that is not forced closes after it hands off to the download.
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void ignoringAVersionStopsItsPrompt() throws Exception {
        MiUpgradeDialogActivity prompt = openPrompt(answer(41, 0, false));
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
        // The negative button adds 41 to the never-remind set; the same answer given again then
        // starts nothing.
        assertTrue(ChatHelper.getNeverRemindVersions().contains(41));

        new UpgradeResponseHandler(app, false).accept(answer(41, 0, false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forcedUpgradeCannotBeDismissedOrIgnored() throws Exception {
        MiUpgradeDialogActivity prompt = openPrompt(answer(42, 0, true));
        AlertDialog dialog = shownDialog();
        // Forced: no ignore button, back leaves the dialog showing, and upgrade opens the download
        // without finishing the prompt.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(URL, shadowOf(prompt).getNextStartedActivity().getDataString());
        assertFalse(prompt.isFinishing());
    }

    @Test
    public void oldVersionsOrNoAnswerOpenNothing() throws Exception {
        new UpgradeResponseHandler(app, false).accept(answer(36, 0, false));
        VCProto.UpdateResponse failed = answer(43, 0, false);
        failed.status = 0;
        new UpgradeResponseHandler(app, false).accept(failed);
        // Neither answer started anything: 36 is not taken as an upgrade and status 0 is taken as
        // a failure.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationTypeNotifiesOnceWhenThePlayStoreIsThere() throws Exception {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // With this package installed, display type 2 posts a notification instead of opening the
        // prompt.
        shadowOf(app.getPackageManager()).installPackage(store);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        new UpgradeResponseHandler(app, false).accept(answer(44, 2, false));
        assertEquals(1, shadowOf(notifications).size());
        assertNull(shadowOf(app).getNextStartedActivity());
        // 44 is recorded after the first notification, so after cancelAll the same answer posts
        // none.
        assertTrue(ChatHelper.getNeverShowNotificationVersions().contains(44));

        notifications.cancelAll();
        new UpgradeResponseHandler(app, false).accept(answer(44, 2, false));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void migrationOpensTheMoveDialogInsteadOfTheUpgrade() throws Exception {
        VCProto.UpdateResponse response = answer(45, 0, false);
        // isMigrate sends the answer to the move dialog, which gets the package name from
        // migrateInfo.
        response.isMigrate = true;
        response.migrateInfo = new VCProto.MigrateInfo();
        response.migrateInfo.description = "Move to the new app";
        response.migrateInfo.pkgName = "org.example.next";
        new UpgradeResponseHandler(app, false).accept(response);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MiMigrateDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("org.example.next", intent.getStringExtra("pkgName"));
    }
}
