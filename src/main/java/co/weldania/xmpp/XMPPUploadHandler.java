/*
 * Uploads a local file with XMPP HTTP File Upload and reports the result as an RxJava Observable.
 * On subscription it asks an upload service over the current Smack connection for a slot that
 * carries a PUT URL, a GET URL and headers. It then streams the file to the PUT URL in 4096-byte
 * chunks, reporting progress to an optional listener. A SendResult built from the file path and
 * both URLs is emitted, or the failure is passed to onError.
 */
package co.weldania.xmpp;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.chat.impl.AbstractChatUploader;
import app.chat.upload.UploadListener;
import app.chat.model3.Reserved;
import app.chat.model3.SendResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.httpfileupload.element.Slot;
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest_V0_2;

import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class XMPPUploadHandler extends AbstractChatUploader {

    /**
     * MimeTypeMap returns null for unknown or empty extensions; the caller then uses
     * application/octet-stream.
     */
    private static String getMimeType(File file) {
        String extension = getExtension(file);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private static String getExtension(File file)
    {
        String ext = "";
        String filename = file.getName();
        // Takes the text after the last dot: "photo.tar.gz" gives "gz", while "README" or
        // ".profile" (dot at index 0) give an empty extension.
        int i = filename.lastIndexOf(".");
        if (i > 0) {
            ext = filename.substring(i + 1);
        }
        return ext;
    }

    /**
     * Blocks until the service answers; nextResultOrThrow throws on an error reply or no reply in
     * time, so a returned Slot is a real answer.
     */
    private Slot requestSlot(XMPPConnection conn, String fileName, long fileSize, String contentType, DomainBareJid customJid) throws SmackException, InterruptedException, XMPPException.XMPPErrorException, XmppStringprepException {
        if (customJid != null) {
            SlotRequest_V0_2 request = new SlotRequest_V0_2(customJid, fileName, fileSize, contentType);
            Stanza response = conn.createStanzaCollectorAndSend(request).nextResultOrThrow();
            return (Slot) response;
        }else {
            String uploadService = XMPPManager.shared().getHttpUploadService();
            // With no explicit service and none configured in XMPPManager, a fixed default domain
            // is used.
            uploadService =  TextUtils.isEmpty(uploadService)? "upload.chat.example":uploadService;
            SlotRequest_V0_2 request = new SlotRequest_V0_2(JidCreate.domainBareFrom(uploadService), fileName, fileSize, contentType);
            Stanza response = conn.createStanzaCollectorAndSend(request).nextResultOrThrow();
            return (Slot) response;
        }
    }


    private void uploadFile(XMPPConnection mXpc,  final File file, Slot slot, final UploadListener listener) throws IOException {

        final long fileSize = file.length();
        // setFixedLengthStreamingMode takes an int, so files of Integer.MAX_VALUE bytes or more
        // are rejected before any network work.
        if (fileSize >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("File size " + fileSize + " must be less than "
                    + Integer.MAX_VALUE);
        }
        final int intFileSize = (int) fileSize;

        InputStream inputStream = null;
        inputStream = new FileInputStream(file);

        URL putUrl = slot.getPutUrl();

        HttpURLConnection connection;

        // Judging the put address  is http or https protocol.
        boolean isHttps = putUrl.getProtocol().toUpperCase().equals("HTTPS");

        if (isHttps) {
            // HTTPS keeps the platform's default certificate and host name checks.
            HttpsURLConnection sChatURL = null;
            sChatURL = (HttpsURLConnection) putUrl.openConnection();
            connection = sChatURL;
        } else {
            connection = (HttpURLConnection) putUrl.openConnection();
        }

        connection.setRequestMethod("PUT");
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        // Sends a fixed Content-Length and streams without buffering the body; the bytes written
        // must equal intFileSize.
        connection.setFixedLengthStreamingMode(intFileSize);
        connection.setRequestProperty("Content-Type", "application/octet-stream;");

        // add the headers required by the slot to the connection
        Map<String, String> headers = slot.getHeaders();
        // Applied after the Content-Type line, so a slot header with the same name replaces it.
        for(Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }

        try {

            // Opening the output stream starts the request; progress begins at zero before any
            // bytes are sent.
            OutputStream outputStream = connection.getOutputStream();
            long nread = 0L;
            if (listener != null) {
                listener.onUploadProgress(nread, fileSize);
            }

            BufferedInputStream bufferInputStream = new BufferedInputStream(inputStream);

            byte[] dataBuffer = new byte[4096];
            try {
                int dataLength;
                // Example: a 10000-byte file reports 0, 4096, 8192 and 10000 to the listener.
                while ((dataLength = bufferInputStream.read(dataBuffer)) != -1) {
                    outputStream.write(dataBuffer, 0, dataLength);
                    nread += dataLength;
                    if (listener != null) {
                        listener.onUploadProgress(nread, fileSize);
                    }
                }
            } finally {
                // Close failures are only printed, so they don't hide an exception from the copy
                // loop.
                try {
                    bufferInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reading the code finishes the request; any status other than 200, 201 or 204 becomes
            // an IOException that the caller passes to onError.
            int responseCode = connection.getResponseCode();
            // Only 200, 201 and 204 count as a successful upload
            if (responseCode != 200 && responseCode != 201 && responseCode != 204) {
                throw new IOException("Error response " + responseCode + " from server during file upload: "
                        + connection.getResponseMessage() + ", file size: " + fileSize + ", put URL: " + putUrl);
            }
        } finally {
            // In the outer finally so the connection is released after a failed copy or a bad
            // status too.
            connection.disconnect();
        }
    }

    private Observable<SendResult> uploadFile(final File file, final UploadListener listener, final DomainBareJid customJid) {
        // The work runs on every subscription, on whatever thread subscribes, and blocks that
        // thread during the slot request and upload.
        return Observable.create(new ObservableOnSubscribe<SendResult>() {
            @Override
            public void subscribe(ObservableEmitter<SendResult> emitter) throws Exception {
                String mimeType;
                AbstractXMPPConnection conn = XMPPManager.shared().getConnection();
                if (conn != null) {
                    mimeType = getMimeType(file);
                    if (mimeType == null || mimeType.length() == 0) {
                        mimeType = "application/octet-stream";
                    }

                    try {
                        // The size announced in the slot request comes from file.length(), the
                        // same value the upload later checks and sends.
                        Slot slot = requestSlot(conn, file.getName(), file.length() , mimeType, customJid);
                        String put = "dev putUrl:"+ slot.getGetUrl() + " getUrl:"+ slot.getPutUrl();
                        uploadFile(conn, file, slot, listener);
                        URL url = slot.getGetUrl();
                        SendResult sendResult;
                        sendResult = new SendResult(
                                file.getAbsolutePath(),
                                slot.getPutUrl().toString(),
                                url.toString(),
                                null
                        );
                        emitter.onNext(sendResult);
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Skips onError once the subscriber has disposed, so a late failure is not
                        // delivered.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                }
            }
        });
    }

    @Override
    public Observable<Reserved> uploadFile(byte[] file, String fileName, String mimeType) {
        return null;
    }

    @Override
    public Observable<SendResult> uploadFile2(File file, UploadListener listener, String mUploadServiceName) {
        try {
            DomainBareJid customJid;
            // A null or empty name falls back to XMPPManager's upload service name; a name that is
            // not a valid domain JID prints the stack trace and returns null.
            if (mUploadServiceName == null || mUploadServiceName.length() <= 0) {
                customJid = JidCreate.domainBareFrom(XMPPManager.shared().getUploadServiceName());
            } else {
                customJid = JidCreate.domainBareFrom(mUploadServiceName);
            }
            return uploadFile(file, listener, customJid);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<SendResult> uploadFile(File file, UploadListener listener) {
        // A null custom JID makes requestSlot pick the configured HTTP upload service or its
        // default.
        return uploadFile(file, listener, null);
    }
}
