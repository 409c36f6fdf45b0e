/*
 * Builds one list of prop file names whose local copy is absent, by resolving each prop's icon and
 * animation name through PropResourceCache. It emits that list as a single item and then
 * completes.
 */
package app.gift.cache;

import android.text.TextUtils;

import app.chat.storage.ImageSaver;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Emits the file names of the bundled props (icons and animations) that are not yet in the
 * download dir, then completes.
 */
public final class MissingPrefabSubscriber implements ObservableOnSubscribe<List<String>> {

    public static final MissingPrefabSubscriber instance = new MissingPrefabSubscriber();

    @Override
    public void subscribe(ObservableEmitter<List<String>> emitter) {
        List<String> missing = new ArrayList<>();
        for (VCProto.VPBProp prop : PropResourceCache.propsById.values()) {
            for (String name : new String[]{prop.iconUrl, prop.animateUrl}) {
                String path = PropResourceCache.resolveLocalPath(name);
                // A name whose resolved path is null or empty is skipped and never reported. A
                // name shared by two props is added twice.
                if (!TextUtils.isEmpty(path) && !ImageSaver.exists(path)) {
                    missing.add(name);
                }
            }
        }
        // An empty list is still emitted when every file exists or there are no props.
        emitter.onNext(missing);
        emitter.onComplete();
    }
}
