/*
 * Fetches the full friends jid list page by page and publishes the results. Each onLoad builds a
 * fresh accumulator list shared by FriendsPageMerger and FriendsResultConsumer. The page token in
 * pageJid carries state between pages: FriendsRequestBuilder reads it, the merger writes it, and
 * FriendsNextPagePredicate stops repetition once it is empty.
 */
package app.friends;

import app.resource.ObservableValue;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Loader and cache of friends jid list.
 */
public class FriendsListLoader extends ObservableValue<List<String>> {

    /**
     * Starts empty so the first request asks for the first page; onLoad does not reset it, so a
     * later load starts from whatever value the last run left.
     */
    public String pageJid = "";
    public Disposable disposable;
    public AtomicBoolean fetching = new AtomicBoolean(false);
    public static FriendsListLoader instance;

    public static FriendsListLoader getInstance() {
        if (null == instance) {
            synchronized (FriendsListLoader.class) {
                if (null == instance) {
                    instance = new FriendsListLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void onLoad(int params) {
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }

        final List jids = new ArrayList();

        Object request = new Object();

        // map runs on every subscription, so each repeat or retry builds params from the current
        // pageJid.
        Observable source = Observable.just(request)
                .map(new FriendsRequestBuilder(this));

        Observable fetchFlow = source.flatMap(new FriendsJidFetcher(this, jids));

        // Resubscribes up to three times on any error before the error consumer runs.
        Observable retryFlow =
                fetchFlow.retry(3L, Functions.alwaysTrue());

        // Requests the next page until no next page jid is left
        Observable nextPageFlow =
                retryFlow.repeatUntil(new FriendsNextPagePredicate(this));

        // Network work runs on the io scheduler; each page result is delivered on the main thread.
        disposable = nextPageFlow
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FriendsResultConsumer(this, jids),
                        new FriendsErrorConsumer(this),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

}
