/*
 * Ordering choice for AnchorService anchor lists: featured or newest first.
 */
package app.chat.model3;

public enum  SortOrder {
    featured,
    newest
}
