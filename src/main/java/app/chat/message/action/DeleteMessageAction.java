/*
 * Sends the delete request on an IO thread and handles the result on the main thread. Success
 * walks the notifier's listener list, and failure only shows a toast.
 */
package app.chat.message.action;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.widget.Toast;

import chat.message.model.MessageItem;
import app.chat.message.ChatManager;
import app.chat.message.MessageListener;
import app.chat.message.MessageNotifier;
import app.chat.model2.ThreadItem;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

import app.chat.ApiClient2;

/*
 * Deletes a message and notifies the message listeners
 */

public class DeleteMessageAction extends MenuAction {
    public DeleteMessageAction(String label) {
        super(label);
    }

    @Override
    public void execute(ThreadItem thread, MessageItem item) {
        // A missing thread or message returns silently, with no request and no toast.
        if (thread == null || item == null) {
            return;
        }
        // subscribeOn(io) keeps the network call off the main thread. observeOn(main) is needed
        // because the callbacks call listeners and show a Toast.
        ApiClient2.thread()
                .deleteMessage(thread.getThread(), item.getMessage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        MessageNotifier notifier = ChatManager.getInstance().getNotifier();
                        // Listeners hear about the removal only after the server confirms it, so a
                        // failed delete leaves the local message list untouched.
                        for (MessageListener listener : notifier.listeners) {
                            listener.onMessageRemoved(item);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Application context = MiApp.instance;
                        Toast.makeText(context, context.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
