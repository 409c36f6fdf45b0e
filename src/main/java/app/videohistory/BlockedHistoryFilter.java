/*
 * Used by the unfiltered loader: removes entries whose jid ApiHelper reports as blocked, editing
 * the received list in place through its iterator and returning that same list, so the list must
 * support removal.
 */
package app.videohistory;

import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.module.api.ApiHelper;

import java.util.Iterator;
import java.util.List;
import io.reactivex.functions.Function;

public final class BlockedHistoryFilter implements Function {

    public static final BlockedHistoryFilter INSTANCE = new BlockedHistoryFilter();

    @Override
    public final Object apply(Object source) {
        List<VideoHistoryInfo> unfiltered = (List<VideoHistoryInfo>) source;
        for (Iterator<VideoHistoryInfo> i = unfiltered.iterator();
             i.hasNext(); ) {
            VideoHistoryInfo info = i.next();
            if (ApiHelper.isBlocked(info.getJId())) {
                i.remove();
            }
        }
        return unfiltered;
    }
}
