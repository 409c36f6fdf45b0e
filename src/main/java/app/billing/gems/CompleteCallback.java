/*
 * Parameterless callback invoked once an operation has completed, with no result.
 */
package app.billing.gems;

public interface CompleteCallback {
    void complete();
}
