/*
 * Checks that UpdateInfo.parse reads back JSON holding a serverInfo object written by
 * ServerInfo.toJson plus the jk_ismigrate flag, and that null or malformed input gives null. It
 * runs under Robolectric because org.json in the plain Android jar is only a stub.
 */
package com.galtavik.happy.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateInfoTest {

    /** The stored upgrade answer, written with the handler's keys, reads back for the dialogs. */
    @Test
    public void storedAnswerReadsBack() throws Exception {
        UpdateInfo.ServerInfo server = new UpdateInfo.ServerInfo();
        server.versionCode = 40;
        server.isForceUpgrade = true;
        server.downloadUrl = "https://example.org/app";
        server.migrateDescription = "move";
        JSONObject json = new JSONObject();
        // The same two keys the upgrade handler stores: serverInfo as a nested object,
        // jk_ismigrate as a boolean.
        json.put("serverInfo", UpdateInfo.ServerInfo.toJson(server));
        json.put("jk_ismigrate", true);

        UpdateInfo info = UpdateInfo.parse(json.toString());
        assertTrue(info.isMigrate);
        assertEquals(40, info.serverInfo.versionCode);
        assertTrue(info.serverInfo.isForceUpgrade);
        assertEquals("https://example.org/app", info.serverInfo.downloadUrl);
        assertEquals("move", info.serverInfo.migrateDescription);
    }

    /** Nothing stored, or a broken value, means no upgrade prompt. */
    @Test
    public void missingOrBrokenValueGivesNull() {
        assertNull(UpdateInfo.parse(null));
        assertNull(UpdateInfo.parse("{broken"));
        // Valid but empty JSON is not null: it gives an UpdateInfo whose serverInfo is null.
        assertNull(UpdateInfo.parse("{}").serverInfo);
    }
}
