/*
 * Tagged logging over android.util.Log with a per-instance level.
 */
package app.log;

import android.util.Log;

import com.galtavik.happy.utility.AppGlobals;

public class Logger {

    public int level = AppGlobals.debug ? 1 : 3;
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** Logs a formatted error line under the "Logger" tag. */
    public static void log(String format, Object... args) {
        Log.e("Logger", String.format(format, args));
    }

    public void warn(String message) {
        // With either starting level, 1 or 3, warnings are written; only a level above 3 silences
        // them.
        if (level <= 3) {
            Log.w(tag, message);
        }
    }

}
