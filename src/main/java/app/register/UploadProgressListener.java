/*
 * Maps upload progress onto the range 0 to 99 for the registration activity.
 */
package app.register;

import app.chat.upload.UploadListener;

import com.galtavik.happy.module.register.RegisterActivity;

public class UploadProgressListener implements UploadListener {
    public final RegisterActivity activity;

    public UploadProgressListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadProgress(long current, long max) {
        // Skipping a max of zero avoids division by zero. For example, current 50 and max 200 give
        // 4950 / 200 = 24, and a finished upload reports 99.
        if (max > 0) {
            // Doing the multiplication in long keeps 99 * current from overflowing int.
            int progress = (int) (99L * current / max);
            activity.setProgress(progress);
        }

    }
}
