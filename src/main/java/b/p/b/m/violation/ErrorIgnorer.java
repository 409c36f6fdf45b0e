package b.p.b.m.violation;

import io.reactivex.functions.Consumer;
/**
 * Ignores errors of the message stream.
 */
public final class ErrorIgnorer implements Consumer {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    @Override // i.b.f0.f_2
    public final void accept(Object obj) {
        // Swallowing the error ends the stream without crashing.
        Throwable error = (Throwable) obj;
    }
}
