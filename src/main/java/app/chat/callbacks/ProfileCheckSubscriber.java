package app.chat.callbacks;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import android.text.TextUtils;

import app.chat.message.ChatManager;

import app.chat.storage.ImageSaver;
import app.chat.storage.StorageConfig;

public final class ProfileCheckSubscriber implements CompletableOnSubscribe {
    public final static ProfileCheckSubscriber INSTANCE = new ProfileCheckSubscriber();

    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        StorageConfig storage = ChatManager.getInstance().getTranslationCache();
        final String userDir = storage.entityDir;
        // Sets the chat folders up again when the signed-in user's folder is unset or missing (the
        // user signed in after they were first made), then always completes the emitter, so
        // downstream continues even while the setup runs.
        if(TextUtils.isEmpty(userDir) || !ImageSaver.exists(userDir)) {
            storage.initialize();
        }
        emitter.onComplete();
    }
}
