/*
 * Click handler on the anchor detail page that shows a WorkInfoDialog for the fragment's stored
 * work info, or a short loading toast while WorkInfoConsumer has not stored any yet.
 */
package app.anchor.mine;

import android.view.View;
import android.widget.Toast;

import app.dialog2.WorkInfoDialog;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.MiUserDetailAnchorFragment;

public class WorkInfoClickListener implements View.OnClickListener{

    public final MiUserDetailAnchorFragment fragment;

    public WorkInfoClickListener(MiUserDetailAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.workInfo != null){
            // Marks the info as confirmed before it is shown; the flag sits on the fragment's
            // object, so it stays set for later clicks.
            fragment.workInfo.hasConfirm = true;
            final WorkInfoDialog dialog = new WorkInfoDialog(fragment.getActivity());
            dialog.bindWorkInfo(fragment.workInfo, null);
            dialog.showDialog();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.loading, Toast.LENGTH_SHORT).show();
        }
    }
}
