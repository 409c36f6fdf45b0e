/*
 * Returns a new BaseTranslatableMessage from its no-argument constructor for any send result; it
 * reads neither the SendResult nor the MessageSender.
 */
package app.chat.message;

import app.chat.message.model.BaseTranslatableMessage;

import app.chat.model3.SendResult;

import chat.message.model.MessageItem;

import io.reactivex.functions.Function;

public class TextCellFactory implements Function<SendResult, MessageItem> {

    public TextCellFactory(MessageSender manager) {

    }

    @Override
    public MessageItem apply(SendResult cacheResult) throws Exception {
        return new BaseTranslatableMessage();
    }
}
