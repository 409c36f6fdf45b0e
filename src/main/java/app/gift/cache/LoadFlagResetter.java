package app.gift.cache;

import io.reactivex.functions.Consumer;

/**
 * Clears the preload flag once a bundled prop file is in place, so that a later lookup of a file
 * still missing starts another preload.
 */
public final class LoadFlagResetter implements Consumer<String> {

    public static final LoadFlagResetter instance = new LoadFlagResetter();

    @Override
    public void accept(String path) {
        PropResourceCache.preloaded = false;
    }
}
