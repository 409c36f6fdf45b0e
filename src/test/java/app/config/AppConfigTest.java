/*
 * Builds an AppConfig on the application context and the default config source. Boolean, string
 * and int values must read back after being saved. A registered key listener must hear each save
 * by key until it is unregistered.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void savedValuesReadBackAndEverySaveIsReported() {
        AppConfig config = new AppConfig(RuntimeEnvironment.getApplication(), new DefaultConfigSource());
        List<String> changed = new ArrayList<>();
        AppConfig.KeyChangeCallback listener = key -> changed.add(key.key);
        config.registerKeyListener(listener);

        // Before any save, the default source gives false for this key.
        assertFalse(config.getBooleanConfig("enable_match"));
        config.saveBoolean("enable_match", true);
        config.saveString("profile_gender", "2");
        config.unregisterKeyListener(listener);
        // Saved after the listener is removed, so this key must be missing from the changed list
        // while its value still reads back.
        config.saveInt("anchor_status", 1);

        assertTrue(config.getBooleanConfig("enable_match"));
        assertEquals("2", config.getStringConfig("profile_gender"));
        assertEquals(1, config.getIntConfig("anchor_status"));
        assertEquals(List.of("enable_match", "profile_gender"), changed);
    }
}
