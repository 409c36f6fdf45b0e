package app.chat.message;

import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;

import app.chat.ApiClient2;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.Collections;

/**
 * Maps a user to a new thread that holds only that user.
 */
public final class CreateThreadFunction
        implements Function<User, SingleSource<Thread>> {


    @Override
    public SingleSource<Thread> apply(User user) {
        // A 1:1 thread is keyed by the other user's jid, as incoming messages file it.
        return ApiClient2.threads().createThread(user.getEntityID(), Collections.singletonList(user));
    }

    public static final CreateThreadFunction INSTANCE = new CreateThreadFunction();

}
