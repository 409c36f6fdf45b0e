/*
 * Turns upload byte counts into a 0 to 99 value for the fragment's progress display.
 */
package app.profile.edit;

import app.chat.upload.UploadListener;

public class ProfileUploadProgressListenerB implements UploadListener {
    public final ProfileEditFragment fragment;

    public ProfileUploadProgressListenerB(ProfileEditFragment v) {
        this.fragment = v;
    }

    @Override
    public void onUploadProgress(long currentSize, long totalSize) {
        if(totalSize > 0) {
            // A zero total is skipped above; otherwise 250 of 1000 bytes gives 24, and a finished
            // upload gives 99.
            int progress = (int) (currentSize * 99L / totalSize);
            fragment.showUploadProgress(progress);
        }
    }
}
