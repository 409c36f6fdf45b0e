/*
 * Declares no methods or constants, so it only marks implementing types.
 */
package app.billing.client;

public interface Restorable {
}
