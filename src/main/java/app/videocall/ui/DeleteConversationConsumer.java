/*
 * Handles a looked-up conversation thread: a non-null thread is deleted through the thread handler
 * on the io scheduler, with the result observed on the main thread. The JID's delete-conversation
 * broadcast goes out whether or not a thread was found.
 */
package app.videocall.ui;

import app.chat.ApiClient2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;

import com.galtavik.happy.MiApp;

import io.reactivex.functions.Consumer;

public final class DeleteConversationConsumer implements Consumer {

    public final BaseVideoChatFragment presenter;
    public final String jid;

    public DeleteConversationConsumer(BaseVideoChatFragment presenter, String jid) {
        this.presenter = presenter;
        this.jid = jid;
    }

    @Override
    public final void accept(Object t) {
        String jid = this.jid;
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) t;
        if (thread != null) {
            ApiClient2.threadHandler().deleteThread(thread).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NullObserverB(presenter));
        }
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // it.
        Intent intent = new Intent("com.live.veegopro.chat.ACTION_DELETE_CONVERSATION");
        intent.putExtra("jid", jid);
        LocalBroadcastManager.getInstance(MiApp.instance).sendBroadcast(intent);
    }
}
