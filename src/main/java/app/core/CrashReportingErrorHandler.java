package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.galtavik.happy.MiApp;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that passes each throwable to Crashlytics and swallows anything that call throws.
 */
public final class CrashReportingErrorHandler implements Consumer<Object> {
    public static final CrashReportingErrorHandler INSTANCE = new CrashReportingErrorHandler();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        MiApp app = MiApp.instance;
        try {
            // Errors raised while reporting are dropped so the handler itself never throws.
            FirebaseCrashlytics.getInstance().recordException(error);
        } catch (Throwable ignored) {
            // swallow
        }
    }
}
