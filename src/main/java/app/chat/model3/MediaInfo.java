/*
 * Describes one media item by its URL, title and type, all strings.
 */
package app.chat.model3;

public class MediaInfo {
    public String url;
    public String title;
    public String type;
}
