/*
 * Interface with a boolean setter, setLoading, and a no-argument onFinished that implementers
 * provide.
 */
package app.recharge.adapter;

public interface PurchaseCallback {
    void setLoading(boolean loading);

    void onFinished();
}
