/*
 * Runs the login and upgrade screens against a local API server and an XMPP server that each test
 * starts fresh, with the API base URI passed through a system property. The login screen reads its
 * migration request from a "json" intent extra and answers with dialogs looked up by fragment tag.
 * The tests press those dialogs' views or listeners, drain the main looper, and check the next
 * started activity, the session's user and the server's recorded calls. setUp must run before any
 * activity is built, and tearDown clears the session and the property, so no signed-in user or
 * server address carries over between tests.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.billing.gems.SessionManager;
import app.config.AppConfig;
import app.databinding.AvatarItemBinding;
import app.databinding.ProgressItemBinding2;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.upgrade.MiMigrateDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * Account migration: login with a migrate code signs the moved account in and home greets it with the success
 * dialog; an unknown code offers the retry again; a Facebook account is asked to confirm first; the upgrade's move
 * dialog fetches the code and opens the new app's download page, and once it is installed opens it with the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMigrationTest {
    private ApiStandInServer server;
    private XmppStandInServer xmpp;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the screens' first API calls reach it.
        server = new ApiStandInServer(0);
        server.start();
        // CCApi reads its base URI from this property. tearDown clears it after the server stops.
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        xmpp = new XmppStandInServer();
        // Both flags are saved before any screen is created, so the screens find them already set
        // when they start.
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
    }

    @After
    public void tearDown() throws Exception {
        // The session is shared by all tests. Clearing it keeps unknownCodeOffersTheRetryAgain,
        // which expects no user info, independent of a test that signed an account in.
        SessionManager.getInstance().updateUserInfo(null);
        SessionManager.getInstance().updateAccountInfo(null);
        xmpp.stop();
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * setup drives the activity through create, start and resume. Idling the main looper then runs
     * what onCreate posted, such as showing the first dialog, before the caller looks the dialog
     * up by tag.
     */
    private static MiLoginActivity loginWith(String json) {
        Intent intent = new Intent().putExtra("json", json);
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * The one-element array carries the intent out of the polling lambda. The lambda takes the
     * next started activity on each check and stops once one is there, and that intent is
     * returned.
     */
    private static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        XmppStandInHelper.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void migrateCodeSignsTheMovedAccountInAndHomeGreetsIt() throws InterruptedException {
        // Registers code mc1 at the server as belonging to this jid. The login request below uses
        // the same code, so the server signs in the moved account.
        server.migrateCodes.put("mc1", "moved@127.0.0.1");
        MiLoginActivity login = loginWith("{\"channel\":2,\"migrateCode\":\"mc1\",\"userName\":\"Ann\"}");
        // A login request with a migrate code opens the RetryDialog first. txtSecond is the view
        // whose click sends the migrate request.
        RetryDialog retry = (RetryDialog) login.getSupportFragmentManager().findFragmentByTag("RetryDialog");
        retry.binding.txtSecond.performClick();

        // The request goes over the network, so the test polls for the started activity instead of
        // idling once.
        Intent next = waitForStart(login);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ann", next.getStringExtra("userName"));
        // The session's jid is the one mapped to mc1 at the server, so the user info came from the
        // migrate answer.
        assertEquals("moved@127.0.0.1", SessionManager.getInstance().getUserInfo().jid);

        // Home is built from the very intent login started, so its userName extra ("Ann") is what
        // the success dialog shows.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MigrateSuccessDialog success = (MigrateSuccessDialog) home.getSupportFragmentManager().findFragmentByTag("MigrateSuccessDialog");
        assertTrue(success.binding.textOne.getText().toString().contains("Ann"));
        success.binding.textThree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking textThree dismisses the dialog, so after the looper drains no fragment holds
        // that tag any more.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("MigrateSuccessDialog"));
    }

    @Test
    public void unknownCodeOffersTheRetryAgain() throws InterruptedException {
        MiLoginActivity login = loginWith("{\"channel\":2,\"migrateCode\":\"nope\",\"userName\":\"Ann\"}");
        RetryDialog first = (RetryDialog) login.getSupportFragmentManager().findFragmentByTag("RetryDialog");
        first.binding.txtSecond.performClick();

        // Waits until a different RetryDialog is showing: the failed request dismissed the first
        // one and showed a new instance, so the first one still being there does not count.
        XmppStandInHelper.await(() -> login.getSupportFragmentManager().findFragmentByTag("RetryDialog") != first
                && login.getSupportFragmentManager().findFragmentByTag("RetryDialog") != null);
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("RetryDialog"));
        // The server saw the migrate request, so the failure came from its answer to the unknown
        // code and not from a request that was never sent.
        assertTrue(server.calls.contains("version_migrate"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SessionManager.getInstance().getUserInfo());
    }

    @Test
    public void aRecreatedScreenClosesTheRestoredPromptsAndOffersTheRetryAgain() {
        Intent intent = new Intent().putExtra("json", "{\"channel\":2,\"migrateCode\":\"mc1\",\"userName\":\"Ann\"}");
        ActivityController<MiLoginActivity> controller = Robolectric.buildActivity(MiLoginActivity.class, intent).setup();
        ((RetryDialog) controller.get().getSupportFragmentManager().findFragmentByTag("RetryDialog")).binding.txtThird.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("SkipDialog"));

        // Recreation restores the fragment manager's dialogs. The new activity must remove the
        // restored SkipDialog and keep exactly one RetryDialog, which stays usable only if its
        // click listener is set again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MiLoginActivity login = controller.get();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("SkipDialog"));
        assertEquals(1, login.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RetryDialog).count());
        // A restored fragment comes back without the listener object it held, so a non-null
        // onRetryClick shows the new activity reattached it.
        assertNotNull(((RetryDialog) login.getSupportFragmentManager().findFragmentByTag("RetryDialog")).onRetryClick);
    }

    @Test
    public void facebookAccountIsAskedFirstAndQuitLeavesTheMigration() {
        MiLoginActivity login = loginWith("{\"channel\":1,\"migrateCode\":\"mc1\",\"userName\":\"Ann\"}");
        FacebookMigrateDialog dialog = (FacebookMigrateDialog) login.getSupportFragmentManager().findFragmentByTag("FacebookMigrateDialog");
        // isMigrating is true while the confirmation dialog is up and false after the user quits
        // the migration below.
        assertTrue(login.isMigrating);
        // findBinding reads the binding off the dialog's view. The userName from the request is
        // shown in its ageText field.
        AvatarItemBinding card = DataBindingUtil.findBinding(dialog.getView());
        assertEquals("Ann", card.ageText.getText().toString());

        // Cancelling does not close the migration directly. It opens the SkipDialog, whose left
        // button confirms the quit.
        dialog.onCancelClick.onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        SkipDialogFragment skip = (SkipDialogFragment) login.getSupportFragmentManager().findFragmentByTag("SkipDialog");
        skip.leftClickListener.onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isMigrating);
        assertNull(login.getSupportFragmentManager().findFragmentByTag("FacebookMigrateDialog"));
    }

    @Test
    public void moveDialogFetchesTheCodeAndOpensTheDownload() throws InterruptedException {
        // The upgrade screen reads the target package, the download URL and the description text
        // from these extras.
        Intent intent = new Intent().putExtra("pkgName", "org.example.next")
                .putExtra("downloadUrl", "https://example.org/next.apk").putExtra("description", "Move to the new app");
        MiMigrateDialogActivity move = Robolectric.buildActivity(MiMigrateDialogActivity.class, intent).setup().get();
        // The screen's layout is the first child of the content frame. getBinding fetches the
        // binding that was set on that view.
        ProgressItemBinding2 binding = DataBindingUtil.getBinding(((ViewGroup) move.findViewById(android.R.id.content)).getChildAt(0));
        // Clicking contentLayout asks the server for a migrate code and then opens the download
        // page. The test checks both outcomes below.
        binding.contentLayout.performClick();

        Intent next = waitForStart(move);
        assertNotNull(next);
        // The started intent is a plain VIEW of the download URL from the extras, so the page is
        // opened by whatever handles that URL.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.org/next.apk", next.getDataString());
        assertTrue(server.calls.contains("get_migrate_code"));
    }

    @Test
    public void onceTheNewAppIsInstalledTheMoveButtonOpensItWithTheAccount() throws Exception {
        // The scheme extra is the address the new app is opened with once it is installed.
        Intent intent = new Intent().putExtra("pkgName", "org.example.next").putExtra("scheme", "nextapp://migrate")
                .putExtra("downloadUrl", "https://example.org/next.apk");
        ActivityController<MiMigrateDialogActivity> controller = Robolectric.buildActivity(MiMigrateDialogActivity.class, intent).setup();
        MiMigrateDialogActivity move = controller.get();
        ProgressItemBinding2 binding = DataBindingUtil.getBinding(((ViewGroup) move.findViewById(android.R.id.content)).getChildAt(0));
        binding.contentLayout.performClick();
        // Waits for the first click to open the download page, which takes that intent off the
        // queue. The next started activity checked below is then the one that opens the new app.
        waitForStart(move);

        // the new app gets installed from the download page, then the dialog comes back
        ComponentName next = new ComponentName("org.example.next", "org.example.next.Start");
        // Registers an activity in the target package that handles VIEW intents with the nextapp
        // scheme, so that the package manager resolves the scheme and the package counts as
        // installed.
        shadowOf(move.getPackageManager()).addActivityIfNotPresent(next);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("nextapp");
        shadowOf(move.getPackageManager()).addIntentFilterForActivity(next, filter);
        // The account JSON is placed on the clipboard Base64-encoded. The screen decodes it and
        // passes the plain JSON on in migrateJson, as the last assertion checks.
        String account = "{\"channel\":2,\"migrateCode\":\"mc1\"}";
        ((ClipboardManager) move.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("migrate", Base64.encodeToString(account.getBytes("UTF-8"), Base64.DEFAULT)));
        // Pausing and resuming makes the screen look again for the installed package and enable
        // actionLayout, just as returning from the download page would.
        controller.pause().resume();
        assertTrue(binding.actionLayout.isEnabled());

        binding.actionLayout.performClick();
        // Read straight after the click with no wait, so the screen starts the new app without a
        // network round trip.
        Intent opened = shadowOf(move).getNextStartedActivity();
        assertEquals("org.example.next", opened.getPackage());
        assertEquals(account, opened.getStringExtra("migrateJson"));
    }
}
