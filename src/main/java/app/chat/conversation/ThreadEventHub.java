/*
 * Connects the app's chat event source to registered ThreadListener objects. The constructor opens
 * two subscriptions, one for PrivateThreadAdded events and one for ThreadDetailsUpdated events.
 * Each filters events by type and maps them to a ThreadItem on an IO thread. It then hands the
 * item to a consumer on the Android main thread, which notifies the listeners.
 */
package app.chat.conversation;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;
import app.chat.ApiClient2;

/**
 * 完成事件监听
 */
public class ThreadEventHub {

    /**
     * Both consumers read this list on the main thread at delivery time, so a listener only
     * receives events that arrive after it is added.
     */
    public List<ThreadListener> listeners = new ArrayList<>();

    public ThreadEventHub() {
        Observable source = ApiClient2.events().source();
        Scheduler scheduler = Schedulers.io();
        Observable observable = source.subscribeOn(scheduler).observeOn(scheduler);
        ChatEventType eventType = ChatEventType.PrivateThreadAdded;

        //新会话事件
        Observable mapped = observable.filter(new ChatEventTypeFilter(eventType)).map(PrivateThreadMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
        ThreadAddedConsumer onAdded = new ThreadAddedConsumer(this);
        IgnoreErrorConsumer onError = IgnoreErrorConsumer.INSTANCE;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        // The no-op handler swallows errors, but as in any RxJava stream an error still ends this
        // subscription.
        mapped.subscribe(onAdded, onError, onComplete, onSubscribe);

        Observable<ChatEvent> events = ApiClient2.events().source().subscribeOn(scheduler)
                .observeOn(scheduler);
        eventType = ChatEventType.ThreadDetailsUpdated;

        //更新会话事件
        events.filter(new ChatEventTypeFilter(eventType)).map(ThreadDetailsMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThreadUpdatedConsumer(this), IgnoreThrowableConsumer.INSTANCE, onComplete, onSubscribe);
    }
}
