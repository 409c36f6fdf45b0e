/*
 * Reports the result of saving an uploaded album photo. On success it logs the uploaded paths as
 * Gson JSON, hides loading and adds the fragment's imagePath to the album view. On failure it
 * hides loading, logs the message and shows an upload-failure toast.
 */
package app.profile.edit;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;

import com.google.gson.Gson;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;

import java.util.List;

public class AlbumSaveCallback2 implements ApiCallback<Void> {

    public final UserEditFragment fragment;
    public final List uploadedPaths;

    public AlbumSaveCallback2(UserEditFragment fragment, List uploadedPaths) {
        this.fragment = fragment;
        this.uploadedPaths = uploadedPaths;
    }

    @Override
    public void onSuccess(Void aVoid) {
        AnalyticsEvents.logSuccessWithData("event_edit_album_save", new Gson().toJson(uploadedPaths));
        fragment.dismissLoading();
        // The same imagePath is passed as both arguments, so whatever the fragment holds when the
        // save completes is what the album shows.
        fragment.binding.albumView.addBitmap(fragment.imagePath, fragment.imagePath);
        fragment.binding.albumView.setTitleColor(R.color.message_title);
    }

    @Override
    public void onFail(String msg) {
        fragment.dismissLoading();
        AnalyticsEvents.logFailureEvent("event_edit_album_save", msg);
        Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }
}
