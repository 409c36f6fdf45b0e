/*
 * Rx mapping step that has ChatHelper fill a thread's contact data using the presenter's session
 * key, then passes the same thread downstream.
 */
package app.anchor.video;

import app.main.core.module.util.ChatHelper;

import io.reactivex.functions.Function;

public final class ThreadDaoMapper implements Function {
    public final BaseVideoChatPresenter presenter;

    public ThreadDaoMapper(BaseVideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than a Thread.
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        ChatHelper.fillContactFromThread(thread, this.presenter.sessionKey);
        return thread;
    }
}
