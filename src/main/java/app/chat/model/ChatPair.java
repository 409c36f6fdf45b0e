/*
 * A key/value pair of strings.
 */
package app.chat.model;

public class ChatPair {
    public String key;
    public String value;
}
