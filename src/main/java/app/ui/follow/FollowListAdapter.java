package app.ui.follow;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.shared.core.widget.recycler.adapter.selection.SelectionMode;
import com.galtavik.happy.ui.widgets.adapter.MultiTypeAdapter;

/**
 * A multi-type list whose items can be selected: one at a time in Single mode, up to the limit in
 * Multiple mode, the oldest selection giving way first.
 */
public class FollowListAdapter extends MultiTypeAdapter {
    public final SelectionHelper selectionHelper;

    public FollowListAdapter(List items, int limit, SelectionMode mode) {
        super(items);
        selectionHelper = new SelectionHelper(mode == SelectionMode.Single ? 1 : limit);
    }

    /** Whether the item at position may be selected; every item may unless a subclass says no. */
    public boolean canSelect(int position) {
        return true;
    }

    public class SelectionHelper {
        public final int limit;
        public final Set<Integer> selected = new LinkedHashSet<>();

        public SelectionHelper(int limit) {
            this.limit = limit;
        }

        public void select(int position, boolean select) {
            if (!select) {
                selected.remove(position);
                return;
            }
            if (!canSelect(position)) {
                return;
            }
            Iterator<Integer> oldest = selected.iterator();
            while (selected.size() >= limit && oldest.hasNext()) {
                oldest.next();
                oldest.remove();
            }
            selected.add(position);
        }
    }
}
