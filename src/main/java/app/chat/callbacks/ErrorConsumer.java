package app.chat.callbacks;

import i.b.f0.f_2;

public final class ErrorConsumer implements f_2 {
    public final static ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
    }
}
