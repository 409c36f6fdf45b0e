/*
 * Callback reporting connection liveness, whether a check is running, and a status code.
 */
package app.camera.filter;

public interface ConnectionStateListener {
    void onStateChanged(boolean isAlive, boolean isChecking, int status);
}
