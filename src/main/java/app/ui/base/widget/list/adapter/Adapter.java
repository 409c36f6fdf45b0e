package app.ui.base.widget.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of headers, data items and an optional footer: the loading view given at creation,
 * or a footer holder set later. Each data item is drawn by the first factory that matches it.
 */
public class Adapter<S extends BaseViewHolder<T>, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_HEADER = -1000;
    static final int TYPE_LOADING = -2;
    static final int TYPE_FOOTER = -3;

    public List<Object> data = new ArrayList<>();
    public final List<HeaderItem> headers = new ArrayList<>();
    public BaseViewHolder<Object> footer;
    public final List<ViewHolderFactory<S>> factories;
    public final View loadingView;

    public Adapter(List<ViewHolderFactory<S>> factories, View loadingView) {
        this.factories = factories;
        this.loadingView = loadingView;
    }

    int dataSize() {
        return data == null ? 0 : data.size();
    }

    boolean hasFooter() {
        return footer != null || loadingView != null;
    }

    /** The index in data of the row at this position, or -1 for a header or footer row. */
    public int getDataIndex(int position) {
        int index = position - headers.size();
        return index >= 0 && index < dataSize() ? index : -1;
    }

    @Override
    public int getItemCount() {
        return headers.size() + dataSize() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int index = getDataIndex(position);
        if (index < 0) {
            return footer != null ? TYPE_FOOTER : TYPE_LOADING;
        }
        Object item = data.get(index);
        for (int i = 0; i < factories.size(); i++) {
            if (factories.get(i).matches(index, item)) {
                return i;
            }
        }
        throw new IllegalStateException("No view holder factory for " + item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 0) {
            return factories.get(viewType).createViewHolder(parent);
        }
        if (viewType == TYPE_FOOTER) {
            return footer;
        }
        View view = viewType == TYPE_LOADING ? loadingView : headers.get(TYPE_HEADER - viewType).view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new BaseViewHolder<Object>(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = getDataIndex(position);
        if (index >= 0) {
            ((BaseViewHolder<T>) holder).bind(index, (T) data.get(index));
        }
    }
}
