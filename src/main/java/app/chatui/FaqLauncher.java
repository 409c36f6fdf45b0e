/*
 * Starts FAQActivity with showType 2 as a UiAction, so it can be handed to
 * ChatLauncher.runOnMainThread.
 */
package app.chatui;

import android.app.Activity;
import android.content.Intent;

import com.ljoy.chatbot.FAQActivity;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public final class FaqLauncher implements ChatLauncher.UiAction {

    public final Activity activity;
    public final boolean hasCustomData;
    public final String customData;
    public final Map extras;

    public FaqLauncher(Activity activity, boolean hasCustomData, String customData, Map extras) {
        this.activity = activity;
        this.hasCustomData = hasCustomData;
        this.customData = customData;
        this.extras = extras;
    }

    @Override
    public void execute() {
        Activity activity = this.activity;
        boolean hasCustomData = this.hasCustomData;
        String customData = this.customData;
        Map extras = this.extras;
        try {
            Intent intent = new Intent(activity, FAQActivity.class);
            intent.putExtra("showType", 2);
            if (hasCustomData) {
                intent.putExtra("customData", customData);
            }
            // Extras go in after customData, so an extra keyed "customData" or "showType" replaces
            // that value. Each key must be a String and each value Serializable; a failed cast is
            // caught below and the activity is not started.
            if (extras != null && extras.size() != 0) {
                for(Iterator iterator = extras.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry item = (Map.Entry)iterator.next();
                    intent.putExtra((String)item.getKey(), ((Serializable)item.getValue()));
                }
            }

            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
