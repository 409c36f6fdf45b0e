/*
 * Success handler for checkMaintenance. It clears the checking flag, then, for a response with
 * status 1 and a non-empty title and description, opens the prepare dialog when maintananceStatus
 * is 1 or the maintenance dialog when it is 2. A maintananceStatus of 0, any other value, or
 * missing text opens nothing.
 */
package app.maintenance;

import android.text.TextUtils;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.maintanance.MaintenanceDialogActivity;
import com.galtavik.happy.module.maintanance.MaintenancePrepareDialogActivity;

import io.reactivex.functions.Consumer;
public final class MaintenanceResponseDisplayer implements Consumer<VCProto.MaintananceStatusResponse> {
    public final MaintenanceManager manager;

    public MaintenanceResponseDisplayer(MaintenanceManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(VCProto.MaintananceStatusResponse response) {
        // The flag is cleared before any check, so an unusable response still lets the next check
        // run.
        manager.checking.set(false);
        if (response != null && response.status == 1) {
            String message = "checkMaintenance response:" + response;
            if (response.maintananceStatus != 0 && !TextUtils.isEmpty(response.description)
                    && !TextUtils.isEmpty(response.title)) {
                if (1 == response.maintananceStatus)
                    MaintenancePrepareDialogActivity.showPrepareMaintenance(response.title, response.description);
                else if (2 == response.maintananceStatus)
                    MaintenanceDialogActivity.showMaintenance(response.title, response.description);
            }
        }
    }
}
