/*
 * Treats each Long received as a count of 100 ms steps and stops the AutoStopper once it passes
 * timeoutSeconds.
 */
package app.camera.filter.rx;

import io.reactivex.functions.Consumer;

public class TimeoutGuard implements Consumer {
    public final AutoStopper autoStopper;

    public TimeoutGuard(AutoStopper timeoutGuard) {
        this.autoStopper = timeoutGuard;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // With timeoutSeconds 3 the limit is 3000, so a count of 30 gives 3000 and does not stop,
        // while 31 gives 3100 and does.
        if (((Long) obj).longValue() * 100 > ((long) (this.autoStopper.timeoutSeconds * 1000))) {
            this.autoStopper.stop();
        }
    }
}
