/*
 * Turns any Throwable into the Integer -1, in the shape onErrorReturn expects; the error itself is
 * discarded.
 */
package app.api.rx;

import com.galtavik.happy.module.api.ApiProvider;

import io.reactivex.functions.Function;

public final class ErrorToMinusOneMapper implements Function {
    public static final ErrorToMinusOneMapper INSTANCE = new ErrorToMinusOneMapper();

    @Override
    public final Object apply(Object it) {
        Throwable error = (Throwable) it;
        int unused = ApiProvider.UNSET_VALUE;
        return Integer.valueOf(-1);
    }
}
