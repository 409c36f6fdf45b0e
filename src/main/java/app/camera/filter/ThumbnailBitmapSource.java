/*
 * Observable that, on subscription, shrinks a bitmap to one fifth of its size, blurs it, writes it
 * as JPEG to the conversation cache path and recycles the bitmaps.
 */
package app.camera.filter;

import app.main.core.module.util.ChatHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.galtavik.happy.MiApp;

import app.config.AppConfig;
import io.reactivex.Observable;
import io.reactivex.Observer;

public class ThumbnailBitmapSource extends Observable<Bitmap> {

    public final Bitmap source;

    public ThumbnailBitmapSource(VideoCallManager manager, Bitmap source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super Bitmap> observer) {
        if (source != null) {
            // Bitmaps at least 5 px in each direction are shrunk, so 1000x750 becomes 200x150;
            // smaller ones keep their size but are still drawn at 1/5 scale.
            int scale = 5;
            int sw = source.getWidth();
            int sh = source.getHeight();
            //宽高都不小于5时才缩小
            if (sw >= scale && sh >= scale) {
                sw /= scale;
                sh /= scale;
            }
            try {
                Bitmap bitmap = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Scaling the canvas by 1/5 maps the whole source onto the smaller bitmap.
                canvas.scale(1f/scale, 1f/scale);
                Paint paint = new Paint();
                //位图过滤
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(source, 0,0, paint);
                Bitmap blur = ChatHelper.blurBitmap(MiApp.instance, bitmap);
                BitmapFileWriter.save(AppConfig.conversationCacheDir, blur, Bitmap.CompressFormat.JPEG);
                // The blurred copy is recycled once saved.
                blur.recycle();
            } catch (OutOfMemoryError e) {
                MiApp.instance.onLowMemory();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The source is recycled whether or not the blur succeeded, so callers must not use it
            // afterwards.
            source.recycle();
        }
    }
}
