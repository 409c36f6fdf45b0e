package app.chat.service;

import app.chat.event.ChatEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The chat events stream: handlers post to source(), screens listen on sourceOnMain().
 */
public class ChatEventSource implements MessageSource {

    private final PublishSubject<ChatEvent> source = PublishSubject.create();

    @Override
    public PublishSubject<ChatEvent> source() {
        return source;
    }

    @Override
    public Observable<ChatEvent> sourceOnMain() {
        return source.hide().observeOn(AndroidSchedulers.mainThread());
    }
}
