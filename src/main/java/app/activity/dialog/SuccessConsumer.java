/*
 * Adapts an RxJava success callback to ActivityEntry.Callback by passing each ImageFile to
 * onSuccess as an Object.
 */
package app.activity.dialog;

import app.activity.config.ActivityEntry;

import io.reactivex.functions.Consumer;

public final class SuccessConsumer implements Consumer<ImageFile> {
    public final ActivityEntry.Callback listener;

    public SuccessConsumer(ActivityEntry.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(ImageFile value) {
        final ImageFile result = value;
        result.file.getAbsolutePath();
        // With a null listener the loaded image is ignored.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
