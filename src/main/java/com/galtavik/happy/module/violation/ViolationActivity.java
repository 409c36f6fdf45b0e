/*
 * Shows a violation notice once the views are set up: an anchor gets GoddessViolationDialog at
 * once, anyone else first has the jid extra mapped through UserLoader.INSTANCE on an IO thread.
 * Both dialogs receive the same jid, liveId and sid arguments from violationArgs, and
 * showUserDialog adds userName for AnchorViolationDialog.
 */
package com.galtavik.happy.module.violation;

import android.os.Bundle;

import app.billing.gems.SessionManager;
import app.databinding.BaseConstraintBinding;

import b.p.b.m.violation.AnchorViolationDialog;
import b.p.b.m.violation.GoddessViolationDialog;
import b.p.b.m.violation.UserLoader;
import b.p.b.m.violation.UserNameConsumer;
import b.p.b.m.violation.ViolationErrorHandler;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.live.veegopro.chat.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Violation notice screen: anchors get their own notice; users get a notice naming the peer
 * (extra "jid"), whose name is loaded first. Closing the notice finishes the screen.
 */
public class ViolationActivity extends MiVideoChatActivity<BaseConstraintBinding> {
    public static final int REQUEST_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation;
    }

    @Override
    public void initViews() {
        if (SessionManager.isCurrentUserAnchor()) {
            GoddessViolationDialog dialog = new GoddessViolationDialog();
            dialog.setArguments(violationArgs());
            dialog.show(getSupportFragmentManager(), "GoddessViolationDialog");
            // Returning here skips the progress indicator and the lookup.
            return;
        }
        showProgress();
        // The result and the error are handled on the main thread by UserNameConsumer and
        // ViolationErrorHandler, both given this activity, and the chain is composed with
        // bindUntilDestroy.
        Observable.just(getIntent().getStringExtra("jid")).map(UserLoader.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilDestroy()).subscribe(new UserNameConsumer(this), new ViolationErrorHandler(this));
    }

    public void showUserDialog(String userName) {
        Bundle args = violationArgs();
        args.putString("userName", userName);
        AnchorViolationDialog dialog = new AnchorViolationDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "AnchorViolationDialog");
    }

    /**
     * A missing extra is stored as a null value under its key.
     */
    private Bundle violationArgs() {
        Bundle args = new Bundle();
        args.putString("jid", getIntent().getStringExtra("jid"));
        args.putString("liveId", getIntent().getStringExtra("liveId"));
        args.putString("sid", getIntent().getStringExtra("sid"));
        return args;
    }
}
