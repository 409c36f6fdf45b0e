/*
 * A list row for the rich ranking that shows one RichUserModel, colours the name by VIP status and
 * reports taps. The rank type given at construction picks daily or weekly tycoon figures. The
 * model's order picks a place icon or the plain order text. The owner calls registerClickListener
 * once and bindData for each model; a tap sends the last bound model to the listener.
 */
package com.galtavik.happy.module.rank.rich;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.databinding.RichRankItemBinding;
import com.galtavik.happy.module.rank.RichUserModel;
import com.galtavik.happy.module.rank.listener.OnRankItemClickListener;

public class RichRankItemView extends FrameLayout implements View.OnClickListener {
    /**
     * Kept so setVipColor can look up the name colours from resources.
     */
    private Context mContext;
    private RichUserModel mUserModel;
    private OnRankItemClickListener mOnRankItemClickListener;
    private int mRankType;
    private RichRankItemBinding mBinding;

    public RichRankItemView(Context context, int rankType) {
        super(context);
        mContext = context;
        mRankType = rankType;
        init();
    }

    public void init() {
        setLayoutParams(new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.WRAP_CONTENT));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_rich_rank, this, true);
    }

    /**
     * item点击响应
     *
     * @param view 点击的view
     */
    @Override
    public void onClick(View view) {
        // Sends whichever model bindData stored last, which is null before the first bind.
        mOnRankItemClickListener.onRankItemClick(mUserModel);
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
     * @param userModel 用户模型class
     */
    public void bindData(RichUserModel userModel) {
        mBinding.setModel(userModel);
        mUserModel = userModel;
        setRankIconByOrder(userModel.order);
        setRankRichValue(userModel);
        // Reads userModel.userInfo, so the model must carry user info; the same object also
        // supplies the tycoon figures.
        setVipColor(mBinding.userName, userModel.userInfo.isVip);
    }

    /**
     * 根据名次展示对应图标
     *
     * @param order 名次
     */
    private void setRankIconByOrder(int order) {
        // Order 2 or 3 swaps the order text for ic_rank_second or ic_rank_third. Every other order
        // shows the text and hides the icon, so a row bound again never keeps a stale icon.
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
     * 展示富豪排行榜数据
     *
     * @param model 对应item数据
     */
    private void setRankRichValue(RichUserModel model) {
        // Type 2 reads dailyTycoons and type 3 reads weeklyTycoons; any other type leaves
        // richValue as it was.
        switch (mRankType) {
            case 2:
                mBinding.richValue.setText(String.valueOf(model.userInfo.dailyTycoons));
                break;
            case 3:
                mBinding.richValue.setText(String.valueOf(model.userInfo.weeklyTycoons));
                break;
        }
    }

    private void setVipColor(TextView textView, boolean isVip) {
        // Both branches set a colour, so a row bound again for a non-VIP user loses the VIP
        // colour.
        if (isVip) {
            textView.setTextColor(mContext.getResources().getColor(R.color.vip_name_color));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.normal_name_color));
        }
    }
}
