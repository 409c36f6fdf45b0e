/*
 * Observes a count Resource and sets HomeActivity's badge count for the current layout mode. It
 * adds one while the has_show_goddess_video_chat_price_page flag in AppConfig is false.
 */
package app.home;

import androidx.lifecycle.Observer;

import app.config.AppConfig;
import app.resource.Resource;

import com.galtavik.happy.module.home.HomeActivity;

public final class GoddessPricePageHandler implements Observer {
    public final HomeActivity activity;

    public GoddessPricePageHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeActivity homeActivity = this.activity;
        Resource resource = (Resource) obj;
        // A null, empty or non-SUCCESS resource falls back to the flag term alone: 1 while the
        // flag is false, otherwise 0.
        if (resource == null || resource.data == null || resource.status != Resource.Status.SUCCESS) {
            homeActivity.setBadgeCount(!AppConfig.getInstance().getBooleanConfig("has_show_goddess_video_chat_price_page") ? 1 : 0, homeActivity.getLayoutMode());
            return;
        }
        Integer num = (Integer) resource.data;
        // Example: data 3 with the flag false gives 3 + 1 = 4; with the flag true it gives 3.
        homeActivity.setBadgeCount((num.intValue() + (!AppConfig.getInstance().getBooleanConfig("has_show_goddess_video_chat_price_page") ? 1 : 0)), homeActivity.getLayoutMode());
    }
}
