/*
 * Maps a send's SendResult to a display item with ChatHelper.buildMessageItem on its message;
 * MessageSender uses it for text, record, gift and demand-gift sends.
 */
package app.chat.message;

import app.main.core.module.util.ChatHelper;

import app.chat.model3.SendResult;

import chat.message.model.MessageItem;

import io.reactivex.functions.Function;

public class GiftMessageCellMapper implements Function<SendResult, MessageItem> {

    public GiftMessageCellMapper(MessageSender manager) {

    }

    @Override
    public MessageItem apply(SendResult cacheResult) throws Exception {
        return ChatHelper.buildMessageItem(cacheResult.message);
    }
}
