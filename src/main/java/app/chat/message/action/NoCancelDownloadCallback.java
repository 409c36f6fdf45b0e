/*
 * Cancel check for ImageSaver that never reports cancellation. The consumer passed to the
 * constructor is not stored.
 */
package app.chat.message.action;

import io.reactivex.functions.Consumer;

import app.chat.storage.ImageSaver;


public class NoCancelDownloadCallback implements ImageSaver.CancelCallback {
    public NoCancelDownloadCallback(Consumer<String> consumer) {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
