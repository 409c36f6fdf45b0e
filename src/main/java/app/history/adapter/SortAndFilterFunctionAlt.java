package app.history.adapter;

import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.module.api.ApiHelper;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Same sort and filter as the pager version, counting on the adapter's visibleCount.
 */
public final class SortAndFilterFunctionAlt implements Function {
    public final VideoHistoryAdapter holder;

    public SortAndFilterFunctionAlt(VideoHistoryAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, holder.new HistoryComparator());
            // walk until three unblocked entries are counted, removing blocked ones on the way
            Iterator iterator = list.iterator();
            // The count lives on the adapter and is reset here for each emission; entries after the third are
            // not block-checked.
            holder.visibleCount = 0;
            while (iterator.hasNext() && holder.visibleCount < 3) {
                if (!ApiHelper.isBlocked(((VideoHistoryInfo) iterator.next()).getJId())) {
                    holder.visibleCount++;
                    continue;
                }
                iterator.remove();
            }
        }
        return list;
    }
}
