/*
 * Consumes a veego info response only when it is non-null with status 1. It stores the response on
 * the manager, persists it through SessionManager.saveVeegoInfo and then passes it to the
 * callback; any other response is dropped with no callback.
 */
package app.billing.gems;

import app.util2.Callback;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import io.reactivex.functions.Consumer;

public class VeegoInfoHandler implements Consumer<VeegoProto.VeegoInfoResponse> {
    public VeegoInfoHandler(SessionManager manager, Callback<VeegoProto.VeegoInfoResponse> callback) {
        this.owner = manager;
        this.callback = callback;
    }

    public final SessionManager owner;
    public final Callback<VeegoProto.VeegoInfoResponse> callback;

    @Override
    public void accept(VeegoProto.VeegoInfoResponse veegoInfoResponse) throws Exception {
        if (veegoInfoResponse != null && veegoInfoResponse.status == 1) {
            veegoInfoResponse.toString();
            owner.veegoInfo = veegoInfoResponse;
            SessionManager.saveVeegoInfo(owner);
            // There is no null check here, so the callback must be non-null whenever an accepted
            // response arrives.
            callback.onResult(veegoInfoResponse);
        }
    }
}
