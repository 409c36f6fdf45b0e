/*
 * A single mutable string value, used as a tag in IqResult's tag list.
 */
package app.chat.model3;

public class Label {
    public String value;
}
