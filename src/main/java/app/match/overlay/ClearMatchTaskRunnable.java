/*
 * A single shared, stateless Runnable whose run asks the SessionManager singleton to fetch account
 * info, passing null as the argument.
 */
package app.match.overlay;

import app.billing.gems.SessionManager;

public final class ClearMatchTaskRunnable implements Runnable {
    /**
     * One instance serves every caller because the task holds no state of its own.
     */
    public static final ClearMatchTaskRunnable instance = new ClearMatchTaskRunnable();

    @Override
    public final void run() {
        SessionManager.getInstance().fetchAccountInfo(null);
    }
}
