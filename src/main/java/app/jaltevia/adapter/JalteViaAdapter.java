package app.jaltevia.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.util2.DateUtil;

import com.galtavik.happy.module.jaltevia.adapter.JalteViaUserItemView;

public class JalteViaAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same item view, tagged with the "recent_pay" source string.
        return new JalteViaViewHolder(new JalteViaUserItemView(parent.getContext(), "recent_pay"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((JalteViaViewHolder) holder).view.bindData(items.get(position));
        // The time label is computed per bind from latelyRechargeTime, so recycled rows never show
        // a stale time.
        String timeStr = DateUtil.formatRelativeTime(items.get(position).latelyRechargeTime, DateUtil.dateFormatter);
        ((JalteViaViewHolder) holder).view.setTimeString(timeStr);
    }
}
