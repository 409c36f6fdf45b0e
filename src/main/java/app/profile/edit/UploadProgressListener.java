/*
 * Turns byte counts into a progress value capped at 99 and skips updates when total is zero or
 * negative.
 */
package app.profile.edit;

import app.chat.upload.UploadListener;

public class UploadProgressListener implements UploadListener {
    public final UserEditFragment fragment;

    public UploadProgressListener(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadProgress(long current, long total) {
        if (total > 0) {
            // The arithmetic is long integer division, so 50 of 200 bytes gives 4950/200 = 24, and
            // a finished upload reports 99 rather than 100.
            final int progress = (int) (99 * current / total);
            fragment.showUploadProgress(progress);
        }
    }
}
