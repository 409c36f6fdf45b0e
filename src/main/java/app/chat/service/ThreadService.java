/*
 * Declares chat-thread operations in RxJava form. Loading older messages and creating a thread
 * return Single, which yields exactly one value or an error. Membership changes, deletions and
 * sending an already built Message return Completable. The typed send methods for text, gifts,
 * images, video, stickers, voice and video invites emit SendResult, which carries an id and a
 * token.
 */
package app.chat.service;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;


import app.chat.model3.SendResult;
import app.chat.upload.UploadListener;

import java.util.List;

public interface ThreadService {
    /**
     * Thread is written fully qualified throughout because the simple name would otherwise resolve
     * to java.lang.Thread.
     */
    Single<List<Message>> loadMoreMessagesForThread(Message fromMessage, int count, co.weldania.core.dao.Thread thread);

    Completable sendMessage(Message message);

    Completable addUsersToThread(co.weldania.core.dao.Thread thread, List<User> users);

    Completable removeUsersFromThread(co.weldania.core.dao.Thread thread, List<User> users);

    Single<co.weldania.core.dao.Thread> createThread(String name, List<User> users);

    Completable deleteThread(co.weldania.core.dao.Thread thread);

    Completable deleteMessage(co.weldania.core.dao.Thread thread, Message model);

    Observable<SendResult> sendMessageWithText(boolean needFilterString, boolean isVip, String text, co.weldania.core.dao.Thread thread, String extra);

    Observable<SendResult> sendMessageWithGift(boolean islocal,boolean isFree, String giftId, int giftCount, co.weldania.core.dao.Thread thread, String extra, String description, String remark);

    /**
     * Upload progress arrives through the UploadListener as an amount and a total.
     */
    Observable<SendResult> sendMessageWithImage(String imagePath, String blurImagePath, co.weldania.core.dao.Thread thread, UploadListener progressCallback, boolean isVIP, int money, String type);

    Observable<SendResult> sendInviteVideoMessage(co.weldania.core.dao.Thread thread, String type);

    Observable<SendResult> sendMessageWithVideo(String videoPath, String videoThumbPath, co.weldania.core.dao.Thread thread, UploadListener progressCallback, boolean islocal, int money, String extra);

    Observable<SendResult> sendMessageWithSticker(String stickerNameStr, String data, String extra, co.weldania.core.dao.Thread thread, String description);

    Observable<SendResult> sendMessageWithDemandGift(boolean isLocal, String entityID, String giftName, int money, co.weldania.core.dao.Thread thread, String extra);

    /**
     * Named create rather than send; it takes the text and vip inputs of sendMessageWithText but
     * no filter flag or extra.
     */
    Observable<SendResult> createMessageWithText(String text, boolean vip, co.weldania.core.dao.Thread thread);

    Observable<SendResult> sendMessageWithRecord(String voiceUrl, long voiceDuration, co.weldania.core.dao.Thread thread, UploadListener progressCallback, String extra);


    /**
     * Unlike the other send methods, this one addresses a user name instead of a Thread.
     */
    Observable<SendResult> sendMessageWithTextSilence(boolean autoTranslate, boolean vip, String text, String extra, String toUserName);
}
