/*
 * A FrameLayout whose children are drawn through a ViewRevealManager. The manager transforms the
 * canvas for each child in turn, so a reveal effect can clip or shape individual children.
 * Animators reach the manager through the ViewRevealable interface.
 */
package com.galtavik.happy.ui.widgets.circulareveal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galtavik.happy.ui.widgets.circulareveal.animator.ViewRevealManager;
import com.galtavik.happy.ui.widgets.circulareveal.animator.ViewRevealable;

import java.util.Objects;

public class RevealFrameLayout extends FrameLayout implements ViewRevealable {

  /**
   * Starts with its own manager, so drawing works before any setter call.
   */
  private ViewRevealManager manager = new ViewRevealManager();

  public RevealFrameLayout(Context context) {
    this(context, null);
  }

  public RevealFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean drawChild(Canvas canvas, View child, long drawingTime) {
    // The canvas is saved per child, so one child's reveal transform cannot leak into its
    // siblings. The finally block restores it on every path.
    try {
      canvas.save();
      this.manager.transform(canvas, child);
      super.drawChild(canvas, child, drawingTime);
      // Never reports that an invalidation is needed
      return false;
    } finally {
      canvas.restore();
    }
  }

  @Override
  public ViewRevealManager getViewRevealManager() {
    return manager;
  }

  public void setViewRevealManager(ViewRevealManager viewRevealManager) {
    // Null is refused because every child draw depends on the manager.
    this.manager = Objects.requireNonNull(viewRevealManager, "ViewRevealManager is null");
  }

}
