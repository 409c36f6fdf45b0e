/*
 * Turns call-reject broadcasts into friend-status lookups. The receiver field accepts only the
 * reject action and takes the peer jid from the intent. It then subscribes to FriendManager's
 * status request on io threads, passing this monitor and the jid to RejectCallHandler, and keeps
 * each subscription in the shared disposables list.
 */
package com.galtavik.happy.module.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.friend.manager.FriendManager;
import app.home.NoopErrorHandler;
import app.home.RejectCallHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RejectCallMonitor {

    public static RejectCallMonitor instance;

    public List<Disposable> disposables = new ArrayList<>();

    /**
     * The whole check-and-create runs under the class lock, so concurrent callers get the same
     * single instance.
     */
    public static RejectCallMonitor getInstance() {
        synchronized (RejectCallMonitor.class) {
            if (instance == null) {
                synchronized (RejectCallMonitor.class) {
                    if (instance == null) {
                        instance = new RejectCallMonitor();
                    }
                }
            }
            return instance;
        }
    }

    // 收到拒接广播后查询对方的好友状态
    public BroadcastReceiver rejectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (!TextUtils.equals(intent.getAction(), "com.live.veegopro.chat.ACTION_CALL_REJECT")) {
                return;
            }
            String jid = intent.getStringExtra("jid");
            // An empty or missing jid skips the lookup entirely.
            if (!TextUtils.isEmpty(jid)) {
                // Failures go to a no-op handler and are dropped; the Disposable is kept so the
                // subscription can be cancelled later.
                disposables.add(FriendManager.getInstance().fetchFriendStatus(jid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new RejectCallHandler(RejectCallMonitor.this, jid), NoopErrorHandler.instance));
            }
        }
    };
}
