/*
 * Handles manager-message chat events for the home activity. It builds a MessageItem from the
 * event and replaces any dialog the activity holds with a new non-cancelable dialog made from the
 * link's title, url and description. It then marks the stored message read and announces the
 * thread update on the chat event stream.
 */
package app.goddess.ui;

import android.text.TextUtils;

import app.main.core.module.util.ChatHelper;
import chat.message.model.MessageItem;
import app.chat.message.model.LinkMessage;
import app.module.dialog.ManagerMessageDialog;
import app.module.dialog.ReviewFailDialog;

import co.weldania.core.dao.DaoCore;

import com.galtavik.happy.random.MiQcHomeActivity;

import app.chat.ApiClient2;

import app.chat.event.ChatEvent;

import io.reactivex.functions.Consumer;

public class ManagerMessageConsumer implements Consumer {
    public final MiQcHomeActivity activity;

    public ManagerMessageConsumer(MiQcHomeActivity MiQcHomeActivity) {
        this.activity = MiQcHomeActivity;
    }

    @Override
    public void accept(Object o) throws Exception {
        ChatEvent chatEvent = (ChatEvent) o;
        MessageItem messageItem = ChatHelper.buildMessageItem(chatEvent.message);
        // The activity keeps only one dialog in its presenter field. The old dialog is dismissed
        // before it is replaced, so dialogs do not stack.
        if (this.activity.presenter != null) {
            this.activity.presenter.dismiss();
        }
        // The item is cast to LinkMessage without a check, so every event reaching this consumer
        // must carry a link message. A description of "a2" selects the review-fail dialog, and any
        // other value selects the general manager dialog. Both are shown under the same tag.
        if (TextUtils.equals(((LinkMessage) messageItem).description,"a2")) {
            this.activity.presenter = ReviewFailDialog.newInstance(this.activity, ((LinkMessage) messageItem).title, ((LinkMessage) messageItem).url, ((LinkMessage) messageItem).description);
            this.activity.presenter.setCancelable(false);
            this.activity.presenter.show(this.activity.getSupportFragmentManager(), "SuccessManagerMessageDialog");
        } else {
            this.activity.presenter = ManagerMessageDialog.newInstance(this.activity, ((LinkMessage) messageItem).title, ((LinkMessage) messageItem).url, ((LinkMessage) messageItem).description);
            this.activity.presenter.setCancelable(false);
            this.activity.presenter.show(this.activity.getSupportFragmentManager(), "SuccessManagerMessageDialog");
        }
        // The read flag is saved through the DAO before threadUpdated is emitted, so listeners
        // that reload the thread see the message as read. This step needs both a stored message
        // and a thread on the event.
        if (messageItem.getMessage() != null && chatEvent.thread != null) {
            messageItem.getMessage().setIsRead(true);
            DaoCore.daoSession.getMessageDao().update(messageItem.getMessage());
            ApiClient2.events().source().onNext(ChatEvent.threadUpdated(chatEvent.thread));
        }
    }
}
