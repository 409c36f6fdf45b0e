package app.base.core.module.discover.listener;

/**
 * Click on a discovery card; the item is what the card last bound (a GoddessItem, ListEntry or User).
 */
public interface UserClickListener {
    void onItemClick(Object item);
}
