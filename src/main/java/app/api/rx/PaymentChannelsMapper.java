/*
 * Maps each RequestParams item to the "payment_channels_v2" API call built from those params by
 * ApiProvider.paymentChannelRequest.
 */
package app.api.rx;

import com.galtavik.happy.module.api.ApiClient;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;

import io.reactivex.functions.Function;

public final class PaymentChannelsMapper implements Function {
    public static final PaymentChannelsMapper INSTANCE = new PaymentChannelsMapper();

    @Override
    public final Object apply(Object it) {
        RequestParams requestParams = (RequestParams) it;
        int unused = ApiProvider.UNSET_VALUE;
        return ApiClient.requestApi("payment_channels_v2", api -> ApiProvider.paymentChannelRequest(requestParams, api));
    }
}
