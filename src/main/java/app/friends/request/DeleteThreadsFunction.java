/*
 * Map step that deletes the given threads through DaoCore and emits true. A failure comes out as a
 * stream error instead of a false value.
 */
package app.friends.request;

import co.weldania.core.dao.DaoCore;
import io.reactivex.functions.Function;

public final class DeleteThreadsFunction implements Function {
    public static final DeleteThreadsFunction instance = new DeleteThreadsFunction();

    @Override
    public final Object apply(Object obj) {
        DaoCore.deleteThreads((co.weldania.core.dao.Thread[]) obj);
        return true;
    }
}
