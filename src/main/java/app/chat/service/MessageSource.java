package app.chat.service;

import app.chat.event.ChatEvent;

import i.b.p_2;

public interface MessageSource {
    /**
     * source() gives the raw event stream; sourceOnMain() delivers the same kind of events on the
     * main thread.
     */
    i.b.l0.b_2<ChatEvent> source();
    p_2<ChatEvent> sourceOnMain();
}
