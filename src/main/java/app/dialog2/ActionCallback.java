/*
 * Single-method callback with no arguments and no result; implementers run one action when perform
 * is called.
 */
package app.dialog2;

public interface ActionCallback {
    void perform();
}
