/*
 * RecyclerView adapter that lists users as cards, each showing how long ago that user last
 * recharged. Holders are all created as one item view type and filled from UserVCard items.
 * DateUtil turns each recharge time into relative text.
 */
package app.jaltevia.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.util2.DateUtil;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.jaltevia.adapter.JalteViaUserItemView;

public class JalteViaAdapter extends BaseRecyclerAdapter {

    /** Its rows (recent rechargers' cards) are all drawn by this adapter, as one view type. */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Each holder wraps a fresh item view built with the "recent_pay" tag string.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new JalteViaViewHolder(new JalteViaUserItemView(parent.getContext(), "recent_pay"));
    }

    /**
     * Every entry in items must be a VCProto.UserVCard, because any other type fails the cast. The
     * card is bound first, and then its time label is set from latelyRechargeTime.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((JalteViaUserItemView) holder.itemView).bindData((VCProto.UserVCard) items.get(position));
        String timeStr = DateUtil.formatRelativeTime(((VCProto.UserVCard) items.get(position)).latelyRechargeTime, DateUtil.dateFormatter);
        ((JalteViaUserItemView) holder.itemView).setTimeString(timeStr);
    }
}
