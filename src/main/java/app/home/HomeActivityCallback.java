/*
 * Carries the HomeActivity that ActivityChecker reaches by casting its listener when binding an
 * entry.
 */
package app.home;

import com.galtavik.happy.module.home.HomeActivity;

public final class HomeActivityCallback implements ActivityChecker.CheckListener {

    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
