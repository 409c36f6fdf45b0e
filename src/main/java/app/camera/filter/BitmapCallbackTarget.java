package app.camera.filter;

import app.main.core.module.util.ChatHelper;
import android.graphics.Bitmap;

import app.util2.Callback;

public final class BitmapCallbackTarget extends b.f.a.s.i.h_2 {

    @Override
    public void b(Object resource, b.f.a.s.j.b_2 animation) {
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null) {
            ChatHelper.subscribeSimple(new i.b.g0.e.e.u_2<>(bitmap)
                    .m(new AverageColorMapper()), new IntegerCallbackConsumer(callback), new ErrorLogConsumer(callback));
        } else {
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
