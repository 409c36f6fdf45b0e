/*
 * Drops every Throwable for the hub's thread-update stream, though that stream still ends at its
 * first error.
 */
package app.chat.conversation;

import io.reactivex.functions.Consumer;

public final class IgnoreThrowableConsumer implements Consumer<Throwable> {

    public static final IgnoreThrowableConsumer INSTANCE = new IgnoreThrowableConsumer();

    @Override
    public final void accept(Throwable t) {
        // 忽略错误
    }
}
