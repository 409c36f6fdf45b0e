/*
 * Provides the status-change entry point that the delegating callback and recharge listener keep
 * as their delegate.
 */
package app.goddess.ui;

public class PlaceholderHandler {
    public void onStatusChanged(int i) {
        throw null;
    }
}
