package app.match.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

/**
 * Receives the "next match" broadcast and skips the current match, so that matching goes on.
 */
public class NextMatchReceiver extends BroadcastReceiver {
    public final MiMatchVideoFragment fragment;

    public NextMatchReceiver(MiMatchVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.galtavik.rtc_next_match".equals(intent.getAction())) {
            fragment.skipMatch("next");
        }
    }
}
