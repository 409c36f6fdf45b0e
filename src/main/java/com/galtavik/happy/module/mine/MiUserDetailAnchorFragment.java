package com.galtavik.happy.module.mine;

import app.anchor.mine.UserDetailFragment;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.ui.widgets.ChatBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * A host's profile page: the profile page, whose chat bar reports the host's call price.
 */
public class MiUserDetailAnchorFragment extends UserDetailFragment {
    /** The host's work info from check_work_info; null until it has loaded. */
    public VCProto.WorkInfo workInfo;
    public List<AnchorVideoInfo> anchorVideos = new ArrayList<>();

    /** Told the call price each time the chat bar shows it. */
    public interface ChatBarPriceListener extends ChatBarView.PriceListener {
        void onPriceChanged(int price);
    }

    /** The host's video strip; item clicks open the video at the same index of anchorVideos. */
    public static class AnchorVideoPanel {
        public final MiUserDetailAnchorFragment outer;

        public AnchorVideoPanel(MiUserDetailAnchorFragment outer) {
            this.outer = outer;
        }
    }
}
