/*
 * Writes each message back with DaoCore.updateEntity in list order, then completes. The converter
 * argument is not stored. If an update throws, the later messages are skipped and
 * Completable.create delivers the exception to onError.
 */
package app.chat.message;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.List;

public class SaveMessagesAction implements CompletableOnSubscribe {

    public SaveMessagesAction(MessageConverter converter, List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public void subscribe(CompletableEmitter callback) throws Exception {
        // Completion is signalled once every message has been written.
        for(Message message: messages) {
            DaoCore.updateEntity(message);
        }
        callback.onComplete();
    }

    public final List<Message> messages;
}
