package com.galtavik.happy.module.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.billing.gems.SessionManager;
import app.databinding.ListToolbarBinding;
import app.databinding.StatusTextBinding;
import app.main.core.module.util.ChatHelper;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.model.FollowListInfo;
import com.galtavik.happy.model.VipUser;
import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of followed users or followers. pageIndex is the last page loaded, -1 before the first;
 * the list callbacks read it to replace or append on failure.
 */
public abstract class MiFollowListActivity extends MiVideoChatActivity<ListToolbarBinding> {
    public static final int PAGE_SIZE = 20;

    public int pageIndex = -1;

    /** Requests the given page; the answer comes back through onFollowListLoaded. */
    public abstract void requestPage(int page);

    /** The title bar's word: Following or Followers. */
    public abstract int getTitleRes();

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        binding.toolbar.setTbTitle(getTitleRes());
        binding.recyclerView.init(() -> {
            pageIndex = -1;
            requestPage(0);
        }, () -> requestPage(pageIndex + 1), new FollowUserHolderFactory());
        binding.recyclerView.setEmptyText(R.string.data_empty_tips);
    }

    public void onFollowListLoaded(FollowListInfo info) {
        List<Object> items = new ArrayList<>(info.getList());
        binding.recyclerView.setLoadMoreEnabled(info.isHasMore());
        if (pageIndex == -1) {
            binding.recyclerView.setData(items);
        } else {
            binding.recyclerView.addData(items);
        }
        pageIndex++;
    }

    /** Row of one user: avatar, name and, when known, the coins the user holds; a tap opens the user's profile. */
    public static class FollowUserHolder extends BaseViewHolder<VipUser> {
        public final StatusTextBinding binding;

        public FollowUserHolder(StatusTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, VipUser data) {
            binding.subtitleText.setText(data.getUser().getName());
            ChatHelper.loadAvatar((ImageView) binding.getRoot().findViewById(R.id.iv_icon), SessionManager.getUserAvatar(data.getUser()));
            binding.titleText.setVisibility(data.getRetainCoins() >= 0 ? View.VISIBLE : View.GONE);
            binding.titleText.setText(String.valueOf(data.getRetainCoins()));
            itemView.setOnClickListener(v -> MiUserDetailActivity.startWithJid(v.getContext(),
                    data.getUser().getEntityID(), "follow_list", null));
        }
    }

    public static class FollowUserHolderFactory implements ViewHolderFactory<FollowUserHolder> {
        @Override
        public FollowUserHolder createViewHolder(ViewGroup parent) {
            return new FollowUserHolder((StatusTextBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_follow, parent, false));
        }
    }
}
