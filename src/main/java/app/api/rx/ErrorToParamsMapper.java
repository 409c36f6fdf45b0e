/*
 * Replaces any Throwable with a freshly constructed RequestParams, so a failed upstream step
 * continues downstream as parameters instead of an error.
 */
package app.api.rx;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;

import io.reactivex.functions.Function;

public final class ErrorToParamsMapper implements Function {
    public static final ErrorToParamsMapper INSTANCE = new ErrorToParamsMapper();

    @Override
    public final Object apply(Object it) {
        Throwable error = (Throwable) it;
        int unused = ApiProvider.UNSET_VALUE;
        return new RequestParams();
    }
}
