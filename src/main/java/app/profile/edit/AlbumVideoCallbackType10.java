/*
 * Handles add, delete and cover-change events from a video album widget on ProfileEditFragment,
 * and sets edit type 10 on the host before each one. Add opens a bottom dialog built from the
 * video_selections array: the first option launches the in-app camera with request code 19, and
 * the second opens the video picker from the album. Delete and cover changes pass the widget's
 * current list to ProfileEditFragment.onVideosUploaded.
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

public class AlbumVideoCallbackType10 implements AlbumViewBase.OnAddItemListener<AnchorVideoInfo> {
    public final ProfileEditFragment host;

    public AlbumVideoCallbackType10(ProfileEditFragment host) {
        this.host = host;
    }

    @Override
    public void onAddClick() {
        // editType is set before the dialog opens, so it already reads 10 when the chosen source
        // returns; another listener can overwrite it.
        host.editType = 10;
        final List<String> options = Arrays.asList(host.getResources().getStringArray(R.array.video_selections));
        final BottomDialog dialog = new BottomDialog(host.getActivity(), options, new BottomDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                final String item = options.get(pos);
                // Only positions 0 and 1 start anything; any further entry in the array falls
                // through the switch and the dialog simply closes the choice.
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
        host.editType = 10;
        ProfileEditFragment.onVideosUploaded(host, items);
    }

    @Override
    public void onCoverChanged(List<AnchorVideoInfo> items) {
        host.editType = 10;
        ProfileEditFragment.onVideosUploaded(host, items);
    }
}
