/*
 * Callback that takes no arguments and returns nothing, run for its side effect.
 */
package app.web;

public interface VoidCallback {
    void run();
}
