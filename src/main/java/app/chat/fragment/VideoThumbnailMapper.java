/*
 * Turns a picked video URI into a pair of the video's file path and the path of a JPEG thumbnail
 * written to the app cache. For content URIs it reads the _data column to get the path; for other
 * schemes it uses the URI path. It then looks up the video's MediaStore id from that path to fetch
 * a mini thumbnail, and falls back to building one from the file. The pair goes to
 * VideoPickConsumer.
 */
package app.chat.fragment;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import app.rx.functions.EmptyFunction;

import com.galtavik.happy.MiApp;

import java.io.File;
import java.io.FileOutputStream;

public class VideoThumbnailMapper extends EmptyFunction<Uri, androidx.core.util.Pair<String, String>> {
    public final MediaPickDialog dialog;

    public VideoThumbnailMapper(MediaPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public androidx.core.util.Pair<String, String> apply(Uri uri) throws Exception {

        long videoId = -1;
        String videoPath = null;

        // The scheme must be non-null; onActivityResult only runs this after checking it.
        // MediaStore.Images.Media.DATA is the "_data" column, which is read by name below.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = null;
            try {
                cursor = dialog.getContext().getContentResolver().query(
                        uri,
                        new String[]{MediaStore.Images.Media.DATA},
                        null, null, null);
                // An empty or null cursor leaves videoPath null, and that null goes into the id
                // lookup and the returned pair.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                    videoPath = cursor.getString(cursor.getColumnIndex("_data"));
                }
            } catch (Exception e) {
                throw e;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            videoPath = uri.getPath();
        }

        Cursor cursor = null;
        try {
            // Looks up the row in the external video table whose _data equals the path. A failure
            // is only logged, and videoId stays -1.
            cursor = dialog.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id"}, "_data = ? ", new String[]{videoPath}, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                videoId = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // MINI_KIND asks MediaStore for its stored thumbnail by id. If that gives null, including
        // when the id is -1, a thumbnail is built from the file itself.
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                MiApp.instance.getContentResolver(), videoId,
                MediaStore.Video.Thumbnails.MINI_KIND, null);
        if (bitmap == null) {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        }
        String bitmapPath = null;
        if (bitmap != null) {
            // The millisecond timestamp keeps thumbnail names distinct, and quality 100 is the
            // maximum JPEG quality.
            File file = new File(MiApp.instance.getCacheDir(),
                    "video_thumbnail_" + String.valueOf(System.currentTimeMillis() + ".jpg"));
            FileOutputStream out = new FileOutputStream(file);
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            if (success) {
                bitmapPath = file.getAbsolutePath();
            }
            out.close();
        }
        // bitmapPath stays null when neither source yields a bitmap or compression fails.
        return new androidx.core.util.Pair<>(videoPath, bitmapPath);
    }

}
