/*
 * Receives the conversation thread looked up for a jid and removes it when it has no messages. The
 * stored thread, if one exists, is deleted on the io scheduler, and a local delete-conversation
 * broadcast carrying the jid is sent. Threads with messages are left alone.
 */
package app.videocall.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;

import app.chat.ApiClient2;

import com.galtavik.happy.MiApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class ThreadDeleteConsumer implements Consumer {
    public final BaseVideoChatFragment presenter;
    public final String jid;

    public ThreadDeleteConsumer(BaseVideoChatFragment baseVideoChatFragment, String jid) {
        this.presenter = baseVideoChatFragment;
        this.jid = jid;
    }

    @Override
    public final void accept(Object obj) {
        BaseVideoChatFragment baseVideoChatFragment = this.presenter;
        String jid = this.jid;
        co.weldania.core.dao.Thread thread = (co.weldania.core.dao.Thread) obj;
        // a conversation without messages is removed
        if (thread == null || thread.getMessages() == null || thread.getMessages().isEmpty()) {
            if (thread != null) {
                // The delete runs on the io scheduler, and NullObserverB observes its result on
                // the main thread.
                ApiClient2.threadHandler().deleteThread(thread).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NullObserverB(baseVideoChatFragment));
            }
            Intent intent = new Intent("com.live.veegopro.chat.ACTION_DELETE_CONVERSATION");
            intent.putExtra("jid", jid);
            LocalBroadcastManager.getInstance(MiApp.instance).sendBroadcast(intent);
        }
    }
}
