package app.dialog2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

/**
 * Spreads equal horizontal spacing across grid columns, optionally including the outer edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

  public int spanCount;
  public int spacing;
  public int edgeSpacing;
  public boolean includeEdge;

  public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
    this.spanCount = spanCount;
    this.spacing = spacing;
    this.edgeSpacing = spacing;
    this.includeEdge = includeEdge;
  }

  public GridSpacingDecoration(int spanCount, int spacing, int edgeSpacing, boolean includeEdge) {
    this.spanCount = spanCount;
    this.spacing = spacing;
    this.edgeSpacing = edgeSpacing;
    this.includeEdge = includeEdge;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view); // item position
    // Assumes one item per span; items spanning several columns get offsets for a single column.
    int column = position % spanCount; // item column

    if (includeEdge) {
      if (AppUtils.isRtlLayout()) {
        // Right-to-left layouts mirror the left and right values.
        outRect.right = spacing - (column * spacing) / spanCount; // spacing - column * ((1f / spanCount) * spacing)
        outRect.left = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
      } else {
        // With edges each column has left plus right equal to spacing; e.g. spacing 30 with 3
        // spans gives columns left/right 30/10, 20/20, 10/30.
        outRect.left = spacing - (column * spacing) / spanCount; // spacing - column * ((1f / spanCount) * spacing)
        outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
      }

      // Only the first row gets edgeSpacing on top; every row gets it on the bottom.
      if (position < spanCount) { // top edge
        outRect.top = edgeSpacing;
      }
      outRect.bottom = edgeSpacing; // item bottom
    } else {
      if (AppUtils.isRtlLayout()) {
        outRect.right = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
        outRect.left = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
      } else {
        // Without edges left plus right equals spacing minus spacing/spanCount; e.g. spacing 30
        // with 3 spans gives 0/20, 10/10, 20/0.
        outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
        outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
      }

      // Rows after the first get edgeSpacing above them, so no gap is added over the first row.
      if (position >= spanCount) {
        outRect.top = edgeSpacing; // item top
      }
    }
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
  }
}
