/*
 * Saves a picture message into the download directory as a JPEG named from the hash of its entity
 * id. Sent pictures are copied from their local path at once. Received pictures are first fetched
 * into the receive directory by downloadFileIfAbsent and then copied. Either way, a toast reports
 * success or failure.
 */
package app.chat.message.action;

import io.reactivex.functions.Consumer;

import android.app.Application;
import android.widget.Toast;

import chat.message.model.MessageItem;
import chat.message.model.MessageType;
import app.chat.message.model.PictureMessage;
import app.chat.message.ChatManager;
import app.chat.storage.StorageConfig;
import app.chat.storage.ImageSaver;
import app.chat.model2.ThreadItem;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;


import java.io.File;

/**
 * Menu Item for saving a message image to local device
 */

public class SaveImageAction extends MenuAction {
    public SaveImageAction(String label) {
        super(label);
    }

    @Override
    public void execute(ThreadItem thread, MessageItem item) {
        // Any message that is not a PictureMessage, null included, is ignored.
        if (!(item instanceof PictureMessage)) {
            return;
        }

        PictureMessage message = (PictureMessage) item;

        // Example: an entityId whose hashCode is -42 gives downloadDir/-42.jpg. The hash can be
        // negative, and ids with equal hashes map to the same file.
        String filePath = ChatManager.getInstance().getTranslationCache().downloadDir + File.separator +
                message.entityId.hashCode() + ".jpg";

        // Sent pictures are copied straight from message.path, with no network step.
        if (message.type == MessageType.SentPicture) {
            boolean downloadResult = ImageSaver.save(message.path, filePath, new ImageSaver.CancelCallback() {
                @Override
                public boolean isCancelled() {
                    return false;
                }
            });
            showDownloadResult(downloadResult);
            return;
        }

        StorageConfig storage = ChatManager.getInstance().getTranslationCache();
        // The received copy is named from the URL through ImageSaver.getFileName. The String the
        // download emits is then used as the source path for the save.
        ChatHelper.subscribeSimple(
                storage.downloadFileIfAbsent(
                        message.url,
                        storage.pictureReceiveDir +
                                File.separator +
                                ImageSaver.getFileName(
                                        message.url)),
                new Consumer<String>() {
                    @Override
                    public void accept(String source) throws Exception {
                        boolean downloadResult = ImageSaver.save(source,
                                filePath,
                                new NoCancelDownloadCallback(this));
                        showDownloadResult(downloadResult);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any download error reports failure, and nothing is copied.
                        showDownloadResult(false);
                    }
                });
    }

    /**
     * Both outcomes toast through the application context, so the message does not depend on the
     * calling screen.
     */
    public final void showDownloadResult(boolean downloadResult) {
        if (downloadResult) {
            //success
            Application context = MiApp.instance;
            Toast.makeText(context, context.getResources().getString(R.string.download_success), Toast.LENGTH_SHORT).show();
        } else {
            //failed
            Application context = MiApp.instance;
            Toast.makeText(context, context.getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
