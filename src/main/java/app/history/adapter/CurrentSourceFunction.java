/*
 * RxJava mapping step that ignores its input and returns VideoHistoryManager's current history.
 */
package app.history.adapter;

import app.camera.filter.VideoHistoryManager;

import io.reactivex.functions.Function;

public final class CurrentSourceFunction implements Function {
    public static final CurrentSourceFunction INSTANCE = new CurrentSourceFunction();

    @Override
    public final Object apply(Object o) {
        return VideoHistoryManager.instance.getHistory();
    }
}
