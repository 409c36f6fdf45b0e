/*
 * Holds a string and a boolean, both fixed at construction.
 */
package app.util;

public final class FlaggedString {
    public final boolean enabled;
    public final String text;

    public FlaggedString(String str, boolean enabled) {
        this.text = str;
        this.enabled = enabled;
    }
}
