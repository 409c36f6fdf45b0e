/*
 * Gives FileService implementations a random-name helper and a lazy Bitmap upload, where nothing
 * runs until the returned Observable is subscribed. On each subscription the image is compressed
 * to JPEG in memory, sent through the uploader from ApiClient2.upload(), and the upload's success
 * or error is passed on to the subscriber.
 */
package app.chat.impl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import android.graphics.Bitmap;

import co.weldania.core.dao.DaoCore;

import app.chat.model3.Reserved;
import app.chat.model3.SendResult;
import app.chat.service.FileService;
import app.chat.ApiClient2;

import java.io.ByteArrayOutputStream;

public abstract class AbstractChatUploader
        implements
        FileService {

    public String getUUID(){
        return DaoCore.generateRandomName();
    }

    public Observable<SendResult> uploadImage(final Bitmap image) {
        return Observable.create(new ObservableOnSubscribe<SendResult>() {
            @Override
            public void subscribe(final ObservableEmitter<SendResult> callback) throws Exception {
                if(image == null) {
                    // A null image ends the stream with an error rather than throwing from
                    // subscribe.
                    callback.onError(new Throwable("The image and thumbnail can't be null"));
                } else {
                    FileService uploader = ApiClient2.upload();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // This is quality 50 on the 0–100 JPEG scale, and the whole compressed image
                    // is held in memory as one byte array.
                    image.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    uploader.uploadFile(stream.toByteArray(),
                            "image.jpg",
                            "image/jpeg").subscribe(new Consumer<Reserved>() {
                                @Override
                                public void accept(Reserved value) throws Exception {
                                    // Success emits a SendResult built from two nulls, so
                                    // subscribers learn only that the upload finished.
                                    SendResult result = new SendResult(null, null);
                                    callback.onNext(result);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable error) throws Exception {
                                    // Upload failures reach the subscriber unchanged.
                                    callback.onError(error);
                                }
                            });
                }
            }
        });
    }
}
