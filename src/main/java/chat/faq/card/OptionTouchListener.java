package chat.faq.card;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shades a bot answer's option while it is pressed; the touch goes on to the option's click.
 */
public class OptionTouchListener implements View.OnTouchListener {
    public final LeftMessageView card;

    public OptionTouchListener(LeftMessageView card) {
        this.card = card;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(Color.parseColor("#dde6fa"));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(Color.TRANSPARENT);
        }
        return false;
    }
}
