/*
 * Callback interface that reports a visibility change together with the new visible state.
 */
package app.ui.visibility;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
