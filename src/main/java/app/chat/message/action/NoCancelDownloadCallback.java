package app.chat.message.action;

import app.main.core.module.chat.service.storage.image.ImageSaver;

import i.b.f0.f_2;

public class NoCancelDownloadCallback implements ImageSaver.CancelCallback {
    /**
     * The consumer argument is not stored.
     */
    public NoCancelDownloadCallback(f_2<String> consumer) {
    }

    @Override
    public boolean isCancelled() {
        // The save is never reported as cancelled.
        return false;
    }
}
