/*
 * Releases the host's result page when EntryWebCallback.closePager posts this task.
 */
package app.activity.ui;

public final class ReleaseTask implements Runnable {

    public final EntryWebCallback host;

    public ReleaseTask(EntryWebCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.resultPage.release();
    }
}
