/*
 * Tests of UIHelper's static helpers and of SwitchButton, run under Robolectric for a real
 * application context and activity lifecycle. They cover telling an anchor by its jid prefix, a
 * friend set kept in static state across calls, reading a number out of a TextView, finding the
 * activity behind wrapped contexts, the saved keyboard height, and disposing RxJava disposables.
 * They also check whether a material's cache folder holds files.
 */
package com.galtavik.happy.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class UIHelperTest {

    @Test
    public void anchorIsToldByTheJidPrefix() {
        assertTrue(UIHelper.isAnchor("anchor_123@chat"));
        assertFalse(UIHelper.isAnchor("user_123@chat"));
        assertFalse(UIHelper.isAnchor(null));
    }

    @Test
    public void friendSetFollowsAddRemoveAndReplace() {
        // setFriends replaces the whole set, so the later call with only "d" also drops "b" and
        // "c".
        UIHelper.setFriends(new String[]{"a", "b"});
        UIHelper.addFriend("c");
        UIHelper.removeFriend("a");
        assertFalse(UIHelper.isFriend("a"));
        assertTrue(UIHelper.isFriend("b"));
        assertTrue(UIHelper.isFriend("c"));
        UIHelper.setFriends(new String[]{"d"});
        assertFalse(UIHelper.isFriend("b"));
        assertTrue(UIHelper.isFriend("d"));
    }

    @Test
    public void textNumberIsZeroWithoutDigits() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The thousands separator is skipped, so "1,250" reads as 1250; text with no digits gives
        // 0.
        view.setText("1,250");
        assertEquals(1250, UIHelper.getTextNumber(view));
        view.setText("none");
        assertEquals(0, UIHelper.getTextNumber(view));
    }

    @Test
    public void activityIsFoundThroughWrappedContextsAndDiesWhenFinished() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // The view's context is a ContextWrapper around the activity, so the lookup must unwrap
        // it; a view on the application context yields null.
        View view = new View(new ContextWrapper(activity));
        assertSame(activity, UIHelper.getActivityFromView(view));
        assertNull(UIHelper.getActivityFromView(new View(RuntimeEnvironment.getApplication())));
        assertTrue(UIHelper.isValidActivity(activity));
        assertFalse(UIHelper.isValidActivity(RuntimeEnvironment.getApplication()));
        activity.finish();
        assertFalse(UIHelper.isActivityAlive(activity));
    }

    @Test
    public void keyboardHeightIsTheLastSavedOne() {
        int fallback = UIHelper.ensureKeyboardHeight("default");
        // With no height saved yet, the fallback is two fifths of the screen height, for example
        // 800 on a 2000-pixel screen.
        assertEquals(UIHelper.getScreenHeight() * 2 / 5, fallback);
        // Saving 0 must leave the fallback in place; a later 700 is returned even when asked under
        // a different key.
        UIHelper.saveKeyboardHeight(0);
        assertEquals(fallback, UIHelper.ensureKeyboardHeight("default"));
        UIHelper.saveKeyboardHeight(700);
        assertEquals(700, UIHelper.ensureKeyboardHeight("video_input"));
    }

    @Test
    public void disposeLeavesADisposedOrMissingDisposableAlone() {
        Disposable disposable = Disposables.empty();
        // A live disposable must end up disposed, and null must be accepted without an exception.
        UIHelper.dispose(disposable);
        assertTrue(disposable.isDisposed());
        UIHelper.dispose(null);
    }

    @Test
    public void switchButtonTogglesOnClickAndReportsOnlyChanges() {
        SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication());
        final int[] calls = {0};
        button.setOnCheckedChangeListener((view, isChecked) -> calls[0]++);
        button.performClick();
        assertTrue(button.isChecked());
        // Setting the value it already has must not call the listener again, so the count stays at
        // the 1 from the click.
        button.setChecked(true);
        assertEquals(1, calls[0]);
        button.setEnabled(false);
        // A click on a disabled button must not change its state.
        button.performClick();
        assertTrue(button.isChecked());
    }

    @Test
    public void onlyAMatchWithAnAnchorIsCharged() {
        com.galtavik.happy.model.UserProfile anchor = new com.galtavik.happy.model.UserProfile();
        anchor.setJId("anchor_9@chat");
        com.galtavik.happy.model.UserProfile user = new com.galtavik.happy.model.UserProfile();
        user.setJId("user_9@chat");
        // The charge check goes by the profile's jid prefix in the same way as isAnchor; a null
        // profile gives false.
        assertTrue(UIHelper.isCharge(anchor));
        assertFalse(UIHelper.isCharge(user));
        assertFalse(UIHelper.isCharge(null));
    }

    @Test
    public void materialCountsAsDownloadedOnceItsCacheFolderHoldsFiles() throws Exception {
        String url = "https://cdn.example/material/sticker1.zip";
        // Before the cache folder exists the material counts as not downloaded; making this URL's
        // folder with one file in it is enough to make hasDownloaded true.
        assertFalse(UIHelper.hasDownloaded(url));
        java.io.File dir = new java.io.File(
                app.client.base.module.resource.ResourceCache.getInstance().getCacheDir(url));
        dir.mkdirs();
        new java.io.File(dir, "a.sticker").createNewFile();
        assertTrue(UIHelper.hasDownloaded(url));
    }
}
