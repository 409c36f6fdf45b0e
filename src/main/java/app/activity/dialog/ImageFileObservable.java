/*
 * Downloads the image at a URL through Glide and reports the downloaded file to a single RxJava
 * subscriber. The request runs at immediate priority, and subscribe blocks until it finishes, so
 * the Single must be subscribed on a background thread. A missing file is reported as an
 * IllegalStateException, and interruption or load failure is reported as the caught exception.
 */
package app.activity.dialog;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class ImageFileObservable implements SingleOnSubscribe<File> {
    public final RxAppCompatActivity activity;
    public final String url;

    public ImageFileObservable(RxAppCompatActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void subscribe(final SingleEmitter<File> emitter) {
        final RxAppCompatActivity activity = this.activity;
        final String url = this.url;
        // A null activity throws NullPointerException with this message before any request is
        // made.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a"
                + " Fragment where getActivity() returns null (which usually occurs when"
                + " getActivity() is called before the Fragment is attached or after the"
                + " Fragment is destroyed).");
        // submit() loads at the original size (Integer.MIN_VALUE for both sizes).
        FutureTarget<File> futureTarget = Glide.with(activity).downloadOnly()
                .apply(new RequestOptions().priority(Priority.IMMEDIATE)).load(url).submit();
        // Blocking call!
        try {
            //noinspection ConstantConditions
            File result = (File) futureTarget.get();
            String loadUrl = "loadUrl get:" + result;
            // A null result, or a file that no longer exists on disk, is treated as a failure
            // naming the URL.
            if (result != null && result.exists()){
                emitter.onSuccess(result);
            } else {
                final Throwable error = new IllegalStateException("failed to load: " + url);
                emitter.onError(error);
            }
        } catch (InterruptedException | ExecutionException e) {
            // Interruption or load failure is logged and reported to the emitter as an error.
            final Exception exception = e;
            Log.getStackTraceString(exception);
            exception.printStackTrace();
            // No error is delivered once the subscriber has disposed.
            if (!emitter.isDisposed()) {
                emitter.onError(exception);
            }
        }
    }
}
