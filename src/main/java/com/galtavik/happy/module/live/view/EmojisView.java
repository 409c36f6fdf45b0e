/*
 * Emoji picker panel: a tab strip over a ViewPager, with one tab and one EmojiPageView per
 * MaterialGroup. reload copies the groups into data and rebuilds the tabs and pages. On its first
 * call it also creates the adapter and links tabs and pager in both directions. An emoji picked in
 * a page is forwarded to the inherited clickListener, and unlock clicks go through the adapter to
 * onUnlockClickListener. updateView rebinds the pages and updates the tab lock icons.
 */
package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import app.dialog2.ItemClickListener;
import app.databinding.ImagePairBaseBinding;
import app.databinding.TabPagerBinding;
import app.billing.gems.AccountManager;
import app.chat.item.MaterialGroup;
import app.chat.item.MaterialItem;
import app.main.core.module.util.ChatHelper;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.footer.sticker.EmojiPageView;

import java.util.ArrayList;
import java.util.List;

public class EmojisView extends AbsWidgetView<MaterialItem, TabPagerBinding> implements View.OnClickListener {

    /**
     * data and fragments are parallel lists: index i in each belongs to tab i.
     */
    private List<MaterialGroup> data = new ArrayList<>();
    private List<EmojiPageView> fragments = new ArrayList<>();
    private EmojiPagerAdapter adapter;
    private ItemClickListener<VCProto.MaterialCategory> onUnlockClickListener;

    public EmojisView(Context context) {
        super(context);
    }

    public EmojisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_emojis;
    }

    @Override
    public void initView() {
        // secondView clicks reach the inherited onClick, which hides the panel only when the
        // clicked view's id is R.id.v_touch.
        binding.secondView.setOnClickListener(this);
    }

    /**
     * Must be set before the first reload, because the adapter copies the listener only once, when
     * it is created.
     */
    public void setOnUnlockClickListener(ItemClickListener<VCProto.MaterialCategory> clickListener) {
        this.onUnlockClickListener = clickListener;
    }

    private EmojiPageView createItemViews() {
        return new EmojiPageView(getContext(), defaultItemClickListener);
    }

    private TabLayout.Tab createTabs(MaterialGroup group) {
        // Each tab gets its own inflated view. imageB shows when the group's category needs
        // purchase, and the root is tagged with the group.
        ImagePairBaseBinding tabBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tab_video_emoji, null, false);
        tabBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabBinding.setUrl(group.category.categoryIcon);
        tabBinding.imageB.setVisibility(ChatHelper.needsPurchase((group.category)) ? VISIBLE : GONE);
        Glide.with(tabBinding.getRoot())
                .load(group)
                .into(tabBinding.imageA);

        tabBinding.getRoot().setTag(group);

        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setCustomView(tabBinding.getRoot());
        return tab;
    }

    /**
     * Builds one page per group, so the adapter's count always equals the number of tabs.
     */
    private void createViews(List<MaterialGroup> emojiGroups) {
        binding.tabLayout.removeAllTabs();
        fragments.clear();
        for (MaterialGroup item : emojiGroups) {
            fragments.add(createItemViews());
            binding.tabLayout.addTab(createTabs(item));
        }
    }

    /**
     * Does nothing when there are no tabs. Tabs without a custom view, a tag or an iv_tab_lock
     * view are skipped.
     */
    private void updateTabLockView() {
        if (binding.tabLayout.getTabCount() <= 0) return;

        VCProto.UserAccount userAccount = AccountManager.getInstance().getUserAccount();
        // True whenever the account lists at least one purchased emoji set. With no account or an
        // empty list, no lock icon changes.
        boolean isAllPurchased = userAccount != null && userAccount.purchasedEmojis != null && userAccount.purchasedEmojis.length > 0;
        if (isAllPurchased) {
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                if (tab == null) continue;

                View view = tab.getCustomView();
                if (view == null) continue;

                Object tag = view.getTag();
                if (tag == null) continue;

                View lockView = view.findViewById(R.id.iv_tab_lock);
                if (lockView != null) {
                    VCProto.MaterialCategory category = tag instanceof VCProto.MaterialCategory ? (VCProto.MaterialCategory) tag : null;
                    lockView.setVisibility(ChatHelper.needsPurchase(category) ? VISIBLE : GONE);
                }
            }
        }
    }

    public void updateView() {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        updateTabLockView();
    }

    /**
     * Reads clickListener at click time, so a later setOnItemClickListener still takes effect for
     * pages built earlier.
     */
    private ItemClickListener<MaterialItem> defaultItemClickListener = new ItemClickListener<MaterialItem>() {
        @Override
        public void onItemClick(MaterialItem item) {
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
        }
    };

    public void reload(List<MaterialGroup> source) {
        // This setup runs only once, so the pager and tab listeners are never added twice.
        if (adapter == null) {
            adapter = new EmojiPagerAdapter();
            adapter.unlockClickListener = onUnlockClickListener;
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    binding.viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // The tab strip and firstView are hidden for a null list or a list of at most one group.
        // For example, one group shows its page without tabs.
        binding.tabLayout.setVisibility(source == null || source.size() <= 1 ? GONE : VISIBLE);
        binding.firstView.setVisibility(source == null || source.size() <= 1 ? GONE : VISIBLE);
        // A null list leaves the existing pages and data untouched.
        if (source != null) {
            data.clear();
            data.addAll(source);
            createViews(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Serves the pre-built page views. Returning POSITION_NONE makes notifyDataSetChanged destroy
     * and re-create every page, which rebinds its data.
     */
    public class EmojiPagerAdapter extends PagerAdapter {

        public ItemClickListener<VCProto.MaterialCategory> unlockClickListener;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the EmojiPageView stored for this position and binds it to the group at the
            // same index.
            EmojiPageView pageView = fragments.get(position);
            pageView.bindData(data.get(position));
            pageView.setOnUnlockClickListener(unlockClickListener);
            container.addView(pageView);
            return pageView;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

}
