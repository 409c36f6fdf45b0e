/*
 * A label showing the user's gem balance. bindData reads the current value from AccountManager.
 * While the view is attached to a window, it is registered with SessionManager and rewrites the
 * label from each AccountInfo it is handed. Registering on attach and removing on detach keeps the
 * listener alive only as long as the view is on screen.
 */
package com.galtavik.happy.module.billing.ui.coin.item;

import android.content.Context;

import app.billing.gems.AccountInfoListener;
import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.databinding.SingleTextBinding3;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.coin.BaseView;

public class CoinNumberView extends BaseView<SingleTextBinding3, Object> implements AccountInfoListener {

    public CoinNumberView(Context context) {
        super(context);
    }

    @Override
    public int getBindLayout() {
        return R.layout.view_coins_number;
    }

    @Override
    public void init() {

    }

    @Override
    public void bindData(Object data) {
        mDataBinding.textView.setText(String.valueOf(AccountManager.getInstance().getGems()));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SessionManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // Updates that arrive before the binding exists, or that carry no account info, are
        // ignored.
        if (mDataBinding != null && accountInfo != null) {
            mDataBinding.textView.setText(String.valueOf(AccountManager.gemsOf(accountInfo)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SessionManager.getInstance().removeAccountListener(this);
    }
}
