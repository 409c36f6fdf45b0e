package app.activity.ui;

import android.app.Activity;

import app.databinding.WebGameBinding;
import app.util2.AppUtils;

public final class ShowLoadStateTask implements Runnable {

    public final Activity activity;
    public final WebGameBinding binding;

    public ShowLoadStateTask(Activity activity, WebGameBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void run() {
        // Shows the load-failed view when the network is available and the no-network view when it
        // is not.
        if (AppUtils.isNetworkAvailable(activity)) {
            binding.viewEmpty.showLoadFail();
        } else {
            binding.viewEmpty.showNoNetWork();
        }
    }
}
