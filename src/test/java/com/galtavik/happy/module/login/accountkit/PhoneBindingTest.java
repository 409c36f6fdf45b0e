/*
 * Exercises the phone binding screens under Robolectric against a local API server whose phones
 * map records which jid holds each number. Each test signs a user in by putting a UserInfo into
 * the SessionManager singleton and opens a bind screen; instead of running the verification
 * screen, verifyPhone calls the activity's ResponseHandler with a success result directly. The
 * binding request that handler sends and the dialog it opens are awaited by fragment tag, and the
 * asserts then check the server map, the session's phone and the screen's views. The session
 * singleton and the base-URI property outlive a test, so tearDown must clear them.
 */
package com.galtavik.happy.module.login.accountkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.billing.gems.SessionManager;
import app.bindphone.anchor.BindPhoneResultDialog;
import app.login.phonebind.PhoneBindDialog;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.galtavik.happy.databinding.BindPhoneBinding;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.login.accountkit.anchor.AnchorBindPhoneActivity;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;

/**
 * Bind phone: the phone the verification SDK answers is sent to the API's phone binding, and the result dialog
 * shows (with the reward for a user); a phone bound to someone else is refused. A host binds from the transparent
 * screen, which opens the verification first and closes with its result dialog, or rebinds from the security centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {
    /**
     * The number verifyPhone gives by default, joined to country code 86 with a plus; the server
     * map keys bindings in this form.
     */
    private static final String PHONE = "+8613800000000";
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        // Without Play services the verification asks for the phone state first; it is granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // All three session infos are cleared so the next test does not start signed in.
        SessionManager.getInstance().updateUserInfo(null);
        SessionManager.getInstance().updateMainInfo(null);
        SessionManager.getInstance().updateAccountInfo(null);
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * Only fills the session locally; nothing is sent to the server.
     */
    private static void signIn(String jid) {
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = jid;
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
    }

    /** What the verification SDK hands back for a verified phone: its token, then the account holding the phone. */
    private static void verifyPhone(AbstractBindPhoneActivity<?> activity, boolean finishWhenDismiss) {
        verifyPhone(activity, finishWhenDismiss, "13800000000");
    }

    private static void verifyPhone(AbstractBindPhoneActivity<?> activity, boolean finishWhenDismiss, String number) {
        // The token's values only need to exist. finishWhenDismiss is true only in the
        // transparent-screen test, which expects the screen to finish once its result dialog is
        // closed.
        AccessToken token = new AccessToken("ak_token", "ak_1", "app", 0, new Date());
        new AbstractBindPhoneActivity.ResponseHandler(activity, token, finishWhenDismiss)
                .onSuccess(new Account("ak_1", new PhoneNumber("86", number), null));
    }

    /**
     * The dialogs must be added with their class's full name as tag, or no fragment is found.
     */
    private static DialogFragment awaitDialog(AbstractBindPhoneActivity<?> activity, Class<?> type) throws InterruptedException {
        XmppStandInHelper.await(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /**
     * Searches the view tree depth first for a TextView whose characters equal text; a null view
     * or an empty group gives false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BindPhoneActivity openFromMe() {
        // Every test in this file that opens BindPhoneActivity passes source "me".
        Intent intent = new Intent().putExtra("source", "me");
        return Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }

    @Test
    public void userBindsVerifiedPhoneAndSeesReward() throws InterruptedException {
        signIn("u1@127.0.0.1");
        // The reward for binding comes with the server's main info.
        server.users.put("u1@127.0.0.1", "token");
        // The refresh runs asynchronously, so the test waits until both the main info and its
        // reward field are in.
        SessionManager.getInstance().refreshMainInfo(null);
        XmppStandInHelper.await(() -> SessionManager.getInstance().getMainInfo() != null
                && SessionManager.getInstance().getMainInfo().phoneBindedReward != null);
        BindPhoneActivity activity = openFromMe();
        BindPhoneBinding binding = activity.binding;
        // The bind button and the reward row are both visible before binding, since the reward is
        // already known.
        assertEquals(View.VISIBLE, binding.bindButton.getVisibility());
        assertEquals(View.VISIBLE, binding.rewardLayout.getVisibility());

        binding.bindButton.performClick();
        // The bind button only starts the verification screen, which is never run; verifyPhone
        // below plays its success.
        Intent verification = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountKitActivity.class.getName(), verification.getComponent().getClassName());
        verifyPhone(activity, false);

        PhoneBindDialog dialog = (PhoneBindDialog) awaitDialog(activity, PhoneBindDialog.class);
        assertEquals("SUCCESS", dialog.getArguments().getString("type"));
        assertEquals("u1@127.0.0.1", server.phones.get(PHONE));
        // The dialog must show the reward string formatted with "30", the amount the server's main
        // info gives.
        String reward = activity.getString(R.string.bind_reward_free_coins, "30");
        assertTrue(hasText(dialog.getView(), reward));
        // A successful bind writes the phone into the session, shows it on the screen and hides
        // the bind button.
        assertEquals(PHONE, SessionManager.getInstance().getUserInfo().phone);
        assertEquals(View.VISIBLE, binding.tvPhone.getVisibility());
        assertEquals(View.GONE, binding.bindButton.getVisibility());
    }

    @Test
    public void phoneOfAnotherAccountIsRefused() throws InterruptedException {
        signIn("u1@127.0.0.1");
        // The number already belongs to u2, so the bind must fail with code 2, leave the ownership
        // unchanged and keep the bind button visible.
        server.phones.put(PHONE, "u2@127.0.0.1");
        BindPhoneActivity activity = openFromMe();
        verifyPhone(activity, false);

        PhoneBindDialog dialog = (PhoneBindDialog) awaitDialog(activity, PhoneBindDialog.class);
        assertEquals("FAILED", dialog.getArguments().getString("type"));
        assertEquals(2, dialog.getArguments().getInt("code"));
        assertEquals("u2@127.0.0.1", server.phones.get(PHONE));
        assertEquals(View.VISIBLE, activity.binding.bindButton.getVisibility());
    }

    @Test
    public void closingTheBindResultTellsItsCaller() throws InterruptedException {
        signIn("u1@127.0.0.1");
        BindPhoneActivity activity = openFromMe();
        boolean[] closed = new boolean[1];
        // The lambda given to show() must run when the dialog's btn_request button is clicked.
        PhoneBindDialogFragment.show(activity, PhoneBindDialogFragment.DialogType.SUCCESS, 0, false, () -> closed[0] = true, "me");
        awaitDialog(activity, PhoneBindDialogFragment.class).getView().findViewById(R.id.btn_request).performClick();
        assertTrue(closed[0]);
    }

    @Test
    public void hostBindsFromTheTransparentScreenWhichClosesWithTheResult() throws InterruptedException {
        signIn("anchor_h1@127.0.0.1");
        Intent intent = new Intent().putExtra("source", "floating_window").putExtra("autoLogin", true);
        // With autoLogin set, the verification screen is started during setup, without any click.
        BindPhoneTransparentActivity activity = Robolectric.buildActivity(BindPhoneTransparentActivity.class, intent).setup().get();
        Intent verification = shadowOf(activity).getNextStartedActivity();
        assertNotNull(verification);
        assertEquals(AccountKitActivity.class.getName(), verification.getComponent().getClassName());
        verifyPhone(activity, true);

        BindPhoneResultDialog dialog = (BindPhoneResultDialog) awaitDialog(activity, BindPhoneResultDialog.class);
        assertEquals("anchor_h1@127.0.0.1", server.phones.get(PHONE));
        dialog.getView().findViewById(R.id.btn_request).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hostSecurityCentreShowsTheBoundPhoneAndRebindsIt() throws InterruptedException {
        signIn("anchor_h1@127.0.0.1");
        // The old number is set both in the session and on the server, so the centre shows it
        // formatted as "+86 137 0000 0000".
        VCProto.UserInfo host = SessionManager.getInstance().getUserInfo();
        host.phone = "+8613700000000";
        SessionManager.getInstance().updateUserInfo(host);
        server.phones.put("+8613700000000", "anchor_h1@127.0.0.1");
        AnchorBindPhoneActivity centre = Robolectric.buildActivity(AnchorBindPhoneActivity.class).setup().get();
        assertEquals("+86 137 0000 0000", centre.binding.levelText.getText().toString());

        // Clicking the status text starts verification again, for a rebind.
        centre.binding.statusText.performClick();
        assertEquals(AccountKitActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        verifyPhone(centre, false, "13900000000");

        awaitDialog(centre, BindPhoneResultDialog.class);
        // The label changes only after the server replies, so the test polls for the new number.
        XmppStandInHelper.await(() -> centre.binding.levelText.getText().toString().equals("+86 139 0000 0000"));
        assertEquals("+86 139 0000 0000", centre.binding.levelText.getText().toString());
        assertEquals("anchor_h1@127.0.0.1", server.phones.get("+8613900000000"));
        // Rebinding also frees the old number on the server.
        assertEquals(null, server.phones.get("+8613700000000"));
    }
}
