package app.friends;

import app.resource.ObservableValue;

import i.b.g0.e.e.b0;
import i.b.g0.e.e.c0;
import i.b.g0.e.e.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loader and cache of friends jid list.
 */
public class FriendsListLoader extends ObservableValue<List<String>> {

    /**
     * Empty means either the first page or that no page is left to fetch.
     */
    public String pageJid = "";
    public i.b.d0.b_2 disposable;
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

    /**
     * Cancels any running load, then pages through friends jids, starting from the current
     * pageJid.
     */
    @Override
    public void onLoad(int params) {
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }

        // Shared by the fetcher, merger and result consumer for this one load.
        final List jids = new ArrayList();

        Object request = new Object();

        i.b.p_2 source = new u_2<>(request)
                .m(new FriendsRequestBuilder(this));

        i.b.p_2 fetchFlow = source.h(new FriendsJidFetcher(this, jids));

        // Retries a failed request up to 3 times before the error reaches FriendsErrorConsumer.
        c0 retryFlow =
                new c0(fetchFlow, 3L, i.b.g0.b.a.f);

        // Requests the next page until no next page jid is left
        b0 nextPageFlow =
                new b0(retryFlow, new FriendsNextPagePredicate(this));

        // Network work runs on a background scheduler and results are delivered on the main
        // thread.
        disposable = new i.b.g0.e.e.f_2(nextPageFlow)
                .s(i.b.k0.a.c)
                .n(i.b.c0.a.a.a())
                .q(new FriendsResultConsumer(this, jids),
                        new FriendsErrorConsumer(this),
                        i.b.g0.b.a.c,
                        i.b.g0.b.a.d);
    }

}
