/*
 * Dialog that shows preset avatar images in a three-column grid, reports the tapped one through
 * AvatarSelectListener and then closes. The URL list comes from the session's server config when
 * both its male and female lists are non-empty, and otherwise from bundled string arrays. The
 * gender flag picks which list is used. Showing the dialog logs an analytics event tagged with the
 * caller's source.
 */
package app.register;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.databinding.AvatarBinding;
import app.databinding.RecyclerBinding;
import app.dialog2.BaseDialog;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.galtavik.happy.ui.widgets.adapter.MultiTypeAdapter;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;

import java.util.Arrays;
import java.util.List;

public class HeadPortraitPicker extends BaseDialog {
    /**
     * Must be assigned before any cell is tapped, because the click handler calls it without a
     * null check.
     */
    public AvatarSelectListener listener;

    public List urls;
    public RecyclerBinding binding;
    public MultiTypeAdapter adapter;
    public String source;

    public interface AvatarSelectListener {
        void onAvatarSelected(String avatar);
    }

    /**
     * Example: with 4 male and 0 female server URLs the check fails, so a male user gets
     * R.array.male_head_urls from resources instead.
     */
    public HeadPortraitPicker(Context context, boolean isMale, String source) {
        super(context);
        if (SessionManager.getInstance().getVeegoInfo() != null && SessionManager.getInstance().getVeegoInfo().maleAvatarUrls != null &&
                SessionManager.getInstance().getVeegoInfo().maleAvatarUrls.length > 0 &&
                SessionManager.getInstance().getVeegoInfo().femaleAvatarUrls != null &&
                SessionManager.getInstance().getVeegoInfo().femaleAvatarUrls.length > 0) {
            urls = Arrays.asList(isMale && SessionManager.getInstance().getVeegoInfo() != null ?
                    SessionManager.getInstance().getVeegoInfo().maleAvatarUrls : SessionManager.getInstance().getVeegoInfo().femaleAvatarUrls);
        } else {
            urls = Arrays.asList(this.context.getResources().getStringArray(isMale ? R.array.male_head_urls : R.array.female_head_urls));
        }
        this.source = source;
        // adapter is created in createContentView, so that method must already have run when this
        // line is reached.
        adapter.setItems(urls);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.head_layout, parent, false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration());
        // Only String items are registered, which matches the URL list set in the constructor.
        adapter = new MultiTypeAdapter();
        adapter.register(String.class, new AvatarAdapter());
        binding.recyclerView.setAdapter(adapter);
        binding.setItem(this);
        return binding.getRoot();
    }

    public class AvatarAdapter extends BaseBindingAdapter<String, AvatarBinding> {
        @Override
        public int getLayoutResId() {
            return R.layout.head_item;
        }

        @Override
        public void bindData(BindingViewHolder<AvatarBinding> holder, String url) {
            super.bindData(holder, url);
            holder.binding.setAvatarUrl(url);
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notifies the listener before dismissing, so the listener gets the URL while
                    // the dialog is still open.
                    listener.onAvatarSelected(url);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Splits a 10dp gap between neighbours in a three-column grid. Every cell gets vertical
     * half-gaps, and horizontal half-gaps appear only on sides that face another column.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing = AppUtils.dipToPx(10);

        public GridSpacingDecoration() {

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.getViewLayoutPosition();
            // Clears all sides so that only the insets set below apply.
            outRect.set(0, 0, 0, 0);
            int position = parent.getChildAdapterPosition(view);
            outRect.top = spacing / 2;
            outRect.bottom = spacing / 2;
            // Example: position 4 gives 4 % 3 = 1, the middle column, so it gets spacing/2 on both
            // left and right. Position 3 is in the left column and gets only a right inset.
            if (position % 3 == 0) {
                outRect.right = spacing / 2;
            } else if (position % 3 == 2) {
                outRect.left = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }

        }
    }

    /**
     * The event is sent after the dialog is shown and carries the source passed to the
     * constructor.
     */
    @Override
    public void showDialog() {
        super.showDialog();
        AnalyticsEvents.dispatchRawEvent("event_personal_information_portrait_click", source);
    }
}
