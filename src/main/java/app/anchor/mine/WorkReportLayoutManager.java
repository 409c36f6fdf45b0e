/*
 * Gallery layout manager whose smooth scrolls use PagerLayoutManager's centring scroller at a
 * fixed per-pixel speed.
 */
package app.anchor.mine;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.module.mine.MiWorkReportActivity;
import com.galtavik.happy.ui.widgets.PagerLayoutManager;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

public class WorkReportLayoutManager extends GalleryLayoutManager {

    public WorkReportLayoutManager(MiWorkReportActivity activity, int upfetchWhenlessthan) {
        super(upfetchWhenlessthan);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new PagerLayoutManager.CenterSmoothScroller(recyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is milliseconds per pixel, three times the usual 25 / densityDpi. At
                // 480 dpi it is 25 / 480 * 3 ≈ 0.156 ms, so a 1000 px scroll takes about 156 ms.
                return (25f / displayMetrics.densityDpi) * 3;
            }

        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
