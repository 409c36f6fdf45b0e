package app.chat.conversation;

import i.b.Observable;
import i.b.Scheduler;
import i.b.c0.a.AndroidSchedulers;
import i.b.f0.Action;
import i.b.f0.Consumer;
import i.b.g0.b.Functions;
import i.b.k0.Schedulers;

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

    public List<ThreadListener> listeners = new ArrayList<>();

    public ThreadEventHub() {
        Observable source = ApiClient2.events().source();
        Scheduler scheduler = Schedulers.c;
        Observable observable = source.s(scheduler).n(scheduler);
        ChatEventType eventType = ChatEventType.PrivateThreadAdded;

        //新会话事件
        Observable mapped = observable.g(new ChatEventTypeFilter(eventType)).m(PrivateThreadMapper.INSTANCE)
                .n(AndroidSchedulers.mainThread());
        ThreadAddedConsumer onAdded = new ThreadAddedConsumer(this);
        IgnoreErrorConsumer onError = IgnoreErrorConsumer.INSTANCE;
        Action onComplete = Functions.c;
        Consumer<Object> onSubscribe = Functions.d;
        mapped.subscribe(onAdded, onError, onComplete, onSubscribe);

        Observable<ChatEvent> events = ApiClient2.events().source().s(scheduler)
                .n(scheduler);
        eventType = ChatEventType.ThreadDetailsUpdated;

        //更新会话事件
        events.g(new ChatEventTypeFilter(eventType)).m(ThreadDetailsMapper.INSTANCE)
                .n(AndroidSchedulers.mainThread())
                .subscribe(new ThreadUpdatedConsumer(this), IgnoreThrowableConsumer.INSTANCE, onComplete, onSubscribe);
    }
}
