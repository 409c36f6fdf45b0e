/*
 * When run, reports the stored session id as terminated to the call fragment and then releases its
 * call, in that order.
 */
package app.videocall.ui;

public final class DelayedSessionStart implements Runnable {
    public final BaseCallFragment controller;
    public final String sessionId;

    public DelayedSessionStart(BaseCallFragment c, String sessId) {
        this.controller = c;
        this.sessionId = sessId;
    }

    @Override
    public final void run() {
        controller.onCallTerminated(sessionId);
        controller.releaseCall();
    }
}
