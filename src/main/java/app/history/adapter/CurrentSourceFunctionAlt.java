/*
 * RxJava mapping step that ignores its input and returns VideoHistoryManager's current history.
 */
package app.history.adapter;

import app.camera.filter.VideoHistoryManager;

import io.reactivex.functions.Function;

public final class CurrentSourceFunctionAlt implements Function {
    public static final CurrentSourceFunctionAlt INSTANCE = new CurrentSourceFunctionAlt();

    @Override
    public final Object apply(Object o) {
        return VideoHistoryManager.instance.getHistory();
    }
}
