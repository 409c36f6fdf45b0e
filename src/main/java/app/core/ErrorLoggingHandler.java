package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.galtavik.happy.MiApp;

import io.reactivex.functions.Consumer;

/**
 * Same as the crash handler: forwards the throwable to Crashlytics and never propagates a reporting
 * failure.
 */
public final class ErrorLoggingHandler implements Consumer<Object> {
    public static final ErrorLoggingHandler INSTANCE = new ErrorLoggingHandler();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        MiApp app = MiApp.instance;
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Throwable t) {
            // swallow
        }
    }
}
