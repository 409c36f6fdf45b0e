/*
 * Parameterless callback whose single run method performs an action when invoked.
 */
package app.billing.gems;

public interface ActionCallback {
    void run();
}
