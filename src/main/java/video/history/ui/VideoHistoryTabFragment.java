/*
 * Hosts two tabs, video chat history and match history. Each tab is a MiVideoHistoryFragment whose
 * EXTRA_IS_MATCH argument chooses the list. Lazy init links the tab layout to the pager, installs
 * the adapter, and applies tab styling with the medium typeface starting at tab 0. In
 * right-to-left layouts the adapter reverses its titles and flips the test in getItem, so each
 * title still gets its own list.
 */
package video.history.ui;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import app.databinding.AbstractTabPagerBinding;
import app.ui.visibility.BaseBindingFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;
import com.galtavik.happy.utility.UIHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class VideoHistoryTabFragment extends BaseBindingFragment<AbstractTabPagerBinding> {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Passed to the UIHelper tab styling calls together with the default normal typeface.
     */
    public Typeface tabTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void tryLazyInit() {
        // The tab layout rebuilds its tabs from the adapter's page titles when the adapter is set
        // afterwards, so this order still gives titled tabs.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(createPagerAdapter());

        //重置字体样式
        UIHelper.updateTabStyle(binding.tabLayout, tabTypeface, Typeface.defaultFromStyle(Typeface.NORMAL));
        UIHelper.initTabStyle(binding.tabLayout, 0, tabTypeface);
    }

    public PagerAdapter createPagerAdapter() {
        // This fragment's child manager is used, not the activity's fragment manager.
        return new TabPagerAdapter(getChildFragmentManager());
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Built when the adapter is created, so getString needs the fragment attached.
         * Arrays.asList gives a fixed-size list that Collections.reverse can still reorder in
         * place.
         */
        public final List<String> titles = Arrays.asList(getString(R.string.history_video_chat),
                getString(R.string.history_match));

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            if (AppUtils.isRtlLayout()) {
                Collections.reverse(titles);
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            // Any index other than 0 makes a match list, except in right-to-left layouts where
            // the titles are reversed and index 0 makes the match list.
            boolean isMatch = AppUtils.isRtlLayout() ? i == 0 : i != 0;
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_IS_MATCH", isMatch);
            // A new fragment is made on each call. FragmentStatePagerAdapter may call this again
            // for a page it destroyed and then restore that page's saved state into the new
            // instance.
            Fragment fragment = new MiVideoHistoryFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
