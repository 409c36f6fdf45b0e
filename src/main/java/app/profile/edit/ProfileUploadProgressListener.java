/*
 * Turns upload byte counts into a 0 to 99 value for the fragment's progress display.
 */
package app.profile.edit;

import app.chat.upload.UploadListener;

public class ProfileUploadProgressListener implements UploadListener {
    public final ProfileEditFragment fragment;

    public ProfileUploadProgressListener(ProfileEditFragment v) {
        this.fragment = v;
    }

    @Override
    public void onUploadProgress(long currentSize, long totalSize) {
        if(totalSize > 0) {
            // The multiply happens in long before dividing, so 300 of 600 bytes gives 49 and a
            // finished upload gives 99.
            int progress = (int) (currentSize * 99L / totalSize);
            fragment.showUploadProgress(progress);
        }
    }
}
