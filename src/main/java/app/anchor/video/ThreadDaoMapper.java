package app.anchor.video;

import app.main.core.module.util.ChatHelper;

public final class ThreadDaoMapper implements i.b.f0.g_2 {
    public final BaseVideoChatPresenter presenter;

    public ThreadDaoMapper(BaseVideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fills contact data on the thread for the presenter's session key and passes the same thread
     * on.
     */
    @Override
    public final Object apply(Object obj) {
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        ChatHelper.fillContactFromThread(thread, this.presenter.sessionKey);
        return thread;
    }
}
