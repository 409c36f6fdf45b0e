package app.chat.service;

import java.io.File;

import i.b.p_2;

import app.chat.model3.Reserved;
import app.chat.model3.SendResult;
import app.chat.upload.UploadListener;

public interface FileService {
    p_2<SendResult> uploadFile(File file, UploadListener callback);

    /**
     * type and extra are passed with the bytes unchanged.
     */
    p_2<Reserved> uploadFile(byte[] image, String type, String extra);

    p_2<SendResult> uploadFile2(File file, UploadListener callback, String filterString);
}
