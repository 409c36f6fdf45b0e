/*
 * Chat events as a PublishSubject, which can be emitted into and subscribed to, plus an Observable
 * view.
 */
package app.chat.service;

import app.chat.event.ChatEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public interface MessageSource {
    PublishSubject<ChatEvent> source();
    Observable<ChatEvent> sourceOnMain();
}
