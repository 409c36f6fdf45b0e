/*
 * Item decoration for grid and staggered-grid RecyclerViews that both reserves divider gaps and
 * paints a divider drawable into them. getItemOffsets gives each item a right gap and a bottom
 * gap, both equal to the drawable's intrinsic height. The right gap is dropped in the last column
 * and the bottom gap in the last row. isLastRow and isLastColum decide those cases from the span
 * count and the adapter size, and they swap roles for horizontal staggered grids. onDraw then
 * paints horizontal strips below every visible child, and above the first span-count children,
 * plus a vertical strip to the right of every visible child.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
  public Drawable divider;
  /**
   * Intrinsic height is used as the thickness of both the right and the bottom gap, so vertical
   * and horizontal gaps always match.
   */
  public int dividerHeight;

  public GridDividerDecoration(Context context, int dividerId) {
    divider = context.getResources().getDrawable(dividerId);
    dividerHeight = divider.getIntrinsicHeight();
  }

  @Override public void getItemOffsets(Rect outRect, int itemPosition,
      RecyclerView parent) {
    int spanCount = getSpanCount(parent);
    // Uses the adapter's total item count, not the number of attached children, so last-row checks
    // work on adapter positions.
    int childCount = parent.getAdapter().getItemCount();
    int height = dividerHeight;

    // Example with GridLayoutManager, 3 spans and 7 items: the threshold is 7 - 7 % 3 = 6, so only
    // position 6 loses its bottom gap. Positions 2 and 5 satisfy (pos + 1) % 3 == 0 and lose their
    // right gap.
    if (isLastRow(parent, itemPosition, spanCount, childCount)) {//如果是最后一行，则不需要绘制底部
      height = 0;
    }
    if (isLastColum(parent, itemPosition, spanCount, childCount)) {//如果是最后一列，则不需要绘制右边
      outRect.set(0, 0, 0, height);
    } else {
      outRect.set(0, 0, dividerHeight, height);
    }
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // The layout position is taken from the child's layout params and handed to the position-based
    // overload, which holds the actual rules.
    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    getItemOffsets(outRect, position, parent);
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int childCount = parent.getChildCount();
    int left;
    int right;
    int top;
    int bottom;
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams layoutParams =
          (RecyclerView.LayoutParams) child.getLayoutParams();
      left = child.getLeft() - layoutParams.leftMargin;
      // The strip is widened by the drawable's intrinsic width so that it also covers the crossing
      // with the vertical divider at the child's right.
      right = child.getRight() + layoutParams.rightMargin + divider.getIntrinsicWidth();
      top = child.getBottom() + layoutParams.bottomMargin;
      bottom = top + divider.getIntrinsicHeight();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);

      // The index here counts attached children, not adapter positions, so the top strip goes on
      // whichever children are first in the current view.
      if(i<getSpanCount(parent)) {
        top = child.getTop();
        bottom = top + dividerHeight;
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
      }
    }

    childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      RecyclerView.LayoutParams layoutParams =
          (RecyclerView.LayoutParams) child.getLayoutParams();
      // The vertical strip spans the child's full height including its top and bottom margins and
      // sits just right of its right margin.
      top = child.getTop() - layoutParams.topMargin;
      bottom = child.getBottom() + layoutParams.bottomMargin;
      left = child.getRight() + layoutParams.rightMargin;
      right = left + divider.getIntrinsicWidth();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  /**
   * Returns -1 for any layout manager that is neither a GridLayoutManager nor a
   * StaggeredGridLayoutManager.
   */
  public final int getSpanCount(RecyclerView parent) {
    int spanCount = -1;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
    }
    return spanCount;
  }

  /** 是否是最后一行 */
  private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
    // For vertical grids, a position is in the last row when it is at or past the largest multiple
    // of spanCount not above the item count. In a horizontal staggered grid, the spans run down
    // the screen, so the last span, where (pos + 1) % spanCount == 0, counts as the last row.
    int result = 0;

    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      childCount = childCount - childCount % spanCount;
      if (pos >= childCount) {//如果是最后一行，则不需要绘制底部
        result = 1;
      }
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        childCount = childCount - childCount % spanCount;
        if (pos >= childCount) {//如果是最后一行，则不需要绘制底部
          result = 1;
        }
      } else {
        if ((pos + 1) % spanCount == 0) {//如果是最后一行，则不需要绘制底部
          result = 1;
        }
      }
    }
    return result != 0;

  }

  /** 是否是最后一列 */
  private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
    // Mirror of isLastRow. Vertical layouts treat the last span as the last column. Horizontal
    // staggered grids treat positions at or past the largest multiple of spanCount as the last
    // column.
    int result = 0;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      if ((pos + 1) % spanCount == 0) {//如果是最后一列，则不需要绘制右边
        result = 1;
      }
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        if ((pos + 1) % spanCount == 0) {//如果是最后一列，则不需要绘制右边
          result = 1;
        }
      } else {
        childCount = childCount - childCount % spanCount;
        if (pos >= childCount) {//如果是最后一列，则不需要绘制右边
          result = 1;
        }
      }
    }
    return result != 0;
  }
}
