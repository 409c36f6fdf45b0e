package app.chat.callbacks;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import android.text.TextUtils;

import app.chat.message.ChatManager;
import app.client.core.module.chat.manager.storage.files.ImageSaver;

import com.galtavik.happy.module.chat.MiMessageChatActivity;

public final class ProfileCheckSubscriber implements CompletableOnSubscribe {
    public final static ProfileCheckSubscriber INSTANCE = new ProfileCheckSubscriber();

    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        int defaultValue = MiMessageChatActivity.DEFAULT_INT;
        final String translatorAvatar = ChatManager.getInstance().getTranslationCache().avatarPath;
        // Reloads the translation cache when its avatar path is empty or the file is missing, then
        // always completes the emitter, so downstream continues even while the reload runs.
        if(TextUtils.isEmpty(translatorAvatar) || !ImageSaver.exists(translatorAvatar)) {
            ChatManager.getInstance().getTranslationCache().reload();
        }
        ((i.b.g0.e.a.g_2.a) emitter).a();
    }
}
