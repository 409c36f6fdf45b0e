/*
 * Builds the RxJava streams that send each kind of chat message through ApiClient2.threads().
 * Every send maps the SendResult it emits to a MessageItem with a mapper that calls
 * ChatHelper.buildMessageItem on the result's message. Methods that take a cell send with that
 * cell's message entity ID, while the FromPath, ByUrl, plain-text and gift forms pass null in that
 * slot. Image sends first run the path through StorageConfig.prepareFile and pass the first two
 * entries of the array it returns.
 */
package app.chat.message;

import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.CardMessage;
import app.chat.message.model.FileMessage;
import app.chat.message.model.PictureMessage;
import app.chat.message.model.VideoMessage;

import app.chat.model2.ThreadItem;

import chat.message.model.MessageItem;

import co.weldania.core.dao.Thread;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import app.chat.ApiClient2;

import io.reactivex.Observable;
import io.reactivex.Single;

public class MessageSender {

    /**
     * Looks the user up with UserLoader, locally and then by jid, and flatMaps the user into
     * CreateThreadFunction, so the Single yields the thread that createThread returns for that
     * user. A UserLoader error ends the Single before any thread call is made.
     */
    public Single<Thread> loadUserThread(final String userId) {
        return Single.create(new UserLoader(userId)).flatMap(CreateThreadFunction.INSTANCE);
    }

    /**
     * The thread with a new friend, for the local "friend accepted" notice that the caller adds to
     * it (FriendAcceptedMessageFunction); the thread is created when missing.
     */
    public Observable<Thread> sendFriendAdded(final String jid) {
        // toObservable emits that one thread and then completes.
        return loadUserThread(jid).toObservable();
    }

    public Observable<MessageItem> sendImage(final ThreadItem item, final PictureMessage cell) {
        // Uses the StorageConfig kept by the ChatManager singleton; the returned array needs at
        // least two entries, since both are passed on.
        final String[] dirNames = app.chat.message.ChatManager.getInstance().
                getTranslationCache().prepareFile(cell.path);
        // cell.isSent and cell.progress are passed as they stand, and the cell's message entity ID
        // goes last.
        return ApiClient2.threads().sendMessageWithImage(
                dirNames[0], dirNames[1], item.getThread(),
                null, cell.isSent, cell.progress,
                cell.getMessage().getEntityID()
        ).map(new ImageMessageCellMapper(this));
    }

    public Observable<MessageItem> sendSticker(final ThreadItem item, final CardMessage cell) {
        // The arguments go in the order url, title, imageUrl, followed by the thread and the
        // cell's message entity ID.
        return ApiClient2.threads().sendMessageWithSticker(
                cell.url, cell.title, cell.imageUrl,
                item.getThread(), cell.getMessage().getEntityID()
        ).map(new StickerMessageCellMapper(this));
    }

    public Observable<MessageItem> sendVideo(final ThreadItem item, final VideoMessage cell) {
        // The cell's thumbnailPath goes first and its path second; isSent and progress follow the
        // null argument.
        return ApiClient2.threads().sendMessageWithVideo(
                cell.thumbnailPath, cell.path, item.getThread(),
                null, cell.isSent,
                cell.progress, cell.getMessage().getEntityID()
        ).map(new VideoMessageCellMapper(this));
    }

    public Observable<MessageItem> sendText(final Thread thread, final BaseTranslatableMessage cell) {
        // The two flags are cell.isTranslated and true, whereas sendPlainText passes false for
        // both.
        return ApiClient2.threads().sendMessageWithText(
                cell.isTranslated, true,
                cell.text, thread,
                cell.getMessage().getEntityID()
        ).map(new GiftMessageCellMapper(this));
    }

    public Observable<MessageItem> sendRecord(final ThreadItem item, final FileMessage cell) {
        // Passes the cell's path and size together with the cell's message entity ID.
        return ApiClient2.threads().sendMessageWithRecord(
                cell.path, cell.size,
                item.getThread(), null, cell.getMessage().getEntityID()
        ).map(new GiftMessageCellMapper(this));
    }

    public Observable<MessageItem> sendDemandGift(final Thread thread, String prop_uid, int prop_count, String demand, boolean isSend) {
        // The parameters are reordered for the call as isSend, demand, prop_uid, prop_count, the
        // thread, then null. Unlike most sends, this one takes a Thread rather than a ThreadItem.
        return ApiClient2.threads().sendMessageWithDemandGift(isSend, demand, prop_uid, prop_count, thread, null).map(new GiftMessageCellMapper(this));
    }

    /**
     * obtainMethod 1 is sent as a boolean flag; when the send ends either way the account info is
     * fetched again (ClearSelectedThreadAction), since the balance changed.
     */
    public Observable<MessageItem> sendGift(final ThreadItem item, VCProto.VPBProp vpbProp,
                                            boolean isSend, String demandId, String demandMessage) {
        // The prop's id and gemsPrice are sent, with demandId and demandMessage last; doFinally
        // runs on completion, on error and on disposal alike.
        return ApiClient2.threads().sendMessageWithGift(isSend, vpbProp.obtainMethod == 1, vpbProp.id, vpbProp.gemsPrice, item.getThread(), null,
                demandId, demandMessage).map(new GiftMessageCellMapper(this))
                .doFinally(ClearSelectedThreadAction.INSTANCE);
    }

    public Observable<MessageItem> sendImageFromPath(final ThreadItem item, String path, boolean isSent, int progress) {
        // Prepares the file the same way as sendImage, but takes it from path and passes no
        // message entity ID.
        final String[] dirNames = app.chat.message.ChatManager.getInstance().
                getTranslationCache().prepareFile(path);
        return ApiClient2.threads().sendMessageWithImage(
                dirNames[0], dirNames[1], item.getThread(),
                null, isSent, progress,
                null).map(new ImageMessageCellMapper(this));
    }

    public Observable<MessageItem> sendStickerByUrl(final ThreadItem item,
                                                    String imageUrl, String title,
                                                    String stickerUrl) {
        // Reorders the parameters to stickerUrl, title, imageUrl, the same url, title, imageUrl
        // order that sendSticker uses.
        return ApiClient2.threads().sendMessageWithSticker(
                stickerUrl, title, imageUrl,
                item.getThread(), null).map(new StickerMessageCellMapper(this));
    }

    public Observable<MessageItem> sendPlainText(final Thread thread, String text) {
        // Both flags are false, and no message entity ID is passed.
        return ApiClient2.threads().sendMessageWithText(
                false, false,
                text, thread, null).map(new GiftMessageCellMapper(this));
    }

    public Observable<MessageItem> sendVideoFromPath(final ThreadItem item, String videoPath,
                                                     String imagePath, boolean mine, int progress) {
        // mine and progress fill the slots that sendVideo fills with cell.isSent and
        // cell.progress, and no message entity ID is passed.
        return ApiClient2.threads().sendMessageWithVideo(
                videoPath, imagePath, item.getThread(),
                null, mine, progress,
                null).map(new VideoMessageCellMapper(this));
    }

    public Observable<MessageItem> sendRecordFromPath(final ThreadItem item, String path, long dur) {
        // dur goes second, after the path, and no message entity ID is passed.
        return ApiClient2.threads().sendMessageWithRecord(
                path, dur,
                item.getThread(), null,
                null).map(new GiftMessageCellMapper(this));
    }
}
