/*
 * Turns a ChatEvent's message into a LinkMessage and shows something for it on HomeActivity, first
 * dismissing any dialog kept in pendingConversation. The description field picks the path. "a2"
 * shows a non-cancelable ReviewFailDialog, "a5" passes the link URL to the current activity entry
 * manager, and any other value shows a non-cancelable ManagerMessageDialog. Afterwards, when the
 * event has a thread and the item has a stored message, that message is marked read and saved, and
 * a thread-updated event is posted.
 */
package app.home;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import app.activity.dialog.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.main.core.module.util.ChatHelper;
import chat.message.model.MessageItem;
import app.chat.message.model.LinkMessage;
import app.module.dialog.ManagerMessageDialog;
import app.module.dialog.ReviewFailDialog;

import co.weldania.core.dao.DaoCore;

import com.galtavik.happy.module.home.HomeActivity;

import io.reactivex.functions.Consumer;

import app.chat.event.ChatEvent;

import app.chat.ApiClient2;

public class MessageResultHandler implements Consumer {
    public final HomeActivity activity;

    public MessageResultHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        ChatEvent chatEvent = (ChatEvent) obj;
        MessageItem buildMessageItem = ChatHelper.buildMessageItem(chatEvent.message);
        // The previous dialog is dismissed first so only one such dialog stays on screen; the
        // field is reassigned below only in the two dialog branches.
        DialogFragment dialogFragment = this.activity.pendingConversation;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // The cast assumes the built item is a LinkMessage; any other item type throws
        // ClassCastException before the read-state update runs.
        LinkMessage linkMessage = (LinkMessage) buildMessageItem;
        if (TextUtils.equals(linkMessage.description, "a2")) {
            HomeActivity homeActivity = this.activity;
            homeActivity.pendingConversation = ReviewFailDialog.newInstance(homeActivity, linkMessage.title, linkMessage.url, linkMessage.description);
            this.activity.pendingConversation.setCancelable(false);
            HomeActivity homeActivity2 = this.activity;
            homeActivity2.pendingConversation.show(homeActivity2.getSupportFragmentManager(), "SuccessManagerMessageDialog");
        } else if (TextUtils.equals(linkMessage.description, "a5")) {
            ActivityEntryManager activityEntryManager = ActivityEntry.currentManager;
            // With no manager stored by ActivityChecker, nothing is shown for this message.
            if (activityEntryManager != null) {
                activityEntryManager.showDialog(this.activity, linkMessage.url);
            }
        } else if (TextUtils.equals(linkMessage.description, "a5")) {
            ActivityEntryManager activityEntryManager2 = ActivityEntry.currentManager;
            if (activityEntryManager2 != null) {
                activityEntryManager2.showDialog(this.activity, linkMessage.url);
            }
        } else {
            HomeActivity homeActivity3 = this.activity;
            homeActivity3.pendingConversation = ManagerMessageDialog.newInstance(homeActivity3, linkMessage.title, linkMessage.url, linkMessage.description);
            this.activity.pendingConversation.setCancelable(false);
            HomeActivity homeActivity4 = this.activity;
            homeActivity4.pendingConversation.show(homeActivity4.getSupportFragmentManager(), "SuccessManagerMessageDialog");
        }
        // The message is marked read and persisted through the DAO before the thread-updated event
        // is posted, so subscribers that reload the thread see the new read state.
        if (!(buildMessageItem.getMessage() == null || chatEvent.thread == null)) {
            buildMessageItem.getMessage().setIsRead(Boolean.TRUE);
            DaoCore.daoSession.getMessageDao().update(buildMessageItem.getMessage());
            ApiClient2.getEventBus().source().onNext(ChatEvent.threadUpdated(chatEvent.thread));
        }
    }
}
