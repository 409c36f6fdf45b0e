package app.chat.conversation;

import i.b.f0.Consumer;

public final class IgnoreThrowableConsumer implements Consumer<Throwable> {

    public static final IgnoreThrowableConsumer INSTANCE = new IgnoreThrowableConsumer();

    @Override
    public final void accept(Throwable t) {
        // 忽略错误
    }
}
