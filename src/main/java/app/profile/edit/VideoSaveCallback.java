/*
 * Handles the result of a host video upload: success adds the video to a list view and hands that
 * list to onVideosUploaded; both outcomes hide loading and log an analytics event.
 */
package app.profile.edit;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.chat.model3.SendResult;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.ui.widgets.AlbumVideoView;
import com.live.veegopro.chat.R;

import java.util.List;

/**
 * The host's video and its cover were uploaded: the video joins the public (editType 10) or the
 * private list, and the list goes into the vcard.
 */
public class VideoSaveCallback implements ApiCallback<SendResult> {
    public final ProfileEditFragment fragment;
    public final long startTime;

    public VideoSaveCallback(ProfileEditFragment fragment, long startTime) {
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(SendResult result) {
        fragment.dismissLoading();
        // editType is read when the result arrives, so it must still name the list the upload was
        // for; any value other than 10 goes to the private list.
        AlbumVideoView view = fragment.editType == 10 ? fragment.binding.publicVideoView : fragment.binding.videoView;
        view.addBitmap(fragment.videoInfo.thumbnailUrl, fragment.videoInfo);
        List<AnchorVideoInfo> videos = view.getDataList();
        ProfileEditFragment.onVideosUploaded(fragment, videos);
        // Logs the elapsed milliseconds since startTime, e.g. a start at 1000 and a finish at 4500
        // log "3500".
        AnalyticsEvents.logSuccessWithData("event_edit_video_save", String.valueOf(System.currentTimeMillis() - startTime));
    }

    @Override
    public void onFail(String msg) {
        fragment.dismissLoading();
        AnalyticsEvents.logFailureEvent("event_edit_video_save", msg);
        Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }
}
