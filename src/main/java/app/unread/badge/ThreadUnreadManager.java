package app.unread.badge;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import co.weldania.core.dao.DaoCore;

import io.reactivex.schedulers.Schedulers;

/**
 * The number of unread chat messages, for the tab badges. Observers get a SUCCESS resource with
 * the count each time it is recounted (reload, refreshCount).
 */
public class ThreadUnreadManager extends MutableLiveData<Resource<Integer>> {

    private static final String COUNT_UNREAD = "select count(*) from MESSAGE where IS_READ is not 1";

    private static volatile ThreadUnreadManager instance;

    public static ThreadUnreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadUnreadManager.class) {
                if (instance == null) {
                    instance = new ThreadUnreadManager();
                }
            }
        }
        return instance;
    }

    /** Recounts on a worker thread and posts the result to the observers. */
    public void reload() {
        Schedulers.io().scheduleDirect(this::refreshCount);
    }

    /** Recounts now, on the calling thread, and posts the result to the observers. */
    public void refreshCount() {
        if (DaoCore.daoSession == null) {
            return;
        }
        int count = 0;
        Cursor cursor = DaoCore.daoSession.getDatabase().rawQuery(COUNT_UNREAD, null);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        postValue(Resource.success(count));
    }
}
