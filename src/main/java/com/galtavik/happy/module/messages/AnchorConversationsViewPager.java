/*
 * A ViewPager with right-to-left support and two fixed pages. init fills the parallel title and
 * fragment lists, then sets an adapter that reads both lists by position. The header reads the
 * titles, and callers reach either fragment directly. Before init both lists are empty:
 * getCurrentFragment returns null, as do both fragment getters.
 */
package com.galtavik.happy.module.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.conversation.list.ConversationListFragment;
import app.chat.conversation.list.PaidUserListFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's conversation tabs inside the conversation list's header row: the paid users at 0
 * and all conversations at 1, the same order as the anchor friends pager.
 */
public class AnchorConversationsViewPager extends RtlViewPager {

    /**
     * Parallel with mFragments: the title at index i belongs to the fragment at index i.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private PaidUserListFragment paidFragment;
    private ConversationListFragment allFragment;

    public AnchorConversationsViewPager(Context context) {
        super(context);
    }

    public AnchorConversationsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the two tabs once; the adapter uses the child manager of the given fragment.
     */
    public void init(Fragment fragment) {
        // Titles and fragments are added in the same order, so index 0 pairs the premium title
        // with the paid fragment.
        mTitles.add(getContext().getString(R.string.online_premium_user));
        mTitles.add(getContext().getString(R.string.conversation_all));
        paidFragment = new PaidUserListFragment();
        mFragments.add(paidFragment);
        allFragment = new ConversationListFragment();
        mFragments.add(allFragment);
        // Set last, because getCount reads mFragments, so both lists must be full first.
        setAdapter(new ConversationsPagerAdapter(fragment.getChildFragmentManager()));
    }

    public PaidUserListFragment getPaidFragment() {
        return paidFragment;
    }

    public ConversationListFragment getAllFragment() {
        return allFragment;
    }

    public Fragment getCurrentFragment() {
        // getCurrentItem is 0 until the user swipes, which gives the paid fragment.
        return mFragments.isEmpty() ? null : mFragments.get(getCurrentItem());
    }

    public List<String> getTitles() {
        return mTitles;
    }

    public class ConversationsPagerAdapter extends FragmentPagerAdapter {

        public ConversationsPagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed; the other goes no further than started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in init; FragmentPagerAdapter calls this only when the
            // manager holds no fragment for that position.
            return mFragments.get(position);
        }
    }
}
