/*
 * Handles the result of one album photo upload in the profile editor; both paths hide the loading
 * indicator first, success records and shows the returned token, failure logs and shows a toast.
 */
package app.profile.edit;

import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.chat.model3.SendResult;

import com.google.gson.Gson;
import com.galtavik.happy.module.api.ApiCallback;
import com.live.veegopro.chat.R;

import java.util.List;

/**
 * An album photo of the host was uploaded: it joins the album and the vcard's album list, which
 * the host submits for review.
 */
public class AlbumSaveCallback implements ApiCallback<SendResult> {
    public final ProfileEditFragment fragment;
    public final List<String> uploadedPaths;

    public AlbumSaveCallback(ProfileEditFragment fragment, List<String> uploadedPaths) {
        this.fragment = fragment;
        this.uploadedPaths = uploadedPaths;
    }

    @Override
    public void onSuccess(SendResult result) {
        fragment.dismissLoading();
        // The list passed in grows with each success, so the logged JSON holds every token it has
        // collected, not only the new one.
        uploadedPaths.add(result.token);
        AnalyticsEvents.logSuccessWithData("event_edit_album_save", new Gson().toJson(uploadedPaths));
        fragment.binding.albumView.addBitmap(result.token, result.token);
        fragment.binding.albumView.setTitleColor(R.color.message_title);
        // The vcard's albums are replaced with the view's whole list, so they follow the view's
        // order and content.
        List<String> albums = fragment.binding.albumView.getDataList();
        fragment.vCard.albums = albums.toArray(new String[0]);
    }

    @Override
    public void onFail(String msg) {
        fragment.dismissLoading();
        AnalyticsEvents.logFailureEvent("event_edit_album_save", msg);
        Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }
}
