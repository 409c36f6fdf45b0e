/*
 * When run, reports the stored session id as terminated to the call fragment and then releases the
 * call, the same steps as DelayedSessionStart.
 */
package app.videocall.ui;

public class SessionStartTask implements Runnable {
    public final BaseCallFragment controller;
    public final String sessionId;

    public SessionStartTask(BaseCallFragment c, String sessId) {
        this.controller = c;
        this.sessionId = sessId;
    }

    @Override
    public void run() {
        controller.onCallTerminated(sessionId);
        controller.releaseCall();
    }
}
