/*
 * Builds the chat storage directory layout for a StorageConfig when the Completable it backs is
 * subscribed. It writes each path into the config's public fields and creates the directories
 * through ImageSaver.ensureDir. The shared messages directory comes first. The per-user voice,
 * picture and thumbnail folders and the download folder follow only when a signed-in user with an
 * entity id exists.
 */
package app.chat.storage;

import android.text.TextUtils;

import app.chat.storage.ImageSaver;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import app.chat.ApiClient2;

import java.io.File;

public final class MessageDirectorySetup implements CompletableOnSubscribe {
    public final StorageConfig config;

    public MessageDirectorySetup(StorageConfig config) {
        this.config = config;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        String rootDir = config.getStorageRoot() + File.separator + StorageConstants.rootDirName;
        config.messagesDir = rootDir + File.separator + "messages";
        ImageSaver.ensureDir(config.messagesDir);

        // Without a user id the method returns after the messages directory, leaving the per-user
        // and download fields null.
        if (ApiClient2.currentUser() == null
                || TextUtils.isEmpty(ApiClient2.currentUser().getEntityID())) return;
        config.entityDir = config.messagesDir + File.separator + ApiClient2.currentUser().getEntityID();
        config.downloadDir = config.getStorageRoot() + File.separator + StorageConstants.rootDirName + File.separator + "download";
        // Example: for entity id 42 under <root>/<rootDirName>, sent voice goes to
        // .../messages/42/voice/send and received voice to .../messages/42/voice/receiver.
        config.voiceSendDir = config.entityDir + File.separator + "voice" + File.separator + "send";
        config.voiceReceiveDir = config.entityDir + File.separator + "voice" + File.separator + "receiver";
        config.pictureSendDir = config.entityDir + File.separator + "picture" + File.separator + "send";
        config.pictureReceiveDir = config.entityDir + File.separator + "picture" + File.separator + "receiver";
        config.thumbnailSendDir = config.entityDir + File.separator + "thumbnail_picture" + File.separator + "send";
        config.thumbnailReceiveDir = config.entityDir + File.separator + "thumbnail_picture" + File.separator + "receiver";

        ImageSaver.ensureDir(config.entityDir);
        ImageSaver.ensureDir(config.downloadDir);
        ImageSaver.ensureDir(config.voiceSendDir);
        ImageSaver.ensureDir(config.voiceReceiveDir);
        ImageSaver.ensureDir(config.pictureSendDir);
        ImageSaver.ensureDir(config.pictureReceiveDir);
        ImageSaver.ensureDir(config.thumbnailSendDir);
        ImageSaver.ensureDir(config.thumbnailReceiveDir);
    }
}
