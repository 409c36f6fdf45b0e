/*
 * Chat entry with text, flag, count and subtext that always reports type code 6.
 */
package app.chat.item;

public class ExtraItem implements ChatItem {
    public String text;
    public boolean enabled;
    public int count;
    public String subtext;

    @Override
    public int getType() {
        return 6;
    }
}
