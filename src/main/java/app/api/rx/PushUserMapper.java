package app.api.rx;

import e.y.t_2;

import io.reactivex.functions.Function;

public final class PushUserMapper implements Function {
    public static final PushUserMapper INSTANCE = new PushUserMapper();

    /**
     * Ignores its input and maps every item to whatever t_2.r().pushUser() returns.
     */
    @Override
    public final Object apply(Object it) {
        return t_2.r().pushUser();
    }
}
