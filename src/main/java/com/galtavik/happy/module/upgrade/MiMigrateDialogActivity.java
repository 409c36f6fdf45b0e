/*
 * Shows a migration dialog from intent extras, keeping the download URL, scheme and package name
 * in fields that the listeners and the view model read. MigrateViewModel holds installed,
 * recomputed on every onResume, and migrateData, set by download(); observers attached in onCreate
 * turn both into screen state, and the ViewModel keeps both values across a rotation.
 */
package com.galtavik.happy.module.upgrade;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ProgressItemBinding2;
import app.upgrade.dialog.LayoutHeightAdjuster;
import app.upgrade.dialog.MigrateButtonStateObserver;
import app.upgrade.dialog.MigrateForceInstallListener;
import app.upgrade.dialog.MigrateRemoveListener;
import app.upgrade.dialog.MigrateStateObserver;

import com.galtavik.happy.module.api.ApiProvider;
import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Forced move to another app: "install" fetches the migrate code and opens the download page
 * while the app is missing; once it is installed, the action button opens it.
 */
public class MiMigrateDialogActivity extends RxAppCompatActivity {
    public String downUrl;
    public String scheme;
    public String pkgName;
    public MigrateViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras leave these null; a null pkgName makes checkInstalled report not
        // installed.
        downUrl = getIntent().getStringExtra("downloadUrl");
        scheme = getIntent().getStringExtra("scheme");
        pkgName = getIntent().getStringExtra("pkgName");
        ProgressItemBinding2 binding = DataBindingUtil.setContentView(this, R.layout.migrate_dialog);
        binding.subtitleText.setText(getIntent().getStringExtra("description"));
        binding.iconImage.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightAdjuster(this, binding));
        viewModel = new ViewModelProvider(this).get(MigrateViewModel.class);
        viewModel.installedState().observe(this, new MigrateButtonStateObserver(this, binding));
        viewModel.migrateData.observe(this, new MigrateStateObserver(this, binding));
        binding.contentLayout.setOnClickListener(new MigrateForceInstallListener(this, binding));
        binding.actionLayout.setOnClickListener(new MigrateRemoveListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecking on each resume picks up an install made while the screen was in the
        // background, such as after the download page.
        viewModel.checkInstalled(this);
    }

    /**
     * The migrate code answer and whether the target app is installed.
     */
    public static class MigrateViewModel extends ViewModel {
        /**
         * Starts false, so observers see not installed until the first onResume check.
         */
        public final MutableLiveData<Boolean> installed = new MutableLiveData<>(false);
        public MutableLiveData<String> migrateData = new MutableLiveData<>();
        public MiMigrateDialogActivity activity;

        public LiveData<Boolean> installedState() {
            return installed;
        }

        public void checkInstalled(MiMigrateDialogActivity activity) {
            // download reads this field, so checkInstalled has to have run first; after recreation
            // it points at the newest activity.
            this.activity = activity;
            boolean found;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and that case lands in the catch as false.
                found = activity.pkgName != null && activity.getPackageManager().getPackageInfo(activity.pkgName, 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                found = false;
            }
            installed.setValue(found);
        }

        /**
         * An answer posts the download URL, a failure posts "" so the dialog reports it.
         */
        public void download() {
            // The request runs on an IO thread and results are set on the main thread, as setValue
            // requires; the response value itself is not read, and the chain is disposed when the
            // activity is destroyed.
            ApiProvider.requestMigrate()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(response -> migrateData.setValue(activity.downUrl), error -> migrateData.setValue(""));
        }
    }
}
