/*
 * Shows one sticker category as swipeable pages: each of the category's groups is shown by one
 * EmojiItemView in a ViewPager with a page indicator, and a banner offers to unlock paid
 * categories. bindData copies the groups, builds a fresh EmojiItemView for each group and makes
 * the pager rebuild every page. Each page receives its group's items when the pager instantiates
 * it. Tapping the banner's unlock text swaps it for a progress bar and passes the category to the
 * unlock listener. Sticker taps go straight from each EmojiItemView to the listener given at
 * construction.
 */
package com.galtavik.happy.module.chat.footer.sticker;

import android.content.Context;
import android.util.TimingLogger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import app.databinding.AbstractIndicatorPagerBinding;
import app.chat.item.MaterialGroup;
import app.chat.item.MaterialItem;
import app.main.core.module.util.ChatHelper;
import app.util2.ViewAnimations;
import app.dialog2.ItemClickListener;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageView extends FrameLayout implements View.OnClickListener {
    /**
     * Holds one view per entry in data, at the same index; createViews rebuilds it on every bind.
     */
    private List<EmojiItemView> emojiItemViews = new ArrayList<>();
    private List<List<MaterialItem>> data = new ArrayList<>();
    private AbstractIndicatorPagerBinding mDataBinding;
    private PageAdapter mStickerAdapter;
    /**
     * The last bound group. onClick passes its category on, so a banner click needs an earlier
     * bind.
     */
    private MaterialGroup materialCategory;
    private ItemClickListener<VCProto.MaterialCategory> onUnlockClickListener;
    private ItemClickListener<MaterialItem> clickListener;

    public EmojiPageView(Context context, ItemClickListener<MaterialItem> listener) {
        super(context);
        init(listener);
    }

    /**
     * Replaces the list with new views, so pages shown before are not reused. An empty data list
     * gives a pager with no pages.
     */
    private void createViews(List<List<MaterialItem>> data) {
        emojiItemViews = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            emojiItemViews.add(new EmojiItemView(getContext(), clickListener));
        }
    }

    public void bindData(MaterialGroup materialCategory) {
        // TimingLogger records splits only when its tag is loggable at verbose level; dumpToLog
        // writes them out at the end.
        TimingLogger logger = new TimingLogger("LBE_D_TIME", "Emoji Page View:bindData");
        if (materialCategory != null) {
            this.materialCategory = materialCategory;
            data.clear();
            logger.addSplit("01");
            data.addAll(materialCategory.groups);
            logger.addSplit("01");
            createViews(data);
            logger.addSplit("01");
            // The indicator is notified separately so that its dots follow the new page count.
            mStickerAdapter.notifyDataSetChanged();
            mDataBinding.indicator.getDataSetObserver().onChanged();
            logger.addSplit("01");

            // In this overload the banner shows whenever the category needs purchase. percentText
            // appears along with the banner, and the progress bar appears only when no purchase is
            // needed.
            boolean needsPurchase = ChatHelper.needsPurchase(materialCategory.category);
            mDataBinding.bannerPanel.getRoot().setVisibility(needsPurchase ? VISIBLE : GONE);
            mDataBinding.bannerPanel.percentText.setVisibility(needsPurchase ? VISIBLE : GONE);
            mDataBinding.bannerPanel.progressBar.setVisibility(needsPurchase ? GONE : VISIBLE);
            mDataBinding.bannerPanel.titleText.setText(MiApp.instance.getString(
                    R.string.pay_coin_unlock, materialCategory.category.price));
            // Only percentText is wired here, while the two-argument bindData also wires
            // titleText.
            mDataBinding.bannerPanel.percentText.setOnClickListener(this);
        }
        logger.dumpToLog();
    }

    public ItemClickListener<VCProto.MaterialCategory> getOnUnlockClickListener() {
        return onUnlockClickListener;
    }

    public void setOnUnlockClickListener(
            ItemClickListener<VCProto.MaterialCategory> onUnlockClickListener) {
        this.onUnlockClickListener = onUnlockClickListener;
    }

    public void init(ItemClickListener<MaterialItem> listener) {
        clickListener = listener;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sticker, this, true);
        mStickerAdapter = new PageAdapter();
        mDataBinding.viewPager.setAdapter(mStickerAdapter);
        mDataBinding.indicator.setViewPager(mDataBinding.viewPager);
    }

    @Override
    public void onClick(View v) {
        // Acts only on the view with id tv_unlock; any other click routed here does nothing.
        if (v.getId() == R.id.tv_unlock) {
            // The unlock text is hidden and the progress bar shown before the listener starts the
            // unlock.
            ViewAnimations.fadeVisibility(mDataBinding.bannerPanel.percentText, false);
            ViewAnimations.fadeVisibility(mDataBinding.bannerPanel.progressBar, true);
            if (getOnUnlockClickListener() != null) {
                getOnUnlockClickListener().onItemClick(materialCategory.category);
            }
        }
    }

    /**
     * Unlike the other overload, the banner shows only if needPayEmojis is true and the category
     * needs purchase; with false it is hidden whatever the price. This overload leaves the
     * visibility of percentText and progressBar as it was.
     */
    public void bindData(
            MaterialGroup materialCategory, boolean needPayEmojis/*是否需要考慮到pay*/) {
        if (materialCategory != null) {
            this.materialCategory = materialCategory;
            data.clear();
            data.addAll(materialCategory.groups);
            createViews(data);
            mStickerAdapter.notifyDataSetChanged();
            mDataBinding.indicator.getDataSetObserver().onChanged();
            if (needPayEmojis) {
                boolean needPay = ChatHelper.needsPurchase(materialCategory.category);
                mDataBinding.bannerPanel.getRoot().setVisibility(needPay ? VISIBLE : GONE);
                mDataBinding.bannerPanel.titleText.setText(MiApp.instance.getString(
                        R.string.pay_coin_unlock, materialCategory.category.price));
                mDataBinding.bannerPanel.titleText.setOnClickListener(this);
                mDataBinding.bannerPanel.percentText.setOnClickListener(this);
            } else {
                mDataBinding.bannerPanel.getRoot().setVisibility(GONE);
            }
        }
    }

    public class PageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count follows the view list rather than data; after createViews the two
            // have the same size.
            return emojiItemViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            EmojiItemView emojiItemView = emojiItemViews.get(position);
            // Binds again on every instantiate, so a page recreated after being destroyed shows
            // its group's current items.
            emojiItemView.bindData(data.get(position));
            container.addView(emojiItemView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return emojiItemView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every page, which
            // the new views from createViews require.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is the view itself, so the key object is compared by identity.
            return view == object;
        }
    }
}
