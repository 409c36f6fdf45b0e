/*
 * Shows a host's top fans in the shared list layout. The list's refresh action resets offset to 0
 * and loads, and its load-more action loads from the current offset. Each load goes through
 * requestTopFans to a TopFansListCallback registered with addCallback2. Rows are built by
 * TopFanHolderFactory from item_follow and show the card's nickname and avatar.
 */
package com.galtavik.happy.module.mine;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.anchor.mine.TopFanClickListener;
import app.anchor.mine.TopFansListCallback;
import app.databinding.ListToolbarBinding;
import app.databinding.StatusTextBinding;
import app.main.core.module.util.ChatHelper;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.live.veegopro.chat.R;

/**
 * A host's top fans, paged by the rank index the server returns; a tap opens the fan's profile.
 */
public class MiTopFansActivity extends MiVideoChatActivity<ListToolbarBinding> {
    /** Index of the next page; 0 loads the first page and replaces the list. */
    public int offset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        binding.toolbar.setTbTitle(R.string.top_fans);
        binding.recyclerView.init(() -> {
            // The reset comes before the request, so a refresh always asks for the first page.
            // Apart from this reset, offset is not changed in this class.
            offset = 0;
            requestPage();
        }, this::requestPage, new TopFanHolderFactory());
        binding.recyclerView.setEmptyText(R.string.data_empty_tips);
    }

    public void requestPage() {
        // offset is read when the request is made, not when its answer arrives.
        ApiProvider.requestTopFans(bindUntilDestroy(), offset, addCallback2(new TopFansListCallback(this)));
    }

    /** Row of one fan: avatar and name. */
    public static class TopFanViewHolder extends BaseViewHolder<VCProto.UserVCard> {
        public final StatusTextBinding binding;

        public TopFanViewHolder(StatusTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position, VCProto.UserVCard card) {
            binding.subtitleText.setText(card.nickName);
            // The avatar view is looked up by id on every bind.
            ChatHelper.loadAvatar((ImageView) binding.getRoot().findViewById(R.id.iv_icon), card.avatarUrl);
            // The listener is given this holder and the bound card.
            itemView.setOnClickListener(new TopFanClickListener(this, card));
        }
    }

    public static class TopFanHolderFactory implements ViewHolderFactory<TopFanViewHolder> {
        @Override
        public TopFanViewHolder createViewHolder(ViewGroup parent) {
            return new TopFanViewHolder((StatusTextBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_follow, parent, false));
        }
    }
}
