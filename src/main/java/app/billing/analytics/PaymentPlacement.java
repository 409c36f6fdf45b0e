/*
 * Enumerates payment placements with fixed integer codes and maps codes back to constants through
 * a lookup table filled once in a static block.
 */
package app.billing.analytics;

import android.util.SparseArray;

public enum PaymentPlacement {
    COINS_STORE(1),
    SUBSCRIBE(2),
    FIRST_RECHARGE(3),
    ;

    private final int value;

    PaymentPlacement(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static SparseArray<PaymentPlacement> map = new SparseArray<>();

    static {
        for (PaymentPlacement paymentPlacement : PaymentPlacement.values()) {
            map.put(paymentPlacement.value, paymentPlacement);
        }
    }

    /**
     * Returns null for a code with no constant, e.g. fromValue(4); SkuCache skips SKUs whose code
     * gives null.
     */
    public static PaymentPlacement fromValue(int value) {
        return map.get(value);
    }

}
