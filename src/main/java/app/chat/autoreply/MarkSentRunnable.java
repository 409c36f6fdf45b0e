/*
 * Marks the message held by a ResultObserver as read and sent once its stream completes. It sets
 * the read flag and the SendSuccess status, persists the change with update, and notifies
 * ChatManager's notifier for the message's thread.
 */
package app.chat.autoreply;

import chat.message.model.MessageItem;
import chat.message.model.MessageStatus;

import app.chat.message.ChatManager;

public final class MarkSentRunnable implements Runnable {
    public final AutoActionHandler.ResultObserver observer;

    @Override
    public final void run() {
        AutoActionHandler.ResultObserver observer = this.observer;
        // A message without a thread is left untouched, because the notification below needs that
        // thread.
        if (observer.response.getMessage() == null ||
                observer.response.getMessage().getThread() == null) {
            return;
        }
        observer.response.getMessage().setIsRead(Boolean.TRUE);
        MessageItem response = observer.response;
        response.status = MessageStatus.SendSuccess;
        observer.response.getMessage().update();

        ChatManager.getInstance().getNotifier()
                .notifyMessageUpdate(
                        observer.response.getMessage().getThread(),
                        observer.response
                );
    }

    public MarkSentRunnable(AutoActionHandler.ResultObserver observer) {
        this.observer = observer;
    }
}
