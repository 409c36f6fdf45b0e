/*
 * Holds the chat storage paths and the file work built on them: preparing outgoing images with a
 * compressed copy, and downloading remote files into place. The constructor starts
 * MessageDirectorySetup on an io thread, which fills the directory fields. Until it runs they read
 * null, and the per-user ones stay null when no user is signed in. downloadFileIfAbsent and
 * downloadToCache fetch a URL through downloadTo only when the local file is missing.
 */
package app.chat.storage;

import android.content.Context;
import android.text.TextUtils;

import app.client.core.module.chat.message.storage.download.FileDownloader;
import app.client.core.module.chat.message.storage.download.ImageCompressor;
import app.client.core.module.chat.message.storage.download.ImageTypes;
import app.chat.storage.ImageSaver;

import io.reactivex.functions.Function;

import app.util2.LogUtils;

import com.galtavik.happy.MiApp;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class StorageConfig {

    public String messagesDir; //消息根目录
    public String entityDir; //用户相关根目录
    public String pictureSendDir; //用户保存原始图片相关目录
    public String pictureReceiveDir; //接收到的图片存放目录
    public String voiceSendDir; //用户发送语音存放目录
    public String voiceReceiveDir; //接收到的语音存放目录
    public String thumbnailSendDir; //用户发送的小缩略图存放目录
    public String thumbnailReceiveDir; //接收的小缩略图存放目录
    public String downloadDir; //下载的文件存放路径

    public StorageConfig() {
        initialize();
    }


    /**
     * Returns a pair: first the path to send, which is the compressed copy when one was made and
     * otherwise the copy in pictureSendDir, then the copy in pictureSendDir.
     */
    public String[] prepareFile(String originPath) {
        File file = new File(originPath);
        String pic = pictureSendDir + File.separator + file.getName();
        // pic and thumb are the same path, so the original is saved into pictureSendDir under its
        // own file name.
        String thumb = pictureSendDir + File.separator + file.getName();

        File targetFile = null;
        //先保存原始图片
        ImageSaver.save(originPath, thumb, null);
        //生成发送图片的小尺寸缩略图
        FileDownloader.Builder builder = new FileDownloader.Builder(MiApp.instance);
        builder.sourcePath = originPath;
        builder.ignoreSizeKb = 0;
        builder.targetDir = thumbnailSendDir;
        FileDownloader downloader = new FileDownloader(builder);
        Context context = builder.context;
        String sourcePath = downloader.sourcePath;
        boolean isImage;
        if (TextUtils.isEmpty(sourcePath)) {
            isImage = false;
        } else {
            // The extension is the text after the last dot, lowercased, so photo.JPG gives jpg.
            // With no dot, the whole path is checked.
            String extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1, sourcePath.length());
            isImage = ImageTypes.formats.contains(extension.toLowerCase());
        }
        if (isImage) {
            try {
                int ignoreSizeKb = downloader.ignoreSizeKb;
                boolean needCompress;
                if (ignoreSizeKb > 0) {
                    File source = new File(downloader.sourcePath);
                    // ignoreSizeKb << 10 converts kilobytes to bytes, so 100 means only sources
                    // over 102400 bytes are compressed. A value of zero or less always compresses.
                    needCompress = source.exists() && source.length() > ignoreSizeKb << 10;
                } else {
                    needCompress = true;
                }
                if (needCompress) {
                    String path = downloader.sourcePath;
                    targetFile = new ImageCompressor(path,
                            downloader.getTargetFile(context, TextUtils.isEmpty(path) ? ".jpg" : path.substring(path.lastIndexOf("."), path.length())))
                            .compress();
                } else {
                    targetFile = new File(downloader.sourcePath);
                }
            } catch (IOException ignore) {
            }
        }


        // targetFile stays null for non-images and after a compression IOException, which gives
        // the pic, pic pair.
        if (targetFile != null) {
            return new String[]{targetFile.getAbsolutePath(), pic};
        } else {
            return new String[]{pic, pic};
        }
    }

    /**
     * The check and download run only when the returned Observable is subscribed, on the
     * subscriber's scheduler. The path is emitted whether or not a download happened.
     */
    public final Observable<String> downloadFileIfAbsent(final String url, final String path) {
        return Observable.just(url).map(new Function<String, String>() {
            @Override
            public String apply(String item) throws Exception {
                if (!ImageSaver.fileExists(path)) {
                    downloadTo(url, path);
                }
                return path;
            }
        });
    }


    public Observable<String> downloadToCache(String url) {
        // The cache file name comes from ImageSaver.getFileName(url), placed inside
        // thumbnailReceiveDir.
        return downloadFileIfAbsent(url, thumbnailReceiveDir + File.separator + ImageSaver.getFileName(url));
    }


    /**
     * Streams the URL body into sDest in 4096-byte chunks. On any failure the partial file is
     * deleted and the exception rethrown, while failures when closing are only logged.
     */
    public void downloadTo(final String sUrl, final String sDest) throws Exception {
        InputStream inStream = null;
        FileOutputStream fo = null;
        File fDest = null;
        try {
            fDest = new File(sDest);
            if (fDest.exists()) {
                //目标文件已存在则先删除，再覆盖写入
                fDest.delete();
            } else {
                if (!fDest.getParentFile().exists()) fDest.getParentFile().mkdirs();
            }
            URL url = new URL(sUrl);
            URLConnection connection = url.openConnection();
            inStream = connection.getInputStream();

            fo = new FileOutputStream(fDest);
            byte[] buf = new byte[4096];
            int read;
            while ((read = inStream.read(buf)) > 0) {
                fo.write(buf, 0, read);
            }
            fo.flush();
        } catch (Exception e) {
            if (fDest != null && fDest.exists()) fDest.delete();
            throw e;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (fo != null) {
                    fo.close();
                }
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
    }

    public final String getStorageRoot() {
        // getExternalFilesDir returns null when shared storage is unavailable, and in that case
        // the internal files directory is used.
        File external = MiApp.instance.getExternalFilesDir(null);
        if (external == null) {
            external = MiApp.instance.getFilesDir();
        }
        return external.getAbsolutePath();
    }

    public void initialize() {
        // Setup is asynchronous, so this returns before any directory exists. The observer does
        // nothing with completion or errors.
        Completable.create(new MessageDirectorySetup(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

}
