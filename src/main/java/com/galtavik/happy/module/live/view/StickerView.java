/*
 * Shows a horizontal strip of sticker materials above a beauty level selector, and redraws single
 * cells as their resource files download. MaterialViewBinder reports each bound URL and position
 * through onBindViewChangeListener, which fills urlPositions. The ResourceCache listener,
 * registered on the first reload, reacts only to URLs in that map and posts codes 1049 to 1051 to
 * a main-looper Handler. handleMessage then redraws the matching cell and shows a toast on
 * failure. initView must run before any download event arrives, since the listener uses uiHandler;
 * destroy clears the map and unregisters the listener.
 */
package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.databinding.BeautyBinding;
import app.main.core.module.util.ChatHelper;
import app.shared.core.module.live.binder.MaterialViewBinder;
import app.client.base.module.resource.PropEvent;
import app.client.base.module.resource.PropEventListener;
import app.client.base.module.resource.PropFileEvent;
import app.client.base.module.resource.ResourceCache;
import app.util2.AppUtils;
import app.util2.BindViewChangeListener;
import app.dialog2.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.ui.widgets.BeautyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerView extends AbsWidgetView<VCProto.Material, BeautyBinding> implements View.OnClickListener
        , BeautyView.GraduatedChangedListener, Handler.Callback, BindViewChangeListener {

    /**
     * Created by the first reload, which also registers the download listener.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * Maps a resource URL to the adapter position last bound for it; it is filled by bind
     * callbacks and emptied by destroy.
     */
    private Map<String, Integer> urlPositions = new HashMap<>();

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_stickers;
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.divider.setOnClickListener(this);
        binding.beautyView.setGraduatedChangedListener(this);
        // Restores the beauty level index saved in AppConfig.
        binding.beautyView.setSelectedGraduatedIndex(AppConfig.getInstance().getIntConfig("selected_beauty_index"));

        Looper looper = Looper.getMainLooper();
        // Posting through this main-looper handler runs adapter updates and toasts on the main
        // thread, whichever thread the download callbacks use.
        uiHandler = new Handler(looper, this);
    }

    private Handler uiHandler;

    /**
     * Forwards the tap to the inherited clickListener when set, then redraws every cell.
     */
    private ItemClickListener<VCProto.Material> defaultClickListener = new ItemClickListener<VCProto.Material>() {
        @Override
        public void onItemClick(VCProto.Material item) {
            ItemClickListener<VCProto.Material> clickListener = StickerView.this.clickListener;
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Casts every event to PropFileEvent and ignores URLs that no cell has bound. Each callback
     * only posts its code with the URL, so no view is touched from the callback itself.
     */
    private PropEventListener downloadListenerAdapter = new PropEventListener() {
        @Override
        public void onEvent(PropEvent event) {
            if (urlPositions.containsKey(((PropFileEvent) event).url)) {
                uiHandler.sendMessage(uiHandler.obtainMessage(1050, ((PropFileEvent) event).url));
            }
        }

        @Override
        public void onError(PropEvent event, Throwable e) {
            if (urlPositions.containsKey(((PropFileEvent) event).url)) {
                uiHandler.sendMessage(uiHandler.obtainMessage(1051, ((PropFileEvent) event).url));
            }
        }

        @Override
        public void onProgress(PropEvent event, int bytesRead, int totalBytes) {
            if (urlPositions.containsKey(((PropFileEvent) event).url)) {
                uiHandler.sendMessage(uiHandler.obtainMessage(1049, ((PropFileEvent) event).url));
            }
        }
    };

    /**
     * Messages already queued still reach handleMessage, but they then find no position in the
     * emptied map and are dropped.
     */
    public void destroy() {
        urlPositions.clear();
        ResourceCache.getInstance().unregisterListener(downloadListenerAdapter);
    }

    /**
     * Forwards beauty index changes to the outside listener; the index is not saved here.
     */
    @Override
    public void graduatedIndexChanged(int index) {
        if (graduatedChangedListener != null) {
            graduatedChangedListener.graduatedIndexChanged(index);
        }
    }

    private BeautyView.GraduatedChangedListener graduatedChangedListener;

    /**
     * Progress and completion only redraw the cell, while failure also shows a toast. Returning
     * false leaves other codes unhandled.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1049: // download progress
                notifyItemChanged(message);
                return true;
            case 1050: // download completed
                notifyItemChanged(message);
                return true;
            case 1051: // download failed
                notifyItemChanged(message);
                ChatHelper.makeToastRes(MiApp.instance, R.string.download_failed_hint, Toast.LENGTH_SHORT).show();
                return true;
            default:
                return false;
        }
    }

    private void notifyItemChanged(Message message) {
        // The URL may have been removed from the map, for example after destroy, between post and
        // handling.
        Integer position = urlPositions.get(message.obj);
        // The range check covers lists replaced by a shorter one after the position was recorded,
        // so position 5 with 3 items is skipped.
        if (adapter != null && position != null && position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.v_touch) {
            hideView();
        }
    }

    /**
     * A later bind of the same URL overwrites its position, so the map keeps the most recent cell
     * for each URL.
     */
    @Override
    public void onBindViewChangeListener(String url, int position) {
        urlPositions.put(url, position);
    }

    /**
     * The first call registers the download listener, builds the adapter with MaterialViewBinder
     * using this view as bind callback, and adds 10dp by 16dp spacing. Later calls only replace
     * the items with a copy of the list. urlPositions is not cleared here, so its entries are
     * refreshed as cells are bound again.
     */
    public void reload(List<VCProto.Material> materials) {

        if (adapter == null) {
            ResourceCache.getInstance().registerListener(downloadListenerAdapter);
            adapter = new BaseRecyclerAdapter();
            adapter.register(VCProto.Material.class, new MaterialViewBinder(defaultClickListener, this));
            binding.recyclerView.addItemDecoration(new SpacingItemDecoration(AppUtils.dipToPx(MiApp.instance, 10), AppUtils.dipToPx(MiApp.instance, 16)));
            binding.recyclerView.setAdapter(adapter);
        }
        adapter.setItems(new ArrayList<>(materials));
    }

    public void setGraduatedChangedListener(BeautyView.GraduatedChangedListener graduatedChangedListener) {
        this.graduatedChangedListener = graduatedChangedListener;
    }

    /**
     * Gives every item the same margin on each side, horizontal on the left and right and vertical
     * on the top and bottom. Neighbours therefore end up two horizontal spacings apart.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public SpacingItemDecoration(int horizontal, int vertical) {
            this.horizontalSpacing = horizontal;
            this.verticalSpacing = vertical;
        }

        public int verticalSpacing;
        public int horizontalSpacing;

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // Resets the rectangle before all four sides are set.
            outRect.set(0, 0, 0, 0);
            outRect.right = outRect.left = horizontalSpacing;
            outRect.bottom = outRect.top = verticalSpacing;
        }
    }
}
