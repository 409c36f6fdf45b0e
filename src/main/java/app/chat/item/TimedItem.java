/*
 * Text chat entry that carries a long timestamp and reports type code 1.
 */
package app.chat.item;

public class TimedItem implements ChatItem {
    public String text;
    public boolean enabled;
    public int count;
    public long timestamp;

    @Override
    public int getType() {
        return 1;
    }
}
