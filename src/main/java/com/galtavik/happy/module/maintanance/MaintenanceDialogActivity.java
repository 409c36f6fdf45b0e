package com.galtavik.happy.module.maintanance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.maintenance.MaintenanceDialogFragment;
import app.maintenance.MaintenanceManager;

import com.galtavik.happy.utility.AppGlobals;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Host of the blocking maintenance dialog; the dialog finishes it once the status poll reports
 * that maintenance is over.
 */
public class MaintenanceDialogActivity extends RxAppCompatActivity {

    /**
     * Starts the host unless the maintenance dialog is already showing; the dialog gets "title" and
     * "desc" as its arguments.
     */
    public static void showMaintenance(String title, String desc) {
        if (MaintenanceManager.getInstance().maintenanceShowing.get()) {
            return;
        }
        Context context = AppGlobals.getContext();
        Intent intent = new Intent(context, MaintenanceDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MaintenanceDialogFragment fragment = new MaintenanceDialogFragment();
            fragment.setArguments(getIntent().getExtras());
            fragment.show(getSupportFragmentManager(), "maintenance");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MaintenanceManager.getInstance().maintenanceShowing.set(false);
    }
}
