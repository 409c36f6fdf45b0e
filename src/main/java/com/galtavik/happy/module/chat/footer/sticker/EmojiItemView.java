/*
 * Shows one page of stickers as a four-column grid and reports each tapped sticker to the listener
 * given at construction. The constructor inflates a layout holding a RecyclerView, adds only that
 * RecyclerView to this frame and attaches a StickerAdapter. bindData then replaces the adapter's
 * whole list. Each bind sizes the cell from the grid's current height, so that two rows fill the
 * page, and then loads the thumbnail.
 */
package com.galtavik.happy.module.chat.footer.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.databinding.ImageOnlyBinding;
import app.databinding.RecyclerListBinding4;
import app.chat.item.MaterialItem;
import app.util2.AppUtils;
import app.dialog2.GridSpacingDecoration;
import app.dialog2.ItemClickListener;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

import java.util.List;

public class EmojiItemView extends FrameLayout {

    /**
     * Receives the tapped item; while it is null, taps do nothing.
     */
    private ItemClickListener<MaterialItem> onStickerClickListener;
    private RecyclerListBinding4 binding;
    private StickerAdapter mItemAdapter;
    private LayoutInflater mLayoutInflate;

    public EmojiItemView(Context context, ItemClickListener<MaterialItem> listener) {
        super(context);
        init(listener);
    }

    private void init(ItemClickListener<MaterialItem> listener) {
        onStickerClickListener = listener;
        mLayoutInflate = LayoutInflater.from(getContext());
        // Inflated with no parent; only its recyclerView is added to this frame, where it fills
        // the frame.
        binding = DataBindingUtil.inflate(mLayoutInflate, R.layout.item_gift, null, false);
        addView(binding.recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The column count given here must stay equal to the GridLayoutManager span of 4. The
        // spacings are pixels converted from 10dp and 8dp.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(4, AppUtils.dipToPx(MiApp.instance, 10), AppUtils.dipToPx(MiApp.instance, 8), true));
        mItemAdapter = new StickerAdapter();
        binding.recyclerView.setAdapter(mItemAdapter);
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's reference,
     * then redraws every cell. An empty list leaves the grid empty.
     */
    public void bindData(List<MaterialItem> data) {
        mItemAdapter.items.clear();
        mItemAdapter.items.addAll(data);
        mItemAdapter.notifyDataSetChanged();
    }

    public class StickerHolder extends BaseViewHolder {
        public ImageOnlyBinding binding;

        public StickerHolder(ImageOnlyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStickerClickListener != null) {
                        // getAdapterPosition() is used as the row index into the adapter's items, so the list must
                        // not change between layout and the tap.
                        onStickerClickListener.onItemClick((MaterialItem) mItemAdapter.items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public class StickerAdapter extends BaseRecyclerAdapter {

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates StickerHolder and
            // getItemViewType always returns 0.
            StickerHolder stickerHolder = (StickerHolder) holder;
            MaterialItem materialItem = (MaterialItem) items.get(position);
            View root = stickerHolder.binding.getRoot();
            int height = binding.recyclerView.getHeight();
            // Height is 0 before the RecyclerView has been laid out; in that case the cell keeps
            // the height from its own layout.
            if (height > 0) {
                // Two rows and three 8dp gaps share the height. With a 400px grid and 8dp = 16px,
                // the cell gets (400 - 48) / 2 = 176px.
                int spaceDividerHeight = AppUtils.dipToPx(MiApp.instance, 8);
                // 计算每个item的高度
                int itemHeight = (height - (spaceDividerHeight * 3)) / 2;
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                layoutParams.height = itemHeight;
                root.setLayoutParams(layoutParams);
            }
            // Loads from the material's thumbnail URL or path and passes the item's title along.
            UIHelper.loadUrlOrPathImage(
                    stickerHolder.binding.imageView, materialItem.material.thumbUrl, materialItem.title);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, so the root gets RecyclerView layout
            // params that onBindViewHolder can then change.
            return new StickerHolder(
                    DataBindingUtil.inflate(mLayoutInflate, R.layout.item_sticker_image, parent, false));
        }
    }
}
