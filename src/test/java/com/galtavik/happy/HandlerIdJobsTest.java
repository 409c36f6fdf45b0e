/*
 * Clicks buttons on the event popup, the event entry over Home, the friend call dialog and the
 * phone binding dialog, and checks that each one does its job. setUp has the local API server
 * answer with an event whose images are a file written to the cache directory, pauses the
 * Choreographer, and then starts Home for the test. The helpers wait for views to exist and to
 * have click listeners, because both appear only after later looper work. startedEventPage looks
 * through Home's started intents for the event page. assertShownOverTheTabs checks that an entry
 * view sits on a layer above the tab container and the bottom navigation.
 */
package com.galtavik.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import app.activity.dialog.ActivityEntry;
import app.activity.type.EntryType;
import app.activity.ui.EntryClickListener2;
import app.activity.ui.MainEntryController;
import app.billing.gems.SessionManager;
import app.chat.fragment.FriendCallDialog;
import app.chat2.ServiceConfig;
import app.config.AppConfig;
import app.databinding.ChatEntryBinding;
import app.databinding.MainBottomNavBinding;
import app.login.phonebind.PhoneBindDialog;

import chat.cache.PreferenceHolder;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPModule;

import com.galtavik.happy.module.activities.pages.ActivityPageActivity;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.accountkit.BindPhoneActivity;
import com.live.veegopro.chat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;

/**
 * Buttons whose handlers switch on their ids do their jobs: the event popup's enter and close
 * buttons, the event entry over Home (the first-show card, its close button and the icon), the
 * friend call dialog's buttons and the phone binding dialog's close button.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerIdJobsTest {
    static final String ME = "u1@example.org";
    /**
     * Base64 text that setUp decodes and writes to a cache file. The event's title, icon and image
     * URLs all point at that file.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
    private ApiStandInServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", ME).commit();
        ServiceConfig.instance.bundle = new Bundle();
        XMPPModule.activate(MiApp.instance);
        new FakeXMPPConnection().install();
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = ME;
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        AppConfig.getInstance().saveString("current_activity_config", "");
        // Reset so that entry() waits only for the manager created by this test's Home.
        ActivityEntry.currentManager = null;

        File image = new File(MiApp.instance.getCacheDir(), "event.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // A file URL, so the event's images load from disk and not from the server.
        String url = "file://" + image.getAbsolutePath();
        VCProto.ActivityResponse event = new VCProto.ActivityResponse();
        event.id = "event_1";
        event.dialogTitleUrl = url;
        event.mainEntryInfo = new VCProto.MainEntryInfo();
        event.mainEntryInfo.entryIcon = url;
        event.mainEntryInfo.entryImage = url;
        event.mainEntryInfo.activityPageUrl = server.baseUri() + "event";
        event.mainEntryInfo.activityPageTitle = "Event";
        event.chatEntryInfo = new VCProto.ChatEntryInfo();
        server.activityAnswer = event;
        server.paidUsers.add(ME);
        // The entry icon's breathing light restarts itself: frames wait for the clock, which the
        // waits below move on a little at a time.
        ShadowChoreographer.setPaused(true);
        // Home starts only after the server's answer and the Choreographer pause are in place, so
        // each test begins with Home loading this event.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
        ActivityEntry.currentManager = null;
    }

    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 2400 && value.get() == null; i++) {
            // idleFor moves the paused clock on 20 ms per pass, letting delayed tasks and frame
            // callbacks run a little at a time; the sleep gives other threads time to work. With
            // 2400 passes, the wall-clock bound is about a minute.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        return value.get();
    }

    /**
     * Returns null until Home's manager exists. The cast assumes that the main entry is a
     * MainEntryController.
     */
    MainEntryController entry() {
        return ActivityEntry.currentManager == null ? null
                : (MainEntryController) ActivityEntry.currentManager.getEntry(EntryType.ENTRY_TYPE_MAIN);
    }

    /** The event page this screen started, if any, passing over other starts (the permission request). */
    Intent startedEventPage() {
        // Each call to getNextStartedActivity removes the intent it returns, so any starts skipped
        // here are gone afterwards. Intents without a component are skipped.
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            if (next.getComponent() != null && ActivityPageActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The view with that id once its binding has given it a click handler. */
    View clickable(Supplier<View> root, int id) throws InterruptedException {
        // The wait needs both the view and its listener, so a view found before its handler is set
        // keeps it going. The root may be null at first, as a fragment's getView is before the
        // view exists.
        return await(() -> {
            View view = root.get() == null ? null : root.get().findViewById(id);
            return view != null && shadowOf(view).getOnClickListener() != null ? view : null;
        });
    }

    Dialog showPopup() throws InterruptedException {
        // The popup can only be shown through the entry manager, so the wait for the entry comes
        // first.
        assertNotNull(await(this::entry));
        ActivityEntry.currentManager.showDialog(home, "A new event is on");
        // Takes the latest dialog only once it has an enter view, so a different dialog is not
        // mistaken for the popup.
        Dialog popup = await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.enter) != null ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(popup);
        // The close listener is awaited as well, so either popup test can click either button.
        assertNotNull(clickable(() -> popup.getWindow().getDecorView(), R.id.close));
        return popup;
    }

    /** The first-show card over Home, and through its handler the entry it belongs to. */
    EntryClickListener2 card() throws InterruptedException {
        // The card's image uses the main_entry id. Its listener is an EntryClickListener2, which
        // gives the tests the card's binding and its entry.
        View image = clickable(() -> home.binding.getRoot(), R.id.main_entry);
        assertNotNull(image);
        return (EntryClickListener2) shadowOf(image).getOnClickListener();
    }

    @Test
    public void thePopupsEnterButtonOpensTheEventPage() throws Exception {
        Dialog popup = showPopup();

        popup.findViewById(R.id.enter).performClick();
        // Advances the clock 100 ms so the click's follow-up work runs before the started intents
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent started = startedEventPage();
        assertNotNull(started);
        // The started page must carry the event's activityPageUrl.
        assertEquals(server.baseUri() + "event", started.getStringExtra("target_url"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void thePopupsCloseButtonLeavesIt() throws Exception {
        Dialog popup = showPopup();

        popup.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertFalse(popup.isShowing());
        // Closing must start no event page; startedEventPage would return one if it had.
        assertNull(startedEventPage());
    }

    @Test
    public void tappingTheFirstShowCardOpensTheEventPageOverHome() throws Exception {
        EntryClickListener2 card = card();
        // The entry is taken before the click, because tapping removes the card from the view
        // tree.
        MainEntryController entry = card.entryCallback.entryController;

        card.binding.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The card must be detached and the entry's page renderer shown and visible.
        assertNull(card.binding.getRoot().getParent());
        assertTrue(entry.renderer.shown);
        assertEquals(View.VISIBLE, entry.renderer.binding.getRoot().getVisibility());
    }

    @Test
    public void closingTheCardLeavesTheEntryIconWhichOpensTheEventPage() throws Exception {
        EntryClickListener2 card = card();
        MainEntryController entry = card.entryCallback.entryController;

        // The assertions follow with no idle in between, so the card must leave and the renderer
        // stay hidden as a direct result of the click.
        card.binding.getRoot().findViewById(R.id.close).performClick();

        assertNull(card.binding.getRoot().getParent());
        assertFalse(entry.renderer.shown);
        // After the card closes, the entry switches to a ChatEntryBinding icon. The wait holds
        // until the binding is of that type and attached.
        ChatEntryBinding icon = await(() -> entry.entryBinding instanceof ChatEntryBinding
                && ((ChatEntryBinding) entry.entryBinding).getRoot().getParent() != null ? (ChatEntryBinding) entry.entryBinding : null);
        assertNotNull(icon);
        // The icon's view carries the same main_entry id as the card's image.
        assertEquals(R.id.main_entry, icon.entryView.getId());

        // Waits for the icon's listener before clicking, because a click without one would do
        // nothing.
        assertNotNull(clickable(() -> icon.getRoot(), R.id.main_entry));
        icon.entryView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(entry.renderer.shown);
    }

    @Test
    public void theCardAndTheIconShowInsideHomeOverItsTabs() throws Exception {
        EntryClickListener2 card = card();
        MainEntryController entry = card.entryCallback.entryController;
        // Lets pending work run before the views' positions are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertShownOverTheTabs(card.binding.imageView);
        assertShownOverTheTabs(card.binding.getRoot().findViewById(R.id.close));

        card.binding.getRoot().findViewById(R.id.close).performClick();
        ChatEntryBinding icon = await(() -> entry.entryBinding instanceof ChatEntryBinding
                && ((ChatEntryBinding) entry.entryBinding).getRoot().getParent() != null ? (ChatEntryBinding) entry.entryBinding : null);
        assertNotNull(icon);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertShownOverTheTabs(icon.entryView);
    }

    /** The view lies inside Home's screen, on a layer drawn over the tab container and the bottom navigation. */
    void assertShownOverTheTabs(View view) {
        ViewGroup root = (ViewGroup) home.binding.getRoot();
        View tabs = root.findViewById(R.id.fmt_container);
        View navigation = ((MainBottomNavBinding) home.binding).bottomNavigation;
        // The view's own bounds are mapped into root coordinates. They must be non-empty and lie
        // wholly inside Home's root.
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        root.offsetDescendantRectToMyCoords(view, at);
        assertFalse(at.isEmpty());
        assertTrue(at.toShortString(), new Rect(0, 0, root.getWidth(), root.getHeight()).contains(at));
        // the tabs fill the screen above the navigation
        assertTrue(tabs.getHeight() > 0);
        // The tabs' bottom edge must meet the navigation's top, and the tabs must have a height.
        assertEquals(navigation.getTop(), tabs.getBottom());
        // Climbs to the root's direct child that holds the view; that child is the layer compared
        // with the tabs and the navigation.
        View layer = view;
        while (layer.getParent() != root) {
            layer = (View) layer.getParent();
        }
        // At equal elevation later children draw over earlier ones, and a higher z draws on top.
        // So the layer must come after both views and have at least their z.
        for (View under : new View[]{tabs, navigation}) {
            assertTrue(root.indexOfChild(layer) > root.indexOfChild(under));
            assertTrue(layer.getZ() >= under.getZ());
        }
    }

    @Test
    public void theFriendCallDialogStartsTheCallOrCloses() throws Exception {
        // A one-element array lets the lambdas write to it. The second dialog's listener would set
        // it to false, so its staying true shows that close did not run the listener.
        boolean[] called = {false};
        FriendCallDialog granted = FriendCallDialog.newInstance(50, 1, v -> called[0] = true);
        granted.show(home.getSupportFragmentManager(), "call");
        View confirm = clickable(granted::getView, R.id.btn_confirm);
        assertNotNull(confirm);

        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(called[0]);
        // Confirm must run the listener and remove the dialog.
        assertFalse(granted.isAdded());

        FriendCallDialog second = FriendCallDialog.newInstance(50, 1, v -> called[0] = false);
        second.show(home.getSupportFragmentManager(), "call");
        View close = clickable(second::getView, R.id.close);
        assertNotNull(close);
        // The close button must be visible, not just present, before it is clicked.
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(called[0]);
        assertFalse(second.isAdded());
    }

    @Test
    public void theFailedPhoneBindingDialogClosesWithItsCloseButton() throws Exception {
        // A BindPhoneActivity is created to host the dialog.
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("source", "me")).setup().get();
        PhoneBindDialog.show(screen, PhoneBindDialog.Status.FAILED, 2, false, null, "me");
        // The dialog is looked up under its class name as the tag, which the test relies on show
        // using.
        PhoneBindDialog dialog = await(() -> (PhoneBindDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(PhoneBindDialog.class.getName()));
        assertNotNull(dialog);
        View close = clickable(dialog::getView, R.id.btn_close);
        assertNotNull(close);

        close.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertNull(screen.getSupportFragmentManager().findFragmentByTag(PhoneBindDialog.class.getName()));
        // Closing the dialog removes only the dialog; the hosting screen must not finish.
        assertFalse(screen.isFinishing());
    }
}
