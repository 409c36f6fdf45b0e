/*
 * Click listener that hangs up the match call through the fragment, passing true to hangUp.
 */
package app.match.overlay;

import android.view.View;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

public final class ShowControlsClickListener implements View.OnClickListener {
    public final MiMatchVideoFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.hangUp(true);
    }

    public ShowControlsClickListener(MiMatchVideoFragment miMatchVideoFragment) {
        this.fragment = miMatchVideoFragment;
    }
}
