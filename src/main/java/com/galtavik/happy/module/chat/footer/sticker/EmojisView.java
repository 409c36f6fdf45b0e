/*
 * Builds the sticker panel: a tab strip of categories over a ViewPager whose pages are
 * EmojiPageViews, and handles sticker taps and category unlocks. Setting either listener calls
 * loadData, which maps categories from the session's main info or from bundled assets and passes
 * the resulting groups to bindSticker. bindSticker builds one page and one tab per group, in the
 * same order, so tab, page and group share an index. Sticker taps go out as priced items or as
 * direct messages, depending on emojisPrice. Unlock taps from a page come back to onItemClick,
 * which checks gems, requests the unlock and, on success, refreshes lock icons and pages.
 */
package com.galtavik.happy.module.chat.footer.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.config.AppConfig;
import app.databinding.TabPagerBinding4;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.gift.data.AssetListSource;
import app.gift.data.AssetStickerMapper;
import app.gift.data.MaterialCategoryMapper;
import app.gift.data.StickerRepository;
import app.chat.item.ItemCallback;
import app.chat.item.MaterialGroup;
import app.chat.item.MaterialItem;
import app.chat.message.ChatManager;
import app.dialog2.ItemClickListener;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;
import com.galtavik.happy.module.chat.footer.sticker.help.EmojiTabView;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EmojisView extends FrameLayout implements ItemClickListener<VCProto.MaterialCategory> {
    /**
     * A value of 0 selects the direct-send path in onStickerClickListener; any other value becomes
     * each tapped item's level.
     */
    private int emojisPrice = 0;
    private CoinsEnoughListener iCoinsEnoughSendEmojiListener;
    private ItemCallback iSendMessage;
    private TabPagerBinding4 mBinding;
    private CategoryPagerAdapter mAdapter;
    /**
     * Index i holds the page for emojiCategroies.get(i) and for tab i; createViews keeps all three
     * in step.
     */
    private List<EmojiPageView> fragments = new ArrayList<>();
    private List<MaterialGroup> emojiCategroies = new ArrayList<>();
    private ItemClickListener<MaterialItem> onStickerClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object data) {
            MaterialItem item = (MaterialItem) data;
            if (item == null) return;
            // A nonzero price routes the sticker through the ItemCallback with its level set to
            // that price. At 0 it is sent directly, which needs the coins listener to be a
            // MiAbsMessageFragment or the cast throws.
            if (emojisPrice != 0) {
                // Each tap overwrites the item's level with the current price before the pay state
                // refresh and the callback.
                item.level = emojisPrice;
                ChatHelper.refreshPayState(item, getContext());
                if (iSendMessage != null) {
                    iSendMessage.handleItem(item);
                }
            } else {
                VCProto.Material material = item.material;
                MiAbsMessageFragment fragment = (MiAbsMessageFragment) iCoinsEnoughSendEmojiListener;
                // The sticker is sent in the fragment's chat session, and the result goes to a
                // MessageSendObserver created as an inner instance of that fragment.
                ChatManager.getInstance().getMessageSender()
                        .sendStickerByUrl(fragment.chatSession, material.name, material.id, material.thumbUrl)
                        .subscribe(fragment.new MessageSendObserver());
            }
        }
    };

    public EmojisView(Context context) {
        super(context);
        init();
    }

    public EmojisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private EmojiPageView createItemViews() {
        EmojiPageView emojiPageView = new EmojiPageView(getContext(), onStickerClickListener);
        // Every page reports unlock taps back to this view's onItemClick.
        emojiPageView.setOnUnlockClickListener(this);
        return emojiPageView;
    }

    private TabLayout.Tab createTabs(VCProto.MaterialCategory category) {
        EmojiTabView emojiTabView = new EmojiTabView(getContext());
        // The tab shows a lock when isLockEmojis holds for the category at the moment the tab is
        // built; updateTabs changes it later.
        emojiTabView.bindData(category.categoryIcon, isLockEmojis(category));
        TabLayout.Tab tab = mBinding.tlTab.newTab();
        tab.setCustomView(emojiTabView);
        return tab;
    }

    private void createViews() {
        // Tabs and pages are cleared together so that their counts and order stay equal to
        // emojiCategroies.
        mBinding.tlTab.removeAllTabs();
        fragments.clear();
        for (int i = 0; i < emojiCategroies.size(); i++) {
            fragments.add(createItemViews());
            mBinding.tlTab.addTab(createTabs(emojiCategroies.get(i).category));
        }
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.view_message_sticker, this, true);
        mAdapter = new CategoryPagerAdapter();
        // Keeps two pages on each side of the current one alive, so nearby pages are not
        // re-instantiated while the user swipes.
        mBinding.pager.setOffscreenPageLimit(2);
        mBinding.pager.setAdapter(mAdapter);
    }

    /**
     * A linear scan; an empty array gives false.
     */
    private boolean isContains(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * An anchor never sees locks, and a price of 0 is never locked. Otherwise the category is
     * locked unless account info and its userAccount exist and purchasedEmojis lists the category
     * id. Example: price 10 and id 7 with purchased {3, 7} is unlocked; with purchased {3} it is
     * locked.
     */
    private boolean isLockEmojis(VCProto.MaterialCategory category) {
        if (SessionManager.isCurrentUserAnchor()) {
            return false;
        }
        if (category.price == 0) return false;
        if (SessionManager.getInstance().getAccountInfo() == null ||
                SessionManager.getInstance().getAccountInfo().userAccount == null
                || !isContains(
                        SessionManager.getInstance().getAccountInfo().userAccount.purchasedEmojis,
                        category.categoryId)) {
            return true;
        }
        return false;
    }

    private void loadData() {
        StickerRepository repository;
        // The repository singleton is created once under the class lock and read inside that lock,
        // so every load shares one instance.
        synchronized (StickerRepository.class) {
            if (StickerRepository.instance == null) {
                synchronized (StickerRepository.class) {
                    if (StickerRepository.instance == null) {
                        StickerRepository.instance = new StickerRepository();
                    }
                }
            }
            repository = StickerRepository.instance;
        }
        Context context = getContext();
        VCProto.MainInfoResponse response = SessionManager.getInstance().getMainInfo();
        Observable observable;
        // Server categories are used only when main info exists, has status 1 and lists at least
        // one category. Every other case, including a null response, falls back to the asset list
        // source.
        if (response != null && response.status == 1) {
            VCProto.MaterialCategory[] materialCategories = response.materialCategories;
            if (materialCategories.length == 0) {
                AssetListSource source = new AssetListSource(repository, context);
                observable = io.reactivex.Observable.create(source).map(new AssetStickerMapper(repository));
            } else {
                observable = Observable.just(materialCategories).map(new MaterialCategoryMapper(repository));
            }
        } else {
            AssetListSource source = new AssetListSource(repository, context);
            observable = io.reactivex.Observable.create(source).map(new AssetStickerMapper(repository));
        }
        // Errors go to ChatHelper's error logging; the success callback rebuilds the tabs and
        // pages.
        ChatHelper.subscribeWithErrorLog(observable,
                new Consumer<List<MaterialGroup>>() {
                    @Override
                    public void accept(List<MaterialGroup> stickerCategories) throws Exception {
                        bindSticker(stickerCategories);
                    }
                });
    }

    private void requestUnlockEmojisDetail(VCProto.MaterialCategory emojisRequestBean) {
        // getContext must be a MiVideoChatActivity for this cast to work. bindUntilDestroy ties
        // the request to that activity's lifetime.
        MiVideoChatActivity activity = ((MiVideoChatActivity) getContext());
        ChatHelper.subscribeOrDefault(
                ApiProvider.requestVpbDeal(RequestParams.create()
                        .put("action", AppConfig.typeVideo)
                        .put("id", String.valueOf(emojisRequestBean.categoryId))),
                        activity.bindUntilDestroy(), new Consumer<VCProto.VPBDealResponse>() {
                    @Override
                    public void accept(VCProto.VPBDealResponse response) throws Exception {
                        // Status 1 counts as success. The new account info lets isLockEmojis see
                        // the purchase; the tab icons are then updated, and through POSITION_NONE
                        // every page is rebuilt.
                        if (response != null && response.status == 1) {
                            SessionManager.getInstance().updateAccountInfo(response.accountInfo);
                            if (mAdapter != null) {
                                updateTabs();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A failure status, a null response and an error all show the same
                            // toast.
                            UIHelper.showToast(
                                    getContext().getString(R.string.unfollow_fail));
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UIHelper.showToast(getContext().getString(R.string.unfollow_fail));
                    }
                });
    }

    private void updateTabs() {
        int tabCount = mBinding.tlTab.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            // Relies on each tab having been built by createTabs, so that its custom view is an
            // EmojiTabView and tab i matches group i.
            EmojiTabView content = (EmojiTabView) mBinding.tlTab.getTabAt(i).getCustomView();
            content.updateEmojiLock(isLockEmojis(emojiCategroies.get(i).category));
        }
    }

    public void bindSticker(List<MaterialGroup> data) {
        // A null or empty result leaves the current tabs and pages as they were.
        if (data != null && data.size() > 0) {
            emojiCategroies.clear();
            emojiCategroies.addAll(data);
            createViews();
            mAdapter.notifyDataSetChanged();
            // The tab strip is hidden when there is only one category.
            mBinding.tlTab.setVisibility(
                    emojiCategroies.size() > 1 ? View.VISIBLE : View.GONE);
            // Together these two listeners keep the tab selection and the pager position in sync
            // in both directions.
            mBinding.pager.addOnPageChangeListener(
                    new TabLayout.TabLayoutOnPageChangeListener(mBinding.tlTab));
            mBinding.tlTab.addOnTabSelectedListener(new TabSelectedListener(mBinding.pager));
        }
    }

    public void setEmojisPrice(int emojisPrice) {
        this.emojisPrice = emojisPrice;
    }

    /**
     * Both setters call loadData, so setting both loads the data twice.
     */
    public void setOnStickerClickListener(ItemCallback iSendMessage) {
        this.iSendMessage = iSendMessage;
        loadData();
    }

    public void setiCoinsEnoughSendEmojiListener(
            CoinsEnoughListener iCoinsEnoughSendEmojiListener) {
        this.iCoinsEnoughSendEmojiListener = iCoinsEnoughSendEmojiListener;
        loadData();
    }

    @Override
    public void onItemClick(VCProto.MaterialCategory category) {
        // Only compares the price with the gem balance locally; the unlock itself is requested
        // from the server through the deal request.
        if (AccountManager.getInstance().hasEnoughGems(category.price)) {
            //直接请求后端，进行解锁
            requestUnlockEmojisDetail(category);
        } else {
            ChatHelper.showBalanceNotEnoughDialog(getContext());
        }
    }

    /**
     * Has no members; it serves as the type that the coin listener is cast from for direct
     * sending.
     */
    public interface CoinsEnoughListener {
    }

    public class CategoryPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            EmojiPageView fragment = fragments.get(position);
            MaterialGroup materialCategory = emojiCategroies.get(position);
            // The lock state is passed as needPayEmojis, so the unlock banner appears only for
            // locked categories.
            fragment.bindData(materialCategory, isLockEmojis(materialCategory.category));
            container.addView(fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public class TabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
        private final ViewPager viewPager;

        public TabSelectedListener(ViewPager viewPager) {
            super(viewPager);
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Moves the pager first, then recolours each tab's content_bg: the selected tab gets
            // sticker_bg_color and all others get sticker_tab_bg.
            viewPager.setCurrentItem(tab.getPosition());
            int position = tab.getPosition();
            for (int i = 0; i < mBinding.tlTab.getTabCount(); i++) {
                View backView = mBinding.tlTab.getTabAt(i).getCustomView().findViewById(R.id.content_bg);
                if (position == i) {
                    backView.setBackgroundColor(
                            getContext().getResources().getColor(R.color.sticker_bg_color));
                } else {
                    backView.setBackgroundColor(
                            getContext().getResources().getColor(R.color.sticker_tab_bg));
                }
            }
        }
    }
}
