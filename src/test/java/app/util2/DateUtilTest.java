/*
 * Tests DateUtil's age calculation against a Birthday, and its duration formats, using reference
 * times built with a local-zone Calendar.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import com.galtavik.happy.model.UserProfile;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    /**
     * month is 1-based here and turned into Calendar's 0-based month; clear() drops the current
     * time's fields, and noon keeps the instant away from a day boundary.
     */
    static long millisOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void ageCountsOnlyFullYearsAndIsZeroWhenUnknown() {
        UserProfile.Birthday birthday = new UserProfile.Birthday(2000, 6, 15);
        // One day before the 15 June birthday in 2020 the age is still 19; on the day itself it
        // becomes 20.
        assertEquals(19, DateUtil.calculateAge(millisOf(2020, 6, 14), birthday));
        assertEquals(20, DateUtil.calculateAge(millisOf(2020, 6, 15), birthday));
        // A zero time, or a time before the birth year, gives 0 rather than a negative age.
        assertEquals(0, DateUtil.calculateAge(0L, birthday));
        assertEquals(0, DateUtil.calculateAge(millisOf(1990, 1, 1), birthday));
    }

    @Test
    public void durationsSwitchToHoursFromOneHour() {
        assertEquals("01:05", DateUtil.formatDuration(65_000L));
        // From one hour up, formatDuration adds an unpadded hour field: 3,601,000 ms is 1 h 0 min
        // 1 s. formatHms pads the hour to two digits even below one hour.
        assertEquals("1:00:01", DateUtil.formatDuration(3_601_000L));
        assertEquals("00:01:05", DateUtil.formatHms(65_000L));
    }
}
