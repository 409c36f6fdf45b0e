/*
 * Listens to a video album widget on ProfileEditFragment and marks every event with edit type 11
 * on the host. Tapping add shows the video_selections options in a bottom dialog, where position 0
 * opens the in-app camera with request code 19 and position 1 opens the video picker from the
 * album. Deleting an item or changing the cover hands the widget's updated list to
 * ProfileEditFragment.onVideosUploaded.
 */
package app.profile.edit;

import app.dialog2.BottomDialog;

import co.weldania.core.types.AnchorVideoInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.camera.MiCameraActivity;
import com.galtavik.happy.ui.widgets.AlbumViewBase;
import com.galtavik.happy.utility.UIHelper;

import java.util.Arrays;
import java.util.List;

public class AlbumVideoCallbackType11 implements AlbumViewBase.OnAddItemListener<AnchorVideoInfo> {
    public final ProfileEditFragment host;

    public AlbumVideoCallbackType11(ProfileEditFragment host) {
        this.host = host;
    }

    @Override
    public void onAddClick() {
        // Writing 11 here, before any result can arrive, lets the host tell this album's request
        // from one started with a different editType.
        host.editType = 11;
        final List<String> options = Arrays.asList(host.getResources().getStringArray(R.array.video_selections));
        final BottomDialog dialog = new BottomDialog(host.getActivity(), options, new BottomDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                final String item = options.get(pos);
                // Any position other than 0 or 1 matches no case and does nothing.
                switch (pos) {
                    case 0: {
                        MiCameraActivity.launch(host.getActivity(), null, 19);
                        break;
                    }
                    case 1: {
                        UIHelper.getVideoFromAlbum(host.getActivity());
                        break;
                    }
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onItemDeleted(List<AnchorVideoInfo> items) {
        host.editType = 11;
        ProfileEditFragment.onVideosUploaded(host, items);
    }

    @Override
    public void onCoverChanged(List<AnchorVideoInfo> items) {
        host.editType = 11;
        ProfileEditFragment.onVideosUploaded(host, items);
    }
}
