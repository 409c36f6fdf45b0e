package app.shared.core.widget.recycler.adapter.selection;

/**
 * How many items of a list may be selected at once.
 */
public enum SelectionMode {
    Single,
    Multiple
}
