/*
 * Chosen by ContactHistoryLoader when the current user is an anchor. On the io scheduler it reads
 * the manager's history, strips blocked jids and groups the rest with FilteredHistoryGrouper, then
 * hands the map to the observer on the main thread. Errors go to VideoHistoryErrorDiscarder, which
 * drops them, so the observer receives nothing.
 */
package app.videohistory;

import app.camera.filter.VideoHistoryManager;

import video.history.ui.VideoHistoryItem;

import co.weldania.core.dao.VideoHistoryInfo;


import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class FilteredVideoHistoryLoader extends VideoHistoryEntryBuilder {

    @Override
    public Disposable load(Consumer<Map<String, List<VideoHistoryItem>>> observer) {
        return Observable.create(new ObservableOnSubscribe<List<VideoHistoryInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoHistoryInfo>> emitter) throws Exception {
                List<VideoHistoryInfo> unfiltered = VideoHistoryManager.instance.getHistory();
                // Emits one list and never completes, so the subscription lasts until the returned
                // Disposable is disposed.
                emitter.onNext(unfiltered);
            }
        }).map(BlockedRecordsFilter.INSTANCE).map(new FilteredHistoryGrouper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer,
                        VideoHistoryErrorDiscarder.INSTANCE,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }
}
