/*
 * Empty interface that PaymentManager implements; it declares no methods.
 */
package app.payment;

public interface PaymentHost {

}
