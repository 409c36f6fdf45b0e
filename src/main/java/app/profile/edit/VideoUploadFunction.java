package app.profile.edit;

import app.chat.model3.SendResult;
import app.util2.HashUtils;

import com.galtavik.happy.module.api.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

/**
 * The host's video was uploaded: its address and checksum go into the fragment's video info, then
 * the thumbnail (when one was made) is uploaded for its cover.
 */
public class VideoUploadFunction implements Function<SendResult, ObservableSource<SendResult>> {
    public final ProfileEditFragment fragment;
    public final File videoFile;
    public final File thumbnailFile;

    public VideoUploadFunction(ProfileEditFragment fragment, File videoFile, File thumbnailFile) {
        this.fragment = fragment;
        this.videoFile = videoFile;
        this.thumbnailFile = thumbnailFile;
    }

    @Override
    public ObservableSource<SendResult> apply(SendResult video) {
        fragment.videoInfo.videoUrl = video.token;
        fragment.videoInfo.checkSum = HashUtils.md5OfFile(videoFile);
        if (thumbnailFile == null) {
            return Observable.just(video);
        }
        return ApiHelper.uploadFile(thumbnailFile, new ProfileUploadProgressListener(fragment))
                .map(thumbnail -> {
                    fragment.videoInfo.thumbnailUrl = thumbnail.token;
                    return thumbnail;
                });
    }
}
