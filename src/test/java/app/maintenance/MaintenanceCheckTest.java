/*
 * Feeds hand-built maintenance status answers into MaintenanceResponseDisplayer and
 * ErrorFlagResetter, the two consumers of a status check, and reads Robolectric's queue of started
 * activities to see which notice opened. Both consumers are built over the MaintenanceManager
 * singleton. The tests set its checking flag by hand and then check that it is cleared after an
 * opened notice and after a failed check.
 */
package app.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.maintanance.MaintenanceDialogActivity;
import com.galtavik.happy.module.maintanance.MaintenancePrepareDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The answer to the maintenance status check decides which notice opens. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceCheckTest {

    /**
     * Builds a successful answer (status 1) with the given maintananceStatus: per the tests below,
     * 2 opens the maintenance notice, 1 the advance notice and 0 nothing.
     */
    private static VCProto.MaintananceStatusResponse answer(int maintenance) {
        VCProto.MaintananceStatusResponse response = new VCProto.MaintananceStatusResponse();
        response.status = 1;
        response.maintananceStatus = maintenance;
        response.title = "Maintenance";
        response.description = "Back at 10:00";
        return response;
    }

    @Test
    public void ongoingMaintenanceOpensTheMaintenanceNotice() {
        MaintenanceManager manager = MaintenanceManager.getInstance();
        // Set by hand so that the false read at the end proves the displayer cleared it.
        manager.checking.set(true);
        new MaintenanceResponseDisplayer(manager).accept(answer(2));

        // getNextStartedActivity takes the intent off the queue, so a second read would return the
        // next start or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MaintenanceDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Maintenance", intent.getStringExtra("title"));
        assertEquals("Back at 10:00", intent.getStringExtra("desc"));
        assertFalse(manager.checking.get());
    }

    @Test
    public void comingMaintenanceOpensTheAdvanceNotice() {
        // No checking flag is set here; only the activity chosen for status 1 is checked.
        new MaintenanceResponseDisplayer(MaintenanceManager.getInstance()).accept(answer(1));

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MaintenancePrepareDialogActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void noMaintenanceOrMissingTextOpensNothing() {
        MaintenanceResponseDisplayer displayer = new MaintenanceResponseDisplayer(MaintenanceManager.getInstance());
        // Three answers, each rejected for a different reason: maintananceStatus 0, an empty title
        // on an ongoing answer, and status 0 on the call itself; one null read at the end covers
        // all three.
        displayer.accept(answer(0));
        VCProto.MaintananceStatusResponse noTitle = answer(2);
        noTitle.title = "";
        displayer.accept(noTitle);
        VCProto.MaintananceStatusResponse failed = answer(2);
        failed.status = 0;
        displayer.accept(failed);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedCheckAllowsTheNextOne() {
        MaintenanceManager manager = MaintenanceManager.getInstance();
        manager.checking.set(true);
        // The resetter accepts a Throwable, here an IOException like a dropped call would raise,
        // and clearing the flag is what lets the next check start.
        new ErrorFlagResetter(manager).accept(new java.io.IOException("offline"));
        assertFalse(manager.checking.get());
    }
}
