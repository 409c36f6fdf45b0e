/*
 * Holds one mutable label string and has no behavior of its own.
 */
package app.activity.ui;

public class LabelHolder {
    public String label;
}
