/*
 * Turns a list of prop names into an Observable that, in list order, copies each same-named asset
 * to the path PropResourceCache resolves for it. It emits each written path in turn.
 */
package app.gift.cache;

import com.galtavik.happy.utility.AppGlobals;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Copies each missing bundled prop file from the app's assets into the download dir and emits the
 * local path written.
 */
public final class PrefabListMapper implements Function<List<String>, Observable<String>> {

    public static final PrefabListMapper instance = new PrefabListMapper();

    @Override
    public Observable<String> apply(List<String> names) {
        return Observable.fromIterable(names).map(name -> {
            File target = new File(PropResourceCache.resolveLocalPath(name));
            // The parent dirs are created first, because FileOutputStream fails when they are
            // absent; the result of mkdirs is not checked.
            target.getParentFile().mkdirs();
            // An IOException while opening or copying ends the Observable with an error, and
            // try-with-resources closes both streams either way.
            try (InputStream in = AppGlobals.getContext().getAssets().open(name);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the
                // asset.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return target.getPath();
        });
    }
}
