/*
 * The three kinds a ReactionItem can carry as its type.
 */
package app.main.core.ui.widget.rating;

public enum ReactionType {
    Heart,
    Star,
    Thumb
}
