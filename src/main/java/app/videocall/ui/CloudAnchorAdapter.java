/*
 * Binds one ListEntry to a card in the horizontal cloud-anchors list. Each bind gives the card the
 * fixed itemWidth set at construction and sizes the image box to that width times 1.147. It then
 * wires the click area to the listener and fills avatar, name, flag, country and price from the
 * entry's user.
 */
package app.videocall.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseAnchorCardBinding;
import app.dialog2.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.goddess.list.ListEntry;
import app.main.core.module.util.ChatHelper;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;

public class CloudAnchorAdapter extends BaseBindingAdapter<ListEntry, BaseAnchorCardBinding> {
    /**
     * May be null, in which case card taps are ignored.
     */
    public ItemClickListener<ListEntry> clickListener;
    /**
     * Width in pixels of every card, and the base for the image height.
     */
    public int itemWidth;

    public CloudAnchorAdapter(int itemWidth, ItemClickListener<ListEntry> itemClickListener) {
        this.itemWidth = itemWidth;
        this.clickListener = itemClickListener;
    }

    @Override
    public void bind(BindingViewHolder<BaseAnchorCardBinding> bindingViewHolder, final ListEntry listEntry) {
        bindingViewHolder.binding.setVariable(0, listEntry);
        bindingViewHolder.binding.executePendingBindings();
        BaseAnchorCardBinding baseAnchorCardBinding = bindingViewHolder.binding;
        // A recycled view may already carry params, which are reused with only the width changed;
        // a fresh view gets new params with wrap-content height.
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) baseAnchorCardBinding.getRoot().getLayoutParams();
        if (itemParams == null) {
            itemParams = new RecyclerView.LayoutParams(this.itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            itemParams.width = this.itemWidth;
        }
        baseAnchorCardBinding.getRoot().setLayoutParams(itemParams);
        // the image keeps a fixed aspect ratio to the item width
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseAnchorCardBinding.imageContainer.getLayoutParams();
        if (layoutParams == null) {
            // Example: itemWidth 300 gives an image box of 300 by 344, since 344.1 truncates to
            // 344.
            layoutParams = new RelativeLayout.LayoutParams(this.itemWidth, (int) (this.itemWidth * 1.147d));
        } else {
            layoutParams.width = this.itemWidth;
            layoutParams.height = (int) (this.itemWidth * 1.147d);
        }
        baseAnchorCardBinding.imageContainer.setLayoutParams(layoutParams);
        // A new listener is set on each bind, so a recycled card always reports the entry it
        // currently shows.
        baseAnchorCardBinding.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CloudAnchorAdapter.this.clickListener != null) {
                    CloudAnchorAdapter.this.clickListener.onItemClick(listEntry);
                }
            }
        });
        // With no user, only the data-bound fields are filled; avatar, name, country and price are
        // left as they were.
        User user = listEntry.user;
        if (user != null) {
            ChatHelper chatHelper = null;
            // The first album picture is preferred; the avatar URL is used when the album list is
            // null or empty.
            chatHelper.loadImage(baseAnchorCardBinding.avatarImage, (user.getAlbums() == null || user.getAlbums().size() <= 0) ? user.getAvatarURL() : (String) user.getAlbums().get(0));
            baseAnchorCardBinding.nameText.setText(String.valueOf(user.getName()));
            baseAnchorCardBinding.flagImage.setImageResource(chatHelper.getFlagResource(user.getCountryCode()));
            baseAnchorCardBinding.countryText.setText(chatHelper.findCountryName(user.getCountryCode()));
            baseAnchorCardBinding.tvVideo.setText(String.valueOf(listEntry.price));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_cloud_anchor;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
