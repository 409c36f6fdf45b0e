/*
 * Glide target that turns a loaded bitmap into an integer for a callback. The bitmap is wrapped in
 * a one-item Observable and mapped, and the value or error goes to consumers that share the same
 * callback.
 */
package app.camera.filter;

import app.main.core.module.util.ChatHelper;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util2.Callback;

public final class BitmapCallbackTarget extends SimpleTarget {

    @Override
    public void onResourceReady(Object resource, Transition animation) {
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null) {
            ChatHelper.subscribeSimple(io.reactivex.Observable.just(bitmap)
                    .map(new AverageColorMapper()), new IntegerCallbackConsumer(callback), new ErrorLogConsumer(callback));
        } else {
            // A null bitmap reports 0 directly without any Rx work. If the callback is also null,
            // nothing is reported.
            if (callback != null) {
                callback.onResult(0);
            }
        }
    }

    public BitmapCallbackTarget(Callback callback1) {
        callback = callback1;
    }

    public final Callback callback;
}
