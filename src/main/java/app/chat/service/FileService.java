/*
 * File uploads report progress through UploadListener and emit SendResult; the byte-array overload
 * instead takes a type and extra and emits Reserved.
 */
package app.chat.service;

import io.reactivex.Observable;

import java.io.File;


import app.chat.model3.Reserved;
import app.chat.model3.SendResult;
import app.chat.upload.UploadListener;

public interface FileService {
    Observable<SendResult> uploadFile(File file, UploadListener callback);

    Observable<Reserved> uploadFile(byte[] image, String type, String extra);

    Observable<SendResult> uploadFile2(File file, UploadListener callback, String filterString);
}
