/*
 * The rich-ranking header view that shows a single RichUserModel from view_rich_rank_top. The
 * tycoon figure is picked by the rank type set at construction. Unlike the list row, it sets no
 * place icon and no VIP name colour. Taps are ignored until registerClickListener is called, and
 * after that each tap delivers the last bound model.
 */
package com.galtavik.happy.module.rank.rich;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.databinding.RichRankTopBinding;
import com.galtavik.happy.module.rank.RichUserModel;
import com.galtavik.happy.module.rank.listener.OnRankItemClickListener;

public class RichRankTopView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private RichUserModel mUserModel;
    private OnRankItemClickListener mOnItemClickListener;
    private RichRankTopBinding mBinding;
    private int mRankType;

    public RichRankTopView(Context context, int rankType) {
        super(context);
        mContext = context;
        mRankType = rankType;
        init();
    }

    public void init() {
        setLayoutParams(new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.WRAP_CONTENT));
        // Attaching to this view makes the inflated layout its child, with full width and wrapped
        // height taken from the params set just above.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_rich_rank_top, this, true);
    }

    public void registerClickListener(OnRankItemClickListener onClickListener) {
        setOnClickListener(this);
        mOnItemClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        mOnItemClickListener.onRankItemClick(mUserModel);
    }

    public void bindData(RichUserModel richUserModel) {
        mBinding.setModel(richUserModel);
        mUserModel = richUserModel;
        // Rank type 2 shows dailyTycoons and 3 shows weeklyTycoons; any other value leaves
        // richValue unchanged.
        switch (mRankType) {
            case 2:
                mBinding.richValue.setText(String.valueOf(richUserModel.userInfo.dailyTycoons));
                break;
            case 3:
                mBinding.richValue.setText(String.valueOf(richUserModel.userInfo.weeklyTycoons));
                break;
        }
    }
}
