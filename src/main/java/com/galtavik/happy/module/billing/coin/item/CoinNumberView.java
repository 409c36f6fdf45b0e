/*
 * Shows the user's coin count in the store's header cell. bindData reads the balance from
 * AccountBalance. While the view is attached to a window, it stays registered with AccountManager,
 * so each account change rewrites the count through onChange.
 */
package com.galtavik.happy.module.billing.coin.item;

import android.content.Context;

import com.live.veegopro.chat.R;
import com.galtavik.happy.databinding.CoinNumberBinding;
import com.galtavik.happy.module.account.AccountBalance;
import com.galtavik.happy.module.account.AccountChangeListener;
import com.galtavik.happy.module.account.AccountManager;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.vip.BaseView;

public class CoinNumberView extends BaseView<CoinNumberBinding, Object> implements AccountChangeListener {
    public CoinNumberView(Context context) {
        super(context);
    }

    @Override
    public int getBindLayout() {
        return R.layout.m0;
    }

    @Override
    public void init() {

    }

    @Override
    public void bindData(Object data) {
        mDataBinding.tvCoins.setText(String.valueOf(AccountBalance.getCoins(AccountBalance.getInstance().getAccountInfo())));
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // Skips updates that arrive before the binding exists or that carry no account info, so
        // the last count stays on screen.
        if (mDataBinding == null || accountInfo == null) {
            return;
        }
        mDataBinding.tvCoins.setText(String.valueOf(AccountBalance.getCoins(accountInfo)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so a cell that is scrolled off and detached gets
        // no updates until it is attached again.
        AccountManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AccountManager.getInstance().unregister(this);
    }
}
