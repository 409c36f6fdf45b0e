/*
 * Builds an AlertDialog from the intent extras and keeps downloadUrl and versionCode in public
 * fields, which the button listeners can read through the activity they are given.
 */
package com.galtavik.happy.module.upgrade;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.upgrade.dialog.UpgradeCancelListener;
import app.upgrade.dialog.UpgradeConfirmListener;
import app.upgrade.dialog.UpgradeDialogHost;
import app.upgrade.dialog.UpgradeIgnoreListener;
import app.upgrade.dialog.UpgradeNowListener;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Host of the upgrade prompt: a forced upgrade offers only "upgrade now" and cannot be closed;
 * otherwise the user may upgrade, ignore this version or cancel.
 */
public class MiUpgradeDialogActivity extends RxAppCompatActivity implements UpgradeDialogHost {
    public String downUrl;
    public int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downUrl = getIntent().getStringExtra("downloadUrl");
        // A missing extra gives versionCode 0.
        versionCode = getIntent().getIntExtra("versionCode", 0);
        // A missing extra means not forced.
        boolean force = getIntent().getBooleanExtra("isForceUpgrade", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra("description"));
        if (force) {
            // setCancelable(false) blocks back and outside taps, so the positive button is the
            // only exit offered.
            builder.setCancelable(false).setPositiveButton(R.string.upgrade_now, new UpgradeNowListener(this));
        } else {
            // The negative button, labelled cancel, goes to UpgradeIgnoreListener, while back or
            // an outside tap goes to UpgradeCancelListener.
            builder.setPositiveButton(R.string.upgrade_now, new UpgradeConfirmListener(this, this))
                    .setNegativeButton(R.string.cancel, new UpgradeIgnoreListener(this, this))
                    .setOnCancelListener(new UpgradeCancelListener(this, this));
        }
        builder.show();
    }
}
