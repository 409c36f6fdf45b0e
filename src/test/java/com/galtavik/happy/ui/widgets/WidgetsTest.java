/*
 * Robolectric tests that drive the app's custom widgets through the calls Android itself makes:
 * clicks, touch events sent directly or dispatched, measure and layout, drawing into bitmaps, and
 * idling the main looper so posted work and animations run. Each test builds its widget on the
 * activity this test instance owns and sizes it with the layout helper, so touch points and drawn
 * pixels fall at known places. It then checks the widget's state, its listener calls or its
 * pixels. Touch events come from the event helper and pixels from the draw helper.
 */
package com.galtavik.happy.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galtavik.happy.ui.widgets.circulareveal.widget.RevealFrameLayout;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.like.LikeButton;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * activity, already moved through create, start and resume by setup(), to host its views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Both the down time and the event time are the current uptime, so a DOWN and then an UP built
     * here are a touch of almost no length at a single point.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * Forces an exact size and puts the view at the origin, so getWidth and getHeight return the
     * given size and points such as (50, 50) fall inside it; a view that is never laid out stays 0
     * by 0 and misses every touch.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * One click must set both the liked flag and the selected state; once the button is disabled,
     * a second click must not undo the like.
     */
    @Test
    public void likeButtonTapTogglesTheLikeOnlyWhileEnabled() {
        LikeButton button = new LikeButton(activity);
        button.performClick();
        assertTrue(button.isLiked());
        assertTrue(button.isSelected());
        button.setEnabled(false);
        button.performClick();
        assertTrue(button.isLiked());
    }

    @Test
    public void likedButtonWithTapListenerReportsTapsInsteadOfUnliking() {
        LikeButtonEx button = new LikeButtonEx(activity);
        layout(button, 100, 100);
        final List<LikeButtonEx> taps = new ArrayList<>();
        button.setOnTapListener(new LikeButtonEx.OnTapListener() {
            @Override
            public void onTap(LikeButtonEx view) {
                taps.add(view);
            }
        });
        // Starting liked is the case under test: the DOWN/UP pair at the centre must reach the tap
        // listener exactly once and leave the like in place.
        button.setLiked(true);
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, 50));
        assertEquals(1, taps.size());
        assertTrue(button.isLiked());
    }

    @Test
    public void notLikedButtonExStillTogglesOnTap() {
        LikeButtonEx button = new LikeButtonEx(activity);
        // Attached to the activity, unlike the previous test, so work the button posts can run
        // when the main looper is idled below.
        activity.setContentView(button, new ViewGroup.LayoutParams(100, 100));
        layout(button, 100, 100);
        button.setOnTapListener(new LikeButtonEx.OnTapListener() {
            @Override
            public void onTap(LikeButtonEx view) {
            }
        });
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, 50));
        // Runs whatever the tap posted before the check, since the liked state is read only after
        // that.
        ShadowLooper.idleMainLooper();
        assertTrue(button.isLiked());
    }

    @Test
    public void beautyViewTouchPicksTheNearestLevelAndTellsOnlyOnChange() {
        BeautyView view = new BeautyView(activity);
        layout(view, 600, 50);
        final List<Integer> levels = new ArrayList<>();
        view.setGraduatedChangedListener(new BeautyView.IGraduatedListener() {
            @Override
            public void graduatedIndexChanged(int index) {
                levels.add(index);
            }
        });
        // Setting the level from code must not call the listener, so only changes made by touch
        // are recorded.
        view.setSelectedGraduatedIndex(2);
        assertTrue(levels.isEmpty());
        // Of the three events only one report, 5, is expected. The DOWN at x=250 must not add a
        // report. The UP at x=590, near the right end of the 600-pixel width, must report level 5.
        // The MOVE far past the edge, sent after the UP, must add nothing.
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 250, 25));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 590, 25));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 2000, 25));
        assertEquals(List.of(5), levels);
    }

    @Test
    public void clearEditTextShowsTheClearIconWithTextAndATapOnItEmptiesTheBox() {
        ClearEditText edit = new ClearEditText(activity);
        activity.setContentView(edit, new ViewGroup.LayoutParams(400, 80));
        // Index 2 of the relative compound drawables is the end slot, where the clear icon goes;
        // it starts empty while there is no text.
        assertNull(edit.getCompoundDrawablesRelative()[2]);
        edit.setText("tok");
        // Called after setText so the icon is set again for the new text before the end slot is
        // checked.
        edit.setDrawable();
        assertNotNull(edit.getCompoundDrawablesRelative()[2]);
        // Laid out at an exact size so the icon's place at the right end of the box is known.
        layout(edit, 400, 80);
        // An UP at x=399, the last pixel column of the 400-wide box, lands on the end icon; it
        // must empty the text and take the icon away again.
        edit.onTouchEvent(event(MotionEvent.ACTION_UP, 399, 40));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawablesRelative()[2]);
    }

    @Test
    public void wrapContentPagerTakesTheHeightOfItsTallestPage() {
        WrapContentViewPager pager = new WrapContentViewPager(activity);
        final int[] heights = {120, 300};
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return heights.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setMinimumHeight(heights[position]);
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(480, ViewGroup.LayoutParams.WRAP_CONTENT));
        // AT_MOST 2000 lets the pager choose its own height up to 2000; with pages of minimum
        // height 120 and 300 it must take the tallest, 300, not the 2000 limit.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        assertEquals(300, pager.getMeasuredHeight());
    }

    @Test
    public void noFocusScrollViewDoesNotScrollToAFocusedChild() {
        NoFocusScrollView scroll = new NoFocusScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        View top = new View(activity);
        View bottom = new View(activity);
        bottom.setFocusable(true);
        // The 1000-pixel top view puts the focusable bottom view at y=1000, far below the
        // 200-pixel viewport, so a plain ScrollView would scroll to bring it into view when it
        // gains focus.
        column.addView(top, new LinearLayout.LayoutParams(100, 1000));
        column.addView(bottom, new LinearLayout.LayoutParams(100, 100));
        scroll.addView(column);
        activity.setContentView(scroll, new ViewGroup.LayoutParams(100, 200));
        layout(scroll, 100, 200);
        bottom.requestFocus();
        assertTrue(bottom.isFocused());
        // Focus must move to the bottom view while the scroll offset stays at 0.
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void rippleRunsOnlyWhileShown() {
        RippleBackground ripple = new RippleBackground(activity);
        activity.setContentView(ripple);
        layout(ripple, 200, 200);
        // Two drawings 500 ms of looper time apart must differ while the ripple is visible, which
        // shows that it animates; once the ripple is GONE, two such drawings must be the same.
        Bitmap first = draw(ripple);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(first.sameAs(draw(ripple)));
        ripple.setVisibility(View.GONE);
        Bitmap hidden = draw(ripple);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(hidden.sameAs(draw(ripple)));
    }

    @Test
    public void revealClipsTheChildOnlyWhileItsAnimatorRuns() {
        RevealFrameLayout layout = new RevealFrameLayout(activity);
        View child = new View(activity);
        layout.addView(child, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(layout);
        layout(layout, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // With no reveal in progress, transform must return false for the child.
        assertFalse(layout.getViewRevealManager().transform(canvas, child));
        // The reveal is centred at (50, 50) of the 100 by 100 child and grows from 0 to 80; while
        // it runs, transform must return true.
        Animator animator = layout.getViewRevealManager().createAnimator(child, 50, 50, 0, 80);
        animator.start();
        assertTrue(layout.getViewRevealManager().transform(canvas, child));
        // Once end() has run, transform must return false again.
        animator.end();
        assertFalse(layout.getViewRevealManager().transform(canvas, child));
    }

    @Test
    public void circleIndicatorShowsOneDotPerPageAndFollowsTheDataSet() {
        Context context = activity;
        CircleIndicatorEx indicator = new CircleIndicatorEx(context);
        ViewPager pager = new ViewPager(context);
        // The count is kept in an array so the anonymous adapter reads the new value. Calling the
        // indicator's observer directly then makes it rebuild its dots, 5 instead of 3.
        final int[] count = {3};
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return count[0];
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        assertEquals(3, indicator.getChildCount());
        count[0] = 5;
        indicator.getDataSetObserver().onChanged();
        assertEquals(5, indicator.getChildCount());
    }

    @Test
    public void rtlPagerShowsTheFirstPageAtTheRightAndSpeaksLogicalPositions() {
        // isRtl is overridden to force a right-to-left layout without touching the locale.
        RtlViewPager pager = new RtlViewPager(activity) {
            @Override
            protected boolean isRtl() {
                return true;
            }
        };
        View[] views = new View[3];
        PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                views[position] = new View(container.getContext());
                container.addView(views[position]);
                return views[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        List<Integer> selected = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        pager.setAdapter(pages);
        activity.setContentView(pager, new ViewGroup.LayoutParams(300, 100));
        layout(pager, 300, 100);

        // The adapter passed in must come back from getAdapter, and the first logical page must be
        // current, even though the pages are laid out mirrored.
        assertTrue(pages == pager.getAdapter());
        assertEquals(0, pager.getCurrentItem());
        // In right-to-left order, logical page 0 sits to the right of page 1.
        assertTrue(views[0].getLeft() > views[1].getLeft());
        // Jumping to logical page 2 without a smooth scroll must give 2 from getCurrentItem and in
        // the last onPageSelected call.
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, (int) selected.get(selected.size() - 1));
    }

    /**
     * Native graphics mode is needed so that draw paints real pixels that can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedImageLeavesItsCornersClearAndOvalItsSides() {
        RoundedImageView image = new RoundedImageView(activity);
        image.setImageDrawable(new ColorDrawable(Color.RED));
        // FIT_XY stretches the colour over the whole 100 by 100 view, so every pixel inside the
        // rounded shape is red.
        image.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        layout(image, 100, 100);
        image.setCornerRadius(30);

        Bitmap rounded = draw(image);
        // With radius 30, the corner arc is centred at (30, 30); pixel (1, 1) is about 41 from
        // that centre, outside the arc, so it must be fully transparent. The centre and (50, 1),
        // on the straight top edge between the two arcs, stay red.
        assertEquals(0, Color.alpha(rounded.getPixel(1, 1)));
        assertEquals(Color.RED, rounded.getPixel(50, 50));
        assertEquals(Color.RED, rounded.getPixel(50, 1));

        image.setOval(true);
        Bitmap oval = draw(image);
        // As an oval, the 100 by 100 view becomes a circle of radius 50 centred at (50, 50); (10,
        // 10) is about 56.6 from the centre, so it must be transparent.
        assertEquals(0, Color.alpha(oval.getPixel(10, 10)));
        assertEquals(Color.RED, oval.getPixel(50, 50));
    }

    /**
     * Draws into a new ARGB_8888 bitmap of the view's current size. The view has to be laid out
     * first, because createBitmap throws for a width or height of 0.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
