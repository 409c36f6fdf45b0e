/*
 * Lets a host receive raw touch events passed on by the view that dispatches them.
 */
package app.chat.message.list;

import android.view.MotionEvent;

public interface TouchEventListener {

    void dispatchTouchEvent(MotionEvent event);
}
