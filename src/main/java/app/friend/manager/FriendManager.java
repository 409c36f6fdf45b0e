/*
 * Keeps one shared manager that, when first built, subscribes to chat events on the main thread.
 * The subscription narrows them to added messages with certain flags and message types before
 * FriendEventConsumer handles them. That consumer calls back into the notify methods, which fan
 * each friend event out to the registered FriendListener objects under one lock. fetchFriendStatus
 * answers from the local friend list when it can and otherwise asks the server.
 */
package app.friend.manager;

import android.os.Handler;
import android.os.Looper;

import app.analytics.AnalyticsEvents;
import app.chat.autoreply.AutoActionHost;
import app.chat.autoreply.AutoActionListener;
import app.chat.constant.ChatFlags;
import app.chat.event.ChatEventFlagFilter;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;
import app.ui.visibility.FriendStatus;

import app.chat.ApiClient2;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.utility.UIHelper;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public class FriendManager {
    /**
     * Built lazily by getInstance. Each manager built directly adds another event subscription of
     * its own.
     */
    public static FriendManager instance;
    public List<Disposable> disposables = new ArrayList<>();
    /**
     * Registered listeners. Every read and write of this list happens while holding lock.
     */
    public List<FriendListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts null. FriendEventConsumer reads it on every event and ignores both friend and
     * auto-reply actions while it is null.
     */
    public AutoActionListener requestListener = null;
    public AutoActionHost emptyListener = new AutoActionHostImpl();

    public FriendManager() {
        FriendEventConsumer consumer = new FriendEventConsumer(this);
        // The subscription is kept in disposables. Later filters cast each event, so the null
        // filter has to come first.
        disposables.add(ApiClient2.events()
                .sourceOnMain()
                .filter(NonNullEventFilter.INSTANCE)
                .filter(new ChatEventTypeFilter(ChatEventType.MessageAdded))
                .filter(new ChatEventFlagFilter(ChatFlags.PRIVATE | 8))
                .filter(app.chat.callbacks.MessageTypeFilter.INSTANCE)
                .filter(MessageTypeFilter.INSTANCE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, ErrorLogConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * The first call creates the manager and, with it, the event subscription. The whole check
     * runs inside a lock on the class, so only one instance is built.
     */
    public static FriendManager getInstance() {
        synchronized (FriendManager.class) {
            if (instance == null) {
                synchronized (FriendManager.class) {
                    if (instance == null) {
                        instance = new FriendManager();
                    }
                }
            }
            return instance;
        }
    }

    public final void notifyFriendAccepted(String jid, String from) {
        synchronized (lock) {
            boolean isTrack = false;
            for (FriendListener listener : listeners) {
                listener.onFriend(jid, from);
                // Every listener is told first. Any one returning true from interceptTrack
                // suppresses the default become-friend log; for example, results false, true,
                // false leave isTrack true.
                isTrack |= listener.interceptTrack(jid);
            }
            if (!isTrack) {
                AnalyticsEvents.logBecomeFriend("other", jid,
                        "", "", false, false, "", from, "none");
            }
        }
    }

    public final void notifyFriendRemoved(String jid) {
        synchronized (lock) {
            for (FriendListener listener : listeners) {
                listener.onUnfriend(jid);
            }
        }
    }

    public Observable<FriendStatus> fetchFriendStatus(String jid) {
        // A peer already in the local friend list returns FRIEND at once, without a request.
        if (UIHelper.isFriend(jid)) {
            return Observable.just(FriendStatus.FRIEND);
        }
        RequestParams params = new RequestParams();
        params.put("targetJid", jid);
        // Otherwise the relation request goes out with action 2, and its response is mapped by
        // FriendStatusMapper.
        params.put("action", 2);
        return ApiProvider.friendRelativeRequest(params).map(FriendStatusMapper.INSTANCE);
    }

    public void addListener(FriendListener listener) {
        synchronized (lock) {
            // Adding the same listener twice keeps a single entry, so it is called once per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(FriendListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    // host through which the friend event handler reaches back to this manager
    final class AutoActionHostImpl implements AutoActionHost {
        FriendManager getManager() {
            return FriendManager.this;
        }
    }

    final void notifyFriendRequest(String jid, String from) {
        synchronized (lock) {
            boolean isTrack = false;
            for (FriendListener listener : listeners) {
                listener.onFriendRequest(jid, from);
                // As with accepted friends, the received-request log is written only when no
                // listener intercepts tracking.
                isTrack |= listener.interceptTrack(jid);
            }
            if (!isTrack) {
                AnalyticsEvents.logReceivedAddFriendRequest("other", jid,
                        "", "", false, "", from, false);
            }
        }
    }

    final void notifyFriendRejected(String jid, String from) {
        synchronized (lock) {
            for (FriendListener listener : listeners) {
                listener.onFriendRejected(jid, from);
            }
        }
    }


    //监听朋友信息
    public interface FriendListener {
        void onFriend(String friendJid, String from);

        void onFriendRequest(String friendJid, String from);

        void onFriendRejected(String friendJid, String from);

        void onUnfriend(String friendJid);

        /**
         * Return true to take over analytics for this jid. Only the accepted and request
         * notifications consult it.
         */
        boolean interceptTrack(String friendJid);
    }
}
