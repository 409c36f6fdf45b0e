package app.chat.session;

import java.util.Timer;

/**
 * Holds the one timer of the help chat's periodic server calls, so a new init can cancel the old.
 */
public class SessionTimer {
    public Timer timer;

    public static class SessionTimerHolder {
        public static final SessionTimer INSTANCE = new SessionTimer();
    }
}
