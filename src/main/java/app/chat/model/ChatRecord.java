/*
 * A chat entry's text, its time in milliseconds and its url.
 */
package app.chat.model;

public class ChatRecord {
    public String text;
    public long timeMillis;
    public String url;
}
