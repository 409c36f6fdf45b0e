/*
 * Keeps HomeActivity's tab bar in step with a shown entry: the tab bar is hidden when onShow fires
 * and visible again on onDismiss.
 */
package app.home;

import app.activity.contract.DismissListener;

import com.galtavik.happy.module.home.HomeActivity;

public class DialogCallbackImpl implements DismissListener {
    public final HomeActivity activity;

    public DialogCallbackImpl(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.setTabBarVisible(false);
    }

    @Override
    public void onDismiss() {
        activity.setTabBarVisible(true);
    }
}
