package app.activity.dialog;

import android.util.Log;

import com.bumptech.glide.RequestBuilder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import i.b.x;
import i.b.z;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class ImageFileObservable implements z<File> {
    public final RxAppCompatActivity activity;
    public final String url;

    public ImageFileObservable(RxAppCompatActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void subscribe(final x<File> emitter) {
        final RxAppCompatActivity activity = this.activity;
        final String url = this.url;
        // Fails fast when the activity is null, before any load starts.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a"
                + " Fragment where getActivity() returns null (which usually occurs when"
                + " getActivity() is called before the Fragment is attached or after the"
                + " Fragment is destroyed).");
        j_2<File> fileRequest = b.f.a.e_2.c(activity).i.h(activity).n();
        j_2 request = fileRequest.D_2((b.f.a.s.f_2) new b.f.a.s.f_2().t(b.f.a.h_2.IMMEDIATE)).M(url);
        // Integer.MIN_VALUE for both sizes is passed as the target's width and height.
        b.f.a.s.d_2 futureTarget = new b.f.a.s.d_2<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        request.H(futureTarget, futureTarget, request, b.f.a.u.e_2.b);
        // Blocking call!
        try {
            //noinspection ConstantConditions
            File result = (File) futureTarget.get();
            String loadUrl = "loadUrl get:" + result;
            // A missing or non-existent file is reported as an error instead of a value.
            if (result != null && result.exists()){
                emitter.b(result);
            } else {
                final Throwable error = new IllegalStateException("failed to load: " + url);
                emitter.a(error);
            }
        } catch (InterruptedException | ExecutionException e) {
            // Interruption or load failure is only logged; the emitter gets neither a value nor an
            // error, so the stream never ends.
            final Exception exception = e;
            Log.getStackTraceString(exception);
            exception.printStackTrace();
        }
    }
}
