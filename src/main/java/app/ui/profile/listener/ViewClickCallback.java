package app.ui.profile.listener;

import android.view.View;

/**
 * Click target that bindings pass their clicked view to.
 */
public interface ViewClickCallback {
    void onViewClick(View v);
}
