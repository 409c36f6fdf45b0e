package app.ui.base.widget.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the list Adapter; subclasses draw a data item in bind (or bindItem / bindData).
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates the row layout into the parent list. */
    public BaseViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void bind(int position, T data) {
        bindItem(position, data);
    }

    public void bindItem(int position, T data) {
        bindData(position, data);
    }

    public void bindData(int position, T data) {
    }
}
