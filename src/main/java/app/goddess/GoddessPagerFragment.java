/*
 * Hosts the goddess wall as a row of language tabs over a ViewPager, with one GoddessListFragment
 * per language code. Tab and page selection are kept in sync in both directions. In right-to-left
 * layouts the page order is reversed, so a tab index and its page index mirror each other. A
 * refresh reloads the visible page and arms a one-shot reload for the next adjacent swipe.
 */
package app.goddess;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.TabPagerBinding3;
import app.analytics.AnalyticsEvents;
import app.ui.visibility.BindingFragment;
import app.util2.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoddessPagerFragment extends BindingFragment<TabPagerBinding3> {
    /**
     * This array is indexed in step with R.array.tab_languages, so tab i gets code i, and the
     * array needs at least as many entries as there are titles.
     */
    public static final String[] LANGUAGE_CODES = new String[]{
            "all", "en", "ar", "tr", "hi", "fr", "es"
    };

    public String[] tabTitles;
    public String source;

    public List<GoddessListFragment> fragments;
    public boolean rtl;
    /**
     * Set by refresh() and cleared by the next page change, whether or not that page is then
     * reloaded.
     */
    public boolean needsRefresh;

    @Override
    public void tryLazyInit() {
        if (getArguments() == null) return;

        // Adds a 9dp top margin to the tab row at runtime; this assumes the tab row sits in a
        // LinearLayout.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) binding.tabLayout.getLayoutParams();
        linearLayoutParams.topMargin = AppUtils.dipToPx(9);
        binding.tabLayout.setLayoutParams(linearLayoutParams);

        needsRefresh = false;

        rtl = AppUtils.isRtlLayout();
        source = getArguments().getString("source");
        fragments = new ArrayList<>();
        tabTitles = getResources().getStringArray(R.array.tab_languages);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(GoddessPagerFragment.this, tab, true);
                // Maps a tab index to a page index: with 7 tabs in RTL, tab 0 is page 6. The
                // current-item check keeps the pager from being set to the page it already shows.
                int pos = rtl ? tabTitles.length - 1 - tab.getPosition() : tab.getPosition();
                if (pos != binding.viewPager.getCurrentItem()) {
                    binding.viewPager.setCurrentItem(pos);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(GoddessPagerFragment.this, tab, false);
            }
        });

        for (int i = 0; i < tabTitles.length; i++) {
            String tabTitle = tabTitles[i];

            final TabLayout tabLayout = binding.tabLayout;
            final TabLayout.Tab tab = binding.tabLayout.newTab();
            // Each tab is inflated as a custom view so that updateTabStyle can restyle its text on
            // selection.
            final View tabCustom = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
            final TextView tvTitle = tabCustom.findViewById(R.id.tab_text);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTitle.setTextColor(getResources().getColor(R.color.top_tab_text_unselected_60));
            tvTitle.setText(tabTitle);
            tab.setCustomView(tabCustom);
            tab.setText(tabTitle);
            tabLayout.addTab(tab);

            final String language = LANGUAGE_CODES[i];
            final Bundle args = new Bundle();
            // Each list fragment receives its language code and the shared source through its
            // arguments, which it reads in its own lazy init.
            args.putSerializable("language", language);
            args.putSerializable("source", source);
            final GoddessListFragment fragment = new GoddessListFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        if (rtl) {
            // Fragments are built in tab order and reversed afterwards, so each keeps its language
            // while the page order mirrors the tabs. With 7 tabs, page 0 holds the last language.
            Collections.reverse(fragments);
        }

        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The previously selected page, used to tell an adjacent swipe apart from a jump.
            public int m_lastPosition = 0;

            @Override
            public void onPageSelected(int position) {
                // This is the reverse of the mapping in onTabSelected. It also indexes
                // LANGUAGE_CODES, which follows tab order, not page order.
                int posTab = rtl ? tabTitles.length - 1 - position : position;
                AnalyticsEvents.logEventDiscoverLanguageSelect(source, LANGUAGE_CODES[posTab]);

                final TabLayout.Tab tab = binding.tabLayout.getTabAt(posTab);
                // The tab is only selected when it is not already selected, so a selection that
                // started from the tab row doesn't run a second time.
                if (tab != null && !tab.isSelected()) tab.select();

                // The flag is used up by the first page change after refresh(), so a non-adjacent
                // jump leaves its target page unreloaded.
                if (needsRefresh) {
                    needsRefresh = false;
                    // 只当相邻滑动时 立即刷新当前页内容
                    if (Math.abs(position - m_lastPosition) == 1) {
                        refreshCurrentPage();
                    }
                }

                m_lastPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // In RTL the first language sits on the last page. Moving there fires onPageSelected,
        // which logs the language. In LTR the pager stays on page 0 with no callback, so the event
        // is logged directly.
        if (rtl) {
            binding.viewPager.setCurrentItem(tabTitles.length - 1);
        } else {
            AnalyticsEvents.logEventDiscoverLanguageSelect(source, LANGUAGE_CODES[0]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goddess;
    }

    @Override
    public void onReload() {
        refreshCurrentPage();
    }

    @Override
    public void refresh() {
        // Reloads the visible page now and sets needsRefresh so that a neighbour reached by the
        // next swipe reloads too.
        refreshCurrentPage();
        needsRefresh = true;
    }

    public final void refreshCurrentPage() {
        // Before lazy init has run, fragments is null, so refresh calls made that early do
        // nothing.
        if (binding == null || binding.viewPager == null || fragments == null) return;
        // getCurrentItem is a page index, which matches the order of the list even after it was
        // reversed.
        GoddessListFragment fragment = fragments.get(binding.viewPager.getCurrentItem());
        fragment.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Static, and takes the fragment only for its resources. Selected tabs get bold purple text
     * and unselected tabs get normal dimmed text.
     */
    public static void updateTabStyle(GoddessPagerFragment fragment, TabLayout.Tab tab, boolean isActive) {
        final View customView = tab.getCustomView();

        if (customView != null) {
            final TextView tvTitle = customView.findViewById(R.id.tab_text);
            if (tvTitle != null) {
                if (isActive) {
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTitle.setTextColor(fragment.getResources().getColor(R.color.purple_ab31ff));
                } else {
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvTitle.setTextColor(fragment.getResources().getColor(R.color.top_tab_text_unselected_60));
                }
                // The text is set again from the tab's own text so that the custom view matches
                // the tab label.
                tvTitle.setText(tab.getText());
            }
        }
    }

    /**
     * Pages come from the prebuilt fragments list, in page order, which is reversed under RTL.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same stored instance for each position rather than building a new
            // fragment.
            return fragments.get(position);
        }

    }

}
