/*
 * Subscriber for the maintenance chat messages that opens the prepare-maintenance dialog, using
 * the message's "message-title" value as the title and its text as the description.
 */
package app.maintenance;

import com.galtavik.happy.module.maintanance.MaintenancePrepareDialogActivity;

import app.chat.event.ChatEvent;
import io.reactivex.functions.Consumer;
public final class SystemMessageHandler implements Consumer<ChatEvent> {
    public final MaintenanceManager manager;

    public SystemMessageHandler(MaintenanceManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(ChatEvent chatEvent) {
        // Any exception, including a title that is not a String, is swallowed so a malformed
        // message cannot end the manager's chat subscription.
        try {
            String message = "App 系统维护消息:" + chatEvent.message.getTextString() + " title :" + chatEvent.message.valueForKey("message-title");
            MaintenancePrepareDialogActivity.showPrepareMaintenance((String) chatEvent.message.valueForKey("message-title"), chatEvent.message.getTextString());
        } catch (Exception e) {
        }
    }
}
