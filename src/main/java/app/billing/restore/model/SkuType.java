/*
 * SKU types whose toString gives the billing type string, inapp or subs, matching the literals
 * RestoreCallback compares against.
 */
package app.billing.restore.model;

public enum SkuType {
    INAPP("inapp"),
    SUBS("subs");

    private final String key;

    SkuType(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
