package com.galtavik.happy.module.maintanance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.maintenance.ComingSoonDialogFragment;
import app.maintenance.MaintenanceManager;

import com.galtavik.happy.utility.AppGlobals;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Host of the advance notice of a coming maintenance; the notice's confirm button finishes it.
 */
public class MaintenancePrepareDialogActivity extends RxAppCompatActivity {

    /**
     * Starts the host unless the notice is already showing; the notice gets "title" and
     * "desc" as its arguments.
     */
    public static void showPrepareMaintenance(String title, String desc) {
        if (MaintenanceManager.getInstance().comingSoonShowing.get()) {
            return;
        }
        Context context = AppGlobals.getContext();
        Intent intent = new Intent(context, MaintenancePrepareDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ComingSoonDialogFragment fragment = new ComingSoonDialogFragment();
            fragment.setArguments(getIntent().getExtras());
            fragment.show(getSupportFragmentManager(), "coming_soon");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MaintenanceManager.getInstance().comingSoonShowing.set(false);
    }
}
