/*
 * An empty interface with no methods, which can only serve as a type marker on the classes that
 * implement it.
 */
package app.recharge.adapter;

public interface PurchaseMarker {
}
