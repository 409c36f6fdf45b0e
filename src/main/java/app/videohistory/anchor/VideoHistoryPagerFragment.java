/*
 * Tab host for the video-history screen with three pages, each a MiAnchorVideoHistoryFragment.
 * Each page gets a "filter_type" argument of 0, 1 or 2. Pages are built by a
 * FragmentStatePagerAdapter on the child fragment manager.
 */
package app.videohistory.anchor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import video.history.ui.VideoHistoryTabFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;


import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class VideoHistoryPagerFragment extends VideoHistoryTabFragment {

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The titles are read with getString when the adapter is created, so the outer fragment
         * must be attached at that time.
         */
        public final List<String> titles = Arrays.asList(getString(R.string.home_bottom_tab_discover),
                getString(R.string.friends),
                getString(R.string.conversation_all));

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            if (AppUtils.isRtlLayout()) {
                // In right-to-left layouts the titles are reversed, and getItem mirrors the filter
                // type so titles and filters line up.
                Collections.reverse(titles);
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }

        @Override
        public Fragment getItem(int i) {
            int initialIndex = MiAnchorVideoHistoryFragment.INITIAL_INDEX;
            Bundle arguments = new Bundle();
            // For example, in a right-to-left layout position 0 shows the last original title and
            // gets filter type 3 - 1 - 0 = 2, the same filter that title has at position 2 in
            // left-to-right layouts.
            arguments.putInt("filter_type", AppUtils.isRtlLayout() ? titles.size() - 1 - i : i);
            Fragment miAnchorVideoHistoryFragment = new MiAnchorVideoHistoryFragment();
            miAnchorVideoHistoryFragment.setArguments(arguments);
            return miAnchorVideoHistoryFragment;
        }
    }

    @Override
    public PagerAdapter createPagerAdapter() {
        // Uses this fragment's child fragment manager for the nested pages.
        return new TabPagerAdapter(getChildFragmentManager());
    }
}
