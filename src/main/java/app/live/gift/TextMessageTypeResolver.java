/*
 * Picks SentTextBinder for a text message whose type is SentText and ReceivedTextBinder otherwise;
 * the cast throws for any object that is not a BaseTranslatableMessage.
 */
package app.live.gift;

import chat.message.model.MessageType;
import app.chat.message.model.BaseTranslatableMessage;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class TextMessageTypeResolver implements ClassSelector {
    public TextMessageTypeResolver(ChatMessageAdapter chatMessageAdapter) {
    }

    @Override
    public Class select(Object o) {
        return ((BaseTranslatableMessage) o).type == MessageType.SentText ? SentTextBinder.class : ReceivedTextBinder.class;
    }
}
