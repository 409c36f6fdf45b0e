/*
 * Empty marker interface. ViewVisibilityCallback only tests an instance of it for null.
 */
package app.chat.callbacks;

public interface ImageLoadListener {
}
