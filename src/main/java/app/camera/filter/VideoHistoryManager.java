/*
 * Singleton that reads, saves and deletes video history records through the DAO session and tells
 * registered listeners about each save or delete. Saving goes through an Rx chain and notifies
 * listeners from its consumer; deleting runs directly and notifies within the same call.
 */
package app.camera.filter;

import app.main.core.module.util.ChatHelper;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;

import app.rx.functions.EmptyErrorConsumer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryManager {

    public static final VideoHistoryManager instance = new VideoHistoryManager();

    public List<VideoHistoryListener> listeners;

    public VideoHistoryManager() {
        listeners = new ArrayList<>();
    }

    public void addListener(VideoHistoryListener listener) {
        if (listeners == null) return;
        // Adding an already registered listener is ignored, so each listener is notified once per
        // event.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void deleteHistory(Long... uids) {
        // All given keys are deleted in one transaction before any listener hears of it.
        DaoCore.daoSession.getVideoHistoryInfoDao().deleteByKeyInTx(uids);

        if (listeners == null || listeners.size() <= 0) return;
        // Iterates the live ArrayList, so a listener that adds or removes listeners during this
        // callback causes a ConcurrentModificationException.
        for (VideoHistoryListener listener : listeners) {
            listener.onHistoryDeleted(uids);
        }
    }

    public List<VideoHistoryInfo> getHistory() {
        return DaoCore.daoSession.getVideoHistoryInfoDao().loadAll();
    }

    public void removeListener(VideoHistoryListener listener) {
        if (listeners == null) return;
        // Removing a listener that is not registered does nothing.
        if (listeners.contains(listener)) listeners.remove(listener);
    }

    public void saveHistory(final VideoHistoryInfo history) {
        // Null history is ignored, and no listener is notified.
        if (history == null) {
            return;
        }
        ChatHelper.subscribeSimple(new Observable<VideoHistoryInfo>() {
            @Override
            public void subscribeActual(Observer<? super VideoHistoryInfo> observer) {
                // insertOrReplace overwrites any row with the same key, so saving a record again
                // updates it.
                DaoCore.daoSession.getVideoHistoryInfoDao().insertOrReplace(history);
                // Emits the saved record so the consumer below can notify listeners.
                observer.onNext(history);
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                VideoHistoryInfo history = (VideoHistoryInfo) o;
                // Uses the listener list as it stands when the record arrives, not when
                // saveHistory was called.
                if (listeners == null || listeners.size() <= 0) return;
                for (VideoHistoryListener listener : listeners) {
                    listener.onHistorySaved(history);
                }
            }
        }, new EmptyErrorConsumer());
    }

    public interface VideoHistoryListener {
        void onHistoryDeleted(Long... uids);

        void onHistorySaved(VideoHistoryInfo history);
    }
}
