/*
 * Keeps recent log entries in a static list, newest first, as maps of message, level and, for
 * errors, tag. logError also writes to Logcat.
 */
package app.util;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public class LogBuffer {

    public static class SingletonHolder {
        public static final LogBuffer INSTANCE = new LogBuffer();
    }

    /**
     * Shared by all callers and the singleton; trimmed to at most 101 entries.
     */
    public static LinkedList<HashMap> logEntries = new LinkedList<HashMap>();

    public static int logError(String tag, String message) {
        HashMap logEntry = new HashMap();
        logEntry.put("message", message);
        logEntry.put("level", Log.ERROR);
        logEntry.put("tag", tag);

        // Trimming comes before the add: at 101 entries one is dropped and the new one brings the
        // count back to 101, so the size never goes past 101.
        if (logEntries.size() > 100) {
            try {
                logEntries.removeLast();
            } catch (NoSuchElementException noElement) {
                //swallow exceptions
            }
        }
        logEntries.addFirst(logEntry);
        return Log.e(tag, message);
    }

    private LogBuffer() {

    }

    public static LogBuffer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** Keeps a debug entry of the message and the values after it, newest first, like logError. */
    public void addLog(String message, Object... values) {
        StringBuilder text = new StringBuilder(message);
        for (Object value : values) {
            text.append(' ').append(value);
        }
        HashMap logEntry = new HashMap();
        logEntry.put("message", text.toString());
        logEntry.put("level", Log.DEBUG);
        // addLog entries carry no tag and are not written to Logcat.
        if (logEntries.size() > 100) {
            logEntries.removeLast();
        }
        logEntries.addFirst(logEntry);
    }

}
