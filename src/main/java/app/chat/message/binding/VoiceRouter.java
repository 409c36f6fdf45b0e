/*
 * Maps a FileMessage to SendVoiceItemBinder when its type is SentVoice and to
 * ReceiverVoiceItemBinder otherwise. These are the two binders that ChatMessageAdapter stores in
 * the FileMessage MultiItemBinder.
 */
package app.chat.message.binding;

import chat.message.model.MessageType;
import app.chat.message.model.FileMessage;
import app.chat.voice.ReceiverVoiceItemBinder;
import app.chat.voice.SendVoiceItemBinder;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

public class VoiceRouter implements ClassSelector {

    public VoiceRouter(ChatMessageAdapter adapter) {
    }

    @Override
    public Class select(Object item) {
        FileMessage message = (FileMessage) item;
        if (message.type == MessageType.SentVoice) {
            return SendVoiceItemBinder.class;
        } else {
            return ReceiverVoiceItemBinder.class;
        }
    }
}
