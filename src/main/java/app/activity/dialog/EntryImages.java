package app.activity.dialog;

import android.graphics.BitmapFactory;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.activity.config.ActivityEntry;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Loads an activity image into a file and sizes a layout's view to the image's shape.
 */
public final class EntryImages {

    private EntryImages() {
    }

    /**
     * Downloads the image off the main thread and hands the file with its width/height ratio to
     * the callback on the main thread, unless the activity is destroyed first.
     */
    public static void load(RxAppCompatActivity activity, String url, final ActivityEntry.Callback<ImageFile> callback) {
        Single.create(new ImageFileObservable(activity, url))
                .map(EntryImages::measure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ImageFile>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback::onSuccess, callback::onError);
    }

    static ImageFile measure(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalStateException("not an image: " + file);
        }
        return new ImageFile(file, options.outWidth / (float) options.outHeight);
    }

    /**
     * Gives the view with viewId the image's width/height ratio inside its constraint layout.
     */
    public static void fitRatio(ImageFile image, ConstraintLayout layout, int viewId) {
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.setDimensionRatio(viewId, String.valueOf(image.ratio));
        set.applyTo(layout);
    }
}
