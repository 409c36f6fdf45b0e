/*
 * Shows prop groups as swipeable pages, one page per entry in groups, each page a four-column
 * RecyclerView grid of that group's props. Pages are plain views: instantiateItem builds one and
 * adds it, destroyItem removes it, and isViewFromObject matches them by identity. Page setup reads
 * the divider style, click listener and user gift id from the GiftPageAdapter subclass, so pages
 * can only be built when the instance is that subclass.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.dialog2.GridDividerDecoration;
import app.databinding.RecyclerBinding4;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGiftPagerAdapter<D> extends PagerAdapter {

    public Context context;
    /**
     * Each inner list fills one page; the page count follows the size of this list.
     */
    public List<List<D>> groups = new ArrayList<>();

    public BaseGiftPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_recycler, null, false);
        RecyclerView recyclerView = ((RecyclerBinding4) binding).recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Any other subclass makes this cast throw ClassCastException.
        GiftPageAdapter pageAdapter = (GiftPageAdapter) this;
        recyclerView.addItemDecoration(new GridDividerDecoration(pageAdapter.context, pageAdapter.isVideo ? R.drawable.bg_video_gift_divider : R.drawable.bg_message_gift_divider));

        MessageDownloadAdapter adapter = new MessageDownloadAdapter();
        adapter.register(VCProto.VPBProp.class, new GiftItemBinder(pageAdapter.itemListener, adapter, pageAdapter.userGiftId));
        // The grid gets its own copy of the group, so later edits to groups.get(position) show
        // only after the page is rebuilt.
        adapter.setItems(new ArrayList<>(groups.get(position)));
        recyclerView.setAdapter(adapter);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so
        // replaced groups always show.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
