/*
 * Scales each gallery card around its centre, so the card in focus stays full size and its
 * neighbours shrink with their distance from it.
 */
package app.anchor.mine;

import android.view.View;

import com.galtavik.happy.module.mine.MiWorkReportActivity;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

public class CardScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    public CardScaleTransformer(MiWorkReportActivity activity) {
    }

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View view, float fraction) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        // A fraction of 0 gives scale 1, and a fraction of ±1 gives 1 - 0.24 = 0.76.
        float scale = 1 - (Math.abs(fraction) * .24f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
