/*
 * Tip chat entry with a visibility flag that reports type code 4.
 */
package app.chat.item;

public class TipItem implements ChatItem {
    public String text;
    public boolean visible;
    public int count;

    @Override
    public int getType() {
        return 4;
    }
}
