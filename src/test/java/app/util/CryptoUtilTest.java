/*
 * Unit-tests CryptoUtil's static helpers: MD5 signing, null-aware text checks, the bitmap
 * sample-size choice, and removal of upload entries from its static totalMap and progressMap.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import org.junit.Test;

public class CryptoUtilTest {

    @Test
    public void signIsLowerCaseMd5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtil.sign("abc"));
    }

    @Test
    public void textChecksAreNullSafe() {
        assertTrue(CryptoUtil.isEmpty(null));
        assertTrue(CryptoUtil.isBlank("  "));
        // isEmpty looks only at length, so one space is not empty, while isBlank treats
        // whitespace-only text as blank.
        assertFalse(CryptoUtil.isEmpty(" "));
        assertTrue(CryptoUtil.isValid("null", "null"));
        assertFalse(CryptoUtil.isFlagOn("1", null));
    }

    @Test
    public void sampleSizeKeepsBothSidesAtLeastRequested() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 8000;
        options.outHeight = 4000;
        // 8000x4000 against a 2000x2000 request gives 2: one halving leaves 4000x2000, both sides
        // still at least 2000, and another would drop the height to 1000.
        assertEquals(2, CryptoUtil.calculateInSampleSize(options, 2000, 2000));
    }

    @Test
    public void finishedUploadDropsItsProgress() {
        CryptoUtil.totalMap.put("t", 10);
        CryptoUtil.progressMap.put("t", 10);
        CryptoUtil.reportUpload("t");
        assertFalse(CryptoUtil.totalMap.containsKey("t"));
        assertFalse(CryptoUtil.progressMap.containsKey("t"));
    }
}
