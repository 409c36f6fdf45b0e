/*
 * A white-themed tab header that also tracks a PagerAdapter and shows a badge on each tab.
 * setTabView builds tabs with custom views from titles. Given an adapter, it registers an observer
 * that posts an UpdateTabsRunnable on the TabLayout whenever the adapter's data changes, and
 * unregisters it when the TabLayout detaches. The listener added by bindWithViewPager makes custom
 * tab text bold and white when selected, and normal in white_alpha_80 otherwise.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.TabLayoutBinding;
import app.dialog2.UpdateTabsRunnable;
import app.util2.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;

import java.lang.reflect.Field;
import java.util.List;

public class HeadViewMessage extends FrameLayout {
    public TabLayoutBinding mBinding;

    public HeadViewMessage(Context context) {
        super(context);
        init();
    }

    public HeadViewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            updateTabTextView(tab, true);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            updateTabTextView(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTabTextView(tab, false);
        }
    };
    public HeadViewMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Every constructor calls this, and mBinding stays null until it runs.
     */
    public void init(){
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.custom_toolbar_message_view, this, true);
    }
    /**
     * Tabs without a custom view or without R.id.tab_text are left as they are. The text is
     * restored from tab.getText().
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean select) {
        View tabView = tab.getCustomView();
        if (tabView == null) return;
        TextView tabTv = ( TextView ) tabView.findViewById(R.id.tab_text);
        if (tabTv == null) return;
        if (select) {
            tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTv.setTextColor(getResources().getColor(R.color.white_alpha_80));
        }
        tabTv.setText(tab.getText());
    }
    public void bindWithViewPager( ViewPager viewPager){
        mBinding.tabs.setupWithViewPager(viewPager);
        // Tabs made by setupWithViewPager lack custom views, so the listener only restyles tabs
        // built by setTabView or createTab.
        mBinding.tabs.addOnTabSelectedListener( tabListener);

    }

    public void setCurrentTab(int index){
        // index must name an existing tab, because getTabAt returns null otherwise.
        mBinding.tabs.getTabAt(index).select();
    }
    /**
     * Reads TabLayout's private mTabStrip through reflection. If the field is present, each tab
     * gets equal weight and margins in dp. A missing field is logged and nothing changes.
     */
    public void setIndicatorWidth(int left,int right) {
        Class<?> tabLayout = mBinding.tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField( "mTabStrip" );
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        LinearLayout llTab = null;
        try {
            if (tabStrip != null) {
                llTab = (LinearLayout) tabStrip.get(mBinding.tabs);
            }
            if (llTab == null) return;
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(AppUtils.dipToPx(getContext(),left));
                params.setMarginEnd(AppUtils.dipToPx(getContext(),right));
                child.setLayoutParams( params );
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
    public void setTabView(final List<String> titles, PagerAdapter adapter) {
        if (titles == null || titles.size() == 0) return;
        // Captures titles, so every change notification posts a runnable with the same list that
        // was passed here.
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // post runs the update later on the view's message queue, after the current
                // notification returns.
                mBinding.tabs.post(new UpdateTabsRunnable( HeadViewMessage.this, titles));
            }
        };
        if (adapter != null) {
            try {
                // Registration errors are swallowed so that a rejected observer does not stop the
                // tabs from being built.
                adapter.registerDataSetObserver(observer);
            } catch (IllegalArgumentException | IllegalStateException e) {
            }

            // Unregistering on detach releases the adapter's reference to this view through the
            // observer. Each setTabView call adds another observer and another attach listener.
            mBinding.tabs.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    try {
                        adapter.unregisterDataSetObserver(observer);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                    }
                }
            });
        }
        // Tabs are rebuilt whether or not an adapter was given.
        mBinding.tabs.removeAllTabs();
        for (String title : titles) {
            mBinding.tabs.addTab(createTab(title));
        }
    }

    /**
     * 通过反射关闭Tab视图的子视图裁剪
     */
    public void setTabViewNotClipChildren(TabLayout.Tab tab) {
        // Turns off clipping on the tab's private mView so its content can draw beyond the tab
        // bounds. Any reflection failure, including a missing field, is printed and leaves the tab
        // as it was.
        if (null != tab) {
            try {
                Field mViewField = tab.getClass().getDeclaredField("mView");
                mViewField.setAccessible(true);
                Object mView = mViewField.get(tab);
                if (mView instanceof ViewGroup) {
                    ((ViewGroup) mView).setClipChildren(false);
                    ((ViewGroup) mView).setClipToPadding(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final TabLayout.Tab createTab(String title) {
        TabLayout.Tab tab = mBinding.tabs.newTab();
        setTabViewNotClipChildren(tab);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text_message, null);
        TextView tabText = ( TextView ) view.findViewById(R.id.tab_text);
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // New tabs start in white; the listener switches a tab to white_alpha_80 when it is
        // unselected.
        tabText.setTextColor(getResources().getColor(R.color.white));
        tabText.setText(title);
        tab.setCustomView(view);
        tab.setText(title);
        return tab;
    }
    public void showTabBadge(int index,boolean show){
        TabLayout.Tab tab = mBinding.tabs.getTabAt(index);
        // index must be valid, and the custom view must contain R.id.badge. A tab without a custom
        // view is skipped.
        View tabView = tab.getCustomView();
        if (tabView == null) return;
        View badge = tabView.findViewById(R.id.badge);
        badge.setVisibility(show?View.VISIBLE:View.GONE);
    }
}
