/*
 * Runnable that, each time it runs, unregisters the MainInfoListener it was built with from the
 * SessionManager singleton.
 */
package app.billing.client;

import app.billing.gems.MainInfoListener;
import app.billing.gems.SessionManager;

public final class RecordSaveTask implements Runnable {
    public final MainInfoListener listener;

    @Override
    public final void run() {
        MainInfoListener listenerLocal = this.listener;


        SessionManager.getInstance().removeMainInfoListener(listenerLocal);
    }

    public RecordSaveTask(MainInfoListener listener) {
        this.listener = listener;
    }
}
