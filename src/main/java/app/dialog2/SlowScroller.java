/*
 * Scroller that uses the duration given at construction for every startScroll call, ignoring any
 * duration passed by the caller.
 */
package app.dialog2;

import android.content.Context;
import android.widget.Scroller;

public class SlowScroller extends Scroller {

  /**
   * The 400 default is always overwritten by the only constructor.
   */
  public int duration = 400;

  public SlowScroller(Context context, int duration) {
    super(context);
    this.duration = duration;
  }

  @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    super.startScroll(startX, startY, dx, dy, this.duration);
  }

  @Override public void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, duration);
  }
}
