package com.galtavik.happy.module.mine;

import app.anchor.mine.IncomeDetailsCallback;
import app.billing.gems.SessionManager;
import app.databinding.StatsToolbarBinding;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.live.veegopro.chat.R;

/**
 * A host's daily, weekly, monthly and total income, fetched once from the account service.
 */
public class MiIncomeActivity extends MiVideoChatActivity<StatsToolbarBinding> {
    /** Account-service "action" that answers with account details (income and chat time). */
    public static final int ACTION_ACCOUNT_DETAILS = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    public void initViews() {
        showProgress();
        RequestParams params = RequestParams.create()
                .put("targetJid", new String[]{SessionManager.getCurrentJid()})
                .put("action", ACTION_ACCOUNT_DETAILS);
        ApiProvider.requestAccountService(bindUntilDestroy(), params, addCallback2(new IncomeDetailsCallback(this)));
    }
}
