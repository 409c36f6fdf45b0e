/*
 * Decides how a BaseTranslatableMessage is drawn: SendTextHolder when its type is SentText,
 * otherwise ReceiverTextHolder. Every type that is not SentText therefore falls to the incoming
 * layout.
 */
package app.chat.message.binding;

import chat.message.model.MessageType;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.text.ReceiverTextHolder;
import app.chat.text.SendTextHolder;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class TextRouter implements ClassSelector {

    public TextRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        BaseTranslatableMessage message = (BaseTranslatableMessage) item;
        if (message.type == MessageType.SentText) {
            return SendTextHolder.class;
        } else {
            return ReceiverTextHolder.class;
        }
    }
}
