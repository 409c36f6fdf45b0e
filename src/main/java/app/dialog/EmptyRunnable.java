/*
 * A Runnable that does nothing, for an action slot that must be filled.
 */
package app.dialog;

public final class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }
}
