/*
 * A mutable string key paired with a string value, both set at construction.
 */
package app.chat.model3;

public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
