package app.api.rx;

import app.chat.ApiClient2;

import io.reactivex.functions.Function;

public final class PushUserMapper implements Function {
    public static final PushUserMapper INSTANCE = new PushUserMapper();

    /**
     * Ignores its input and maps every item to whatever ApiClient2.userService().pushUser() returns.
     */
    @Override
    public final Object apply(Object it) {
        return ApiClient2.userService().pushUser();
    }
}
