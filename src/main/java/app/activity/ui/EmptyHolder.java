/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.activity.ui;

public class EmptyHolder {
}
