/*
 * Declares no methods; SkuCache casts any listener it holds to GooglePayProvider before calling
 * it.
 */
package app.billing.catalog;

public interface SkuCacheListener {
}
