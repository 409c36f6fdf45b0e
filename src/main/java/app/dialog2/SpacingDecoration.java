/*
 * Item spacing for horizontal rows. Every item except adapter position 0 gets a leading gap of
 * spacing, on the right in RTL layouts and on the left otherwise, plus a top gap of topSpacing.
 */
package app.dialog2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

  public int spacing = 0;
  public int topSpacing = 0;

  public SpacingDecoration(int spacing, int topSpacing) {
    this.spacing = spacing;
    this.topSpacing = topSpacing;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    int position = parent.getChildAdapterPosition(view); // item position

    if (AppUtils.isRtlLayout()) {
      // For the first item only the leading side is set to 0. The other sides keep whatever values
      // the rect already holds.
      if (position == 0) { // first item
        outRect.right = 0;
      } else {
        outRect.right = spacing;
        outRect.top = topSpacing;
      }
    } else {
      if (position == 0) { // first item
        outRect.left = 0;
      } else {
        outRect.left = spacing;
        outRect.top = topSpacing;
      }
    }
  }
}
