package com.galtavik.happy.module.greet;

import app.chat.autoreply.SendTextRunnable;

import io.reactivex.functions.Consumer;

/** Sends an item's greeting text to its host. */
public class GreetItemConsumer implements Consumer<Object> {
    @Override
    public void accept(Object item) {
        GreetItem greetItem = (GreetItem) item;
        new SendTextRunnable(greetItem.entry.jid, greetItem.msgContent, "say_hi").run();
    }
}
