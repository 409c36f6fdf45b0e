/*
 * Turns upload byte counts into a 0 to 99 value for the fragment's progress display.
 */
package app.profile.edit;

import app.chat.upload.UploadListener;

public class AvatarUploadProgressListener implements UploadListener {
    public final UserEditFragment fragment;

    public AvatarUploadProgressListener(UserEditFragment f) {
        this.fragment = f;
    }

    @Override
    public void onUploadProgress(long currentSize, long totalSize) {
        if(totalSize > 0) {
            // The multiply happens in long before dividing, so 512 of 1024 bytes gives 49 and a
            // finished upload gives 99.
            int progress = (int) (currentSize * 99L / totalSize);
            fragment.showUploadProgress(progress);
        }
    }
}
