/*
 * Holds one global, mutable on/off flag, which starts out enabled.
 */
package app.billing.gems;

public class SwitchConfig {
    public static boolean enabled = true;
}
