/*
 * Checks AppUtils helpers inside Robolectric's environment: right-to-left detection from the
 * default Locale, dp-to-pixel rounding at a fixed density, UTC formatting of epoch milliseconds,
 * and a null result for an unknown package.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Captured when the test instance is built, before any test changes the default, and restored
     * after each test so later tests see the original locale.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void rtlFollowsTheLocale() {
        Locale.setDefault(new Locale("ar"));
        assertTrue(AppUtils.isRtlLayout());
        Locale.setDefault(Locale.US);
        assertFalse(AppUtils.isRtl());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dipIsScaledByDensityAndRounded() {
        assertEquals(60, AppUtils.dipToPx(30));
        // The xhdpi density is 2, so 30 dp gives 60 px, and 1.4 dp gives 2.8 px, which rounds to
        // 3.
        assertEquals(3, AppUtils.dipToPx(RuntimeEnvironment.getApplication(), 1.4f));
    }

    @Test
    public void utcTimesIgnoreTheDeviceZone() {
        // 1000 ms after the epoch reads 00:00:01 in UTC, so both strings must match whatever the
        // default time zone is.
        assertEquals("1970-01-01 00:00:01", AppUtils.formatUtcDateTime(1000L));
        assertEquals("1970-01-01T00:00:01.000Z", AppUtils.formatTimestampUtc(1000L));
    }

    @Test
    public void missingPackageGivesNoInfo() {
        assertNull(AppUtils.getPackageInfo2(RuntimeEnvironment.getApplication(), "no.such.package"));
    }
}
