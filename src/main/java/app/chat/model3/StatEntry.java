/*
 * Named statistic whose count is parsed from text; a null or non-numeric num makes the constructor
 * throw NumberFormatException.
 */
package app.chat.model3;

public class StatEntry {
    public String name;
    public String type;
    public int count;
    public String detail;

    public StatEntry(String name, String type, String num, String other) {
        this.name = name;
        this.type = type;
        this.count = Integer.valueOf(num);
        this.detail = other;
    }
}
