/*
 * Click handler for a top-fan row that opens that fan's detail page by jid with source "top_fans".
 */
package app.anchor.mine;

import android.view.View;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.MiTopFansActivity;
import com.galtavik.happy.module.mine.MiUserDetailActivity;

public class TopFanClickListener implements View.OnClickListener {

    /**
     * Card of the fan this row shows; its jid is read at click time.
     */
    public final VCProto.UserVCard card;

    public TopFanClickListener(MiTopFansActivity.TopFanViewHolder topFanViewHolder, VCProto.UserVCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        String jid = this.card.jid;
        MiUserDetailActivity.startWithJid(v.getContext(), jid, "top_fans", null);
    }
}
