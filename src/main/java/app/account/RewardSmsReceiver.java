package app.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A host's reward-message state changed: the messages screen refreshes the page on show.
 */
public class RewardSmsReceiver extends BroadcastReceiver {
    public final MessagesFragment fragment;

    public RewardSmsReceiver(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.perform();
    }
}
