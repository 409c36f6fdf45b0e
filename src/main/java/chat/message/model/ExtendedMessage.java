package chat.message.model;

/**
 * Adds text, url, hint and action fields, all null until set.
 */
public class ExtendedMessage extends MessageItem {
    public String text;
    public String url;
    public String hint;
    public String action;

    public ExtendedMessage() {
        this.text = null;
        this.url = null;
        this.hint = null;
        this.action = null;
    }
}
