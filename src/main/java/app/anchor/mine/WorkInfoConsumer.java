/*
 * RxJava consumer that stores the work info from a check response on MiUserDetailAnchorFragment
 * and enables the user item only when that info is non-null; WorkInfoClickListener shows the
 * stored value.
 */
package app.anchor.mine;

import app.databinding.DetailBaseBinding;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.MiUserDetailAnchorFragment;

import io.reactivex.functions.Consumer;

public class WorkInfoConsumer implements Consumer{

    public final MiUserDetailAnchorFragment fragment;

    public WorkInfoConsumer(MiUserDetailAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        VCProto.CheckWorkInfoResponse response = (VCProto.CheckWorkInfoResponse) o;
        String message = "requestWorkInfo onSuccess" + response;
        // Assigned even when null, so a response without work info clears a previously stored one,
        // though the user item stays enabled if it already was.
        fragment.workInfo = response.workInfo;
        if (fragment.workInfo != null){
            ((DetailBaseBinding) fragment.binding).userItem.setEnabled(true);
        }
    }
}
