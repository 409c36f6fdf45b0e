package b.p.b.m.violation;

import co.weldania.core.dao.Message;

import app.chat.ApiClient2;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;

public class MessageListener {
    public String jid;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public MessageListener(String jid) {
        this.jid = jid;
    }

    public void subscribeMessages(MessageCallback messageCallback) {
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        // The count is read under the lock only while not disposed; a disposed container counts as
        // zero.
        boolean disposed = disposables.c;
        int size = 0;
        if (!disposed) {
            synchronized (disposables) {
                if (!disposables.c) {
                    i.b.g0.j.g_2 resources = disposables.b;
                    if (resources != null) {
                        size = resources.b;
                    }
                }
            }
        }
        // drops earlier subscriptions before subscribing again
        if (size > 0) {
            // dispose() marks the container disposed, so later additions are disposed at once
            // rather than kept.
            this.disposables.dispose();
        }
        // Keeps MessageAdded events on the main thread, filtered to type 22; errors are swallowed.
        this.disposables.add(ApiClient2.events().sourceOnMain().g(new ChatEventTypeFilter(ChatEventType.MessageAdded)).g(MessageTypeFilter.INSTANCE).q(new MessageAddedConsumer(this, messageCallback), ErrorIgnorer.INSTANCE));
    }

    public interface MessageCallback {
        void onMessage(Message message);
    }
}
