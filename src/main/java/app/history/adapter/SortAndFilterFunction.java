package app.history.adapter;

import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.messages.converstions.adapter.ConversationPagerView;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Sorts history and removes blocked entries until three visible ones are counted.
 */
public final class SortAndFilterFunction implements Function {
    public final ConversationPagerView view;

    public SortAndFilterFunction(ConversationPagerView view) {
        this.view = view;
    }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, view.new HistoryComparator());
            // walk until three unblocked entries are counted, removing blocked ones on the way
            Iterator iterator = list.iterator();
            // visibleCount is reset on each call; entries past the
            // third visible one are kept without a block check.
            view.visibleCount = 0;
            while (iterator.hasNext() && view.visibleCount < 3) {
                if (!ApiHelper.isBlocked(((VideoHistoryInfo) iterator.next()).getJId())) {
                    view.visibleCount++;
                    continue;
                }
                iterator.remove();
            }
        }
        return list;
    }
}
