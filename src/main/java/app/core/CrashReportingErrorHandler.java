package app.core;

import b.g.b.g.d_2;

import com.galtavik.happy.MiApp;

/**
 * Error consumer that passes each throwable to d_2 and swallows anything that call throws.
 */
public final class CrashReportingErrorHandler implements i.b.f0.f_2 {
    public static final CrashReportingErrorHandler INSTANCE = new CrashReportingErrorHandler();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        MiApp app = MiApp.instance;
        try {
            // Errors raised while reporting are dropped so the handler itself never throws.
            d_2.a().b(error);
        } catch (Throwable ignored) {
            // swallow
        }
    }
}
