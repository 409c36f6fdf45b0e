/*
 * Divider decoration for RecyclerViews laid out by a LinearLayoutManager. getItemOffsets reserves
 * the drawable's thickness before every item except the first: top space for vertical lists, left
 * space for horizontal ones. onDrawOver paints the drawable into that space above or left of each
 * attached child, drawing over the items themselves. It can also paint one divider after the last
 * attached child. Both paths call getOrientation, which throws for any other layout manager.
 */
package app.dialog2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
  public Drawable divider;
  /**
   * When true, drawing starts at child index 0, so the first attached child also gets a divider
   * painted before it. When false, index 0 is skipped.
   */
  public boolean skipFirst = false;
  /**
   * When true, an extra divider is painted after the last attached child; no offset is reserved
   * for it in getItemOffsets.
   */
  public boolean drawLast = false;
  /**
   * Added to the left edge of vertical dividers, indenting them, and added to both edges of
   * horizontal dividers, shifting them.
   */
  public int offset = 0;

  public LinearDividerDecoration(Drawable divider) {
    this.divider = divider;
  }

  public LinearDividerDecoration(Drawable divider, boolean skipFirst, boolean drawLast) {
    this.divider = divider;
    this.skipFirst = skipFirst;
    this.drawLast = drawLast;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
    int position = lp.getViewLayoutPosition();
    // The rect is zeroed first so no stale values remain when the method returns early for a null
    // divider or for the first item.
    outRect.set(0, 0, 0, 0);
    if (divider == null) {
      return;
    }
    // Adapter position 0, and any position below 0, gets no gap, so the list has no leading
    // divider space.
    if (parent.getChildPosition(view) < 1) {
      return;
    }

    if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
      outRect.top = divider.getIntrinsicHeight();
    } else {
      outRect.left = divider.getIntrinsicWidth();
    }
  }

  @Override public void onDrawOver(Canvas c, RecyclerView parent,
      RecyclerView.State state) {
    if (divider == null) {
      return;
    }
    // For each orientation, one coordinate pair is fixed before the loop (left/right for vertical,
    // top/bottom for horizontal) and the other pair is computed per child.
    int dividerHeight, dividerWidth, top = 0, bottom = 0, left = 0, right = 0, childCount;

    if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
      dividerHeight = divider.getIntrinsicHeight();
      left = parent.getPaddingLeft() + offset;
      right = parent.getWidth() - parent.getPaddingRight();
    } else {
      dividerWidth = divider.getIntrinsicWidth();
      top = parent.getPaddingTop();
      bottom = parent.getHeight() - parent.getPaddingBottom();
    }
    int start = skipFirst ? 0 : 1;
    for (int i = start, count = (childCount = parent.getChildCount()); i < count; i++) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams lp =
          (RecyclerView.LayoutParams) child.getLayoutParams();
      if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
        // The divider ends exactly at the outer edge of the child's top margin, filling the gap
        // reserved by getItemOffsets.
        bottom = child.getTop() - lp.topMargin;
        top = bottom - divider.getIntrinsicHeight();
      } else {
        // Example: child left 100, leftMargin 0, width 2, offset 0 gives left 98 and right 100.
        left = child.getLeft() - lp.leftMargin - divider.getIntrinsicWidth() + offset;
        right = left + divider.getIntrinsicWidth();
      }

      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
    // childCount was assigned in the loop header; the trailing divider starts just past the last
    // child's bottom or right margin.
    if (drawLast && childCount > 0) {
      View child = parent.getChildAt(childCount - 1);
      RecyclerView.LayoutParams lp =
          (RecyclerView.LayoutParams) child.getLayoutParams();
      if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
        top = child.getBottom() + lp.bottomMargin;
        bottom = top + divider.getIntrinsicHeight();
      } else {
        left = child.getRight() + lp.rightMargin;
        right = left + divider.getIntrinsicWidth();
      }
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  /**
   * Throws IllegalStateException for any layout manager that is not a LinearLayoutManager; both
   * decoration callbacks call this.
   */
  public final int getOrientation(RecyclerView parent) {
    if (parent.getLayoutManager() instanceof LinearLayoutManager) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
      return layoutManager.getOrientation();
    } else {
      throw new IllegalStateException(
          "DividerItemDecoration can only be used with a LinearLayoutManager.");
    }
  }
}
