/*
 * Stores feature flags from a login response in AppConfig and returns the response unchanged, so
 * it can sit in an Rx map step.
 */
package app.dialog;

import app.config.AppConfig;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Function;

public final class LoginResponseMapper implements Function<VCProto.LoginResponse, VCProto.LoginResponse> {
    public static final LoginResponseMapper INSTANCE = new LoginResponseMapper();

    @Override
    public final VCProto.LoginResponse apply(VCProto.LoginResponse response) {
        // A null response skips all saving and is returned as null.
        if (response != null) {
            if (response.veegoTabInfo != null) {
                AppConfig.getInstance().saveBoolean("enable_match", response.veegoTabInfo.enableMatch);
                AppConfig.getInstance().saveBoolean("enable_discover", response.veegoTabInfo.enableDiscover);
            }
            // Any non-zero showMatchPrice, e.g. 1 or 5, saves true, and 0 saves false; the tab
            // flags are not written when veegoTabInfo is absent.
            AppConfig.getInstance().saveBoolean("show_match_price", response.showMatchPrice != 0);
        }
        return response;
    }
}
