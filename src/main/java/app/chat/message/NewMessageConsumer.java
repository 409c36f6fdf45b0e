/*
 * Handles each MessageAdded event that MessageNotifier lets through. It drops incomplete events,
 * messages of type 400 and messages that fail the origin check, then builds a MessageItem and
 * notifies the listeners. After that, a received text item may be sent for translation, and a
 * PayInfoMessage is handed to PaymentBroadcastHelper; these two checks are independent of each
 * other.
 */
package app.chat.message;

import android.text.TextUtils;

import app.billing.reward.PaymentBroadcastHelper;

import app.main.core.module.util.ChatHelper;

import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.PayInfoMessage;
import app.chat.message.model.TranslateState;

import app.main.core.module.util.ChatHelper;

import app.chat.event.ChatEvent;

import chat.message.model.MessageItem;
import chat.message.model.MessageType;

import co.weldania.core.dao.Message;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;

import io.reactivex.functions.Consumer;

public
class NewMessageConsumer implements Consumer<ChatEvent>
{

    public final MessageNotifier notifier;

    public NewMessageConsumer(MessageNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void accept(ChatEvent event) throws Exception {
        // If any part of the event is missing, handling ends with no notification.
        if (event == null || event.thread == null || event.message == null) {
            return;
        }
        Message message = event.message;
        // Type 400 messages are never turned into items or notified.
        if (message.getType().intValue() == 400) {
            return;
        }
        boolean fromServer = ChatHelper.isMessageSyncFromServer(event.message);
        // The two-part test is true when exactly one of isMe and fromServer holds. Example: my own
        // live message (true, false) or another user's synced message (false, true) is dropped
        // unless it is a system message, while another user's live message or my own synced
        // message goes on.
        if ((event.message.getSender().isMe() || fromServer)
                && (!event.message.getSender().isMe() || !fromServer)) {
            if (!notifier.isSystemMessage(event.message)) {
                return;
            }
        }

        MessageItem item = ChatHelper.buildMessageItem(event.message);
        // Listeners get the item before any translation starts; later translation states go
        // through TranslateSetting.updateMessage.
        notifier.notifyListeners(event.thread, item);
        if (item instanceof BaseTranslatableMessage) {
            if (item.type == MessageType.ReceivedText) {
                TranslateSetting translator = TranslateSetting.getInstance();
                BaseTranslatableMessage textCell = (BaseTranslatableMessage)item;
                // Translates only non-empty text while translation is enabled, and skips messages
                // whose sender ID equals translator.userId; a null message or sender does not
                // block the request.
                if (!TextUtils.isEmpty(textCell.text)
                        && translator.translateEnabled
                        && (textCell.getMessage() == null || textCell.getMessage().getSender() == null
                        || !TextUtils.equals(translator.userId, textCell.getMessage().getSender().getEntityID()))) {
                    // The state becomes Translating before the request, and
                    // TranslateResultConsumer or TranslateErrorConsumer sets the outcome later.
                    translator.updateMessage(textCell, TranslateState.Translating);
                    ChatHelper.subscribeSimple(
                            ApiProvider.requestTranslate(
                                    RequestParams.create().put("sourceText", textCell.text)),
                            new TranslateResultConsumer(translator, textCell),
                            new TranslateErrorConsumer(translator, textCell));
                }
            }
        }
        if (item instanceof PayInfoMessage) {
            // Runs for any PayInfoMessage, after the listeners have been notified.
            PaymentBroadcastHelper.getInstance().handlePaymentMessage(item);
        }
    }
}
