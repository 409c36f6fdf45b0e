/*
 * A list row for the charm ranking that shows one AnchorModel and reports taps on it. The rank
 * type fixed at construction chooses which charm figure is shown. The model's order chooses
 * between a place icon and the plain order text. The owner creates the row, calls
 * registerClickListener once and calls bindData for each model; a tap then passes the last bound
 * model to the registered listener.
 */
package com.galtavik.happy.module.rank.charming;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.databinding.CharmRankItemBinding;
import com.galtavik.happy.module.rank.AnchorModel;
import com.galtavik.happy.module.rank.listener.OnRankItemClickListener;

public class CharmRankItemView extends FrameLayout implements View.OnClickListener {
    private AnchorModel mAnchorModel;
    private OnRankItemClickListener mOnRankItemClickListener;
    /**
     * Fixed for the life of the instance: 2 selects daily charms and 3 selects weekly charms in
     * setCharmingValue.
     */
    private int mRankType;
    private CharmRankItemBinding mBinding;

    public CharmRankItemView(Context context, int rankType) {
        super(context);
        mRankType = rankType;
        init();
    }

    public void init() {
        setLayoutParams(new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.WRAP_CONTENT));
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout,
        // so this view itself is the row.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_charm_rank, this, true);
    }

    /**
     * item点击响应
     *
     * @param view 点击的view
     */
    @Override
    public void onClick(View view) {
        // Passes the model from the latest bindData call, which is null if a tap arrives before
        // any bind.
        mOnRankItemClickListener.onRankItemClick(mAnchorModel);
    }

    /**
     * 注册点击监听器
     *
     * @param onRankItemClickListener 点击监听器
     */
    public void registerClickListener(OnRankItemClickListener onRankItemClickListener) {
        setOnClickListener(this);
        mOnRankItemClickListener = onRankItemClickListener;
    }

    /**
     * 绑定数据
     *
     * @param anchorModel 主播模型class
     */
    public void bindData(AnchorModel anchorModel) {
        mBinding.setModel(anchorModel);
        mAnchorModel = anchorModel;
        // A row can be bound again with a new model. The order switch resets both visibilities
        // every time, while the charm text is rewritten only for rank types 2 and 3.
        setRankIconByOrder(anchorModel.order);
        setCharmingValue(anchorModel);
    }

    /**
     * 根据名次展示对应图标
     *
     * @param order 名次
     */
    private void setRankIconByOrder(int order) {
        // Order 2 or 3 hides the order text and shows the matching place icon; for example, order
        // 3 gives ic_rank_third. Any other order, including 1, shows the order text and hides the
        // icon.
        switch (order) {
            case 2:
                mBinding.rankOrder.setVisibility(INVISIBLE);
                mBinding.rankIcon.setVisibility(VISIBLE);
                mBinding.rankIcon.setBackgroundResource(R.drawable.ic_rank_second);
                break;
            case 3:
                mBinding.rankOrder.setVisibility(INVISIBLE);
                mBinding.rankIcon.setVisibility(VISIBLE);
                mBinding.rankIcon.setBackgroundResource(R.drawable.ic_rank_third);
                break;
            default:
                mBinding.rankOrder.setVisibility(VISIBLE);
                mBinding.rankIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * 展示魅力排行榜数据
     *
     * @param model 对应item数据
     */
    private void setCharmingValue(AnchorModel model) {
        // Any rank type other than 2 or 3 leaves charmValue with whatever text it already had.
        switch (mRankType) {
            case 2:
                mBinding.charmValue.setText(String.valueOf(model.charmInfo.dailyCharms));
                break;
            case 3:
                mBinding.charmValue.setText(String.valueOf(model.charmInfo.weeklyCharms));
                break;
        }
    }
}
