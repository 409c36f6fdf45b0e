/*
 * Handles the status reply polled while the maintenance dialog is resumed. With status 1, a
 * maintananceStatus of 2 leaves the dialog up, and 0 finishes the fragment's host activity if that
 * activity is still alive.
 */
package app.maintenance;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;
public final class MaintenanceDialogFinisher implements Consumer<VCProto.MaintananceStatusResponse> {

    public final MaintenanceDialogFragment fragment;

    public MaintenanceDialogFinisher(MaintenanceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(VCProto.MaintananceStatusResponse response) {
        if (response != null && response.status == 1) {
            if (2 == response.maintananceStatus) {
                return;
            }
            // Any other maintananceStatus, a null response or a status other than 1 does nothing.
            if (response.maintananceStatus == 0 && fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                    && !fragment.getActivity().isDestroyed()) {
                fragment.getActivity().finish();
            }
        }
    }
}
