/*
 * Runs the gift panel of a live video screen. It holds a tab strip and pager of gift categories, a
 * coin counter, a count-down bar and a recharge entry. reload builds a fresh
 * GiftCategoryPagerAdapter from the inherited fragment manager and click listener and from
 * userGiftId, so set the gift id before reload. Coin changes go through updateCoins, which either
 * writes the number or runs an animation kept in gemCountsAnimator, and destroy cancels that
 * animation.
 */
package com.galtavik.happy.module.live.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import app.databinding.TabPagerBinding2;
import app.chat.item.PropGroup;
import app.live.gift.GiftCategoryPagerAdapter;
import app.util2.Callback;
import app.util2.ViewAnimations;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.UIHelper;

import java.util.List;

public class GiftsView extends AbsWidgetView<VCProto.VPBProp, TabPagerBinding2> implements View.OnClickListener {
    private GiftCategoryPagerAdapter adapter;
    /**
     * Kept so that a newer coin update, or destroy, can cancel a running animation before it
     * writes into tabText1 again.
     */
    private AnimatorSet gemCountsAnimator;
    /**
     * Only read when reload builds an adapter, so a later change reaches the pager only after the
     * next reload.
     */
    private String userGiftId;
    private boolean showRechargeView = true;
    /**
     * Gets Boolean.TRUE when a view with id tv_recharge is clicked; if it is null the click does
     * nothing.
     */
    private Callback<Boolean> onRechargeClickListener;

    public GiftsView(Context context) {
        super(context);
    }

    public GiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_gifts;
    }

    @Override
    public void initView() {
        // Both views share one handler, and onClick tells them apart by view id.
        binding.dividerView.setOnClickListener(this);
        binding.tabText4.setOnClickListener(this);
        // swallows clicks on the count-down bar
        binding.bottomBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Takes a View visibility constant and applies it to rootLayout; it does nothing while binding
     * is null.
     */
    public void isShowCoins(int visibility) {
        if (binding != null) {
            binding.rootLayout.setVisibility(visibility);
        }
    }

    /**
     * Clears the field after cancelling, so a second call finds null and does nothing.
     */
    public void destroy() {
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    @Override
    public void onClick(View v) {
        // v_touch closes the panel through hideView, tv_recharge forwards to the recharge
        // callback, and any other id is ignored.
        switch (v.getId()) {
            case R.id.v_touch:
                hideView();
                break;
            case R.id.tv_recharge:
                if (onRechargeClickListener != null) {
                    onRechargeClickListener.onResult(Boolean.TRUE);
                }
                break;
        }
    }

    /**
     * Every call builds a new adapter, so the tabs pick up the current userGiftId and video mode.
     * The tab strip is hidden for null or a single group: one group gives size 1 <= 1, so GONE,
     * while two groups show it. A null list leaves the new adapter's categories untouched.
     */
    public void reload(List<PropGroup> groups) {
        adapter = new GiftCategoryPagerAdapter(fragmentManager, userGiftId);
        adapter.fromVideo = isVideoView();
        adapter.listener = clickListener;
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                binding.viewPager.setCurrentItem(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        binding.tabLayout.setVisibility(groups == null || groups.size() <= 1 ? View.GONE : View.VISIBLE);
        if (groups != null) {
            // Replaces the categories in place and then notifies, so the pager and its linked tabs
            // rebuild their pages.
            adapter.categories.clear();
            adapter.categories.addAll(groups);
            adapter.notifyDataSetChanged();
        }
    }

    public void setContentFullScreen() {
        if (binding != null) {
            binding.dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Zero hides the bar; any other value, negatives included, shows the raw number, so 15 shows
     * as "15".
     */
    public void setCountDown(long countDown) {
        if (countDown == 0) {
            binding.bottomBar.setVisibility(View.GONE);
        } else {
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.tabText2.setText(String.valueOf(countDown));
        }
    }

    public void setGiftHint(int sResId) {
        binding.tabText3.setText(sResId);
    }

    public void setOnRechargeClickListener(Callback<Boolean> onRechargeClickListener) {
        this.onRechargeClickListener = onRechargeClickListener;
    }

    /**
     * Drives the same rootLayout as isShowCoins, so whichever of the two is called last decides.
     * Unlike isShowCoins it has no null check, so call it only after inflation.
     */
    public void setShowRechargeView(boolean showRechargeView) {
        this.showRechargeView = showRechargeView;
        binding.rootLayout.setVisibility(showRechargeView ? View.VISIBLE : View.GONE);
    }

    public void setUserGiftId(String userGiftId) {
        this.userGiftId = userGiftId;
    }

    /**
     * Returns early when the number parsed from tabText1 already equals the target. With
     * animation, any running animator is cancelled first so two of them never write the same
     * TextView. The new one then counts from the shown number to the target while pulsing, so 120
     * shown and 200 requested counts up from 120 to 200.
     */
    public void updateCoins(final long animateCoins, boolean needAnimator) {
        if (UIHelper.getTextNumber(binding.tabText1) == animateCoins) {
            return;
        }
        if (!needAnimator) {
            binding.tabText1.setText(String.valueOf(animateCoins));
        } else {
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }
            gemCountsAnimator = ViewAnimations.playTogetherSet(
                    ViewAnimations.textCountAnimator(binding.tabText1, 300, new AccelerateDecelerateInterpolator(), UIHelper.getTextNumber(binding.tabText1), animateCoins),
                    ViewAnimations.pulseAnimator(binding.tabText1, 0.8f, 1.2f, 4f, 300L));
            gemCountsAnimator.start();
        }
    }

    public void updateContentBg(int color) {
        if (binding != null) {
            binding.frameContainer.setBackgroundColor(color);
        }
    }
}
