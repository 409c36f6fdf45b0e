/*
 * UI-thread task posted by ActivityPresenter.onLoadError that sets the page's error view to the
 * state chosen below. A null binding makes it a no-op.
 */
package app.activity.ui;

import app.databinding.ActivityBinding;
import app.util2.AppUtils;

import com.galtavik.happy.MiApp;

public final class ShowNetworkErrorTask implements Runnable {

    public final ActivityBinding binding;

    public ShowNetworkErrorTask(ActivityBinding binding) {
        this.binding = binding;
    }

    public final void run() {
        ActivityBinding pageBinding = this.binding;
        if (pageBinding != null) {
            // An available network shows load-fail and no network shows the no-network view.
            if (AppUtils.isNetworkAvailable(MiApp.instance))
                pageBinding.errorView.showLoadFail();
            else {
                pageBinding.errorView.showNoNetWork();
            }
        }

    }
}
