/*
 * Callback for upload progress, given an amount and a total as longs.
 */
package app.chat.upload;

public interface UploadListener {
    void onUploadProgress(long amount, long total);
}
