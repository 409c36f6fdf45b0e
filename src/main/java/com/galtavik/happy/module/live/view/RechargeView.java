/*
 * Shows the recharge panel: the gem balance as a title and a three-column grid of SkuItem packs
 * with single selection. reloadData builds the grid adapter once and swaps items on later calls.
 * setNeedCoins preselects a pack for a required amount. The balance is read from AccountManager at
 * init and later changed through updateCoins, with or without animation.
 */
package com.galtavik.happy.module.live.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.RecyclerSectionBinding;
import app.billing.gems.AccountManager;
import app.billing.reward.PaymentStatusNotifier;
import app.ui.follow.FollowListAdapter;
import app.recharge.adapter.DialogRechargeAdapter;
import app.util2.AppUtils;
import app.util2.ViewAnimations;
import app.dialog2.GridSpacingDecoration;
import app.shared.core.widget.recycler.adapter.selection.SelectionMode;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class RechargeView extends AbsWidgetView<SkuItem, RecyclerSectionBinding> implements View.OnClickListener {
    private FollowListAdapter adapter;
    /**
     * Running balance animation; it is cancelled before a new one starts and in onDestroy.
     */
    private AnimatorSet gemCountsAnimator;

    public RechargeView(Context context) {
        super(context);
    }

    public RechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RechargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_recharge;
    }

    /**
     * Fixes the list height to the stored keyboard height under the "default" key, so the grid
     * takes the height a keyboard would.
     */
    private void setRecyclerVIewHeight() {
        ViewGroup.LayoutParams layoutParams = binding.itemList.getLayoutParams();
        layoutParams.height = ensureKeyboardHeight();
        binding.itemList.setLayoutParams(layoutParams);
    }

    /**
     * Writes the text as given; the public overload below parses and animates this same title.
     */
    private void updateCoins(String total) {
        binding.titleText.setText(total);
    }

    public int ensureKeyboardHeight() {
        return UIHelper.ensureKeyboardHeight("default");
    }

    @Override
    public void initView() {
        binding.divider.setOnClickListener(this);
        // Shows the balance known at init time; later changes must come through updateCoins.
        updateCoins(String.valueOf(AccountManager.getInstance().getGems()));
        setRecyclerVIewHeight();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. A v_touch click also notifies
        // PaymentStatusNotifier listeners with the source name "RechargeView".
        super.onClick(v);

        int i = v.getId();
        if (i == R.id.v_touch) {
            PaymentStatusNotifier.getInstance().notifyListeners("RechargeView");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    /**
     * The first call creates the adapter, registers DialogRechargeAdapter with the inherited click
     * listener, and sets a 3-column grid with 10dp spacing. Later calls only replace the items, so
     * the decoration is added once. The items are copied into a new ArrayList, so later edits to
     * the caller's list do not reach the adapter.
     */
    public void reloadData(List<SkuItem> items) {
        if (adapter == null) {
            adapter = new FollowListAdapter(items, 1, SelectionMode.Single) {
                @Override
                public boolean canSelect(int position) {
                    return true;
                }
            };
            adapter.register(SkuItem.class, new DialogRechargeAdapter(clickListener));
            binding.itemList.setAdapter(adapter);
            binding.itemList.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 3));

            final int gap = AppUtils.dipToPx(MiApp.instance, 10);
            GridSpacingDecoration decoration = new GridSpacingDecoration(3, gap, gap, true);
            binding.itemList.addItemDecoration(decoration);
        }
        adapter.setItems(new ArrayList<>(items));
    }

    /**
     * Does nothing before reloadData. With pack totals 100, 300 and 500: needCoins 250 stops at
     * position 1, needCoins 800 runs past every pack and ends on the last, position 2. needCoins
     * of 0 or less keeps position -1, so the selection is only cleared.
     */
    public void setNeedCoins(long needCoins) {
        if (adapter == null) {
            return;
        }

        // first item that covers the needed coins, or the last one if none does
        int position = -1;
        if (needCoins > 0) {
            for (Object object : adapter.items) {
                ++position;
                SkuItem item = (SkuItem) object;
                // A pack's total is its counts plus its reward counts.
                int total = item.getCounts() + item.getRewardCounts();
                if (total >= needCoins) {
                    break;
                }
            }
        }
        // Drops the previous choice so that only the newly found position is selected.
        adapter.selectionHelper.selected.clear();
        if (position >= 0) {
            adapter.selectionHelper.select(position, true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same steps as in GiftsView, but on titleText: skip if unchanged, set directly, or cancel the
     * running animator and count from the shown number to the target with a pulse.
     */
    public void updateCoins(final long animateCoins, boolean needAnimator) {
        if (UIHelper.getTextNumber(binding.titleText) == animateCoins) return;

        if (!needAnimator) {
            updateCoins(String.valueOf(animateCoins));
        } else {
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }

            gemCountsAnimator = ViewAnimations.playTogetherSet(
                    ViewAnimations.textCountAnimator(binding.titleText, 300
                            , new AccelerateDecelerateInterpolator(), UIHelper.getTextNumber(binding.titleText), animateCoins)
                    , ViewAnimations.pulseAnimator(binding.titleText, 0.80f, 1.20f, 4f, 300L));
            gemCountsAnimator.start();
        }
    }
}
