/*
 * Handles a click by finishing the activity held since construction; the clicked view itself is
 * not used.
 */
package app.camera.filter;

import android.view.View;

import com.galtavik.happy.module.live.MiVideoPhotoActivity;

public final class CloseClickListener implements View.OnClickListener {

    public void onClick(View view) {
        activity.finish();
    }

    public CloseClickListener(MiVideoPhotoActivity miVideoPhotoActivity) {
        activity = miVideoPhotoActivity;
    }

    public final MiVideoPhotoActivity activity;
}
