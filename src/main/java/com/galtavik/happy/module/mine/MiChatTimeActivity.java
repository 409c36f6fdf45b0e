/*
 * Shows the signed-in user's call-time counts in four labelled rows, filled from one
 * account-service request. initViews bolds each row's right-hand text, then sends an
 * account-details request for the session user's jid, but only if the session holds a user. The
 * first returned AccountDetails entry supplies the daily, weekly, monthly and total times for the
 * rows. With no session user, no request is made and the rows keep their layout text.
 */
package com.galtavik.happy.module.mine;

import android.widget.TextView;

import app.billing.gems.SessionManager;
import app.databinding.ChatTimeBinding;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class MiChatTimeActivity extends MiVideoChatActivity<ChatTimeBinding> {
    private static void makeBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_chat_time;
    }

    @Override
    public final void initViews() {
        makeBold(((ChatTimeBinding) binding).dailyTime.getRightTextView());
        makeBold(((ChatTimeBinding) binding).weeklyTime.getRightTextView());
        makeBold(((ChatTimeBinding) binding).monthlyTime.getRightTextView());
        makeBold(((ChatTimeBinding) binding).totalTime.getRightTextView());
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null) {
            showProgress();
            // bindUntilEvent(DESTROY) ties the request to this activity's lifecycle, so a reply
            // that arrives after the activity is destroyed is dropped and the binding is not
            // touched.
            ApiProvider.requestAccountService(bindUntilEvent(ActivityEvent.DESTROY)
                    , RequestParams.create()
            .put("targetJid", new String[]{userInfo.jid})
            .put("action", MiIncomeActivity.ACTION_ACCOUNT_DETAILS)
            , addCallback2(new ApiCallback<VCProto.AccountServiceResponse>() {
                @Override
                public void onSuccess(VCProto.AccountServiceResponse response) {
                    dismissProgress();
                    // Only element 0 is used. A null or empty array leaves all four rows
                    // unchanged, although the progress indicator has already been dismissed.
                    VCProto.AccountDetails accountDetails = response.accountDetails != null && response.accountDetails.length > 0
                            ? response.accountDetails[0] : null;
                    if (accountDetails != null) {
                        ((ChatTimeBinding) binding).dailyTime.setRightText(String.valueOf(accountDetails.dailyTimes));
                        ((ChatTimeBinding) binding).weeklyTime.setRightText(String.valueOf(accountDetails.weeklyTimes));
                        ((ChatTimeBinding) binding).monthlyTime.setRightText(String.valueOf(accountDetails.monthlyTimes));
                        ((ChatTimeBinding) binding).totalTime.setRightText(String.valueOf(accountDetails.totalTimes));
                    }
                }

                @Override
                public void onFail(String error) {
                    // The indicator is also dismissed on failure, so it never stays visible. No
                    // error is shown and the rows keep their text.
                    dismissProgress();
                }
            }));
        }
    }
}
