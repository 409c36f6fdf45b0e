/*
 * When a chat thread arrives, this registers the presenter as a notifier listener on ChatManager
 * and sets its session key as the current selection. The thread value is not used.
 */
package app.anchor.video;

import app.chat.message.ChatManager;

import co.weldania.core.dao.Thread;

import io.reactivex.functions.Consumer;

public class ChatThreadHandler implements Consumer {
    public final BaseVideoChatPresenter presenter;

    public ChatThreadHandler(BaseVideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        Thread thread = (Thread) o;
        ChatManager.getInstance().getNotifier().listeners.add(presenter);

        ChatManager.getInstance().currentSelection = presenter.sessionKey;
    }
}
