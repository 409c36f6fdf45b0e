/*
 * Callback that receives a single integer count once it is known.
 */
package app.billing.gems;

public interface CountCallback {
    void onCount(int count);
}
