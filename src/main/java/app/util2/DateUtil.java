package app.util2;

import com.galtavik.happy.model.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date and duration formatting for lists and bubbles, and ages from birthdays.
 */
public final class DateUtil {
    public static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public static final SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.US);

    private DateUtil() {
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Only the time of day for a moment of today, else the date by the given format.
     */
    public static String formatRelativeTime(long millis, SimpleDateFormat format) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return formatDate(millis, today ? timeFormatter : format);
    }

    /**
     * "mm:ss" below an hour, "H:mm:ss" from an hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(0L, millis));
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Always "HH:mm:ss".
     */
    public static String formatHms(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(0L, millis));
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Full years from the birthday (month 1-12) to the server time; 0 when either is unknown or
     * the birthday lies ahead.
     */
    public static int calculateAge(long serverTime, UserProfile.Birthday birthday) {
        if (birthday == null || serverTime <= 0) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(serverTime);
        int age = now.get(Calendar.YEAR) - birthday.year;
        int month = now.get(Calendar.MONTH) + 1;
        if (month < birthday.month || (month == birthday.month && now.get(Calendar.DAY_OF_MONTH) < birthday.day)) {
            age--;
        }
        return Math.max(0, age);
    }
}
