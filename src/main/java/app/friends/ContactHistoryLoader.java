/*
 * Publishes video history, grouped into a map of string keys to item lists, and keeps it current.
 * The single instance registers with VideoHistoryManager when it is built, so each saved or
 * deleted history record calls reload. onLoad cancels any running load, picks a source by the
 * current user's role and sends its result through FriendsMapConsumer to be published.
 */
package app.friends;

import android.annotation.SuppressLint;

import app.billing.gems.SessionManager;
import app.camera.filter.VideoHistoryManager;
import app.resource.ObservableValue;
import app.videohistory.FilteredVideoHistoryLoader;
import app.videohistory.UnfilteredVideoHistoryLoader;
import app.videohistory.VideoHistorySource;
import video.history.ui.VideoHistoryItem;

import co.weldania.core.dao.VideoHistoryInfo;

import java.util.List;
import java.util.Map;
import io.reactivex.disposables.Disposable;

public class ContactHistoryLoader
        extends ObservableValue<Map<String, List<VideoHistoryItem>>>
        implements VideoHistoryManager.VideoHistoryListener {

    public static ContactHistoryLoader instance;
    public Disposable disposable;

    public ContactHistoryLoader() {
        VideoHistoryManager.instance.addListener(this);
    }

    public static ContactHistoryLoader getInstance() {
        if (instance == null) {
            synchronized (ContactHistoryLoader.class) {
                if (instance == null) {
                    instance = new ContactHistoryLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void onHistorySaved(VideoHistoryInfo historyInfo) {
        reload();
    }

    @Override
    public void onHistoryDeleted(Long... histories) {
        reload();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onLoad(int params) {
        // Cancels the previous load so an older, slower result cannot publish after a newer one.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }

        VideoHistorySource loader;
        // Anchors get the filtered loader; every other user gets the unfiltered one.
        if (SessionManager.isCurrentUserAnchor()) {
            loader = new FilteredVideoHistoryLoader();
        } else {
            loader = new UnfilteredVideoHistoryLoader();
        }
        disposable = loader.load(new FriendsMapConsumer(this));
    }
}
