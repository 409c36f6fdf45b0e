/*
 * Success handler used by checkMaintenanceUntil, with the same rules as
 * MaintenanceResponseDisplayer: it resets the checking flag first, then a status of 1 with both
 * title and description non-empty picks a dialog by maintananceStatus. For example,
 * maintananceStatus 2 calls showMaintenance, 1 calls showPrepareMaintenance, and 0 or 3 shows
 * nothing.
 */
package app.maintenance;

import android.text.TextUtils;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.maintanance.MaintenanceDialogActivity;
import com.galtavik.happy.module.maintanance.MaintenancePrepareDialogActivity;

import io.reactivex.functions.Consumer;
public final class MaintenanceResponseShower implements Consumer<VCProto.MaintananceStatusResponse> {
    public final MaintenanceManager manager;

    public MaintenanceResponseShower(MaintenanceManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(VCProto.MaintananceStatusResponse response) {
        manager.checking.set(false);
        // A null response or any status other than 1 only resets the flag.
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
