/*
 * Map step that turns thread items into the array of threads to delete.
 */
package app.friends.request;

import android.text.TextUtils;

import app.chat.model2.ThreadItem;

import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

public final class ThreadFilterFunction implements Function {
    public static final ThreadFilterFunction instance = new ThreadFilterFunction();

    @Override
    public final Object apply(Object obj) {
        List<ThreadItem> list = (List) obj;
        ArrayList arrayList = new ArrayList();
        // Keep only the threads of users who are not friends
        for (ThreadItem threadItem : list) {
            // An item is skipped if it is null, has an empty entityId, belongs to a friend or has
            // no thread. For example, items for a friend, a non-friend and a null entry give a
            // one-element array.
            if (!(threadItem == null || TextUtils.isEmpty(threadItem.entityId) || UIHelper.isFriend(threadItem.entityId) || threadItem.getThread() == null)) {
                arrayList.add(threadItem.getThread());
            }
        }
        // An empty array is returned when nothing matches, and DeleteThreadsFunction then gets an
        // empty input.
        return (co.weldania.core.dao.Thread[]) arrayList.toArray(new co.weldania.core.dao.Thread[arrayList.size()]);
    }
}
