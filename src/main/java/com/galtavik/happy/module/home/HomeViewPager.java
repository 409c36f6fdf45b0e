/*
 * Hosts the home screen pages, whose list depends on whether the account is an anchor: anchors get
 * discovery, JalteVia, rank, messages and the anchor mine page, other users get discovery, rank,
 * game, messages and the user mine page. init must run before paging or any getter that reads the
 * list. Callbacks from the discovery and rank pages, and calls to onMessageTabChange, record the
 * last inner tab chosen so the host can read it back. Swiping stays off until setCanScroll(true),
 * because both touch handlers return false otherwise.
 */
package com.galtavik.happy.module.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.l;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galtavik.happy.base.BaseFragment;
import com.galtavik.happy.databinding.FragmentDiscoveryBinding;
import com.galtavik.happy.module.account.AccountManager;
import com.galtavik.happy.module.chat.notify.ChatNotifier;
import com.galtavik.happy.module.discovery.DiscoveryFragment;
import com.galtavik.happy.module.game.GameFragment;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.mine.MineAnchorFragment;
import com.galtavik.happy.module.mine.MineUserFragment;
import com.galtavik.happy.module.rank.RankFragment;
import com.galtavik.happy.module.jaltevia.JalteViaFragment;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Homepage Viewpager
 */

public class HomeViewPager extends RtlViewPager
        implements DiscoveryFragment.OnTabSelectedListener, RankFragment.OnRankTabSelectedListener {
    /**
     * In the list built by init, messages sits at 3 and mine at 4 for both account types; index 1
     * holds rank for users and JalteVia for anchors, and index 2 holds game for users and rank for
     * anchors.
     */
    public static final int INDEX_DISCOVERY = 0;

    /**
     * Activity
     */
    public static final int INDEX_ACTIVE = 1;

    /**
     * Games
     */
    public static final int INDEX_GAME = 2;

    /**
     * Messages
     */
    public static final int INDEX_MESSAGE = 3;

    /**
     * Mine
     */
    public static final int INDEX_MINE = 4;

    public interface MessageIconListener {
    }

    /**
     * The index of rank list
     */
    public static int INDEX_RANK = AccountManager.isAnchor() ? 2 : 1;

    /**
     * User Rank List
     */
    public static final int USER_INDEX_RANK = 1;

    /**
     * Anchor rank list page
     */
    public static final int ANCHOR_INDEX_RANK = 2;
    /**
     * Set by init and null before it, so getDiscoveryFragment and the discovery case of
     * setCurrentItem depend on init having run.
     */
    private DiscoveryFragment mDiscoveryFragment;
    /**
     * Updated by the discovery page's tab callback; 0 until the first callback arrives.
     */
    private int mDiscoveryCurrentSelectIndex;

    /**
     * Updated by the rank page's tab callback; 0 until the first callback arrives.
     */
    private int mRankCurrentSelectIndex;

    private RankFragment mRankFragment;

    private MessagesFragment messagesFragment;

    private MessageIconListener mMessageIconListener;
    private boolean isCanScroll = false;
    /**
     * Created only for anchor accounts; stays null for other users, so getMineAnchorFragment
     * returns null for them.
     */
    private MineAnchorFragment mMineAnchorFragment;

    /**
     * Written only through onMessageTabChange; nothing in this class reads the messages page's
     * tabs itself.
     */
    private int mMessageCurrentTabIndex = 0;
    /**
     * Null until init; getCurrentFragment throws before then, while the adapter's getCount reports
     * 0.
     */
    private List<BaseFragment> mFragments;


    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpdateMessageIconListener(MessageIconListener listener) {
        mMessageIconListener = listener;
    }

    public Fragment getCurrentFragment() {
        return mFragments.get(getCurrentItem());
    }

    public DiscoveryFragment getDiscoveryFragment() {
        return mDiscoveryFragment;
    }

    public MineAnchorFragment getMineAnchorFragment() {
        return mMineAnchorFragment;
    }

    /**
     * Builds a new list and new fragment instances on each call; five pages result for either
     * account type.
     */
    public void init() {
        mFragments = new ArrayList<>();

        mDiscoveryFragment = new DiscoveryFragment();
        mDiscoveryFragment.tabSelectedListener = this;
        mFragments.add(mDiscoveryFragment);

        if (AccountManager.isAnchor()) {
            mFragments.add(new JalteViaFragment());
        }

        mRankFragment = new RankFragment();
        mRankFragment.rankTabListener = this;
        mFragments.add(mRankFragment);
        if (!AccountManager.isAnchor()) {
            GameFragment gameFragment = new GameFragment();
            mFragments.add(gameFragment);
        }
        messagesFragment = new MessagesFragment();

        mFragments.add(messagesFragment);

        if (AccountManager.isAnchor()) {
            mMineAnchorFragment = new MineAnchorFragment();
            mFragments.add(mMineAnchorFragment);
        } else {
            MineUserFragment userFragment = new MineUserFragment();
            mFragments.add(userFragment);
        }

        // With the limit equal to the page count, the pager keeps every page alive instead of
        // recreating pages on tab switches.
        setOffscreenPageLimit(mFragments.size());
        // The context must be a HomeActivity, or this cast throws ClassCastException.
        setAdapter(new PageAdapter(((HomeActivity) getContext()).getSupportFragmentManager()));
    }

    public void selectPage(int whichPage) {
        // Passing false jumps straight to the page without a scroll animation.
        setCurrentItem(whichPage, false);
        // Chat notifications are turned off only while page 3, the messages page in both layouts,
        // is shown.
        ChatNotifier.getInstance().showNotification = whichPage != 3;

        if (mFragments != null && getCurrentFragment() != null) {
            // Only the discovery page is told it was selected; other pages get no onSelected call
            // from here.
            if (getCurrentFragment() instanceof DiscoveryFragment) {
                ((BaseFragment) getCurrentFragment()).onSelected();
            }
        }
    }

    /**
     * Changes inner tabs, not the visible page. Anchors react only to ANCHOR_INDEX_RANK (2); users
     * react to INDEX_DISCOVERY (0) and USER_INDEX_RANK (1); any other index does nothing. Example:
     * a user passing 1, 0, 2 leads to mRankFragment.selectTab(0, 2).
     */
    public void setCurrentItem(int index, int rankIndex, int subRankIndex) {
        if (AccountManager.isAnchor()) {
            if (index == ANCHOR_INDEX_RANK) {
                mRankFragment.selectTab(rankIndex, subRankIndex);
            }
        } else {
            switch (index) {
                case HomeViewPager.INDEX_DISCOVERY:
                    DiscoveryFragment fragment = mDiscoveryFragment;
                    // The binding may be null here, in which case the inner pager is left alone;
                    // otherwise it returns to its first tab without animation.
                    if (fragment.binding != null) {
                        ((FragmentDiscoveryBinding) fragment.binding).viewPager.setCurrentItem(0, false);
                    }
                    break;
                case HomeViewPager.USER_INDEX_RANK:
                    mRankFragment.selectTab(rankIndex, subRankIndex);
                    break;
            }
        }
    }

    @Override
    public void onCurrentSelectedTab(int tabIndex) {
        mDiscoveryCurrentSelectIndex = tabIndex;
    }

    public int getDiscoveryCurrentSelectTabIndex() {
        return mDiscoveryCurrentSelectIndex;
    }

    @Override
    public void onRankCurrentSelectIndex(int tabIndex) {
        mRankCurrentSelectIndex = tabIndex;
    }

    public int getRankCurrentSelectTabIndex() {
        return mRankCurrentSelectIndex;
    }

    public int getMessageCurrentTabIndex() {
        return mMessageCurrentTabIndex;
    }

    public void onMessageTabChange(int newIndex) {
        mMessageCurrentTabIndex = newIndex;
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    /**
     * Returning false while scrolling is off keeps the pager from claiming the gesture, so child
     * views still receive touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }

    /**
     * Serves pages straight from mFragments; a returns the fragment at the given position.
     */
    final class PageAdapter extends l {

        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment a(int position) {
            return mFragments.get(position);
        }

        @Override
        public final int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        /**
         * Reporting each item as no longer present makes the pager re-query its items whenever the
         * adapter's data set changes.
         */
        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE
            return -2;
        }
    }
}
