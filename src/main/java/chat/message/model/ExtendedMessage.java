package chat.message.model;

/**
 * Adds text, url, hint and action fields, all null until set. Media messages also keep the
 * local file (path), its local thumbnail (thumbnailPath) and the remote thumbnail (thumbnailUrl);
 * url is the remote file.
 */
public class ExtendedMessage extends MessageItem {
    public String text;
    public String url;
    public String hint;
    public String action;
    public String path;
    public String thumbnailPath;
    public String thumbnailUrl;

    public ExtendedMessage() {
        this.text = null;
        this.url = null;
        this.hint = null;
        this.action = null;
    }
}
