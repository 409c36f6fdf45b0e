/*
 * The charm-ranking header view, laid out from view_charm_rank_top, showing a single AnchorModel.
 * It picks the charm figure by rank type as the list rows do, but sets no place icon. Call
 * registerClickListener to start receiving taps and bindData to set the model; a tap hands the
 * last bound model to the listener.
 */
package com.galtavik.happy.module.rank.charming;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.databinding.CharmRankTopBinding;
import com.galtavik.happy.module.rank.AnchorModel;
import com.galtavik.happy.module.rank.listener.OnRankItemClickListener;

public class CharmRankTopView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private AnchorModel mAnchorModel;
    private OnRankItemClickListener mOnItemClickListener;
    private CharmRankTopBinding mBinding;
    private int mRankType;

    public CharmRankTopView(Context context, int rankType) {
        super(context);
        mContext = context;
        mRankType = rankType;
        init();
    }

    public void init() {
        setLayoutParams(new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.WRAP_CONTENT));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_charm_rank_top, this, true);
    }

    public void registerClickListener(OnRankItemClickListener onClickListener) {
        // Click handling is turned on here rather than in the constructor, so the view ignores
        // taps until a listener is registered.
        setOnClickListener(this);
        mOnItemClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        mOnItemClickListener.onRankItemClick(mAnchorModel);
    }

    public void bindData(AnchorModel anchorModel) {
        mBinding.setModel(anchorModel);
        mAnchorModel = anchorModel;
        // Rank type 2 shows dailyCharms and 3 shows weeklyCharms; any other value leaves
        // charmValue unchanged.
        switch (mRankType) {
            case 2:
                mBinding.charmValue.setText(String.valueOf(anchorModel.charmInfo.dailyCharms));
                break;
            case 3:
                mBinding.charmValue.setText(String.valueOf(anchorModel.charmInfo.weeklyCharms));
                break;
        }
    }
}
