/*
 * Maps a send's SendResult to a display item with ChatHelper.buildMessageItem on its message;
 * sendImage and sendImageFromPath use it, and the MessageSender argument is not kept.
 */
package app.chat.message;

import app.main.core.module.util.ChatHelper;

import app.chat.model3.SendResult;

import chat.message.model.MessageItem;

import io.reactivex.functions.Function;

public class ImageMessageCellMapper implements Function<SendResult, MessageItem> {

    public ImageMessageCellMapper(MessageSender manager) {

    }

    @Override
    public MessageItem apply(SendResult cacheResult) throws Exception {
        return ChatHelper.buildMessageItem(cacheResult.message);
    }
}
