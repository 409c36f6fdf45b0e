/*
 * Lists the file names inside one bundled asset folder and hands them as a single array to an
 * RxJava observer, then completes. The Context is the only state used.
 */
package app.gift.data;

import android.content.Context;
import android.content.res.AssetManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AssetListSource implements ObservableOnSubscribe<String[]> {

    public final Context context;

    public AssetListSource(StickerRepository repository, Context context) {
        this.context = context;
    }

    @Override public void subscribe(ObservableEmitter<String[]> emitter) throws Exception {
        AssetManager assetManager = context.getAssets();

        try {
            // The names come back as bare file names without the folder prefix, all in one array.
            String[] images = assetManager.list(FREE_EN_CATEGORY_NAME);
            emitter.onNext(images);
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must stay equal to the folder name in AssetStickerMapper, which builds thumbnail URLs from
     * the emitted names.
     */
    private static final String FREE_EN_CATEGORY_NAME = "message_sticker.classic.en.videochat";
}
