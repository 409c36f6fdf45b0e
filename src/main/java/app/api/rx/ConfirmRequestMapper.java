/*
 * Ignores the upstream item and maps it to the "confirm" API call built from the params fixed at
 * construction.
 */
package app.api.rx;

import com.galtavik.happy.module.api.ApiClient;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;

import io.reactivex.functions.Function;

public final class ConfirmRequestMapper implements Function {
    public final RequestParams params;

    public ConfirmRequestMapper(RequestParams params) {
        this.params = params;
    }

    @Override
    public final Object apply(Object it) {
        RequestParams requestParams = params;
        int unused = ApiProvider.UNSET_VALUE;
        // The request is built inside the lambda, using the api instance that ApiClient.requestApi
        // passes to it.
        return ApiClient.requestApi("confirm", api -> ApiProvider.paymentVerifyRequest(requestParams, api));
    }
}
