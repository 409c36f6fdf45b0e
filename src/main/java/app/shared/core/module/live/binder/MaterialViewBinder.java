/*
 * Binds each sticker row: the thumbnail loads from thumbUrl, the progress bar follows the shared
 * ResourceCache's downloading state for downloadUrl, and the row registers its url and adapter
 * position with downloadListener.
 */
package app.shared.core.module.live.binder;

import android.view.View;

import app.client.base.module.resource.ResourceCache;
import app.databinding.MaterialItemBinding;
import app.dialog2.ItemClickListener;
import app.main.core.module.util.ChatHelper;
import app.util2.BindViewChangeListener;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.live.veegopro.chat.R;

/**
 * One sticker of the in-call sticker list: its thumbnail, a progress bar while its file downloads.
 * A tap starts the download of a missing file and hands the sticker to the listener.
 */
public class MaterialViewBinder extends BaseBindingAdapter<VCProto.Material, MaterialItemBinding> {
    public final ItemClickListener<VCProto.Material> listener;
    public final BindViewChangeListener downloadListener;

    public MaterialViewBinder(ItemClickListener<VCProto.Material> listener, BindViewChangeListener downloadListener) {
        this.listener = listener;
        this.downloadListener = downloadListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_sticker_item;
    }

    @Override
    public void bind(final BindingViewHolder<MaterialItemBinding> holder, final VCProto.Material material) {
        MaterialItemBinding binding = holder.binding;
        ChatHelper.loadImage(binding.iconImage, material.thumbUrl);
        final String url = material.downloadUrl;
        ResourceCache cache = ResourceCache.getInstance();
        // A null downloadUrl hides the bar; the bar shows only for a download already running at
        // bind time, so later changes need the row to be bound again.
        binding.progressBar.setVisibility(url != null && cache.isDownloading(url) ? View.VISIBLE : View.GONE);
        if (url != null && downloadListener != null) {
            // Called on every bind, so a recycled holder reports its new url and position.
            downloadListener.onBindViewChangeListener(url, holder.getAdapterPosition());
        }
        // Applies the binding changes now rather than on the next frame, so a recycled row does
        // not briefly show the previous sticker.
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads only when the file is not cached yet; the listener gets the sticker
                // either way, even while its file is still missing or downloading.
                if (url != null && !ResourceCache.getInstance().isCached(url)) {
                    ResourceCache.getInstance().download(url);
                }
                if (listener != null) {
                    listener.onItemClick(material);
                }
            }
        });
    }
}
