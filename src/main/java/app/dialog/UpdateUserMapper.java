/*
 * An Rx mapping step that ignores its input and returns the result of ApiHelper.updateUser().
 */
package app.dialog;

import com.galtavik.happy.module.api.ApiHelper;

import io.reactivex.functions.Function;

public final class UpdateUserMapper implements Function {
    public static final UpdateUserMapper INSTANCE = new UpdateUserMapper();

    @Override
    public final Object apply(Object t) {
        return ApiHelper.updateUser();
    }
}
