package app.activity.dialog;

import app.activity.config.ActivityEntryItem;

import io.reactivex.functions.Consumer;

/**
 * Passes the loaded image to the callback when one is set.
 */
public final class SuccessConsumer implements Consumer<ImageFile> {
    public final ActivityEntryItem.Callback listener;

    public SuccessConsumer(ActivityEntryItem.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(ImageFile value) {
        final ImageFile result = value;
        // Throws if the image carries no file, before the listener is reached.
        result.file.getAbsolutePath();
        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
