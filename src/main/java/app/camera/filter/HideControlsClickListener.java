/*
 * Click listener that hides the activity's hollow overlay layout.
 */
package app.camera.filter;

import android.view.View;

import com.galtavik.happy.module.live.MiAnchorVideosActivity;

public class HideControlsClickListener implements View.OnClickListener {
    public final MiAnchorVideosActivity activity;

    public HideControlsClickListener(MiAnchorVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // GONE both hides the layout and frees its space, so the views beneath it become
        // reachable.
        activity.binding.hollowLayout.setVisibility(View.GONE);
    }
}
