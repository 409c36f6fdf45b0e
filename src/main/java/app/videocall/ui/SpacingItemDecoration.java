package app.videocall.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads each RecyclerView item by the same horizontal space on both sides and adds a gap above
 * every item except position 0.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpace = 0;
    public int verticalSpace = 0;

    public SpacingItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        outRect.right = outRect.left = horizontalSpace;
        // For example, with verticalSpace 8, item 0 gets top 0 and item 1 gets top 8. The bottom
        // offset keeps its incoming value.
        if (position == 0)
            outRect.top = 0;
        else
            outRect.top = verticalSpace;
    }
}
