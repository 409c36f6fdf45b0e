/*
 * Final step of the video pick chain. It receives the video path and thumbnail path, enforces a
 * 15-second duration limit and a 50 MiB size limit, and reports accepted videos to the listener's
 * MiAbsMessageFragment through onStatusChanged. Rejections show a toast. The dialog is dismissed
 * on every path through accept.
 */
package app.chat.fragment;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.Toast;

import app.rx.functions.EmptyConsumer;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

import java.io.File;

public class VideoPickConsumer extends EmptyConsumer<androidx.core.util.Pair<String, String>> {
    public final MediaPickDialog dialog;

    public VideoPickConsumer(MediaPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(androidx.core.util.Pair<String, String> t) throws Exception {
        MediaPickDialog pickDialog = this.dialog;
        final String path = t.first;
        String thumnail = t.second;
        MediaPickDialog.PickResultListener listener = pickDialog.listener;
        // With no listener nothing is reported, and the dialog is only dismissed.
        if (listener != null) {
            MiAbsMessageFragment.ReportListener report = (MiAbsMessageFragment.ReportListener) listener;
            long imageSize = -1;
            File f = new File(path);
            // If the file does not exist, both checks and the report are skipped.
            if (f.exists()) {
                //check video duration and size
                MiApp app = MiApp.instance;
                long v_duration = -1;
                // The duration metadata is in milliseconds. If reading or parsing it fails,
                // v_duration stays -1 and passes the duration check.
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    Uri url = Uri.fromFile(f);
                    mediaMetadataRetriever.setDataSource(app, url);
                    String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    mediaMetadataRetriever.release();

                    v_duration = Long.parseLong(time);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The limit is 15000 ms, so a clip of 15001 ms is rejected and a clip of exactly
                // 15000 ms is accepted.
                if (v_duration > 15 * 1000) {
                    Toast.makeText(MiApp.instance, R.string.video_over_duration_message, Toast.LENGTH_SHORT).show();
                    pickDialog.dismissAllowingStateLoss();
                    return;
                }

                imageSize = f.length();
                // 50 * 1024 * 1024 is 52,428,800 bytes; only larger files are rejected.
                if (imageSize > 50 * 1024 * 1024) {
                    Toast.makeText(MiApp.instance, R.string.video_over_size_message, Toast.LENGTH_SHORT).show();
                    pickDialog.dismissAllowingStateLoss();
                    return;
                }
                MiAbsMessageFragment model = report.fragment;
                // The thumbnail path may be null when the mapper produced no thumbnail.
                model.onStatusChanged(path, thumnail);
            }
        }
        pickDialog.dismissAllowingStateLoss();
    }


}
