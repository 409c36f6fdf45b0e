/*
 * Combines an apply status and the detected installed apps into one RequestParams. As a side
 * effect, it also sets PaymentManager's enabled flag from that status.
 */
package app.api.rx;

import app.billing.catalog.PaymentManager;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.BiFunction;

public final class InstalledAppsResolver implements BiFunction {
    public static final InstalledAppsResolver INSTANCE = new InstalledAppsResolver();

    @Override
    public final Object apply(Object applyStatus, Object installedApps) {
        RequestParams requestParams;
        Integer applyStatus2 = (Integer) applyStatus;
        VCProto.InstalledAppInfo[] it = (VCProto.InstalledAppInfo[]) installedApps;
        int unused = ApiProvider.UNSET_VALUE;
        requestParams = new RequestParams();
        // Only a status of exactly 1 counts as enabled, and 0, -2 or any other value gives false;
        // a null status throws NullPointerException on unboxing.
        boolean enabled = applyStatus2 == 1;
        requestParams.put("resolve_result", enabled);
        requestParams.put("install_info", it);
        PaymentManager.getInstance().enabled = enabled;

        return requestParams;
    }
}
