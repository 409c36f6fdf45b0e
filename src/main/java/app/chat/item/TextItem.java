/*
 * Plain text chat entry that reports type code 0.
 */
package app.chat.item;

public class TextItem implements ChatItem {
    public String text;
    public boolean enabled;
    public int count;

    @Override
    public int getType() {
        return 0;
    }
}
