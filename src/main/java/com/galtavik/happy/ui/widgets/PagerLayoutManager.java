/*
 * Lays out adapter items in one horizontal row, each centred vertically in the padded area, with
 * the item at currentPosition centred horizontally when the layout is rebuilt. fillAroundCurrent
 * builds that row outward from the current item, while scrollHorizontallyBy and scrollVerticallyBy
 * clamp the scroll so the end items cannot pass the centre line, then call fillItems to recycle
 * and add children before shifting them. firstVisiblePosition and lastVisiblePosition are shared
 * state that these methods move as children come and go, and resetState collapses both onto
 * currentPosition. LayoutCache keeps the rect last used for each adapter position, and
 * CenterSmoothScroller animates a target item to the centre.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

/**
 * Implementing ScrollVectorProvider lets the LinearSmoothScroller behind smoothScrollToPosition
 * ask which way to scroll before its target is attached.
 */
public class PagerLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {


    /**
     * Created lazily as a horizontal helper; read it through getOrientationHelper, since the field
     * stays null until that first call.
     */
    public OrientationHelper orientationHelper;

    /**
     * Adapter positions of the outermost attached children; fillAroundCurrent and fillItems update
     * them as they add or recycle children.
     */
    public int firstVisiblePosition, lastVisiblePosition;
    /**
     * the adapter's position
     */
    public int currentPosition;
    /**
     * position taken over as current position on the next reset, {@link RecyclerView#NO_POSITION} if none
     */
    public int pendingPosition;
    /**
     * the positon and rect of item
     */
    public LayoutCache layoutCache;

    /**
     * Keyed by adapter position; the Rect stored for a position is overwritten in place each time
     * that item is laid out again.
     */
    public class LayoutCache {
        public SparseArray<Rect> rects = new SparseArray<>();
    }

    /**
     * Does nothing here; an insertion is handled in onLayoutChildren, where didStructureChange
     * triggers a reset and a full refill.
     */
    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
    }

    /**
     * Unlike the default LinearSmoothScroller, which aligns the target to an edge, this one moves
     * the target so that its centre meets the centre of the padded area.
     */
    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public void onTargetFound(View targetView, RecyclerView.State state,
                                  RecyclerView.SmoothScroller.Action action) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            int dx, dy;
            if (layoutManager != null && layoutManager.canScrollHorizontally()) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) targetView.getLayoutParams();
                // Margins are added to the decorated bounds, so the centre is taken over the
                // child's full footprint.
                int childLeft = layoutManager.getDecoratedLeft(targetView) - lp.leftMargin;
                int childRight = layoutManager.getDecoratedRight(targetView) + lp.rightMargin;
                int start = layoutManager.getPaddingLeft();
                int end = layoutManager.getWidth() - layoutManager.getPaddingRight();
                // Example: childLeft 100 and childRight 300 give a childCenter of 200; with no
                // padding and a width of 1000, containerCenter is 500 and dx is 300.
                int childCenter = childLeft + (int) ((childRight - childLeft) / 2.0f);
                // Centre measured from the start padding, so with uneven padding this is the true
                // centre of the padded area.
                int containerCenter = start + (int) ((end - start) / 2.0f);
                dx = containerCenter - childCenter;
            } else {
                dx = 0;
            }
            if (layoutManager != null && layoutManager.canScrollVertically()) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) targetView.getLayoutParams();
                int childTop = layoutManager.getDecoratedTop(targetView) - lp.topMargin;
                int childBottom = layoutManager.getDecoratedBottom(targetView) + lp.bottomMargin;
                int start = layoutManager.getPaddingTop();
                int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
                int childCenter = childTop + (int) ((childBottom - childTop) / 2.0f);
                int containerCenter = (int) ((end - start) / 2.0f);
                dy = containerCenter - childCenter;
            } else {
                dy = 0;
            }
            // The duration comes from the straight-line distance, so an already centred target
            // gives time 0 and the action is left unchanged.
            final int time = calculateTimeForDeceleration((int) Math.sqrt(dx * dx + dy * dy));
            if (time > 0) {
                // dx is how far the child must move, and scrolling moves content the opposite way,
                // so the scroll amount is negated: a scroll of -300 moves the child centre from
                // 200 to 500.
                action.update(-dx, -dy, time, mDecelerateInterpolator);
            }
        }
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            resetState();
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // The pre-layout pass lays out nothing, so no predictive item animations are produced.
        if (state.isPreLayout()) {
            return;
        }
        // The row is rebuilt only for an empty state or a structural change; otherwise the
        // attached children are kept where scrolling left them.
        if (state.getItemCount() == 0 || state.didStructureChange()) {
            // resetState runs only when nothing is attached or the data set changed shape, which
            // is when a pendingPosition is taken over and the cache cleared.
            if (getChildCount() == 0 || state.didStructureChange()) {
                resetState();
            }
            // Clamping keeps getViewForPosition in range: currentPosition 7 with 5 items becomes
            // 4, and -1 becomes 0.
            currentPosition = Math.min(Math.max(0, currentPosition), getItemCount() - 1);
            detachAndScrapAttachedViews(recycler);
            fillAroundCurrent(recycler);
            // Every refill path ends here and returns normally.
            return;
        }
    }


    /**
     * Precondition: currentPosition must lie in [0, itemCount), because it is passed straight to
     * getViewForPosition. Example: content width 1000 and an anchor 400 wide place the anchor at
     * 300..700; the left loop adds one item at -100..300 and stops because -100 is not past
     * startLine 0.
     */
    public final void fillAroundCurrent(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int startLine = getOrientationHelper().getStartAfterPadding();
        int endLine = getOrientationHelper().getEndAfterPadding();

        int itemPosition = currentPosition;
        Rect anchorRect = new Rect();
        int contentHeight = getContentHeight();
        View anchorView = recycler.getViewForPosition(currentPosition);
        // The anchor goes in at index 0, and later left items are also inserted at 0, so child
        // order matches adapter order.
        addView(anchorView, 0);
        measureChildWithMargins(anchorView, 0, 0);
        int width = getDecoratedMeasuredWidth(anchorView);
        int height = getDecoratedMeasuredHeight(anchorView);
        // Example: content height 800, item height 200 and paddingTop 20 give top = 300 + 20 =
        // 320.
        int top = (int) ((contentHeight - height) / 2f + getPaddingTop());

        int left = (int) (getPaddingLeft() + (getContentWidth() - width) / 2f);
        int right = left + width;
        int bottom = top + height;
        anchorRect.set(left, top, right, bottom);
        layoutDecoratedWithMargins(anchorView, anchorRect.left, anchorRect.top, anchorRect.right, anchorRect.bottom);

        // An existing Rect is updated in place rather than replaced.
        if (getLayoutCache().rects.get(itemPosition) == null) {
            getLayoutCache().rects.put(itemPosition, anchorRect);
        } else {
            getLayoutCache().rects.get(itemPosition).set(anchorRect);
        }
        lastVisiblePosition = itemPosition;
        firstVisiblePosition = itemPosition;
        int visibleLeft = getDecoratedLeft(anchorView);
        int visibleRight = getDecoratedRight(anchorView);
        int startPos = currentPosition - 1;
        Rect preRect = new Rect();
        int heightOfContainer = getContentHeight();
        // Stops at adapter position 0 or once the leftmost edge reaches the start padding line.
        while (startPos >= 0 && visibleLeft > startLine) {
            //left
            View scrap = recycler.getViewForPosition(startPos);
            addView(scrap, 0);
            measureChildWithMargins(scrap, 0, 0);
            int width1 = getDecoratedMeasuredWidth(scrap);
            int height1 = getDecoratedMeasuredHeight(scrap);
            int top1 = (int) ((heightOfContainer - height1) / 2f + getPaddingTop());
            int left1 = visibleLeft - width1 ;
            int right1 = visibleLeft ;
            int bottom1 = top1 + height1;
            preRect.set(left1, top1, right1, bottom1);
            layoutDecoratedWithMargins(scrap, preRect.left, preRect.top, preRect.right, preRect.bottom);

            visibleLeft = preRect.left;
            firstVisiblePosition = startPos;
            if (getLayoutCache().rects.get(startPos) == null) {
                getLayoutCache().rects.put(startPos, preRect);
            } else {
                getLayoutCache().rects.get(startPos).set(preRect);
            }
            startPos--;
        }
        int endPos = currentPosition + 1;
        Rect nextRect = new Rect();
        heightOfContainer = getContentHeight();
        // Mirrors the left fill: stops at the last adapter item or once the rightmost edge reaches
        // the end padding line.
        while (endPos < getItemCount() && visibleRight < endLine ) {
            //right
            View scrap = recycler.getViewForPosition(endPos);
            // Appending keeps the children in ascending adapter order, which fillItems relies on
            // when it reads the first and last child.
            addView(scrap);//add to last
            measureChildWithMargins(scrap, 0, 0);
            int width1 = getDecoratedMeasuredWidth(scrap);
            int height1 = getDecoratedMeasuredHeight(scrap);
            int top1 = (int) ((heightOfContainer - height1) / 2f + getPaddingTop());
            int left1 = visibleRight ;
            int right1 = left1 + width1;
            int bottom1 = top1 + height1;
            nextRect.set(left1, top1, right1, bottom1);
            layoutDecoratedWithMargins(scrap, nextRect.left, nextRect.top, nextRect.right, nextRect.bottom);

            visibleRight = nextRect.right;
            lastVisiblePosition = endPos;
            if (getLayoutCache().rects.get(endPos) == null) {
                getLayoutCache().rects.put(endPos, nextRect);
            } else {
                getLayoutCache().rects.get(endPos).set(nextRect);
            }
            endPos++;
        }
    }




    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // x is -1 when nothing is attached or the target lies before firstVisiblePosition,
        // otherwise +1; y is always 0.
        int direction = getChildCount() == 0 ? -1 : targetPosition < firstVisiblePosition ? -1 : 1;
        if (direction != 0) {
            PointF pointF = new PointF();
            pointF.x = direction;
            pointF.y = 0;
            return pointF;
        }
        return null;

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int realOffset = -dx;
        // Despite its name, startLine is the centre of the padded area; padding edges at 0 and
        // 1000 give 500.
        int startLine = (getOrientationHelper().getEndAfterPadding()- getOrientationHelper().getStartAfterPadding()) / 2+getOrientationHelper().getStartAfterPadding();

        if (dx > 0) {
            View child = getChildAt(getChildCount() - 1);
            int childAdapterPosition = getPosition(child);
            // Scrolling toward later items is clamped only when the last adapter item is attached.
            if (childAdapterPosition == getItemCount() -1) { // must at last position
                int childStart = child.getLeft() ;
                int childHalfWidth = (child.getRight()-child.getLeft()) / 2;
                // Example: the last child at left 500 and 200 wide has its centre at 600, which is
                // 100 past the line; a dx of 150 is cut to 100, and a centre already left of the
                // line yields 0.
                int smallFixOffset = Math.min(childStart + childHalfWidth - startLine, dx);
                int needScrollOffset = Math.max(0, smallFixOffset);
                realOffset = -needScrollOffset;
            }
        } else {
            // When position 0 is attached it is child 0, so the backward scroll is clamped against
            // its centre.
            if (firstVisiblePosition == 0) {
                View child = getChildAt(0);
                int childHalfWidth = (child.getRight() - child.getLeft()) / 2;
                int  childStart = child.getLeft();
                // Example: the first child at left 300 and 200 wide has its centre at 400, which
                // is -100 from the line; a dx of -150 becomes max(-150, -100) = -100.
                int smallFixOffset = Math.max(dx , childStart + childHalfWidth - startLine);
                int needScrollOffset = Math.min(0, smallFixOffset);//negative value
                realOffset = -needScrollOffset;
            }
        }
        // Returning less than dx tells RecyclerView that the end was reached.
        int consumed = -realOffset;
        // makes sure the layout cache exists
        getLayoutCache();

        if (getItemCount() != 0) {
            // fillItems runs before the shift and receives it as dt, so it tests edges as they
            // will be after the move.
            fillItems(recycler, -realOffset);
        }
        // Children move by realOffset, which is minus the consumed distance, so content travels
        // opposite to the scroll.
        offsetChildrenHorizontal(realOffset);
        return consumed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PagerLayoutManager.CenterSmoothScroller linearSmoothScroller =
                new PagerLayoutManager.CenterSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }

    /**
     * Applies the same centre-line clamp to dy using decorated top and bottom edges, then hands
     * the same shift to fillItems and moves the children vertically.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int realOffset = -dy;
        int startLine = (getOrientationHelper().getEndAfterPadding()- getOrientationHelper().getStartAfterPadding()) / 2+getOrientationHelper().getStartAfterPadding();

        if (dy > 0) {
            View child = getChildAt(getChildCount() - 1);
            int childAdapterPosition = getPosition(child);
            if (childAdapterPosition == getItemCount() -1) { // must at last position
                int childStart = getDecoratedTop(child) ;
                int childHalfWidth = (getDecoratedBottom(child) - getDecoratedTop(child)) / 2;
                int smallFixOffset = Math.min(childStart + childHalfWidth - startLine, dy);
                int needScrollOffset = Math.max(0, smallFixOffset);
                realOffset = -needScrollOffset;
            }
        } else {
            if (firstVisiblePosition == 0) {
                View child = getChildAt(0);
                int childHalfWidth = (getDecoratedBottom(child) - getDecoratedTop(child)) / 2;
                int  childStart = getDecoratedTop(child);
                int smallFixOffset = Math.max(dy , childStart + childHalfWidth - startLine);
                int needScrollOffset = Math.min(0, smallFixOffset);//negative value
                realOffset = -needScrollOffset;
            }
        }
        int consumed = -realOffset;
        // makes sure the layout cache exists
        getLayoutCache();

        if (getItemCount() != 0) {
            fillItems(recycler, -realOffset);
        }
        offsetChildrenVertical(realOffset);
        return consumed;
    }

    /**
     * dt is the shift about to be applied, positive toward later items. The method first recycles
     * children that will be off screen after the shift, then lays new items edge to edge beyond
     * the outermost remaining child on the side coming into view.
     */
    public final void fillItems(RecyclerView.Recycler recycler, int dt) {
        final int visibleStart = getOrientationHelper().getStartAfterPadding();
        final int visibleEnd = getOrientationHelper().getEndAfterPadding();
        int left, right;

        if (getChildCount() > 0) {
            if (dt >= 0) {
                int offsetCount = 0;
                // remove first visible item
                for (int i = 0; i < getChildCount(); i++) {
                    // displayPos stays at the current first child: each removal shifts the
                    // children down by one while i rises and offsetCount falls.
                    final int displayPos = i + offsetCount;
                    final View child = getChildAt(displayPos);
                    // Example: a right edge of 50 with dt 80 becomes -30, which is left of
                    // visibleStart 0, so that child is recycled.
                    if (getDecoratedRight(child) - dt >= visibleStart) {
                        break;
                    } else {
                        removeAndRecycleView(child, recycler);
                        firstVisiblePosition++;
                        offsetCount--;
                    }
                }
            } else {
                // remove last visible item
                int lastPos = getChildCount() - 1;
                // Scans from the last child backward and recycles any child whose left edge, once
                // shifted, lies beyond visibleEnd.
                for (int i = lastPos; i >= 0; i--) {
                    final View child = getChildAt(i);
                    if (getDecoratedLeft(child) - dt > visibleEnd) {
                        removeAndRecycleView(child, recycler);
                        lastVisiblePosition--;
                    }
                }
            }
        }
        int startPos = firstVisiblePosition;

        int visibleLeft = -1;
        int visibleRight = -1;
        // Holds the content height and is used only to centre each new item vertically.
        int spaceWidth = getContentHeight();
        if (dt >= 0) {
            int minPos = startPos;

            // Fills onward from the last attached child; with none attached, filling starts at
            // firstVisiblePosition with visibleRight left at -1.
            if (getChildCount() != 0) {
                View firstView = getChildAt(getChildCount() - 1);
                minPos = getPosition(firstView) + 1;
                visibleRight = getDecoratedRight(firstView);
            }
            for (int i = minPos; i < getItemCount() ; i++) {
                // Example: visibleEnd 1000 and dt 100 keep adding until the right edge reaches
                // 1100 before the shift, which is 1000 after it.
                if (visibleRight >= visibleEnd + dt) {
                    break;
                }
                Rect childRect = getLayoutCache().rects.get(i);

                View scrap = recycler.getViewForPosition(i);
                addView(scrap);
                if (childRect == null) {
                    childRect = new Rect();
                    getLayoutCache().rects.put(i, childRect);
                }
                measureChildWithMargins(scrap, 0, 0);
                int width = getDecoratedMeasuredWidth(scrap);
                int height = getDecoratedMeasuredHeight(scrap);
                int top = (int) ((spaceWidth - height) / 2f + getPaddingTop());

                // With nothing attached and position 0 next, the item is centred horizontally as
                // in fillAroundCurrent; otherwise it is placed against the previous right edge.
                if (visibleRight == -1 && i == 0) {
                    //first item
                    left = (int) (getPaddingLeft() + (getContentWidth() - width) / 2f);
                    int right1 = left + width;
                    int bottom = top + height;
                    childRect.set(left, top, right1, bottom);
                } else {
                    left = visibleRight;
                    right = left + width;
                    int bottom = top + height;
                    childRect.set(left, top, right, bottom);
                }
                layoutDecoratedWithMargins(scrap, childRect.left, childRect.top, childRect.right, childRect.bottom);

                visibleRight = childRect.right;
                lastVisiblePosition = i;
            }
        } else {
            int maxPos = startPos;
            if (getChildCount() > 0) {
                View firstView = getChildAt(0);
                maxPos = getPosition(firstView) - 1;
                visibleLeft = getDecoratedLeft(firstView);
            }
            for (int i = maxPos; i >= 0; i--) {
                // dt is negative here, so the left edge must extend past the start line by the
                // coming shift.
                if (visibleLeft <= visibleStart + dt) {
                    break;
                }
                Rect childRect = getLayoutCache().rects.get(i);
                View scrap = recycler.getViewForPosition(i);
                // Inserted at index 0 to keep child order ascending.
                addView(scrap, 0);
                if (childRect == null) {
                    childRect = new Rect();
                    getLayoutCache().rects.put(i, childRect);
                }
                measureChildWithMargins(scrap, 0, 0);
                int width = getDecoratedMeasuredWidth(scrap);
                int height = getDecoratedMeasuredHeight(scrap);
                int top = (int) ((spaceWidth - height) / 2f + getPaddingTop());
                right = visibleLeft;
                left = right - width;
                int bottom = top + height;
                childRect.set(left, top, right, bottom);
                layoutDecoratedWithMargins(scrap, childRect.left, childRect.top, childRect.right, childRect.bottom);
                visibleLeft = childRect.left;
                firstVisiblePosition = i;
            }

        }
    }


    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Only GalleryLayoutManager.LayoutParams pass; other params are converted through the
        // generateLayoutParams overloads.
        return lp instanceof GalleryLayoutManager.LayoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children default to wrap-content width and match-parent height.
        return new GalleryLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new GalleryLayoutManager.LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // MarginLayoutParams take their own constructor so the margins carry over.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new GalleryLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new GalleryLayoutManager.LayoutParams(lp);
        }
    }


    public final int getContentWidth() {
        // Example: a width of 1080 with 24 padding on each side gives 1032.
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    public final int getContentHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * A pendingPosition, when set, becomes currentPosition and is then cleared. With zero items
     * the clamp gives min(0, -1) = -1, so both visible positions become -1.
     */
    public final void resetState() {
        if (layoutCache != null) {
            layoutCache.rects.clear();
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            currentPosition = pendingPosition;
        }
        currentPosition = Math.min(Math.max(0, currentPosition), getItemCount() - 1);
        firstVisiblePosition = currentPosition;
        lastVisiblePosition = currentPosition;
        pendingPosition = RecyclerView.NO_POSITION;
    }

    public OrientationHelper getOrientationHelper() {
        if (orientationHelper == null) {
            // Horizontal, so the after-padding start and end used throughout are the left and
            // right padding edges.
            orientationHelper = OrientationHelper.createHorizontalHelper(this);
        }
        return orientationHelper;
    }

    public LayoutCache getLayoutCache() {
        if (layoutCache == null) {
            layoutCache = new LayoutCache();
        }
        return layoutCache;
    }
}
