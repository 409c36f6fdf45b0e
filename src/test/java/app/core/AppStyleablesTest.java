/*
 * Checks that the arrays and index constants in AppStyleables line up with the app's declared
 * attributes. Attribute sets are built with Robolectric, resolved with obtainStyledAttributes
 * against an AppStyleables array, and read back at fixed positions or named index constants. A
 * mismatch shows up as a value read from the wrong slot, or as the passed default coming back.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.robolectric.RuntimeEnvironment;

import com.live.veegopro.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppStyleablesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void toolbarReadsItsAttributesAtTheIndexesTheToolbarsUse() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.toolbarBackground, "#FF112233")
                .addAttribute(R.attr.toolbarShowConfirm, "false")
                .addAttribute(R.attr.toolbarTitle, "@string/app_name")
                .addAttribute(R.attr.toolbarTitleColor, "@color/white")
                .build();
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.Toolbar);
        // The values set above come back only at these slots: 2 holds toolbarBackground, and 22,
        // 23 and 25 hold toolbarShowConfirm, toolbarTitle and toolbarTitleColor.
        assertEquals(0xFF112233, ta.getColor(2, 0));
        assertFalse(ta.getBoolean(22, true));
        assertEquals(R.string.app_name, ta.getResourceId(23, -1));
        // getString resolves the @string reference, so the title reads both as a resource id and
        // as its text.
        assertEquals(context.getString(R.string.app_name), ta.getString(23));
        assertEquals(0xFFFFFFFF, ta.getColor(25, 0));
        ta.recycle();
    }

    @Test
    public void toolbarWithoutAttributesFallsBackToTheDefaults() {
        // With no attributes given, each read returns the default passed in: true at 22 and -1 at
        // 23.
        TypedArray ta = context.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), AppStyleables.Toolbar);
        assertTrue(ta.getBoolean(22, true));
        assertEquals(-1, ta.getResourceId(23, -1));
        ta.recycle();
    }

    @Test
    public void userItemIndexesFollowTheDeclaredOrder() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.userItemHint, "@string/app_name")
                .addAttribute(R.attr.userItemRightText, "12")
                .addAttribute(R.attr.userItemDividerVisible, "false")
                .addAttribute(R.attr.userItemTopDividerVisible, "true")
                .build();
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.UserItemView);
        // The hint reads at 0 and the right text at 5, and dividerVisible false comes back at 7.
        // Index 9 is read with default false, so only the set value true for topDividerVisible can
        // pass there.
        assertEquals(R.string.app_name, ta.getResourceId(0, -1));
        assertEquals("12", ta.getString(5));
        assertFalse(ta.getBoolean(7, true));
        assertTrue(ta.getBoolean(8, true));
        assertTrue(ta.getBoolean(9, false));
        ta.recycle();
    }

    @Test
    public void loadingViewNamedIndexesReadTheirOwnAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radarColor, "#FF00FF00")
                .addAttribute(R.attr.earthRadius, "40px")
                .build();
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.LoadingView);
        assertEquals(0xFF00FF00, ta.getColor(AppStyleables.LoadingView_radarColor, 0));
        // earthRadius was given as 40px, so the read returns 40 rather than the default 30.
        assertEquals(40, ta.getDimensionPixelOffset(AppStyleables.LoadingView_earthRadius, 30));
        // circleWidth was not set, so its read gives back the default 2.
        assertEquals(2, ta.getDimensionPixelOffset(AppStyleables.LoadingView_circleWidth, 2));
        ta.recycle();
    }
}
