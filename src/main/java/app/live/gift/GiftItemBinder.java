/*
 * Each bind fills the cell from the prop and looks up its cached path through PropResourceCache.
 * It shows the progress bar only while ResourceCache reports that path as downloading, and hands
 * the path and row position to the download listener. The click handler captures the same path and
 * prop. It starts a download only when the file is neither preloaded nor cached, then forwards the
 * prop to the listener.
 */
package app.live.gift;

import android.text.TextUtils;
import android.view.View;

import app.client.base.module.resource.ResourceCache;
import app.databinding.ToggleImagesBinding;
import app.databinding.VipCoinsBinding;
import app.dialog2.ItemClickListener;
import app.gift.cache.PropResourceCache;
import app.main.core.module.util.ChatHelper;
import app.util2.BindViewChangeListener;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.live.veegopro.chat.R;

/**
 * One gift of the in-call gift grid: icon and coin price, a progress bar while its animation
 * downloads, and the user's requested gift marked. A tap starts the download of a missing
 * animation and hands the gift to the listener.
 */
public class GiftItemBinder extends BaseBindingAdapter<VCProto.VPBProp, ToggleImagesBinding> {
    public final ItemClickListener<VCProto.VPBProp> listener;
    public final BindViewChangeListener downloadListener;
    public final String userGiftId;

    public GiftItemBinder(ItemClickListener<VCProto.VPBProp> listener, BindViewChangeListener downloadListener, String userGiftId) {
        this.listener = listener;
        this.downloadListener = downloadListener;
        this.userGiftId = userGiftId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_prop_item;
    }

    @Override
    public void bind(final BindingViewHolder<ToggleImagesBinding> holder, final VCProto.VPBProp prop) {
        ToggleImagesBinding binding = holder.binding;
        ChatHelper.loadImage(binding.secondImage, PropResourceCache.getIconPath(prop));
        binding.label.setText(String.valueOf(prop.gemsPrice));
        binding.setChecked(false);
        // Marks the requested gift: this is true only when userGiftId is non-empty and equals the
        // prop id, so a null or empty userGiftId marks no cell.
        binding.setEnabled(!TextUtils.isEmpty(userGiftId) && TextUtils.equals(userGiftId, prop.id));
        final String url = PropResourceCache.getCachedPath(prop);
        // With a null path nothing can be tracked: the bar stays hidden, the listener is not told,
        // and a click never downloads.
        boolean downloading = url != null && ResourceCache.getInstance().isDownloading(url);
        ((VipCoinsBinding) binding).progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        if (url != null && downloadListener != null) {
            // Runs on every bind, so the listener hears the same path again each time the row is
            // rebound.
            downloadListener.onBindViewChangeListener(url, holder.getAdapterPosition());
        }
        // Applies the binding changes now instead of at the next frame, so the cell shows this
        // prop before it is drawn.
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is checked at click time, not bind time, so a file that arrived after
                // binding is not fetched again. The listener below is called whether or not a
                // download starts.
                if (url != null && !PropResourceCache.isPreloaded(prop) && !PropResourceCache.isCached(prop)) {
                    ResourceCache.getInstance().download(url);
                }
                if (listener != null) {
                    listener.onItemClick(prop);
                }
            }
        });
    }
}
