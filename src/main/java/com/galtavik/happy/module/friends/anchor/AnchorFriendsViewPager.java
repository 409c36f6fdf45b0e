/*
 * Hosts two tabs, paid online friends first and all friends second, in a pager whose adapter reads
 * the titles and fragments that init fills. init must run with the hosting fragment before the
 * pager is used, and its child fragment manager owns the pages. Titles and fragments are parallel
 * lists, so position 0 is the paid tab and position 1 is the all tab.
 */
package com.galtavik.happy.module.friends.anchor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

public class AnchorFriendsViewPager extends RtlViewPager {

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private AnchorPaidFriendsFragment paidFragment;
    private AnchorFriendsFragment allFragment;
    private AnchorFriendsPagerAdapter mPagerAdapter;

    public AnchorFriendsViewPager(Context context) {
        super(context);
    }

    public AnchorFriendsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds titles and fragments in matching order, then attaches a new adapter built on the host's
     * child fragment manager.
     */
    public void init(Fragment fragment) {
        mTitles.add(getContext().getResources().getString(R.string.online_premium_user));
        mTitles.add(getContext().getResources().getString(R.string.conversation_all));
        paidFragment = new AnchorPaidFriendsFragment();
        mFragments.add(paidFragment);

        allFragment = new AnchorFriendsFragment();
        mFragments.add(allFragment);

        mPagerAdapter = new AnchorFriendsPagerAdapter(fragment.getChildFragmentManager());
        setAdapter(mPagerAdapter);
    }

    public AnchorFriendsFragment getAllFragment() {
        return allFragment;
    }

    public Fragment getCurrentFragment() {
        // Maps the pager's current position onto the fragment list; returns null while the list is
        // still empty before init.
        return (mFragments != null && !mFragments.isEmpty()) ? mFragments.get(getCurrentItem()) : null;
    }

    public AnchorPaidFriendsFragment getPaidFragment() {
        return paidFragment;
    }


    public List<String> getTitles() {
        return mTitles;
    }

    public class AnchorFriendsPagerAdapter extends FragmentStatePagerAdapter {

        public AnchorFriendsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, so it is 0 before init and 2 after.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so on every notifyDataSetChanged each page is
            // treated as gone and rebuilt.
            return -2;
        }
    }
}
