package app.core;

import b.g.b.g.d_2;

import com.galtavik.happy.MiApp;

/**
 * Same as the crash handler: forwards the throwable to d_2 and never propagates a reporting
 * failure.
 */
public final class ErrorLoggingHandler implements i.b.f0.f_2 {
    public static final ErrorLoggingHandler INSTANCE = new ErrorLoggingHandler();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        MiApp app = MiApp.instance;
        try {
            d_2.a().b(throwable);
        } catch (Throwable t) {
            // swallow
        }
    }
}
