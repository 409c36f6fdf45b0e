package app.dialog2;

/**
 * Callback for a click on an item of type D.
 */
public interface ItemClickListener<D> {
    void onItemClick(D item);
}
