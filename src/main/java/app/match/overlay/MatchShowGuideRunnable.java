/*
 * Makes the main binding's root layout visible and starts the translate animation on its male
 * icon; the fragment's mainBinding must already be set when this runs.
 */
package app.match.overlay;

import android.view.View;

import app.util2.TranslateAnimator;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

public class MatchShowGuideRunnable implements Runnable {
    public final MiMatchVideoFragment fragment;

    public MatchShowGuideRunnable(MiMatchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mainBinding.rootLayout.setVisibility(View.VISIBLE);
        TranslateAnimator.getInstance().startTranslation(fragment.mainBinding.maleIcon);
    }
}
