/*
 * Two thread kinds; ThreadItem defaults to Normal and compares type in equals.
 */
package app.chat.model2;

public enum ThreadType {
    Normal,
    System
}
