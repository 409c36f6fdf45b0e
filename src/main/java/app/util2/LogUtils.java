package app.util2;

import android.util.Log;

import com.galtavik.happy.utility.AppGlobals;

/**
 * Log line formatting and error logging, the latter only in debug builds.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /**
     * Prefixes the message with the calling thread and, when given, a tag.
     */
    public static String format(String tag, String msg) {
        String prefix = "[" + Thread.currentThread().getName() + "] ";
        return tag == null ? prefix + msg : prefix + tag + ": " + msg;
    }

    public static void logError(Throwable t) {
        if (AppGlobals.debug) {
            Log.e("VideoChat", format(null, String.valueOf(t)), t);
        }
    }
}
