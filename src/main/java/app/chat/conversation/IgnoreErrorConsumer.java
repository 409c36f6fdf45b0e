/*
 * Drops any Throwable, so errors on the hub's new-thread stream are neither rethrown nor reported.
 */
package app.chat.conversation;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Throwable> {

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable t) {
        // 忽略错误
    }
}
