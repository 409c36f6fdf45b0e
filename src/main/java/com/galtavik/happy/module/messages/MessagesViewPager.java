/*
 * Builds a two-page pager whose first page is a conversation list and whose second is a friends
 * list, and picks both fragments by whether the current user is an anchor. init fills the title
 * list and the fragment list in the same order, then installs the adapter. The adapter and
 * getCurrentFragment both read those lists, so init must run before either is used. The
 * conversation page is also kept in its own field so callers can reach it directly.
 */
package com.galtavik.happy.module.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.billing.gems.SessionManager;
import app.chat.conversation.list.ConversationListFragmentImpl;
import app.chat.conversation.list.ConversationTabsFragment;
import app.friend.list.AnchorFriendListFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.friends.FriendsFragment;
import com.galtavik.happy.module.messages.converstions.MiConversationListFragment;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages screen's pager: conversations at 0 and friends at 1. An anchor gets the tabbed
 * conversations (paid and all) and the anchor friends page with its request strip.
 */
public class MessagesViewPager extends RtlViewPager {

    /**
     * Parallel to mFragments: the title at position n names the fragment at position n.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private MiConversationListFragment conversationsFragment;

    public MessagesViewPager(Context context) {
        super(context);
    }

    public MessagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the two pages once; the adapter uses the child manager of the given fragment.
     */
    public void init(Fragment fragment) {
        // Titles go in first, in the same order as the fragments added below.
        mTitles.add(getContext().getString(R.string.messages));
        mTitles.add(getContext().getString(R.string.friends));
        if (SessionManager.isCurrentUserAnchor()) {
            conversationsFragment = new ConversationTabsFragment();
            mFragments.add(conversationsFragment);
            mFragments.add(new AnchorFriendListFragment());
        } else {
            conversationsFragment = new ConversationListFragmentImpl();
            mFragments.add(conversationsFragment);
            mFragments.add(new FriendsFragment());
        }
        // The adapter gets the given fragment's child manager, so both pages are owned by that
        // fragment, not by the activity.
        setAdapter(new MessagesPagerAdapter(fragment.getChildFragmentManager()));
    }

    public MiConversationListFragment getConversationsFragment() {
        return conversationsFragment;
    }

    public Fragment getCurrentFragment() {
        // Before init the list is empty, so this returns null instead of indexing an empty list.
        return mFragments.isEmpty() ? null : mFragments.get(getCurrentItem());
    }

    public List<String> getTitles() {
        return mTitles;
    }

    public class MessagesPagerAdapter extends FragmentPagerAdapter {

        public MessagesPagerAdapter(FragmentManager fm) {
            // With this behavior, FragmentPagerAdapter reports the current page through
            // setUserVisibleHint.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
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
            // FragmentPagerAdapter calls getItem only when its manager has no fragment stored for
            // this position yet.
            return mFragments.get(position);
        }
    }
}
