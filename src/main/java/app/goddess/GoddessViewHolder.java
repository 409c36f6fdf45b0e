/*
 * Row holder for the goddess list. On each bind it fills its GoddessItemView from a GoddessItem
 * and attaches a new click listener that carries this holder's source.
 */
package app.goddess;

import android.view.ViewGroup;

import app.ui.base.widget.list.adapter.BaseViewHolder;

import com.galtavik.happy.module.discovery.adapter.GoddessItemView;

public class GoddessViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public String source;

    public GoddessViewHolder(ViewGroup parent, String from) {
        super(new GoddessItemView(parent.getContext()));
        source = from;
    }

    @Override
    public void bind(int position, Object data) {
        final GoddessItem item = (GoddessItem) data;
        // A new listener is made on each bind, so a recycled row opens the item it currently
        // shows.
        itemView.setOnClickListener(new GoddessCardClickListener(this, item));
        ((GoddessItemView) itemView).bindData(item);
    }
}
