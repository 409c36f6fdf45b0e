package app.stat.task;

import android.content.Context;

import app.chat.model.ChatSession;
import app.util.AnalyticsReporter;

import java.util.TimerTask;

/**
 * Reports, at the period the init reply sets, that this device used the help chat (a "dau" event to the stat
 * address).
 */
public class DauStatTask extends TimerTask {

    public final Context context;

    public DauStatTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AnalyticsReporter.reportEvent(ChatSession.getInstance().deviceInfo.deviceId, "dau");
    }
}
