package app.gift.cache;

import io.reactivex.functions.Consumer;

/**
 * Clears the preload flag after a failed preload, so that the next lookup retries it.
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {

    public static final LoadErrorConsumer instance = new LoadErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        PropResourceCache.preloaded = false;
    }
}
