/*
 * Mirrors page order in an RTL layout by wrapping the caller's adapter in one that reverses
 * positions. Every position that crosses the public API is translated between logical and internal
 * indexes: getCurrentItem, both setCurrentItem forms and the page-change callbacks. getAdapter
 * hands back the caller's adapter rather than the wrapper. Direction is read from the resources on
 * each call, so outside RTL positions pass through unchanged.
 */
package com.galtavik.happy.ui.widgets.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that lays its pages out right to left in an RTL locale. Callers keep using logical
 * positions (0 is the first page, shown at the right); only the on-screen order is mirrored.
 */
public class RtlViewPager extends ViewPager {

    /**
     * Maps each caller's listener to the wrapper actually registered, so
     * removeOnPageChangeListener can find that wrapper again.
     */
    private final Map<OnPageChangeListener, ReversingListener> listeners = new HashMap<>();

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected boolean isRtl() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Internal and logical indexes map by count - 1 - position in both directions. With 5 pages,
     * logical 0 is internal 4 and internal 1 is logical 3. Without an adapter, or outside RTL, the
     * position is returned unchanged.
     */
    int flip(int position) {
        PagerAdapter adapter = super.getAdapter();
        return adapter != null && isRtl() ? adapter.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Only RTL wraps the adapter; the wrapper reports the same count, so flip here and reverse
        // in the wrapper agree.
        super.setAdapter(adapter != null && isRtl() ? new ReversingAdapter(adapter) : adapter);
        if (adapter != null && isRtl()) {
            // Logical page 0 sits at the last internal index, so the pager jumps there to show it
            // first. For 5 pages it moves to internal 4, which getCurrentItem reports as 0.
            super.setCurrentItem(adapter.getCount() - 1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).delegate : adapter;
    }

    @Override
    public int getCurrentItem() {
        return flip(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(flip(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(flip(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        ReversingListener reversing = new ReversingListener(listener);
        listeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // A listener with no stored wrapper is passed on to the superclass as given.
        ReversingListener reversing = listeners.remove(listener);
        super.removeOnPageChangeListener(reversing != null ? reversing : listener);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new ReversingListener(listener));
    }

    /** Reports logical positions to a listener of the mirrored pager. */
    class ReversingListener implements OnPageChangeListener {
        final OnPageChangeListener delegate;

        ReversingListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // In RTL, a positive offset means the pager is between internal position and position
            // + 1, which are logically reversed. The callback is therefore reported from the other
            // page, with the complementary offset and pixel count. With 3 pages, internal 0 at
            // offset 0.25 becomes logical page 1 at offset 0.75.
            if (isRtl() && positionOffset > 0) {
                delegate.onPageScrolled(flip(position + 1), 1 - positionOffset, getWidth() - positionOffsetPixels);
            } else {
                delegate.onPageScrolled(flip(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            delegate.onPageSelected(flip(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Scroll states carry no position, so they pass through as they are.
            delegate.onPageScrollStateChanged(state);
        }
    }

    /** Presents the caller's adapter with its pages in reverse order. */
    static class ReversingAdapter extends PagerAdapter {
        final PagerAdapter delegate;

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            // Forwards the caller's notifyDataSetChanged to the wrapper, because the pager
            // observes only the wrapper and would not otherwise refresh.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        int reverse(int position) {
            return delegate.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return delegate.instantiateItem(container, reverse(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Page objects come from the delegate and hold no position, so nothing needs reversing
            // here.
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = delegate.getItemPosition(object);
            // Negative results are the PagerAdapter markers POSITION_UNCHANGED and POSITION_NONE,
            // not positions, so they pass through unreversed.
            return position < 0 ? position : reverse(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(reverse(position));
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
