/*
 * A LinearLayout that routes each child draw through a ViewRevealManager, which may transform the
 * canvas for that child to produce a reveal effect. The manager can be read through ViewRevealable
 * and replaced through the setter.
 */
package com.galtavik.happy.ui.widgets.circulareveal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galtavik.happy.ui.widgets.circulareveal.animator.ViewRevealManager;
import com.galtavik.happy.ui.widgets.circulareveal.animator.ViewRevealable;

import java.util.Objects;

public class RevealLinearLayout extends LinearLayout implements ViewRevealable {

  /**
   * Created eagerly, so drawChild always has a manager to call.
   */
  private ViewRevealManager manager = new ViewRevealManager();

  public RevealLinearLayout(Context context) {
    this(context, null);
  }

  public RevealLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RevealLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs);
  }

  @Override
  public boolean drawChild(Canvas canvas, View child, long drawingTime) {
    // Saving before the manager's transform and restoring in finally keeps the change limited to
    // one child, even if drawing fails.
    try {
      canvas.save();
      this.manager.transform(canvas, child);
      // Passes on the invalidation result that the standard drawing reports.
      return super.drawChild(canvas,child,drawingTime);
    } finally {
      canvas.restore();
    }
  }

  @Override
  public ViewRevealManager getViewRevealManager() {
    return manager;
  }

  public void setViewRevealManager(ViewRevealManager viewRevealManager) {
    // A null manager is refused here instead of failing later inside drawChild.
    this.manager = Objects.requireNonNull(viewRevealManager, "ViewRevealManager is null");
  }

}
